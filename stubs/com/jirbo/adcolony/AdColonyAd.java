// Stand-in for the AdColony SDK's AdColonyAd: tells whether the ad was shown.
package com.jirbo.adcolony;

public abstract class AdColonyAd {

	boolean bShown = false;

	public boolean shown() {
		return bShown;
	}
}
