// Stand-in for the AdColony SDK's ad listener interface.
package com.jirbo.adcolony;

public interface AdColonyAdListener {

	public void onAdColonyAdStarted(AdColonyAd ad);

	public void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
