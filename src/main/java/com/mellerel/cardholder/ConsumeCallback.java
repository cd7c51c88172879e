/*
 * One shared instance logs each consume result's response code and purchase token under the
 * "payment" tag and keeps no state.
 */
package com.mellerel.cardholder;

import android.util.Log;

import billing.BillingResult;

/**
 * Consume listener of PremiumActivity's purchases: logs the result.
 */
public final class ConsumeCallback {
    public static final ConsumeCallback INSTANCE = new ConsumeCallback();

    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        Log.d("payment", "onConsumeResponse: " + billingResult.responseCode + " " + purchaseToken);
    }
}
