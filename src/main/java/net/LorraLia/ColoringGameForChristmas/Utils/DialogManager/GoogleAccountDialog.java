/*
 * Asks a yes-or-no question about the Google account in a titleless dialog. Yes calls the
 * registered OnGoogleAccountListener, if set, and then dismisses; no only dismisses. Creating the
 * view records an analytics screen view.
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

public class GoogleAccountDialog extends DialogFragment {
	
	public ImageButton mIByes;
	public ImageButton mIBno;

	/**
	 * Not kept in the saved fragment state. After the fragment is recreated it stays null until
	 * setOnGoogleAccountListener is called again.
	 */
	OnGoogleAccountListener mListener;      
	
	public void setOnGoogleAccountListener( OnGoogleAccountListener listener ) {
		mListener = listener;
	}
	
	public interface OnGoogleAccountListener {
		
		public void onGoogleAccount( );
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View mView = inflater.inflate(R.layout.dialog_goole_acount, container,
				false);

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(
				R.drawable.img_box_bg);

		mIByes = (ImageButton) mView.findViewById(R.id.ib_yes);
		mIBno = (ImageButton) mView.findViewById(R.id.ib_no);
		
		mIByes.setOnClickListener( new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// With no listener set, yes only closes the dialog.
				if ( mListener != null )
				{
					mListener.onGoogleAccount();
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
		// Sent on each call to onCreateView, so a recreated dialog logs the view again.
		tracker.sendView(getResources().getString(R.string.log_google_acount));
		
		return mView;
	}

}
