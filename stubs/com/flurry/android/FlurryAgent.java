// Stand-in for the Flurry Analytics SDK: counts open sessions and logs them, sends nothing.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	private static int iSessionCount = 0;

	public static void onStartSession(Context context, String apiKey) {
		iSessionCount++;
		Log.d(TAG, "start session " + context.getClass().getSimpleName() + " (open " + iSessionCount + ")");
	}

	public static void onEndSession(Context context) {
		iSessionCount--;
		Log.d(TAG, "end session " + context.getClass().getSimpleName() + " (open " + iSessionCount + ")");
	}
}
