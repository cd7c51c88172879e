/*
 * Reads an int from a Bundle, using t0_2.b(value_id) as the key, and returns it boxed as an
 * Integer.
 */
package cardholder;

import a0.t0_2;

import android.os.Bundle;

public final class BundleUtils {
    public static Integer getIntValue(int value_id, Bundle bundle) {
        return bundle.getInt(t0_2.b(value_id));
    }
}
