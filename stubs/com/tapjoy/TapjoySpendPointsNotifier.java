// Stand-in for the Tapjoy SDK's spend-points notifier interface.
package com.tapjoy;

public interface TapjoySpendPointsNotifier {

	public void getSpendPointsResponse(String currencyName, int pointTotal);

	public void getSpendPointsResponseFailed(String error);
}
