// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): the purchases listener.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
