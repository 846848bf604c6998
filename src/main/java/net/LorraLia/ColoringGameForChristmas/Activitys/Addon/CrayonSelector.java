package net.LorraLia.ColoringGameForChristmas.Activitys.Addon;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForChristmas.R;

/**
 * 크레용 선택창 컨트롤러. Wraps an inflated layout_crayon_selector; every crayon calls
 * onCrayonSelected on the activity that inflated it, which passes the view back to setCrayonImage.
 */
public class CrayonSelector {

	public interface OnCrayonSelectListener {
		public void onBuyCrayonSet(int type);
	}

	OnCrayonSelectListener mListener;

	public void setOnCrayonSelectListener(OnCrayonSelectListener listener) {
		mListener = listener;
	}

	public ImageView mIVred, mIVyellow, mIVgreen, mIVblue, mIVpurple;
	public ImageView mIVorange, mIVbrown, mIVreddish_purple, mIVpink, mIVwhite;
	public ImageView mIVyellow_green, mIVblue_green, mIVbluish_violet, mIVgray, mIVblack;

	private ImageView[] mCrayons;

	public CrayonSelector(View view) {
		mIVred = (ImageView) view.findViewById(R.id.iv_selector_red);
		mIVyellow = (ImageView) view.findViewById(R.id.iv_selector_yellow);
		mIVgreen = (ImageView) view.findViewById(R.id.iv_selector_green);
		mIVblue = (ImageView) view.findViewById(R.id.iv_selector_blue);
		mIVpurple = (ImageView) view.findViewById(R.id.iv_selector_purple);
		mIVorange = (ImageView) view.findViewById(R.id.iv_selector_orange);
		mIVbrown = (ImageView) view.findViewById(R.id.iv_selector_brown);
		mIVreddish_purple = (ImageView) view.findViewById(R.id.iv_selector_reddish_purple);
		mIVpink = (ImageView) view.findViewById(R.id.iv_selector_pink);
		mIVwhite = (ImageView) view.findViewById(R.id.iv_selector_white);
		mIVyellow_green = (ImageView) view.findViewById(R.id.iv_selector_yellow_green);
		mIVblue_green = (ImageView) view.findViewById(R.id.iv_selector_blue_green);
		mIVbluish_violet = (ImageView) view.findViewById(R.id.iv_selector_bluish_violet);
		mIVgray = (ImageView) view.findViewById(R.id.iv_selector_gray);
		mIVblack = (ImageView) view.findViewById(R.id.iv_selector_black);

		// Same order as PaintingActivity.setDefault: 5~9 are crayon set 1, 10~14 crayon set 2.
		mCrayons = new ImageView[] { mIVred, mIVyellow, mIVgreen, mIVblue, mIVpurple,
				mIVorange, mIVbrown, mIVreddish_purple, mIVpink, mIVwhite,
				mIVyellow_green, mIVblue_green, mIVbluish_violet, mIVgray, mIVblack };
	}

	/**
	 * Marks the chosen crayon by dimming the others. null, or a view that is not a crayon, clears
	 * the mark. A crayon of a set not yet bought asks the listener to buy that set and marks red,
	 * the colour PaintingActivity.setUI falls back to.
	 */
	// View.setAlpha(float) needs API 11.
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setCrayonImage(View view) {
		ImageView mChosen = null;

		for (int i = 0; i < mCrayons.length; i++) {
			if (mCrayons[i].equals(view)) {
				mChosen = mCrayons[i];

				if (i > 4 && i < 10 && PurchaseManager.getInstance().getData().fCrayonSet1 != 1.0f) {
					mListener.onBuyCrayonSet(1);
					mChosen = mIVred;
				} else if (i > 9 && PurchaseManager.getInstance().getData().fCrayonSet2 != 1.0f) {
					mListener.onBuyCrayonSet(2);
					mChosen = mIVred;
				}
				break;
			}
		}

		for (ImageView mIV : mCrayons)
			mIV.setAlpha(mChosen == null || mIV.equals(mChosen) ? 1.0f : 0.5f);
	}
}
