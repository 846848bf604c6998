/*
 * Handles push-message callbacks from the GCM library. On registration it sends the registration
 * id to the game server through GCMRegisterRequest on a DownloadThread. On HTTP 200 it records in
 * AppProperty that the registration succeeded. Incoming messages carry a numeric type and a text,
 * which are passed to NotificationSender. Unregistration and errors are not acted on.
 */
package net.LorraLia.ColoringGameForChristmas;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gcm.GCMBaseIntentService;

import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Container.GCM.GCMRegisterRequest;
import net.LorraLia.ColoringGameForChristmas.Datas.GCM.GCMData;
import net.LorraLia.ColoringGameForChristmas.Utils.GCM.NotificationSender;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;

public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		// The base class registers with this GCM sender id.
		super(GCMData.GCMID);
	}
	
	@Override
	protected void onRegistered(Context context, String registrationId) {
		GCMRegisterRequest mGcmRegisterRequest = new GCMRegisterRequest(registrationId);
		mGcmRegisterRequest.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() {
			@Override
			public void onDownloadCompleted(int iResult, NetworkRequest request) {
				// Other result codes leave the AppProperty flag unchanged.
				if(iResult == 200)
					AppProperty.getInstance().setGCM(true);	
			}
		});
		
		DownloadThread mDownloadThread = new DownloadThread(new Handler(), mGcmRegisterRequest);
		mDownloadThread.start();
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		// The type extra arrives as a string; if it is missing or not a number, parseInt throws
		// NumberFormatException.
		int iType = Integer.parseInt( intent.getExtras().getString("type") );
		String sMessage = intent.getExtras().getString("message");
		
		NotificationSender.notification(context, iType, sMessage);
	}

	@Override
	protected void onError(Context context, String errorId) {
		
	}
	
}
