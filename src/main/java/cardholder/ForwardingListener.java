/*
 * One object serves two callbacks, depending on which constructor built it: target holds either an
 * s0_2 item or a PremiumActivity, along with an index. onSkuDetailsResponse casts target to
 * PremiumActivity and posts a LaunchPurchaseRunnable with the list and index to the UI thread. The
 * method a casts target to s0_2 and hands it with index to the listener's onMediaItemTransition.
 * Calling the method meant for the other constructor throws ClassCastException.
 */
package cardholder;

import a0.g1_2;
import a0.s0_2;

import billing.BillingResult;

import com.mellerel.cardholder.PremiumActivity;

import java.util.List;

public final class ForwardingListener implements r1.q_2.a_2 {

    public final Object target;

    public ForwardingListener(s0_2 item, int index) {
        this.target = item;
        this.index = index;
    }

    public ForwardingListener(PremiumActivity activity, int index) {
        this.target = activity;
        this.index = index;
    }

    public void onSkuDetailsResponse(BillingResult result, List list) {
        PremiumActivity activity = (PremiumActivity) this.target;
        int i = this.index;
        int defaultStatus = PremiumActivity.defaultStatus;
        // Posting to the UI thread lets the runnable touch views even when the billing response
        // arrives on another thread.
        activity.runOnUiThread(new LaunchPurchaseRunnable(activity, list, i));

    }

    @Override
    public void a(Object obj) {
        s0_2 item = (s0_2) this.target;
        g1_2.d_2 listener = (g1_2.d_2) obj;
        listener.onMediaItemTransition(item, index);
    }

    public final int index;
}
