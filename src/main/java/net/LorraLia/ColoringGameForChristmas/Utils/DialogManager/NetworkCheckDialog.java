/*
 * Inflates the notice layout, styles the fragment's dialog window, then wires the back key and the
 * OK button to the same dismiss call.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import net.LorraLia.ColoringGameForChristmas.R;

/**
 * DialogFragment version of NetworkCheckDefaultDialog: a notice that closes only through the OK
 * button or the back key; outside touches and normal cancel are turned off.
 */
public class NetworkCheckDialog extends DialogFragment {

	public ImageButton mIBok;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.dialog_network_check, container, false);

		// Requesting a window feature has to happen before the dialog gets its content view, which
		// this fragment's dialog does only after onCreateView returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);

		setCancelable(false);
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Because setCancelable(false) turns off the dialog's own back-key cancel, this
				// dismiss is what lets the back key close it.
				if(keyCode==KeyEvent.KEYCODE_BACK)
					dismiss();
				// Returning false leaves the key event unconsumed, so normal key handling still
				// runs.
				return false;
			}
		});

		mIBok = (ImageButton) mView.findViewById(R.id.ib_network_ok);

		mIBok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return mView;
	}
}
