// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): one plan asked for by its id.
package billing;

public class SkuRequest {
    public final String sku;

    public SkuRequest(String sku) {
        this.sku = sku;
    }
}
