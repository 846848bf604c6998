/*
 * Lets the user enter a nickname. The field's hint shows the nick stored in AppProperty, and a
 * text watcher undoes a typed character at the end that is not a letter or digit. The yes button
 * saves text of at least two characters, notifies the listener and closes; the no button closes
 * without saving or notifying.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;

public class NickDialog extends DialogFragment {
	
	public interface OnNickListener {
		public void onNick();
	}
	
	OnNickListener mListener;
	
	public void setOnNickListener(OnNickListener listener) {
		mListener = listener;
	}
	
	private ImageView mIVtitle;
	public ImageButton mIByes;
	public ImageButton mIBno;
	public EditText mETnick;
	
	String sNick;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	}
	
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	     Bundle savedInstanceState) {

	        View mView = inflater.inflate(R.layout.dialog_nick_change, container, false);
	       
	        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
	        
	        mIByes = (ImageButton) mView.findViewById(R.id.ib_yes);
	        mIBno = (ImageButton) mView.findViewById(R.id.ib_no);
	        mIVtitle = (ImageView) mView.findViewById(R.id.iv_change_nick_title);
	        mIVtitle.setBackgroundResource(R.drawable.img_enter_nick);
	        mETnick = (EditText) mView.findViewById(R.id.et_nick);
	        mETnick.setHint(AppProperty.getInstance().getNick());
	        // Reject a newly typed trailing character that is not a letter or digit
	        mETnick.addTextChangedListener(new TextWatcher() {
				
	        	// Whole text captured just before each change, used as the text to restore when
	        	// the last character is rejected.
	        	String beforeStr;
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					beforeStr = s.toString();
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					int size = s.length();
		        	if(size > 0)
		        	{
		        		// Only growth is checked, so deletions and same-length replacements pass;
		        		// the loop reads the characters past the old length, which are the new
		        		// ones when text is appended at the end.
		        		if(size > beforeStr.length())
		        		{
		        			for(int i = beforeStr.length();i < size;i++)
		        			{
		        				char c = s.charAt(i);
		        				if(!Character.isLetterOrDigit(c))
		        				{
		        					// Only a bad character in the final position undoes the edit:
		        					// 'ab' plus '!' gives 'ab!', i is 2 and size is 3, so 'ab' is
		        					// restored. setText re-enters the watcher, but beforeStr is
		        					// then 'ab!' and the text is shorter, so nothing more happens.
		        					if(size == i+1)
		        					{
		        						mETnick.setText(beforeStr);
		        						mETnick.setSelection(mETnick.length());
		        					}
		        				}
		        			}
		        		}
		        	}
				}
			});
			        mIByes.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					String sNick = mETnick.getText().toString();
					// The hint is not text, so an untouched field has length 0 and shows the
					// toast; 'A' is rejected and 'Al' is accepted.
					if(sNick.length() >= 2)
					{

						// The new nick is saved before the listener runs, so it reads the new value.
						AppProperty.getInstance().setNick(sNick);
						if (mListener!=null) {
							mListener.onNick();
						}

						dismiss();
					}
					else
					{
			    		Toast.makeText(getActivity(), "Too Short", Toast.LENGTH_LONG).show();
					}
				}
			});
			        mIBno.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
	        
	        return mView;
	    }
}
