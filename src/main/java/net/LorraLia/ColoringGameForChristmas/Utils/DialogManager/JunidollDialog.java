/*
 * Shows a titleless dialog with a picture and an OK button. Tapping either one opens the store
 * address from StoreManager.getJunimongUri() with an ACTION_VIEW intent and then closes the
 * dialog. Each time the view is built, it also reports a screen view to Google Analytics under the
 * log_junidoll string.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.StoreManager.StoreManager;

public class JunidollDialog extends DialogFragment{

    private ImageView mIVjunidoll;
    public ImageButton mIBok;

    public JunidollDialog() {
        super();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_junidoll, container, false);

        // Window features have to be requested before the dialog gets its content. DialogFragment
        // sets that content only after onCreateView returns, so this call is still in time.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
        
        mIVjunidoll = (ImageView)mView.findViewById(R.id.iv_junidoll);
        mIBok = (ImageButton)mView.findViewById(R.id.ib_ok);
        
        mIBok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The intent starts before dismiss, so if no installed app handles the URI,
				// startActivity throws and the dialog stays open.
				Intent intent = new Intent(Intent.ACTION_VIEW, StoreManager.getInstance().getJunimongUri() );
                startActivity(intent);
                JunidollDialog.this.dismiss();
			}
		});
        mIVjunidoll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, StoreManager.getInstance().getJunimongUri() );
                startActivity(intent);
                JunidollDialog.this.dismiss();
			}
		});
        // A tap outside the box closes it without opening the store.
        getDialog().setCanceledOnTouchOutside(true);
        
        //GA
        GoogleAnalytics.getInstance(this.getActivity().getApplicationContext()).getTracker(getResources().getString(R.string.log_tracker)).sendView(getResources().getString(R.string.log_junidoll));
        
        return mView;
    }
}
