package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import net.LorraLia.ColoringGameForChristmas.R;

/**
 * Wait dialog shown while a network request runs: an indeterminate progress with the wait
 * message.
 */
public class NetworkProcessingDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog progress = new ProgressDialog(getActivity());
		progress.setMessage(getResources().getString(R.string.wait));
		progress.setIndeterminate(true);
		return progress;
	}
}
