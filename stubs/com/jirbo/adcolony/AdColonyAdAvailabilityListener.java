// Stand-in for the AdColony SDK's availability listener interface.
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {

	public void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
