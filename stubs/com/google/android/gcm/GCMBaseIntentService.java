// Stand-in for Google Cloud Messaging's GCMBaseIntentService: hands REGISTRATION and RECEIVE intents to the app's callbacks (on the main thread).
package com.google.android.gcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class GCMBaseIntentService extends Service {

	// 보내는 쪽 id 는 stand-in 에서 쓰지 않는다
	protected GCMBaseIntentService(String... senderIds) {
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	/**
	 * Each intent is handled on the main thread inside onStartCommand, unlike the real
	 * GCMBaseIntentService, an IntentService that runs these callbacks on its worker thread.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Context context = getApplicationContext();
		String sAction = intent.getAction();
		if (GCMRegistrar.ACTION_REGISTRATION.equals(sAction)) {
			String sRegId = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
			if (sRegId != null) {
				GCMRegistrar.setRegistrationId(context, sRegId);
				onRegistered(context, sRegId);
			} else if (intent.getStringExtra(GCMRegistrar.EXTRA_UNREGISTERED) != null) {
				String sOldRegId = GCMRegistrar.getRegistrationId(context);
				GCMRegistrar.setRegistrationId(context, "");
				onUnregistered(context, sOldRegId);
			} else {
				onError(context, intent.getStringExtra(GCMRegistrar.EXTRA_ERROR));
			}
		} else if (GCMRegistrar.ACTION_RECEIVE.equals(sAction)) {
			onMessage(context, intent);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
