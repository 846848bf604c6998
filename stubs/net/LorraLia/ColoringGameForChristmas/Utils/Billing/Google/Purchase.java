// Stand-in for the In-app Billing v3 sample's Purchase: a purchased sku with its order id and payload.
package net.LorraLia.ColoringGameForChristmas.Utils.Billing.Google;

public class Purchase {

	private static final int PURCHASE_STATE_PURCHASED = 0;

	private final String sOrderId;
	private final String sSku;
	private final String sDeveloperPayload;

	public Purchase(String sku, String developerPayload) {
		sOrderId = "GPA.standin." + System.currentTimeMillis();
		sSku = sku;
		sDeveloperPayload = developerPayload;
	}

	public String getOrderId() {
		return sOrderId;
	}

	public String getSku() {
		return sSku;
	}

	public int getPurchaseState() {
		return PURCHASE_STATE_PURCHASED;
	}

	public String getDeveloperPayload() {
		return sDeveloperPayload;
	}
}
