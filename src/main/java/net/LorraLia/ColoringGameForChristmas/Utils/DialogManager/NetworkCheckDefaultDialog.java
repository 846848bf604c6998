/*
 * Plain Dialog that tells the user to check the network, with an OK button that calls the listener
 * and then closes the box. Outside touches and normal cancel are turned off, but a key listener
 * closes it on the back key without calling onOk.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import net.LorraLia.ColoringGameForChristmas.R;

public class NetworkCheckDefaultDialog extends Dialog {
	
	public interface OnNetworkCheckDialogListener {
		public void onOk();
	}
	
	OnNetworkCheckDialogListener mListener;
	
	public void setOnNetworkCheckDialogListener(OnNetworkCheckDialogListener listener) {
		mListener = listener;
	}
	
	public ImageButton mIBok, mIBcancel;

	public NetworkCheckDefaultDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_network_check);
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		setOnKeyListener(new DialogInterface.OnKeyListener() {			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(keyCode==KeyEvent.KEYCODE_BACK)
					dismiss();
				// Returning false leaves the key event unconsumed, so normal handling continues
				// after the dismiss.
				return false;
			}
		});
		mIBok = (ImageButton) findViewById(R.id.ib_network_ok);
		
		mIBok.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, and the box still closes when no listener is
				// set.
				if(mListener != null)
					mListener.onOk();
				dismiss();
			}
		});
	}
}
