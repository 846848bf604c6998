package net.LorraLia.ColoringGameForChristmas.Utils.Network;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Loads images in the background and answers on the main thread.
 * A request removed before its answer arrives is never reported.
 */
public class ImageManager {

	private static ImageManager mInstance;

	private Handler mHandler = new Handler(Looper.getMainLooper());
	// 대기 중인 요청 (메인 스레드에서만 접근)
	private ArrayList<ImageRequest> mQueue = new ArrayList<ImageRequest>();

	public static ImageManager getInstance() {
		if (mInstance == null) {
			mInstance = new ImageManager();
		}
		return mInstance;
	}

	public void enqueue(final ImageRequest request) {
		mQueue.add(request);
		new Thread() {
			@Override
			public void run() {
				final int iResult = DownloadThread.download(request);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// remove() 된 요청은 알리지 않는다
						if (mQueue.remove(request)) {
							request.deliver(iResult);
						}
					}
				});
			}
		}.start();
	}

	public void remove(ImageRequest request) {
		mQueue.remove(request);
	}
}
