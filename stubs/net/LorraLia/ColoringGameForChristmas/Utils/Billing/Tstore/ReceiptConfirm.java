// Stand-in for the T store IAP sample's ReceiptConfirm: only its result listener is used; no receipt is ever confirmed.
package net.LorraLia.ColoringGameForChristmas.Utils.Billing.Tstore;

public class ReceiptConfirm {

	public interface OnReceiptResultListener {
		public void onResult(String result);
	}
}
