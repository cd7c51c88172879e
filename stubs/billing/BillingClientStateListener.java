// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): the setup listener.
package billing;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
