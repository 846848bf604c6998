// Stand-in for Google Cloud Messaging's GCMRegistrar: keeps the registration id in SharedPreferences and, as the GCM host would, hands REGISTRATION intents to the app's GCMIntentService.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

public final class GCMRegistrar {

	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	/**
	 * Checks only the API level; the real checkDevice also throws when the Google Services
	 * Framework package is not installed.
	 */
	public static void checkDevice(Context context) {
		if (Build.VERSION.SDK_INT < 8) {
			throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of " + Build.VERSION.SDK_INT + ")");
		}
	}

	// 매니페스트에 <앱 패키지>.permission.C2D_MESSAGE 가 있는지
	public static void checkManifest(Context context) {
		String sPermission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try {
			context.getPackageManager().getPermissionInfo(sPermission, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Application does not define permission " + sPermission);
		}
	}

	/**
	 * Returns the stored id as it is; the real getRegistrationId returns an empty string once the
	 * app version has changed.
	 */
	public static String getRegistrationId(Context context) {
		return getPreferences(context).getString(PROPERTY_REG_ID, "");
	}

	// 새 id 를 만들어 앱의 GCMIntentService 에 전달
	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent(ACTION_REGISTRATION);
		intent.putExtra(EXTRA_REGISTRATION_ID, "APA91-" + UUID.randomUUID());
		startGCMIntentService(context, intent);
	}

	public static void unregister(Context context) {
		Intent intent = new Intent(ACTION_REGISTRATION);
		intent.putExtra(EXTRA_UNREGISTERED, context.getPackageName());
		startGCMIntentService(context, intent);
	}

	static void setRegistrationId(Context context, String regId) {
		getPreferences(context).edit().putString(PROPERTY_REG_ID, regId).commit();
	}

	static void startGCMIntentService(Context context, Intent intent) {
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		context.startService(intent);
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
