// Stand-in for the Samsung IAP sample's PurchaseVO: holds the payment result JSON.
package net.LorraLia.ColoringGameForChristmas.Utils.Billing.Sam.vo;

public class PurchaseVO {

	private final String sJsonString;

	public PurchaseVO(String jsonString) {
		sJsonString = jsonString;
	}

	@Override
	public String toString() {
		return sJsonString;
	}
}
