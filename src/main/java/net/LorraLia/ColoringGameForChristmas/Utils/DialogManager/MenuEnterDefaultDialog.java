/*
 * Shows a non-cancellable picture for about one second, then decides on entry. If the player's
 * crayon balance in PurchaseManager covers the cost passed to the constructor, it calls menuEnter
 * with that cost and then onMenuEnter; otherwise it calls onNeedCrayon. Either way the dialog
 * closes.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForChristmas.R;

public class MenuEnterDefaultDialog extends Dialog {
	
    private final int DIALOG_SHOW_TIME = 1000;
	private ImageView mIVenter;

	/**
	 * These costs double as picture selectors: 2 shows the game image and 5 the quiz image. Any
	 * other cost shows neither image but still goes through the same balance check.
	 */
	public static final int GAME = 2;
	public static final int QUIZ = 5;
		
    private int iMinus = 0;
    private Handler mHandler;

	OnMenuEnterListener mListener;
	public interface OnMenuEnterListener {
		abstract void onNeedCrayon();
		abstract void onMenuEnter();
	}
    public void setOnMenuEnterListener(OnMenuEnterListener listener) {
    	mListener = listener;
    }
	public MenuEnterDefaultDialog(Context context, int minus) {
		super(context);
		iMinus = minus;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_menu_enter);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
		setCanceledOnTouchOutside(false);
        setCancelable(false);

       	mIVenter = (ImageView)findViewById(R.id.iv_dialog_menu_enter);
       	if(iMinus == QUIZ)
       	    mIVenter.setBackgroundResource(R.drawable.img_menu_enter_quiz);
       	else if(iMinus == GAME)
       	    mIVenter.setBackgroundResource(R.drawable.img_menu_enter_game);
       	
		// The Handler is created on the constructing thread, so construction needs a Looper thread
		// such as the UI thread. Example: with cost 2 and a balance of 3, it calls menuEnter(2)
		// and onMenuEnter; with a balance of 1, it calls onNeedCrayon.
		mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				// 재화를 충분히 가진 경우
				if(PurchaseManager.getInstance().getData().fMyCrayon >= iMinus) {
					PurchaseManager.getInstance().menuEnter(iMinus);
					if(mListener != null)
						mListener.onMenuEnter();
				} else {
					if(mListener != null)
						mListener.onNeedCrayon();
				}
				MenuEnterDefaultDialog.this.dismiss();
			};
		};
		mHandler.sendEmptyMessageDelayed(0, DIALOG_SHOW_TIME);
	}

	@Override
	public void onDetachedFromWindow() {
		// The window is gone (dismissed, or its activity destroyed): the message no longer runs.
		mHandler.removeMessages(0);
		super.onDetachedFromWindow();
	}
}
