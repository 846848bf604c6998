// Stand-in for the Google Mobile Ads InterstitialAd: a load is ready at once (it fails with no active network),
// show() opens and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class InterstitialAd {

	private static final String TAG = "InterstitialAd";

	private Context mContext;
	private String sAdUnitId;
	private AdListener mAdListener;
	private boolean bLoaded = false;

	public InterstitialAd(Context context) {
		mContext = context;
	}

	public void setAdUnitId(String adUnitId) {
		sAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		Log.d(TAG, "load " + sAdUnitId + " childDirected=" + adRequest.bChildDirected);
		NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			mAdListener.onAdFailedToLoad(2); // ERROR_CODE_NETWORK_ERROR
			return;
		}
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
