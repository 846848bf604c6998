// Stand-in for the Tapjoy SDK: a point balance kept in memory; awardTapPoints stands for a finished offer, no offer wall opens.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

public class TapjoyConnect {

	private static final String TAG = "TapjoyConnect";
	private static final String CURRENCY_NAME = "Points";

	private static TapjoyConnect instance;

	private String sAppId;
	private int iPointTotal = 0;
	/**
	 * 마지막으로 알려준 잔액 (이보다 늘면 earned 알림)
	 */
	private int iLastPointTotal = 0;
	private TapjoyEarnedPointsNotifier mEarnedPointsNotifier;
	private boolean bDisplayAdAutoRefresh = false;
	private boolean bPaused = false;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey, Hashtable<String, String> flags) {
		getTapjoyConnectInstance().sAppId = appId;
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		if (instance == null) {
			instance = new TapjoyConnect();
		}
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		mEarnedPointsNotifier = notifier;
	}

	public void enableDisplayAdAutoRefresh(boolean shouldAutoRefresh) {
		bDisplayAdAutoRefresh = shouldAutoRefresh;
	}

	public void appPause() {
		bPaused = true;
	}

	public void appResume() {
		bPaused = false;
	}

	public void showOffers() {
		Log.d(TAG, sAppId + ": no offer wall in the stand-in (awardTapPoints simulates a finished offer)");
	}

	// 잔액을 알리고, 지난번보다 늘었으면 늘어난 만큼 earned 알림
	public void getTapPoints(TapjoyNotifier notifier) {
		int iEarned = iPointTotal - iLastPointTotal;
		iLastPointTotal = iPointTotal;
		notifier.getUpdatePoints(CURRENCY_NAME, iPointTotal);
		if (iEarned > 0 && mEarnedPointsNotifier != null) {
			mEarnedPointsNotifier.earnedTapPoints(iEarned);
		}
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > iPointTotal) {
			notifier.getSpendPointsResponseFailed("Balance too low");
			return;
		}
		iPointTotal -= amount;
		iLastPointTotal = iPointTotal;
		notifier.getSpendPointsResponse(CURRENCY_NAME, iPointTotal);
	}

	// 오퍼 완료 흉내 (테스트/실행용): 다음 getTapPoints 에서 earned 로 알려진다
	public void awardTapPoints(int amount) {
		iPointTotal += amount;
	}
}
