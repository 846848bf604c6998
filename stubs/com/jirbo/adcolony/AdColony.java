// Stand-in for the AdColony SDK: the configured zones always have an ad ready (while not paused), nothing is downloaded.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;

public class AdColony {

	private static final HashSet<String> mZoneIds = new HashSet<String>();
	private static boolean bPaused = false;

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		mZoneIds.addAll(Arrays.asList(zoneIds));
	}

	// 설정된 존마다 광고가 준비됐다고 바로 알려준다
	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		for (String zoneId : mZoneIds) {
			listener.onAdColonyAdAvailabilityChange(true, zoneId);
		}
	}

	public static void pause() {
		bPaused = true;
	}

	public static void resume(Activity activity) {
		bPaused = false;
	}

	static boolean isZoneReady(String zoneId) {
		return !bPaused && mZoneIds.contains(zoneId);
	}
}
