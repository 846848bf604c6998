// Stand-in for the Tapjoy SDK's earned-points notifier interface.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {

	public void earnedTapPoints(int amount);
}
