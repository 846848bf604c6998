package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForChristmas.R;

/**
 * A fragment version of MenuEnterDefaultDialog with a fixed cost of 5 crayons and no image choice.
 */
public class MenuEnterDialog extends DialogFragment{
	
    private final int DIALOG_SHOW_TIME = 1000;
    
	/**
	 * May stay null. The handler then charges crayons silently without notifying anyone.
	 */
	OnMenuEnterListener mListener;
	private Handler mHandler;
    public void setOnMenuEnterListener(OnMenuEnterListener listener) {
    	mListener = listener;
    }
    
    public MenuEnterDialog() {
		super();
	}
	
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_menu_enter, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);

		// A new delayed message is queued each time onCreateView runs. It fires about 1000 ms
		// later whether or not anything was tapped, unless the view is destroyed first.
		mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				// 재화를 충분히 가진 경우
				if(PurchaseManager.getInstance().getData().fMyCrayon >= 5.0f) {
					PurchaseManager.getInstance().menuEnter(5);
					if(mListener != null)
						mListener.onMenuEnter();
				} else {
					if(mListener != null)
						mListener.onNeedCrayon();
				}
				// The dialog closes in both branches, after the listener has been told the
				// outcome, also when the activity has already saved its state.
				MenuEnterDialog.this.dismissAllowingStateLoss();
			};
		};
		mHandler.sendEmptyMessageDelayed(0, DIALOG_SHOW_TIME);
        
        return mView;
    }

    @Override
    public void onDestroyView() {
        // A view destroyed early (rotation, cancel) drops its message; a re-created one posts anew.
        mHandler.removeMessages(0);
        super.onDestroyView();
    }
    
	public interface OnMenuEnterListener {
		abstract void onNeedCrayon();
		abstract void onMenuEnter();
	}
	
	
}
