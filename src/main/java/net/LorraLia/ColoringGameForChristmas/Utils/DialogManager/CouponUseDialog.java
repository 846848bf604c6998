/*
 * Collects a coupon code typed across three text fields and passes the joined text to a listener.
 * Focus moves forward once a field holds more than three characters, and moves back when key code
 * 67 arrives in an empty field, so the three boxes behave like one entry. The OK button checks
 * only the total length before it reports the code and closes the dialog; shorter input shows a
 * toast and keeps the dialog open.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import net.LorraLia.ColoringGameForChristmas.R;

public class CouponUseDialog extends DialogFragment{

	OnCouponResultListener mListener;
	
	public EditText mETcode1;
	public EditText mETcode2;
	public EditText mETcode3;
	
	public ImageButton mIByes;
	
	public interface OnCouponResultListener {
		void onCouponResult(String sCouponCode);
	}

	public void setOnCouponResultListener(OnCouponResultListener listener){
		mListener = listener;
	}
	
	public CouponUseDialog(){
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.dialog_coupon_use, container, false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
		getDialog().setCanceledOnTouchOutside(true);
		
		mIByes = (ImageButton) mView.findViewById(R.id.ib_ok);
		
		mETcode1 = (EditText) mView.findViewById(R.id.et_code_1);
		mETcode1.setNextFocusDownId(R.id.et_code_2);
		mETcode2 = (EditText) mView.findViewById(R.id.et_code_2);
		mETcode2.setNextFocusDownId(R.id.et_code_3);
		mETcode3 = (EditText) mView.findViewById(R.id.et_code_3);
		
		mIByes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The parts are joined without separators, so "ABCD", "EFGH" and "IJKL" give the
				// 12-character "ABCDEFGHIJKL", which passes. Any split whose lengths add up to 12
				// or more also passes, because the length of each part is not checked here.
				String sCode = mETcode1.getText().toString() + mETcode2.getText().toString() + mETcode3.getText().toString();
				
				
				if(sCode.length() >= 12) {
					
					if(mListener != null) {
						mListener.onCouponResult(sCode);
					}
					
					dismiss();
				} else {
					
					Toast.makeText(getActivity(), "Too Short", Toast.LENGTH_LONG).show();
					
				}
				
			}
		});
		
		mETcode1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Focus moves on when the field holds more than three characters, that is, at the
				// fourth; the third field has no watcher, so typing there never moves focus.
				if(s.toString().length() > 3) {
					mETcode2.requestFocus();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		mETcode2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.toString().length() > 3) {
					mETcode3.requestFocus();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				
				// Focus steps back one field only on key code 67, and only when the focused second
				// or third field is already empty; returning false still lets the key reach the
				// field.
				if(keyCode == 67) {
					if(mETcode2.isFocused()) {
						if(mETcode2.getText().length() == 0) {
							mETcode1.requestFocus();
						}
					} else if(mETcode3.isFocused()) {
						if(mETcode3.getText().length() == 0) {
							mETcode2.requestFocus();
						}
					}
				}
				
				return false;
			}
		});
		
		return mView;
	}
}
