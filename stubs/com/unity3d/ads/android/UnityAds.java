// Stand-in for the Unity Ads (1.x) SDK: after init a video is always ready, show() plays it to its end at once.
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public class UnityAds {

	private static final String TAG = "UnityAds";

	private static Activity mActivity;
	private static IUnityAdsListener mListener;
	private static String sGameId;
	private static String sZoneId;
	private static boolean bInit = false;

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		mActivity = activity;
		sGameId = gameId;
		mListener = listener;
		bInit = true;
		mListener.onFetchCompleted();
	}

	public static void changeActivity(Activity activity) {
		mActivity = activity;
	}

	public static void setListener(IUnityAdsListener listener) {
		mListener = listener;
	}

	public static boolean setZone(String zoneId) {
		sZoneId = zoneId;
		return true;
	}

	public static boolean canShow() {
		return bInit;
	}

	// 영상을 끝까지 본 것으로 바로 처리
	public static boolean show() {
		Log.d(TAG, "play " + sGameId + "/" + sZoneId + " on " + mActivity.getClass().getSimpleName());
		mListener.onShow();
		mListener.onVideoStarted();
		mListener.onVideoCompleted(sZoneId, false);
		mListener.onHide();
		return true;
	}
}
