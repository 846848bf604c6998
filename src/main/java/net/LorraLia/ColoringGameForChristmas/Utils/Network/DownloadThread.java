package net.LorraLia.ColoringGameForChristmas.Utils.Network;

import android.os.Handler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs a request off the UI thread, then tells its listener the HTTP status code on the
 * handler's thread. A failed connection or an unreadable answer is reported as -1.
 */
public class DownloadThread extends Thread {

	private Handler mHandler;
	private NetworkRequest mRequest;

	public DownloadThread(Handler handler, NetworkRequest request) {
		mHandler = handler;
		mRequest = request;
	}

	@Override
	public void run() {
		final int iResult = download(mRequest);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mRequest.deliver(iResult);
			}
		});
	}

	// HTTP GET, 200 이면 응답을 파싱한다
	static int download(NetworkRequest request) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(request.getURL()).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			int iResult = conn.getResponseCode();
			if (iResult == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				try {
					request.parse(in);
				} finally {
					in.close();
				}
			}
			conn.disconnect();
			return iResult;
		} catch (Exception e) {
			return -1;
		}
	}
}
