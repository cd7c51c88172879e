// Stand-in for SafeDK's start hook (an ad-monitoring SDK, not served by any registry): there is
// no ad SDK to watch on this host, so it does nothing.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
