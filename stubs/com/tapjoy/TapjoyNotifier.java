// Stand-in for the Tapjoy SDK's point-balance notifier interface.
package com.tapjoy;

public interface TapjoyNotifier {

	public void getUpdatePoints(String currencyName, int pointTotal);

	public void getUpdatePointsFailed(String error);
}
