/*
 * Shows the premium purchase screen. It builds a billing client around purchasesListener and
 * starts a connection to the Play Store billing service. The three plan rows get click listeners
 * only after setup reports response code 0. querySkuDetails sends one request for four fixed SKUs
 * through the same client and passes the results to a ForwardingListener. When a purchase arrives,
 * purchasesListener submits the first purchase's token, stores "adstatus" 10 in "MyRefrence" and
 * opens MainActivity1, and onCreate reads that value back to decide whether to show the ad-free
 * state.
 */
package com.mellerel.cardholder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.Purchase;
import com.daina.idcardwallet.cardholder.R;
import com.google.android.gms.internal.play_billing.zza;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import billing.BillingClient;
import billing.BillingClientImpl;
import billing.BillingClientStateListener;
import billing.BillingContext;
import billing.BillingResult;
import billing.BillingResults;
import billing.BillingServiceConnection;
import billing.PurchaseReceiver;
import billing.PurchasesUpdatedListener;
import billing.QuerySkuDetailsTask;
import billing.SkuDetailsCallback;
import billing.SkuRequest;
import billing.TimeoutTask;
import billing.TokenParams;
import billing.QueryPurchasesTask;

import cardholder.PremiumClickListener;
import cardholder.ForwardingListener;
import cardholder.PrefsHelper;

public class PremiumActivity extends AppCompatActivity {
    /**
     * Created in onCreate. Every method here casts it to BillingClientImpl, so it must stay that
     * type and be assigned before startServiceConnection or querySkuDetails runs.
     */
    public BillingClient billingClient;
    public RelativeLayout monthlyLayout, yearlyLayout, sixMonthLayout;
    /**
     * Fallback for "adstatus" when nothing is stored; any value other than 10 leaves both plan
     * rows as laid out.
     */
    public final static int defaultStatus = 0;
    public TextView adText;
    public PrefsHelper prefsHelper;
    /**
     * Final and set inline, so it is never null by the time onCreate passes it to
     * BillingClientImpl.
     */
    public final PurchasesUpdatedListener purchasesListener =
            new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                    Log.d("payment", "onPurchasesUpdated: 1");
                    // Only response code 0 with a non-null list is handled; any other result is
                    // logged above and then dropped.
                    if (billingResult.responseCode == 0 && purchases != null) {
                        Log.d("payment", "onPurchasesUpdated: size  " + purchases.size());

                        if (!purchases.isEmpty()) {
                            // Posted to the UI thread. Only purchases.get(0) is used, so when
                            // several purchases arrive the others get no token request.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject json = purchases.get(0).c;
                                    // Prefers the "token" key and falls back to "purchaseToken"
                                    // when it is absent.
                                    String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                                    if (purchaseToken == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    } else {
                                        TokenParams params = new TokenParams();
                                        params.token = purchaseToken;
                                        // The "google.com" flag is written before the request is
                                        // submitted, so it stays set whatever the request's
                                        // outcome.
                                        prefsHelper.editor.putBoolean("google.com", true);
                                        prefsHelper.editor.apply();
                                        ConsumeCallback callback = ConsumeCallback.INSTANCE;
                                        BillingClientImpl client = (BillingClientImpl) billingClient;
                                        // Nothing is submitted when the client is not ready.
                                        // Otherwise a QueryPurchasesTask gets a 30000 ms timeout,
                                        // and its TimeoutTask shares the same callback and params.
                                        if (!client.isReady()) {
                                            BillingResult result = BillingResults.DISCONNECTED;
                                        } else if (client.submitWithTimeout(new QueryPurchasesTask(client, params, callback),
                                                30000L, new TimeoutTask(callback, params),
                                                client.getHandler()) == null) {
                                            client.getErrorResult();
                                        }
                                    }
                                }
                            });
                        }
                        // Runs once per purchase, so two purchases rewrite the preference, show
                        // the toast and start MainActivity1 twice.
                        for (Purchase purchase : purchases) {

                            SharedPreferences.Editor editor = getSharedPreferences("MyRefrence", MODE_PRIVATE).edit();
                            // 10 is the exact value onCreate compares against to switch to the
                            // ad-free text.
                            editor.putInt("adstatus", 10);
                            editor.apply();
                            Toast.makeText(PremiumActivity.this, "purchase", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(PremiumActivity.this, MainActivity1.class));

                        }
                    }
                }
            };


    /**
     * Requests details for four fixed SKUs of type "inapp" and routes them to a ForwardingListener
     * built with type. Any path that does not schedule the query reports once through
     * listener.onSkuDetailsResponse with a null list. That result is DISCONNECTED when the client
     * is not ready, or the client's error result when submitWithTimeout returns null. An empty SKU
     * throws instead of reporting.
     */
    public final void querySkuDetails(int type) {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("premium");
        skuList.add("lifetime_free");
        skuList.add("idcard_mothly_6");
        skuList.add("idcard_yearly");
        List<String> skus = new ArrayList<>(skuList);
        ForwardingListener listener = new ForwardingListener(this, type);
        BillingClientImpl client = (BillingClientImpl) billingClient;
        BillingResult result;
        if (!client.isReady()) {
            result = BillingResults.DISCONNECTED;
        } else if (TextUtils.isEmpty("inapp")) {
            zza.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = BillingResults.EMPTY_SKU_TYPE;
        } else {
            ArrayList<SkuRequest> requests = new ArrayList<>();
            for (String sku : skus) {
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                requests.add(new SkuRequest(sku));
            }
            // A non-null return means the query was scheduled, and answering the listener is left
            // to the task or its SkuDetailsCallback, so the method returns without reporting here.
            if (client.submitWithTimeout(new QuerySkuDetailsTask(client, "inapp", requests, listener),
                    30000L, new SkuDetailsCallback(listener), client.getHandler()) != null) {
                return;
            }
            result = client.getErrorResult();
        }
        listener.onSkuDetailsResponse(result, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primium);
        Toolbar toolbar = findViewById(R.id.toolbar_premium);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adText = findViewById(R.id.adtext);
        prefsHelper = new PrefsHelper(this);


        SharedPreferences sharedPreferences;
        sharedPreferences = this.getSharedPreferences("MyRefrence", MODE_PRIVATE);

        // Read before the connection starts. A value of 10, written by purchasesListener after a
        // purchase, selects the ad-free state at the end of onCreate.
        Integer save = sharedPreferences.getInt("adstatus", defaultStatus);
        monthlyLayout = findViewById(R.id.monthlySub);
        sixMonthLayout = findViewById(R.id.monthly6);
        yearlyLayout = findViewById(R.id.yearlySub);


        PurchasesUpdatedListener listener = purchasesListener;
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // Must be assigned before startServiceConnection, which casts billingClient immediately.
        billingClient = new BillingClientImpl(null, true, this, listener);

        startServiceConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.responseCode == 0) {
                    Log.d("payment", "onBillingSetupFinished: ");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each row passes its own index, 0, 1 or 2, to PremiumClickListener.
                            monthlyLayout.setOnClickListener(new PremiumClickListener(PremiumActivity.this, 0));
                            sixMonthLayout.setOnClickListener(new PremiumClickListener(PremiumActivity.this, 1));
                            yearlyLayout.setOnClickListener(new PremiumClickListener(PremiumActivity.this, 2));
                        }
                    });

                }
            }
        });
        // Runs right after the connection is requested, not after it finishes, so the ad-free
        // display applies whatever the setup result.
        if (save == 10) {
            adText.setText("App is AD Free");
            monthlyLayout.setVisibility(View.GONE);
            sixMonthLayout.setVisibility(View.VISIBLE);
        }
    }


/**
 * Moves the billing client toward a bound service and reports the outcome to listener. Existing
 * states report ALREADY_CONNECTED, CONNECTING or DISCONNECTED straight away. Failing to bind a
 * valid Play Store service reports UNAVAILABLE. Only a successful bindService returns early
 * without calling listener here, because the listener was handed to the new
 * BillingServiceConnection instead.
 */
private void startServiceConnection(final BillingClientStateListener listener) {
	BillingClientImpl client = (BillingClientImpl) billingClient;
	final BillingResult publicBillingResult;
	// Client state: 0 disconnected, 1 connecting, 3 closed
	if (client.isReady()) {
		zza.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
		publicBillingResult = BillingResults.ALREADY_CONNECTED;
	} else if (client.state == 1) {
		zza.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
		publicBillingResult = BillingResults.CONNECTING;
	} else if (client.state == 3) {
		zza.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
		publicBillingResult = BillingResults.DISCONNECTED;
	} else {
		// Set to 1 before any work, so a second call made during setup takes the CONNECTING
		// branch.
		client.state = 1;
		BillingContext billingContext = client.billingContext;
		PurchaseReceiver purchaseReceiver = (PurchaseReceiver) billingContext.receiver;
		Context context = (Context) billingContext.context;
		IntentFilter billingFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
		// The registered flag keeps the receiver from being registered again when setup is retried
		// after a failure.
		if (!purchaseReceiver.registered) {
			context.registerReceiver((PurchaseReceiver) purchaseReceiver.owner.receiver, billingFilter);
			purchaseReceiver.registered = true;
		}
		zza.zzj("BillingClient", "Starting in-app billing setup.");
		client.serviceConnection = new BillingServiceConnection(client, listener);
		Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		billingIntent.setPackage("com.android.vending");
		// Only the first resolved service is considered. It must belong to "com.android.vending"
		// and have a class name, or setup falls through to UNAVAILABLE.
		List<ResolveInfo> intentServices = client.context.getPackageManager().queryIntentServices(billingIntent, 0);
		if (intentServices != null && !intentServices.isEmpty()) {
			ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
			if (serviceInfo != null) {
				String packageName = serviceInfo.packageName;
				String className = serviceInfo.name;
				if (!"com.android.vending".equals(packageName) || className == null) {
					zza.zzk("BillingClient", "The device doesn't have valid Play Store.");
				} else {
					ComponentName componentName = new ComponentName(packageName, className);
					Intent serviceIntent = new Intent(billingIntent);
					serviceIntent.setComponent(componentName);
					serviceIntent.putExtra("playBillingLibraryVersion", client.playBillingLibraryVersion);
					// Flag 1 is Context.BIND_AUTO_CREATE. A false return means the system refused
					// the bind.
					if (client.context.bindService(serviceIntent, client.serviceConnection, 1)) {
						zza.zzj("BillingClient", "Service was bonded successfully.");
						return;
					}
					zza.zzk("BillingClient", "Connection to Billing service is blocked.");
				}
			}
		}
		// Every failed bind path ends here. State returns to 0 so a later call can try again from
		// scratch.
		client.state = 0;
		zza.zzj("BillingClient", "Billing service unavailable on device.");
		publicBillingResult = BillingResults.UNAVAILABLE;
	}
	listener.onBillingSetupFinished(publicBillingResult);
}
}
