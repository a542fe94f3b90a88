/*
 * Stand-in for Google Play billing's helper (IabHelper), which is not rebuilt. It answers
 * unpaid: nothing is owned and a purchase flow fails, unless a test's own call to setPaid has
 * marked a SKU paid. A paid SKU is owned until it is consumed. Every call answers at once.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {

    public static class IabAsyncInProgressException extends Exception {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private static final Set<String> owned = new HashSet<>();
    private static final IabResult OK = new IabResult(0, "OK");

    /** The data and signature of the purchase last consumed. */
    public String PurchaseData;
    public String DataSignature;
    private boolean debugLog;
    private String debugTag;
    private int requestCode = -1;

    /**
     * Ignores the key; the library's IabHelper keeps it to verify purchase signatures.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: marks a SKU paid (owned) or not. */
    public static void setPaid(String sku, boolean paid) {
        if (paid) {
            owned.add(sku);
        } else {
            owned.remove(sku);
        }
    }

    public void enableDebugLogging(boolean enable, String tag) {
        debugLog = enable;
        debugTag = tag;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(OK);
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        Inventory inventory = new Inventory();
        for (String sku : owned) {
            inventory.purchases.put(sku, new Purchase(sku, ""));
        }
        listener.onQueryInventoryFinished(OK, inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        this.requestCode = requestCode;
        logDebug("purchase " + sku);
        if (owned.contains(sku)) {
            listener.onIabPurchaseFinished(OK, new Purchase(sku, extraData));
        } else {
            listener.onIabPurchaseFinished(new IabResult(1, "User canceled."), null);
        }
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        logDebug("consume " + purchase.sku);
        PurchaseData = purchase.originalJson;
        DataSignature = purchase.signature;
        boolean consumed = owned.remove(purchase.sku);
        listener.onConsumeFinished(purchase, consumed ? OK : new IabResult(8, "Item not owned."));
    }

    /** True when the result belongs to the last purchase flow. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == this.requestCode;
    }

    /**
     * Only logs; the library's dispose also unbinds from the billing service.
     */
    public void dispose() throws IabAsyncInProgressException {
        logDebug("dispose");
    }

    private void logDebug(String msg) {
        if (debugLog) {
            Log.d(debugTag, msg);
        }
    }
}
