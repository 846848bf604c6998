// Stand-in for Google Cloud Messaging's GCMBroadcastReceiver: hands a RECEIVE/REGISTRATION broadcast to the app's GCMIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		GCMRegistrar.startGCMIntentService(context, intent);
	}
}
