// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): what a plans query that timed out reports.
package billing;

import cardholder.ForwardingListener;

public class SkuDetailsCallback implements Runnable {
    public final ForwardingListener listener;

    public SkuDetailsCallback(ForwardingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.TIMEOUT, null);
    }
}
