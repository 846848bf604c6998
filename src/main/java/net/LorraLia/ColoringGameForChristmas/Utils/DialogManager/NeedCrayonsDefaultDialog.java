/*
 * Shows a title-less, non-cancelable box with the crayon layout, then calls the buy listener and
 * closes itself after DIALOG_SHOW_TIME milliseconds. The constructor builds the window, posts one
 * delayed message to a handler on the constructing thread's looper, and logs an analytics screen
 * view. The listener is read only when that message arrives, so setOnBuyListener can still be
 * called after construction.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import net.LorraLia.ColoringGameForChristmas.R;

public class NeedCrayonsDefaultDialog extends Dialog {
	
	/**
	 * Milliseconds from construction until the listener call; with 1000 the box is seen for about
	 * one second.
	 */
	private final int DIALOG_SHOW_TIME = 1000;
	public interface OnBuyListener {
		public void onBuy();
	}
	
	OnBuyListener mListener;
	
	public void setOnBuyListener(OnBuyListener listener) {
		mListener = listener;
	}

	public NeedCrayonsDefaultDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_need_crayon);
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		
		// Notify the listener and close the dialog after a short delay
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (mListener!=null) {
					mListener.onBuy();
					dismiss();
				}
			}
		};
		mHandler.sendEmptyMessageDelayed(0, DIALOG_SHOW_TIME);
		
		final GoogleAnalytics ga = GoogleAnalytics.getInstance(context);
        Tracker easyTracker = ga.getTracker(context.getResources().getString(R.string.log_tracker));
        easyTracker.sendView(context.getResources().getString(R.string.log_crayon_need));
	}
}
