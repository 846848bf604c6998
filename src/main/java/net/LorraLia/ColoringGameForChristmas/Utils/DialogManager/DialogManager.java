/*
 * Builds framework dialogs by numeric id from one shared instance and remembers the last one
 * built. Only DIALOG_WAIT is handled, producing a progress dialog that cancels itself after a
 * delay.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import net.LorraLia.ColoringGameForChristmas.R;

public class DialogManager
{

	public static final int DIALOG_WAIT = 100;

	/**
	 * Only a null bundle is handled, by delegating to the two-argument form. Any non-null bundle
	 * yields null.
	 */
	public Dialog getDialog(Context context, int id, Bundle bundle)
	{
		if (bundle == null)
		{
			return getDialog(context, id);
		}
		return null;
	}

	private static DialogManager instance;

	/**
	 * Creates the single instance lazily on the first call.
	 */
	public static DialogManager getInstance()
	{
		if (instance == null)
		{
			instance = new DialogManager();
		}
		return instance;
	}

	private DialogManager()
	{

	}

	public Dialog getDialog(Context context, int id)
	{
		switch (id)
		{
			case DIALOG_WAIT:
				final ProgressDialog progress = new ProgressDialog(context);
				progress.setMessage(context.getResources().getString(
						R.string.wait));
				progress.setIndeterminate(true);
				progress.setCancelable(true);
				progress.setCanceledOnTouchOutside(false);

				// Cancel the wait dialog automatically after 10 seconds
				Handler handler = new Handler()
				{
					@Override
					public void handleMessage(Message msg)
					{
						super.handleMessage(msg);
						progress.cancel();
					}
				};
				// The Handler binds to the calling thread's looper, so this must be called on a
				// thread that has one, normally the UI thread.
				handler.sendEmptyMessageDelayed(0, 10000);

				mLastDialog = progress;
				break;
			default:
				// An unknown id returns null and leaves mLastDialog unchanged.
				return null;
		}
		return mLastDialog;
	}

	Dialog mLastDialog;

	public Dialog getLastDialog()
	{
		return mLastDialog;
	}
}
