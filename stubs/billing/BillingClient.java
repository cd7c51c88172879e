// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): the client type; a() tells whether it is ready.
package billing;

public abstract class BillingClient {
    public abstract boolean a();
}
