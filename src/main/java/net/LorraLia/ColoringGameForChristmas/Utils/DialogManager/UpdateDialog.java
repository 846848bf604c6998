/*
 * Asks whether to update: yes calls the update listener and then closes, no only closes. Each
 * onCreateView inflates the layout, removes the title, sets the box background, wires both buttons
 * and logs an analytics screen view, so a view rebuilt after a configuration change logs again.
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

public class UpdateDialog extends DialogFragment {
	
	public interface OnUpdateListener {
		public void onUpdate();
	}
	
	OnUpdateListener mListener;
	
	public void setOnUpdateListener(OnUpdateListener listener) {
		mListener = listener;
	}
	
	public ImageButton mIByes;
	public ImageButton mIBno;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	}
	
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	     Bundle savedInstanceState) {

	        View mView = inflater.inflate(R.layout.dialog_update, container, false);
	       
	        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
	        
	        // These public fields are reassigned each time the view is created, so they point only
	        // at the buttons of the current view.
	        mIByes = (ImageButton) mView.findViewById(R.id.ib_yes);
	        mIBno = (ImageButton) mView.findViewById(R.id.ib_no);
	        
	        mIByes.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					
					if (mListener!=null) {
						mListener.onUpdate();
						}
					 
					dismiss();
				}
			});
	        
	        mIBno.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
	        
	        // The analytics singleton gets the application context; getActivity is non-null here
	        // because the fragment is attached while onCreateView runs.
	        final GoogleAnalytics ga = GoogleAnalytics.getInstance(getActivity().getApplicationContext());
	        Tracker easyTracker = ga.getTracker(getResources().getString(R.string.log_tracker));
			easyTracker.sendView(getResources().getString(R.string.log_update));
			
	        return mView;
	    }
}
