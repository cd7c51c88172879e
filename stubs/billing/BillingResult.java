// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): a response code.
package billing;

public class BillingResult {
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
