// Stand-in for the Google Analytics v2 Tracker: keeps each hit in memory and logs it, sends nothing.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;

public class Tracker {

	private static final String TAG = "GATracker";

	private final String sTrackingId;
	private String sAppInstallerId;
	private String sAppVersion;

	/**
	 * 보낸 히트 (보내지는 않고 기록만)
	 */
	public final ArrayList<String> mHits = new ArrayList<String>();

	Tracker(String trackingId) {
		sTrackingId = trackingId;
	}

	public void setAppInstallerId(String appInstallerId) {
		sAppInstallerId = appInstallerId;
	}

	public void setAppVersion(String appVersion) {
		sAppVersion = appVersion;
	}

	public void sendView(String appScreen) {
		hit("appview " + appScreen);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		hit("event " + category + "/" + action + "/" + label + "/" + value);
	}

	public void sendTransaction(Transaction transaction) {
		hit("transaction " + transaction);
	}

	private void hit(String sHit) {
		mHits.add(sHit);
		Log.d(TAG, sTrackingId + " [" + sAppInstallerId + " " + sAppVersion + "] " + sHit);
	}
}
