/*
 * DialogFragment version of the crayon notice: each onCreateView inflates the layout, strips the
 * title, posts a delayed message and logs an analytics screen view. When the message arrives
 * DIALOG_SHOW_TIME milliseconds later, the buy listener runs and the fragment is dismissed.
 * onDestroyView removes any pending message, so the callback fires only while the view exists.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import net.LorraLia.ColoringGameForChristmas.R;

public class NeedCrayonsDialog extends DialogFragment {
	
	private final int DIALOG_SHOW_TIME = 1000;
	public interface OnBuyListener {
		public void onBuy();
	}
	
	OnBuyListener mListener;
	/**
	 * Created in onCreateView; onDestroyView needs it to be set, so it relies on the view having
	 * been created first.
	 */
	private Handler mHandler;
	
	public void setOnBuyListener(OnBuyListener listener) {
		mListener = listener;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	}
	
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	     Bundle savedInstanceState) {

	        View mView = inflater.inflate(R.layout.dialog_need_crayon, container, false);
	       
	        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
	        
	        // Notify the listener and close the dialog after a short delay
	        mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (mListener!=null) {
						mListener.onBuy();
						// The message can arrive after the activity saved its state, where plain
						// dismiss would throw IllegalStateException; this variant commits the
						// removal anyway.
						dismissAllowingStateLoss();
					}
				}
			};
			// A message is posted on every onCreateView, and the one second counts from view
			// creation. Destroying the view (cancel, rotation) drops it.
			mHandler.sendEmptyMessageDelayed(0, DIALOG_SHOW_TIME);
			
			final GoogleAnalytics ga = GoogleAnalytics.getInstance(getActivity().getApplicationContext());
	        Tracker easyTracker = ga.getTracker(getResources().getString(R.string.log_tracker));
	        easyTracker.sendView(getResources().getString(R.string.log_crayon_need));
			
	        return mView;
	    }
	
	@Override
	public void onDestroyView() {
		mHandler.removeMessages(0);
		super.onDestroyView();
	}
}
