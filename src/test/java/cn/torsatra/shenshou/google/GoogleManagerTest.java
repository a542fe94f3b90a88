/*
 * Checks what GoogleManager reports to the Lua callback. IabHelper owns a SKU only after setPaid
 * marks it paid, and it answers every call at once. Reports are read with posted(HANDLE), so a
 * test sets the handle before the step whose report it checks.
 */
package cn.torsatra.shenshou.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Google Play billing through GoogleManager, started with the app. */
public class GoogleManagerTest extends GameTestCase {

    private static final int HANDLE = 5;
    private static final String SKU = GoogleManager.skus[1];

    private static String paySucceeded(String sku, String payload) {
        // The JSON keeps Purchase's key order, productId before developerPayload, and the report
        // ends with the separator.
        return "PAYSUCCEED,success||__||{\"productId\":\"" + sku + "\",\"developerPayload\":\""
                + payload + "\"}||__||";
    }

    private static void pay(String sku) {
        // The order id "order9" comes back as the purchase's payload, as the second test shows.
        GoogleManager.getInstance().pay(HANDLE, sku, "product1", "order9", "6", "Gold", "");
    }

    @Test
    public void purchasesStillOwnedAtStartAreConsumedAndReported() {
        IabHelper.setPaid(GoogleManager.skus[0], true);
        // The handle is set before launch because the owned SKU is reported during the start, with
        // an empty payload from the inventory query.
        Sanguo.setCallBackFun(HANDLE);

        launch();

        assertEquals(Collections.singletonList(paySucceeded(GoogleManager.skus[0], "")),
                posted(HANDLE));
    }

    @Test
    public void payOfAListedSkuFailsWhileUnpaidAndSucceedsOncePaid() {
        launch();
        Sanguo.setCallBackFun(HANDLE);

        pay(SKU);
        // Marking the SKU paid between the two calls turns the first call's cancel into a purchase
        // whose payload is order9.
        IabHelper.setPaid(SKU, true);
        pay(SKU);

        assertEquals(Arrays.asList("PAYFAIL,", paySucceeded(SKU, "order9")), posted(HANDLE));
    }

    @Test
    public void payOfAnUnlistedSkuDoesNothing() {
        launch();
        Sanguo.setCallBackFun(HANDLE);

        pay("com.torsatra.android.item10");

        assertTrue(posted(HANDLE).isEmpty());
    }

    @Test
    public void activityResultIsHandledByTheHelperForThePurchaseFlow() {
        launch();
        pay(SKU);

        // IabHelper.handleActivityResult answers true only for the request code of the last
        // purchase flow, so GoogleManager's flow used 1, not 10001.
        assertFalse(GoogleManager.onActivityResult(10001, Activity.RESULT_OK, null));
        assertTrue(GoogleManager.onActivityResult(1, Activity.RESULT_OK, null));
    }

    @Test
    public void afterDestroyTheListenersPostNothing() {
        launch();
        Sanguo.setCallBackFun(HANDLE);
        GoogleManager manager = GoogleManager.getInstance();

        manager.onDestroy();
        // The listener fields are reachable because the test shares GoogleManager's package. When
        // called after onDestroy, they post nothing.
        manager.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(1, "failed"), null);
        manager.mConsumeFinishedListener.onConsumeFinished(null, new IabResult(8, "failed"));

        assertTrue(posted(HANDLE).isEmpty());
    }

    @Test
    public void aFailedConsumeReportsAFailedPay() {
        launch();
        Sanguo.setCallBackFun(HANDLE);

        // Response 8 with a null purchase still reports a failed pay, with nothing after the
        // comma.
        GoogleManager.getInstance().mConsumeFinishedListener
                .onConsumeFinished(null, new IabResult(8, "Item not owned."));

        assertEquals(Collections.singletonList("PAYFAIL,"), posted(HANDLE));
    }
}
