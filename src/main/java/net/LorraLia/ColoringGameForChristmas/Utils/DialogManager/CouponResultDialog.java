/*
 * Shows the outcome of a coupon attempt as a message chosen by a result code, with an OK button
 * that closes the dialog. newInstance stores the code in the arguments and onCreate reads it back,
 * so the code survives when the fragment is re-created.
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

public class CouponResultDialog extends DialogFragment{

	public int iCode;
	public TextView mTVresult;
	public ImageButton mIBok;
	
	public CouponResultDialog(){
		
	}
	
	public static CouponResultDialog newInstance(int code) {
		CouponResultDialog mCouponResultDialog = new CouponResultDialog();

		Bundle args = new Bundle();
		args.putInt("code", code);
		mCouponResultDialog.setArguments(args);

		return mCouponResultDialog;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the code set by newInstance; a dialog built with the bare constructor has no
		// arguments bundle, so creating it that way fails here.
		iCode = getArguments().getInt("code");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.dialog_coupon_result, container, false);
		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
		
		mTVresult = (TextView) mView.findViewById(R.id.tv_coupon_result);
		mIBok = (ImageButton) mView.findViewById(R.id.ib_ok);
		
		// Codes 1 to 6 each pick one message string; any other code, for example 0 or 7, leaves
		// the result text empty.
		String sMessage = "";
		
		if(iCode == 1) { // 사용 성공
			sMessage = getResources().getString(R.string.coupon_ok);
		} else if(iCode == 2) { // 사용중
			sMessage = getResources().getString(R.string.coupon_used);
		} else if(iCode == 3) { // 불일치
			sMessage = getResources().getString(R.string.coupon_not_match);
		} else if(iCode == 4) { // 익스파이어
			sMessage = getResources().getString(R.string.coupon_expire_date);
		} else if(iCode == 5) { // 유저 포인트 통신에러
			sMessage = getResources().getString(R.string.coupon_point_error);
		} else if(iCode == 6) { // 횟수 초과
			sMessage = getResources().getString(R.string.coupon_count_over);
		}
		
		mTVresult.setText(sMessage);
		
		mIBok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dismiss();
				
			}
		});
		
		return mView;
	}
}
