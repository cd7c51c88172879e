/*
 * Checks ad behavior end to end through AppHost. It unlocks the app, walks from the main list into
 * a category and the add-card screen, and reads the banner text and interstitial fields those
 * activities expose. The backoff helper feeds failures straight to each interstitial listener. It
 * then runs the main looper's virtual clock up to the exact millisecond each retry is due.
 */
package com.mellerel.cardholder;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.mediation.*;
import com.daina.idcardwallet.cardholder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.IntSupplier;

import cardholder.*;

/** Banner and interstitials load unless "adstatus" is 10; failed loads retry with backoff. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** Lays out a list and clicks its first row. */
    private static <T extends Activity> T clickFirst(Activity a, int list, int row) {
        ViewGroup l = a.findViewById(list);
        // A RecyclerView creates no child rows until it is measured and laid out, so without these
        // steps getChildAt(0) would find nothing.
        l.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        l.layout(0, 0, 480, 800);
        l.getChildAt(0).findViewById(row).performClick();
        return AppHost.next(a);
    }

    @Test
    public void adsLoadUnlessAdstatusIs10() {
        MainActivity1 main = AppHost.unlock();
        for (boolean off : new boolean[]{false, true}) {
            // commit writes the setting synchronously, before the next screens read it; the second
            // pass then expects no banner text and no loaded interstitial.
            if (off) main.getSharedPreferences("MyRefrence", 0).edit().putInt("adstatus", 10).commit();
            PhonecodeInformation list = clickFirst(main, R.id.FragmentRecyclerviewforPhone, R.id.linearlayout1);
            // The category has no cards here, so opening it goes straight on to the add-card
            // screen.
            daina_AddCardImage add = AppHost.next(list);
            // Idling runs the posted ad work so the banner text and interstitialLoaded reflect it.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(off ? "" : "Ad", ((TextView) list.findViewById(R.id.MaxAdView)).getText() + "");
            assertEquals(off ? 0 : 1, add.interstitialLoaded);
        }
    }

    /** Fails twice at once: retries come 2 s and 4 s later, each load resetting the count. */
    private static void backoff(MaxAdListener listener, IntSupplier loaded, IntSupplier count, Runnable clear) {
        // Retries are posted to the main looper, so its virtual clock alone decides when they run.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        // Clearing the loaded flag means each later 1 shows that a new load really happened.
        clear.run();
        listener.onAdLoadFailed("id", new MaxError());
        listener.onAdLoadFailed("id", new MaxError());
        // Both failures land before any retry runs, so the count is 2 and the two retries fall due
        // 2^1 = 2 s and 2^2 = 4 s from now.
        assertEquals(2, count.getAsInt());
        for (int retry = 0; retry < 2; retry++) {
            // The second retry is due 4 s after the failures, which is again 2 s after the first,
            // so each pass checks one millisecond early and then right on time.
            looper.idleFor(Duration.ofMillis(1999));
            assertEquals(0, loaded.getAsInt());
            looper.idleFor(Duration.ofMillis(1));
            assertEquals(1, loaded.getAsInt());
            assertEquals(0, count.getAsInt());
            clear.run();
        }
        // A display failure reloads at once, so plain idling is enough.
        listener.onAdDisplayFailed(new MaxAd(), new MaxError());
        looper.idle();
        assertEquals(1, loaded.getAsInt());
    }

    @Test
    public void failedLoadsRetryWithBackoff() {
        MainActivity1 main = AppHost.unlock();
        // One card in category 1 makes the category open its list instead of the add-card screen,
        // and gives that list a row from which to open the viewer.
        DatabaseHelper.instance.getWritableDatabase().execSQL("insert into AnswerAndQuestion(PhoneId,title) values('1','Visa')");
        PhonecodeInformation list = clickFirst(main, R.id.FragmentRecyclerviewforPhone, R.id.linearlayout1);
        shadowOf(list).clickMenuItem(R.id.Addnewcard);
        daina_AddCardImage add = AppHost.next(list);
        // Lambdas read and reset each activity's public fields, so one helper serves both screens.
        backoff(new AddCardAdListener(add), () -> add.interstitialLoaded, () -> add.retryAttempt, () -> add.interstitialLoaded = 0);
        Daina_ViewingCard view = clickFirst(list, R.id.RecyclerviewforPhoneInformation, R.id.linearlayout2);
        backoff(new ViewingCardAdListener(view), () -> view.interstitialLoaded, () -> view.retryAttempt, () -> view.interstitialLoaded = 0);
    }
}
