// Stand-in for the Google Mobile Ads InterstitialAd: a load is ready at once, show() opens and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

	private static final String TAG = "InterstitialAd";

	private String sAdUnitId;
	private AdListener mAdListener;
	private boolean bLoaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		sAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		Log.d(TAG, "load " + sAdUnitId + " childDirected=" + adRequest.bChildDirected);
		bLoaded = true;
		mAdListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return bLoaded;
	}

	// 광고 한 번 보여주면 끝: 다시 loadAd 해야 한다
	public void show() {
		bLoaded = false;
		mAdListener.onAdOpened();
		mAdListener.onAdClosed();
	}
}
