/*
 * Tracks the interstitial ad of a daina_AddCardImage screen by writing its state into that
 * activity's public fields. A load sets interstitialLoaded to 1 and clears retryAttempt. A failed
 * load schedules another load after a growing delay. Closing the ad starts PhonecodeInformation
 * for the activity's phoneId.
 */
package cardholder;

import android.content.Intent;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.mellerel.cardholder.PhonecodeInformation;
import com.mellerel.cardholder.daina_AddCardImage;

import java.util.concurrent.TimeUnit;

/**
 * The add-card screen's interstitial listener; once the ad is closed, the card list opens.
 */
public class AddCardAdListener implements MaxAdListener {
    public final daina_AddCardImage activity;

    @Override
    public void onAdLoaded(MaxAd ad) {
        activity.interstitialLoaded = 1;
        activity.retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String str, MaxError maxError) {
        // The count goes up before the delay is worked out, so the first failure waits 2^1 = 2 s
        // and the second 2^2 = 4 s. From the sixth failure on, each wait is 2^6 = 64 s.
        activity.retryAttempt = activity.retryAttempt + 1;
        // Retry with exponential backoff, capped at 64 seconds
        final long toMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, Math.min(6, activity.retryAttempt)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.interstitialAd.loadAd();
            }
        }, toMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        // A display failure asks for a new ad at once, with no delay and without touching
        // retryAttempt.
        activity.interstitialAd.loadAd();
    }

    public AddCardAdListener(daina_AddCardImage activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Intent intent = new Intent(activity, PhonecodeInformation.class);
        intent.putExtra("PhoneId", activity.phoneId);
        activity.startActivity(intent);
    }
}
