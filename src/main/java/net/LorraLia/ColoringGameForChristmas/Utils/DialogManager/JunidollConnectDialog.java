/*
 * Offers two destinations, gallery and contest, in a titleless dialog with a see-through window
 * background. Tapping either button reports JUNIDOLL_GALLERY or JUNIDOLL_CONTEST to the registered
 * OnJunidollListener, logs that choice and dismisses. Creating the view logs an analytics screen
 * view.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.graphics.drawable.ColorDrawable;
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

public class JunidollConnectDialog extends DialogFragment {

	public ImageButton mIBgalley;
	public ImageButton mIBcontest;

	/**
	 * Values passed to onJunidoll that tell the listener which button was tapped.
	 */
	public static final int JUNIDOLL_GALLERY = 0;
	public static final int JUNIDOLL_CONTEST = 1;
	
	public static final String INTENT_CONTEST = "contest";
	public static final String INTENT_GALLERY = "gallery";

	/**
	 * A plain field not kept in the saved state, so the owner must set it again after the fragment
	 * is recreated.
	 */
	OnJunidollListener mListener;

	public void setOnJunidollListener(OnJunidollListener listener) {
		mListener = listener;
	}

	public interface OnJunidollListener {

		public void onJunidoll( int type );
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View mView = inflater.inflate(R.layout.dialog_junidoll_connect,
				container, false);

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 0x000000 has a zero alpha byte, so the window background is fully transparent and only
		// the layout's own drawing shows.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x000000));

		mIBgalley = (ImageButton) mView.findViewById(R.id.ib_gallery);
		mIBcontest = (ImageButton) mView.findViewById(R.id.ib_contest);

		mIBgalley.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Both the listener call and the click event are skipped when no listener is set,
				// but the dialog still closes.
				if (mListener != null) {
					mListener.onJunidoll( JUNIDOLL_GALLERY );
					
					GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker(getResources().getString(R.string.log_tracker)).sendEvent(getResources().getString(R.string.log_junidoll_connect), getResources().getString(R.string.log_junidoll_connect_gallery), null, null);
				}

				dismiss();
			}
		});

		mIBcontest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (mListener != null) {
					// Same order as the gallery button: notify, log, then dismiss.
					mListener.onJunidoll( JUNIDOLL_CONTEST );
					

					GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker(getResources().getString(R.string.log_tracker)).sendEvent(getResources().getString(R.string.log_junidoll_connect), getResources().getString(R.string.log_junidoll_connect_contest), null, null);
				}

				dismiss();
			}
		});

		GoogleAnalytics ga = GoogleAnalytics.getInstance(getActivity().getApplicationContext());
		Tracker tracker = ga.getTracker(getResources().getString(R.string.log_tracker));
		tracker.sendView(getResources().getString(R.string.log_junidoll_connect));

		return mView;
	}

}
