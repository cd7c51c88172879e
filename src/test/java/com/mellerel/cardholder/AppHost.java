package com.mellerel.cardholder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cardholder.DatabaseHelper;

/**
 * The app's host here: launches the manifest's launcher activity under Robolectric, lets time
 * pass, follows each activity it starts and prints each screen with its visible texts. Run with
 * mvn -q test -Dtest=AppHost; tests use its helpers to go through the app the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /** Launches the app as Android does and returns the screen open after the splash's 2 s. */
    public static Activity launch() {
        DatabaseHelper.instance = null;
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(splash);
    }

    /** Creates and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that the given one started last, or returns null when it started none. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    public static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() {
        // The app leaves its cursors open; Android's leak warnings would hide the screens.
        dalvik.system.CloseGuard.setEnabled(false);
        DatabaseHelper.instance = null;
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (Activity screen = open(intent); screen != null; screen = next(screen)) {
            StringBuilder out = new StringBuilder("== " + screen.getClass().getSimpleName() + "\n");
            print(screen.getWindow().getDecorView(), out);
            System.out.print(out);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }
}
