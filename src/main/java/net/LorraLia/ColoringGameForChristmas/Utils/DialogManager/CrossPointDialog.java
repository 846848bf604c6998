/*
 * Shows a titleless dialog that announces a crayon reward and closes when its OK button is tapped.
 * The amount travels as a float in the fragment's arguments. It is read back in onCreate and
 * rendered in onCreateView, so it survives the fragment being recreated.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import net.LorraLia.ColoringGameForChristmas.R;

public class CrossPointDialog extends DialogFragment 
{

	public TextView mTVresult;
	public ImageButton mIBok;
	public float fPoint;


    /**
     * Use this factory rather than the constructor. onCreate reads the "point" argument, and
     * without an arguments bundle getArguments() returns null and that read fails.
     */
    public static CrossPointDialog newInstance(float point)
    {
    	CrossPointDialog mCouponResultDialog = new CrossPointDialog();

        Bundle args = new Bundle();
        args.putFloat("point", point);
        mCouponResultDialog.setArguments(args);

        return mCouponResultDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fPoint = getArguments().getFloat("point");
    }
    
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		final View mView = inflater.inflate(R.layout.dialog_cross_point, container, false);

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);

		mTVresult = (TextView)mView.findViewById(R.id.tv_coupon_result);
		mIBok = (ImageButton)mView.findViewById(R.id.ib_ok);
		
		// The int cast truncates toward zero, so a point of 12.7 renders as " + 12 Crayon  ".
		mTVresult.setText( " + " +(int)fPoint+" Crayon  ");

		mIBok.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View arg0) {
					CrossPointDialog.this.dismiss();
			}
		});

		
		return mView;
	}
	
}
