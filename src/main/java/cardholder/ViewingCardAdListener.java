/*
 * Handles interstitial ad callbacks for a Daina_ViewingCard by writing its interstitialLoaded and
 * retryAttempt fields. A successful load marks the ad ready and resets the retry count. A failed
 * load reloads after a delay that grows with each failure, and a failed display reloads at once.
 * Hiding the ad deletes the card and finishes its screen.
 */
package cardholder;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.mellerel.cardholder.Daina_ViewingCard;

import java.util.concurrent.TimeUnit;

public class ViewingCardAdListener implements MaxAdListener {
    public final Daina_ViewingCard card;

    @Override
    public void onAdLoaded(MaxAd ad) {
        card.interstitialLoaded = 1;
        card.retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String str, MaxError maxError) {
        int retryAttempt = card.retryAttempt + 1;
        card.retryAttempt = retryAttempt;
        // Retry with exponential backoff, capped at 64 seconds
        int min = Math.min(6, retryAttempt);
        // First failure waits 2 seconds, the third waits 8, and the sixth and later failures all
        // wait 2^6 = 64 seconds.
        final long toMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, min));
        // A no-argument Handler binds to the calling thread's Looper, so the reload runs on that
        // same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewingCardAdListener.this.card.interstitialAd.loadAd();
            }
        }, toMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        card.interstitialAd.loadAd();
    }

    public ViewingCardAdListener(Daina_ViewingCard card) {
        this.card = card;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // The card is deleted only once the shown ad is closed; until then the screen stays open.
        Daina_ViewingCard.deleteCard(card);
        card.finish();
    }
}
