/*
 * Asks the user to confirm exiting in a titleless dialog with yes and no buttons. Yes notifies the
 * registered OnExitListener, if there is one, and then dismisses; no only dismisses. Each view
 * creation records an analytics screen view.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import net.LorraLia.ColoringGameForChristmas.R;

public class ExitDialog extends DialogFragment {
	
	public ImageButton mIByes;
	public ImageButton mIBno;

	/**
	 * A plain field that is not saved with the fragment state. After the fragment is recreated it
	 * stays null until the owner sets it again.
	 */
	OnExitListener mListener;      
	
	public void setOnExitListener( OnExitListener listener ) {
		mListener = listener;
	}
	
	public interface OnExitListener {
		
		public void onExit( );
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View mView = inflater.inflate(R.layout.dialog_exit, container,
				false);

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(
				R.drawable.img_box_bg);

		mIByes = (ImageButton) mView.findViewById(R.id.ib_yes);
		mIBno = (ImageButton) mView.findViewById(R.id.ib_no);
		
		mIByes.setOnClickListener( new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// Without a listener, yes behaves like no and only closes the dialog.
				if ( mListener != null )
				{
					// The listener runs before dismiss, while the dialog is still attached.
					mListener.onExit();
				}
				
				dismiss();
			}
		});
		
		mIBno.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		
		GoogleAnalytics ga = GoogleAnalytics.getInstance(getActivity().getApplicationContext());
		Tracker tracker = ga.getTracker(getResources().getString(R.string.log_tracker));
		tracker.sendView(getResources().getString(R.string.log_dialog_exit));

		return mView;
	}

}
