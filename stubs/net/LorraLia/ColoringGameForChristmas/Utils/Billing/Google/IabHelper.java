// Stand-in for the In-app Billing v3 sample's IabHelper: setup succeeds with an empty inventory and every purchase ends cancelled (test code alone may set sPurchaseFlow).
package net.LorraLia.ColoringGameForChristmas.Utils.Billing.Google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	/**
	 * 결제 화면 대신 구매 결과를 정한다. null 이면 취소 (unpaid); 테스트 코드만 바꾼다
	 */
	public static PurchaseFlow sPurchaseFlow = null;

	private final Inventory mInventory = new Inventory();

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), mInventory);
	}

	// 결제 화면은 없다: 바로 결과를 돌려준다
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		if (sPurchaseFlow != null) {
			sPurchaseFlow.launch(sku, extraData, listener);
		} else {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
		}
	}

	// 띄운 결제 화면이 없으므로 처리할 결과도 없다
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
	}

	public interface PurchaseFlow {
		public void launch(String sku, String extraData, OnIabPurchaseFinishedListener listener);
	}

	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		public void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
