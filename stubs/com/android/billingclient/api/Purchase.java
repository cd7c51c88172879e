// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): a purchase, as its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    /**
     * Takes no signature argument, unlike Play Billing's Purchase.
     */
    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }
}
