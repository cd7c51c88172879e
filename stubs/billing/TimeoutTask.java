// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): what a consume that timed out reports.
package billing;

import com.mellerel.cardholder.ConsumeCallback;

public class TimeoutTask implements Runnable {
    public final ConsumeCallback callback;
    public final TokenParams params;

    public TimeoutTask(ConsumeCallback callback, TokenParams params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        callback.onConsumeResponse(BillingResults.TIMEOUT, params.token);
    }
}
