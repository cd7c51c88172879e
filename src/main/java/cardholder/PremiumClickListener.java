/*
 * Handles clicks for PremiumActivity, where the action code picks what a tap does. Action 0
 * queries SKU details with 0, and any code other than 0 or 1 queries with 2, but only when
 * billingClient.a() returns true; otherwise it only logs. Action 1 shows an "Already Purchased"
 * toast.
 */
package cardholder;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mellerel.cardholder.PremiumActivity;

import java.util.Objects;

public final class PremiumClickListener implements View.OnClickListener {
    public final PremiumActivity activity;
    public final int action;

    public PremiumClickListener(PremiumActivity activity, int purchaseActivity) {
        this.action = purchaseActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.action;
        PremiumActivity activity;

        // For example, action 3 falls to default and queries with 2, the same as action 2.
        switch (id) {
            case 0:
                activity = this.activity;
                if (activity.billingClient.a()) {
                    activity.querySkuDetails(0);
                } else {
                    Log.d("TAG", "paymentMethod: bp not init");
                }
                break;
            case 1:
                activity = this.activity;

                int defaultStatus = PremiumActivity.defaultStatus;
                // A null activity throws NullPointerException here, before the toast is built.
                Objects.requireNonNull(activity);
                Toast.makeText(activity, "Already Purchased", Toast.LENGTH_SHORT).show();
                break;
            default:
                activity = this.activity;
                if (activity.billingClient.a()) {
                    activity.querySkuDetails(2);
                } else {
                    Log.d("TAG", "paymentMethod: bp not init");
                }
        }
    }


}
