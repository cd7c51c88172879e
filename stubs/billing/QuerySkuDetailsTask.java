// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): the plans query; the stand-in store lists
// each plan asked for by its id.
package billing;

import cardholder.ForwardingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class QuerySkuDetailsTask implements Callable<Void> {
    public final List<SkuRequest> requests;
    public final ForwardingListener listener;

    public QuerySkuDetailsTask(BillingClientImpl client, String skuType, List<SkuRequest> requests, ForwardingListener listener) {
        this.requests = requests;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<String> plans = new ArrayList<>();
        for (SkuRequest request : requests) {
            plans.add(request.sku);
        }
        listener.onSkuDetailsResponse(BillingResults.OK, plans);
        return null;
    }
}
