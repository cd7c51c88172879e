// Stand-in for AppLovin MAX's banner view (an ad service, not rebuilt; no network): a loaded
// banner shows the word "Ad".
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MaxAdView extends TextView {
    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets text instead of fetching a banner from the network.
     */
    public void loadAd() {
        setText("Ad");
    }
}
