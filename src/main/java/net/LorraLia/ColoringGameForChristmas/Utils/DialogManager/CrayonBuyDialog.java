/*
 * Shows a crayon set picture for about a second, then tries to buy that set from the player's
 * crayon balance and tells the listener whether the purchase went through. newInstance stores the
 * set number in the arguments; 1 selects set one, and any other value selects set two for both the
 * picture and the purchase. A delayed handler message drives the purchase and the dismissal, and
 * onDestroyView removes that message so a destroyed view cannot trigger it.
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
import android.widget.ImageView;

import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForChristmas.R;

public class CrayonBuyDialog extends DialogFragment{
	
	public static final int CRAYON_TYPE_ONE = 1;
	public static final int CRAYON_TYPE_TWO = 2;
	
	/**
	 * Delay in milliseconds before the purchase check runs.
	 */
	private final int DIALOG_SHOW_TIME = 1000;
	
	int iNum;
	
	private ImageView mIVcrayon;
	
	public interface OnNeedCrayonListener {
		void onNeedCrayon(); 
		void onMyCrayon();
	}
	OnNeedCrayonListener mListener;
	private Handler mHandler;

	public void setOnNeedCrayonListener(OnNeedCrayonListener listener){
		mListener = listener;
	}
	
	public CrayonBuyDialog(){
		
	}
	
	public static CrayonBuyDialog newInstance(int num) {
		CrayonBuyDialog mCrayonBuyDialog = new CrayonBuyDialog();

		Bundle args = new Bundle();
		args.putInt("num", num);
		mCrayonBuyDialog.setArguments(args);

		return mCrayonBuyDialog;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		iNum = getArguments().getInt("num");
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.dialog_buy_crayon, container, false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
		
		mIVcrayon = (ImageView) mView.findViewById(R.id.iv_crayon);
		
		GoogleAnalytics.getInstance(getActivity().getApplicationContext())
			.getTracker(getResources().getString(R.string.log_tracker))
			.sendView(getResources().getString(R.string.log_crayon_buy));
		
		if(iNum == 1) {
			mIVcrayon.setBackgroundResource(R.drawable.img_crayon_set_1);
		} else {
			mIVcrayon.setBackgroundResource(R.drawable.img_crayon_set_2);
		}
		
		// Logs the spend event with the set number as its label before the purchase is attempted,
		// so the event is sent even when the balance is too low.
		GoogleAnalytics.getInstance(getActivity().getApplicationContext())
			.getTracker(getResources().getString(R.string.log_tracker))
			.sendEvent(getResources().getString(R.string.log_crayon_spend), getResources().getString(R.string.log_crayon_set), String.valueOf(iNum), null);
		
		// Posted once per onCreateView; the check and the dismiss run after the delay unless the
		// view is destroyed first.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				// The purchase goes ahead only with a balance of at least 200; at 199.5 nothing is
				// bought and the listener hears onNeedCrayon.
				if(PurchaseManager.getInstance().getData().fMyCrayon >= 200) {
					if(iNum == 1) {
						PurchaseManager.getInstance().buyCrayonSet(CRAYON_TYPE_ONE);
					} else {
						PurchaseManager.getInstance().buyCrayonSet(CRAYON_TYPE_TWO);
					}
					
					if(mListener != null) {
						mListener.onMyCrayon();
					}
					
				} else {
					if(mListener != null) {
						mListener.onNeedCrayon();
					}
				}
				
				// Allows state loss because the message can arrive after the activity has saved
				// its state, and a plain dismiss would throw at that point.
				dismissAllowingStateLoss();
			}
		};
		mHandler.sendEmptyMessageDelayed(0, DIALOG_SHOW_TIME);
		
		return mView;
	}
	
	@Override
	public void onDestroyView() {
		// A view destroyed early (rotation, cancel) drops its message; a re-created one posts anew.
		mHandler.removeMessages(0);
		super.onDestroyView();
	}
}
