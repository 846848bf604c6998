/*
 * Shows a correct or incorrect image in a title-less dialog with a transparent window background.
 * The result code goes through newInstance into the fragment arguments, is read back in onCreate,
 * and picks the image in onCreateView.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import net.LorraLia.ColoringGameForChristmas.R;

public class ScoringDialog extends DialogFragment {
	public static final int CORRECT = 1;
	public static final int INCORRECT = 2;
	public ImageView mIVscoring;
	int iScoring;

    public static ScoringDialog newInstance(int scoring) {
    	ScoringDialog mScoringDialog = new ScoringDialog();

        Bundle args = new Bundle();
        // Kept in the arguments rather than only in a field, so the value is restored when the
        // system recreates the fragment.
        args.putInt("scoring", scoring);
        mScoringDialog.setArguments(args);

        return mScoringDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iScoring = getArguments().getInt("scoring");
    }
	
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	     Bundle savedInstanceState) {

	        View mView = inflater.inflate(R.layout.dialog_scoring, container, false);
	       
	        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
	        mIVscoring = (ImageView) mView.findViewById(R.id.iv_scoring);
	        
	        // Any value other than CORRECT or INCORRECT, including the 0 that getInt returns for a
	        // missing key, leaves the image without a background.
	        if(iScoring == CORRECT)
	        	mIVscoring.setBackgroundResource(R.drawable.img_correct);
	        else if(iScoring == INCORRECT)
	        	mIVscoring.setBackgroundResource(R.drawable.img_incorrect);
	        
	        return mView;
	    }
}
