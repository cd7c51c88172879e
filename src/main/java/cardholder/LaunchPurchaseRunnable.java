/*
 * Carries the plans list and a chosen index into a Runnable so the purchase can start on the UI
 * thread. run passes the element at index, together with the activity, to the activity's billing
 * client cast to BillingClientImpl.
 */
package cardholder;

import android.util.Log;

import com.mellerel.cardholder.PremiumActivity;

import java.util.List;

import billing.BillingClientImpl;

/**
 * Runs on the UI thread with the store's plans: launches the purchase of the plan at index.
 */
public final class LaunchPurchaseRunnable implements Runnable {
    public final PremiumActivity activity;
    /**
     * A raw List; its element at index goes to launchBillingFlow unchanged.
     */
    public final List list;
    public final int index;

    public LaunchPurchaseRunnable(PremiumActivity activity, List list, int index) {
        this.activity = activity;
        this.list = list;
        this.index = index;
    }

    @Override
    public void run() {
        // No list means the query failed: there is nothing to buy.
        if (list == null) {
            Log.d("payment", "onSkuDetailsResponse: no plans");
            return;
        }
        ((BillingClientImpl) activity.billingClient).launchBillingFlow(activity, list.get(index));
    }
}
