// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): the context the client registers its
// purchase receiver with.
package billing;

import android.content.Context;

public class BillingContext {
    public final Context context;
    public final PurchaseReceiver receiver;

    public BillingContext(Context context) {
        this.context = context;
        this.receiver = new PurchaseReceiver(this);
    }
}
