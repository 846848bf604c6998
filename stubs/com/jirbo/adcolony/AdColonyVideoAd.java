// Stand-in for the AdColony SDK's AdColonyVideoAd: ready in a configured zone, show() plays it to its end at once.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {

	private final String sZoneId;
	private AdColonyAdListener mListener;

	public AdColonyVideoAd(String zoneId) {
		sZoneId = zoneId;
	}

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		mListener = listener;
		return this;
	}

	public boolean isReady() {
		return AdColony.isZoneReady(sZoneId);
	}

	public void show() {
		mListener.onAdColonyAdStarted(this);
		bShown = true;
		mListener.onAdColonyAdAttemptFinished(this);
	}
}
