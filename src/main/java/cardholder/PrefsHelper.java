/*
 * Keeps an editor on the private "MyRefrence" preferences, opened in the constructor; nothing is
 * saved until a caller commits or applies it.
 */
package cardholder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences ("MyRefrence") and an editor on them.
 */
public class PrefsHelper {
    public final SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        editor = context.getSharedPreferences("MyRefrence", Context.MODE_PRIVATE).edit();
    }
}
