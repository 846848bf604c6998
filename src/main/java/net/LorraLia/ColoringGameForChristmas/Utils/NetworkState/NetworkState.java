/*
 * Reports whether the device has a connected active network, through a lazily created shared
 * instance and the application Context.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.NetworkState;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;

public class NetworkState
{
	private static NetworkState instance = null;

	public static NetworkState getInstance()
	{
		if (instance == null) instance = new NetworkState();
		return instance;
	}

	// 현재 연결된 네트워크가 있는지
	public boolean checkNetworkState()
	{
		ConnectivityManager mConnectivityManager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no network, which counts as not
		// connected, as does a network that is still connecting.
		return mNetworkInfo != null && mNetworkInfo.isConnected();
	}
}
