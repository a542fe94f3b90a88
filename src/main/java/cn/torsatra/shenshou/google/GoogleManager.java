/*
 * Handles in-app purchases through IabHelper for a fixed list of product ids. getInstance creates
 * the single manager and starts the helper setup; once setup succeeds, the inventory is queried
 * and every owned product on the list is consumed. pay stores the order details in static fields
 * and, on the UI thread, launches the purchase flow only when the requested id is on the list. A
 * successful purchase is then consumed, and the consume listener reports PAYSUCCEED or PAYFAIL to
 * Sanguo.commonPostEvent. onActivityResult has to forward activity results to the helper for the
 * flow to complete.
 */
package cn.torsatra.shenshou.google;

import android.content.Intent;
import android.util.Log;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

public class GoogleManager {

	/**
	 * Order details from the most recent pay call, read later by the UI-thread runnable; a newer
	 * call overwrites them.
	 */
	static int m_callback_;
	static String m_coGoodsId;
	static String m_orderID;
	static String m_money_;
	static String m_productName_;
	static String m_url_;
	private static GoogleManager instance = null;

	public static GoogleManager getInstance() {
		if (instance == null) {
			instance = new GoogleManager();
			instance.init();
		}
		return instance;
	}

	private void init() {
		onCreate();
	}

	private String logTag = "traceTag";
	/**
	 * Static and shared by every listener; once onDestroy clears it, the listeners return without
	 * posting anything.
	 */
	private static IabHelper mHelper;
	/**
	 * Product ids that can be bought and consumed; pay ignores any id not listed here, and the
	 * inventory query consumes only these.
	 */
	public static String[] skus = { "com.torsatra.android.item01",
			"com.torsatra.android.item02", "com.torsatra.android.item03",
			"com.torsatra.android.item04", "com.torsatra.android.item05",
			"com.torsatra.android.item06", "com.torsatra.android.item07",
			"com.torsatra.android.item08", "com.torsatra.android.item09" };
	private String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	private void onCreate() {
		// The helper is built on Sanguo.actInstance, the same activity that is later used to
		// launch purchases.
		mHelper = new IabHelper(Sanguo.actInstance, base64EncodedPublicKey);
		mHelper.enableDebugLogging(true, logTag);
		Log.e(logTag, "init google mHelper");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					Log.d(logTag, "Problem setting up In-app Billing: "
							+ result);
				} else {
					Log.d(logTag, "mHelper = " + mHelper);
					if (mHelper != null) {
						try {
							Log.e(logTag, "mHelper is create ok");
							// Querying right after setup lets purchases left unconsumed from an
							// earlier session be consumed and reported through the consume
							// listener.
							mHelper.queryInventoryAsync(mGotInventoryListener);
						} catch (IabHelper.IabAsyncInProgressException e) {
						}
					}
				}
			}
		});
	}

	public static Boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.e("google", "GoogleManager onActivityResult");
		// Returns true when the helper did not handle the result and false when it did, which is
		// the reverse of handleActivityResult.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			Log.e("google", "onActivityResult handled by IABUtil is error.");
			return true;
		} else {
			Log.e("google", "onActivityResult handled by IABUtil.");
			return false;
		}
	}

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			if (mHelper == null || result.isFailure())
				return;

			for (String sku : skus) {
				// Each owned product gets its own consumeAsync; if another async operation is
				// running, the exception is swallowed and that purchase stays unconsumed.
				if (inventory.hasPurchase(sku)) {
					try {
						Purchase purchase = inventory.getPurchase(sku);
						mHelper.consumeAsync(purchase,
								mConsumeFinishedListener);
					} catch (IabHelper.IabAsyncInProgressException e) {
					}
				}
			}
		}
	};

	/**
	 * 支付成功，消耗掉掉要消耗得商品。
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (mHelper == null)
				return;
			String fengefu = "||__||";
			if (result.isSuccess()) {
				try {
					// The payload is built from the helper's PurchaseData and DataSignature fields
					// rather than from the purchase argument, e.g.
					// success||__||<data>||__||<signature>.
					String callluaStr = "success" + fengefu + mHelper.PurchaseData
							+ fengefu + mHelper.DataSignature;
					Sanguo.commonPostEvent("PAYSUCCEED", callluaStr);
				} catch (Exception e) {

				}
			} else {
				Sanguo.commonPostEvent("PAYFAIL", "");
				Log.e(logTag, "mConsumeFinishedListener error");
			}
		}
	};
	/**
	 * 支付流程结果接收 在用户的商品成功支付的时候收到消息
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (mHelper == null)
				return;
			if (result.isFailure()) {
				Sanguo.commonPostEvent("PAYFAIL", "");
				return;
			}
			try {
				// Consuming right after purchase lets the same product be bought again; the
				// success event is posted only after consumption finishes.
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} catch (IabHelper.IabAsyncInProgressException e) {
			}

		}
	};
	// 支付
	public void pay(int callback, String coGoodsId, String productid,
			String orderID, String money, String productName, String url) {
		m_callback_ = callback;
		m_coGoodsId = coGoodsId;
		m_orderID = orderID;
		m_money_ = money;
		m_productName_ = productName;
		m_url_ = url;

		Sanguo.actInstance.runOnUiThread(new Runnable() {
			public void run() {
				// 判断该商品是否存在
				Boolean flag = false;
				// Linear search of skus; when there is no match, nothing is launched and no event
				// is posted.
				for (int i = 0; i < skus.length; i++) {
					String currentSku = skus[i];
					Log.e("dayu", "" + currentSku);
					if (currentSku.equals(m_coGoodsId)) {
						flag = true;
						break;
					}
				}
				if (flag) {
					// This request code goes to the helper along with the purchase and comes back
					// through onActivityResult.
					int RC_REQUEST = 10001;

					try {
						mHelper.launchPurchaseFlow(Sanguo.actInstance,
								m_coGoodsId, RC_REQUEST,
								mPurchaseFinishedListener, m_orderID);

					} catch (Exception e) {

					}

				}
			}
		});
	}

	public void onDestroy() {
		if (mHelper != null)
			try {
				mHelper.dispose();
			} catch (IabHelper.IabAsyncInProgressException e) {
			}
		// Cleared even if dispose threw, so listener callbacks that arrive afterwards return
		// early.
		mHelper = null;
	}

}
