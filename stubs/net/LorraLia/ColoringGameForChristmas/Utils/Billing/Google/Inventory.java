// Stand-in for the In-app Billing v3 sample's Inventory: the stand-in store owns nothing, so it stays empty.
package net.LorraLia.ColoringGameForChristmas.Utils.Billing.Google;

import java.util.HashMap;

public class Inventory {

	private final HashMap<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
