package com.mellerel.cardholder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.*;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.daina.idcardwallet.cardholder.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import billing.BillingClientImpl;
import billing.BillingResults;

/** The premium screen, without a store and with one the test provides. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * The billing client binds with this action, so registering a service for it, or declaring it
     * unbindable, decides whether the connection succeeds.
     */
    static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";

    /** Opens premium from the drawer; with store, billing resolves. */
    private static PremiumActivity premium(boolean store) {
        if (store) {
            // Resolves the BIND intent, restricted to the store package, to a service, so binding
            // goes ahead and setup finishes.
            var info = new ResolveInfo();
            info.serviceInfo = new ServiceInfo();
            info.serviceInfo.packageName = "com.android.vending";
            info.serviceInfo.name = "B";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(BIND).setPackage("com.android.vending"), info);
        }
        var main = AppHost.unlock();
        main.navigationView.getMenu().performIdentifierAction(R.id.menuRateUs, 0);
        PremiumActivity premium = AppHost.next(main);
        shadowOf(Looper.getMainLooper()).idle(); // the bound service connects
        return premium;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyRefrence", 0);
    }

    /**
     * Counts entries under the tag whose message matches exactly, including those from earlier
     * steps of the same test.
     */
    private static long logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(message)).count();
    }

    /** Per plan: 1 if it takes clicks. */
    private static String clickable(PremiumActivity p) {
        // One digit per plan, in the order monthly, six-month, yearly; for example, "101" means
        // only the middle plan ignores clicks.
        String out = "";
        for (int id : new int[] {R.id.monthlySub, R.id.monthly6, R.id.yearlySub}) {
            out += p.findViewById(id).hasOnClickListeners() ? 1 : 0;
        }
        return out;
    }

    @Test
    public void noStoreAdFree() {
        // 10 is the value a completed purchase stores in storePurchase; here it is set before the
        // screen opens, with no store present.
        prefs().edit().putInt("adstatus", 10).commit();
        var p = premium(false);
        assertEquals("000", clickable(p));
        assertEquals("App is AD Free", ((TextView) p.findViewById(R.id.adtext)).getText().toString());
        assertEquals(8, p.findViewById(R.id.monthlySub).getVisibility()); // GONE
        assertTrue(p.findViewById(R.id.monthly6).isShown());
    }

    @Test
    public void storePurchase() throws Exception {
        var p = premium(true);
        assertEquals("111", clickable(p));
        p.findViewById(R.id.monthlySub).performClick();
        // the launched purchase was answered unpaid
        assertEquals(1, logged("payment", "onPurchasesUpdated: 1"));
        // An unpaid answer must not write adstatus.
        assertFalse(prefs().contains("adstatus"));

        p.purchasesListener.onPurchasesUpdated(BillingResults.OK,
                Collections.singletonList(new Purchase("{\"purchaseToken\":\"t\"}")));
        assertEquals(1, logged("payment", "onConsumeResponse: 0 t"));
        assertEquals(10, prefs().getInt("adstatus", 0));
        assertEquals("purchase", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.next(p) instanceof MainActivity1);
    }

    @Test
    public void planBranchesAndRefusedBind() {
        var p = premium(true);
        p.findViewById(R.id.monthly6).performClick();
        assertEquals("Already Purchased", ShadowToast.getTextOfLatestToast());

        ((BillingClientImpl) p.billingClient).serviceConnection.onServiceDisconnected(null);
        p.findViewById(R.id.monthlySub).performClick();
        p.findViewById(R.id.yearlySub).performClick();
        assertEquals(2, logged("TAG", "paymentMethod: bp not init"));
        assertEquals(0, logged("payment", "onPurchasesUpdated: 1")); // nothing launched

        // The next bind for BIND fails, so a freshly opened screen never connects.
        shadowOf(p.getApplication()).declareActionUnbindable(BIND);
        PremiumActivity refused = AppHost.open(new Intent(p, PremiumActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("BillingClient", "Connection to Billing service is blocked."));
        assertEquals("000", clickable(refused));
    }
}
