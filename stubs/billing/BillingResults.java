// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): the results it reports, with the library's codes.
package billing;

public final class BillingResults {
    public static final BillingResult OK = new BillingResult(0);
    public static final BillingResult ALREADY_CONNECTED = OK;
    public static final BillingResult DISCONNECTED = new BillingResult(-1);
    public static final BillingResult TIMEOUT = new BillingResult(-3);
    public static final BillingResult UNAVAILABLE = new BillingResult(3);
    public static final BillingResult CONNECTING = new BillingResult(5);
    public static final BillingResult EMPTY_SKU_TYPE = new BillingResult(5);
}
