// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): the client. With no store on this host the
// connection is unavailable; a store only a test makes answers at once, lists the plans asked
// for and answers every purchase unpaid.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClientImpl extends BillingClient {
    // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public int state;
    public final BillingContext billingContext;
    public BillingServiceConnection serviceConnection;
    public final Context context;
    public final String playBillingLibraryVersion;
    public final PurchasesUpdatedListener listener;

    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.playBillingLibraryVersion = version;
        this.context = context;
        this.listener = listener;
        this.billingContext = new BillingContext(context);
    }

    public boolean isReady() {
        return state == 2;
    }

    @Override
    public boolean a() {
        return isReady();
    }

    // The stand-in answers at once, on the calling thread, so the timeout never comes.
    public <T> Future<T> submitWithTimeout(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<T> future = new FutureTask<>(task);
        future.run();
        return future;
    }

    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public BillingResult getErrorResult() {
        return BillingResults.DISCONNECTED;
    }

    /**
     * Play Billing opens the store's purchase screen; this stub always reports code 3 instead.
     */
    public BillingResult launchBillingFlow(Activity activity, Object plan) {
        // Nothing is paid through this stand-in.
        listener.onPurchasesUpdated(BillingResults.UNAVAILABLE, null);
        return BillingResults.UNAVAILABLE;
    }
}
