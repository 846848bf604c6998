// Stand-in for the Unity Ads (1.x) listener interface.
package com.unity3d.ads.android;

public interface IUnityAdsListener {

	public void onHide();

	public void onShow();

	public void onVideoStarted();

	public void onVideoCompleted(String rewardItemKey, boolean skipped);

	public void onFetchCompleted();

	public void onFetchFailed();
}
