/*
 * Drives the app in tests the way the system would. It builds activities from the intents they
 * start, advances the main looper's virtual clock through delays such as the splash, and finds
 * views by their visible text. DatabaseHelper.instance is reset before each launch or database
 * request, so a test does not begin with a helper set by an earlier one in the same process. The
 * start test walks from screen to screen, printing each, until one starts nothing.
 */
package com.mellerel.cardholder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
import java.util.ArrayList;

import cardholder.DatabaseHelper;

/**
 * The app's host here: launches the manifest's launcher activity under Robolectric, lets time
 * pass, follows each activity it starts and prints each screen with its visible texts. Run with
 * mvn -q test -Dtest=AppHost; tests use its helpers to go through the app the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /** The intent Android's launcher starts the app with, from the manifest. */
    public static Intent launcher() {
        // Resolved through the package manager, so it names whatever activity the manifest marks
        // as the launcher, not a fixed class.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Launches the app as Android does and returns the screen open after the splash's 2 s. */
    public static Activity launch() {
        DatabaseHelper.instance = null;
        Activity splash = open(launcher());
        // The splash moves on after 2 s of main-looper time; idling exactly that long lets its
        // delayed start run before next reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(splash);
    }

    /** A fresh copy of the app's database, as a new install has it. */
    public static SQLiteDatabase database() {
        DatabaseHelper.instance = null;
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** Starts the app with the PIN 1234 stored, types it and returns the main screen. */
    public static MainActivity1 unlock() {
        // The PIN row is seeded before launch so the app starts with a stored PIN; the digits are
        // then typed by finding each shown digit text.
        database().execSQL("insert into TPassword values('0','1234')");
        Activity passcode = launch();
        // "1234".split("") yields "1", "2", "3" and "4", one click per digit.
        for (String digit : "1234".split("")) {
            click(passcode, digit);
        }
        return next(passcode);
    }

    /** Clicks the visible view of the activity that shows this text. */
    public static void click(Activity activity, String text) {
        shown(activity, text).performClick();
    }

    /** The visible view of the activity that shows this text. */
    public static View shown(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches by case-insensitive substring, so the loop keeps only a view
        // that is shown and whose whole text equals the argument.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Creates and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the intent's explicit component; setup then runs create, start
            // and resume and makes the activity visible.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that the given one started last, or returns null when it started none. */
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    public static void print(View view, StringBuilder out) {
        // Walks the tree depth first; a view that is not VISIBLE is skipped together with all its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView prints its hint instead, so empty input fields still show what
            // they ask for.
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
        DatabaseHelper.instance = null;
        // next runs only after the print and 2 s of idling, which covers the splash delay; the
        // loop ends at the first screen that started nothing.
        for (Activity screen = open(launcher()); screen != null; screen = next(screen)) {
            StringBuilder out = new StringBuilder("== " + screen.getClass().getSimpleName() + "\n");
            print(screen.getWindow().getDecorView(), out);
            System.out.print(out);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }
}
