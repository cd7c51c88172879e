// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): consuming a purchase token; the stand-in
// store consumes it at once.
package billing;

import com.mellerel.cardholder.ConsumeCallback;

import java.util.concurrent.Callable;

public class QueryPurchasesTask implements Callable<Void> {
    public final TokenParams params;
    public final ConsumeCallback callback;

    public QueryPurchasesTask(BillingClientImpl client, TokenParams params, ConsumeCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Void call() {
        callback.onConsumeResponse(BillingResults.OK, params.token);
        return null;
    }
}
