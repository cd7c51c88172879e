// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): its logger.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zza {
    public static void zzj(String tag, String message) {
        Log.v(tag, message);
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }
}
