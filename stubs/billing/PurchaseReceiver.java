// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): the receiver of the store's purchase
// broadcasts; no store sends one on this host.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PurchaseReceiver extends BroadcastReceiver {
    public final BillingContext owner;
    public boolean registered;

    public PurchaseReceiver(BillingContext owner) {
        this.owner = owner;
    }

    /**
     * Empty here; the library's receiver passes purchases to the listener.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
