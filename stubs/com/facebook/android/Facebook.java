// Stand-in for the old Facebook Android SDK's Facebook: dialog(...) opens nothing and completes on the next main-loop turn.
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Facebook {

	private final String sAppId;

	public Facebook(String appId) {
		sAppId = appId;
	}

	// 실제 다이얼로그처럼 비동기로: 다음 메인 루프 차례에 onComplete
	public void dialog(Context context, String action, Bundle parameters, final DialogListener listener) {
		final Bundle values = new Bundle();
		values.putString("post_id", sAppId + "_" + System.currentTimeMillis());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values);
			}
		});
	}

	public static interface DialogListener {

		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}
}
