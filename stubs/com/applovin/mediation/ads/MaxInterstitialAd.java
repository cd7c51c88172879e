// Stand-in for AppLovin MAX's interstitial (an ad service, not rebuilt; no network): loadAd
// reports a loaded ad on the main thread, showAd reports it displayed, then closed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    public final MaxAd ad = new MaxAd();
    public MaxAdListener listener;

    /**
     * Ignores the ad unit id and activity that MAX uses to load ads.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        listener.onAdDisplayed(ad);
        listener.onAdHidden(ad);
    }
}
