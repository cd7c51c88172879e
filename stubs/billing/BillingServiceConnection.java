// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): the connection to the store's billing service;
// once bound, the client is ready.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BillingServiceConnection implements ServiceConnection {
    public final BillingClientImpl client;
    public final BillingClientStateListener listener;

    public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.state = 2;
        listener.onBillingSetupFinished(BillingResults.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.state = 0;
    }
}
