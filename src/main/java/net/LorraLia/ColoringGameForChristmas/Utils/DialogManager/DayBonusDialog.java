/*
 * Shows a daily bonus dialog that drops into place and then loads a promotion image from the
 * server. onCreateView inflates the layout, binds views and listeners, logs analytics and starts
 * the drop animation. Only when that animation ends does themePromotionRequest run through a
 * DownloadThread. A 200 response yields a ThemePromotion, and if it names an image, that image is
 * fetched through ImageManager and shown in mIVpromotion. Tapping the image opens the store page
 * of the promoted package, and the OK button dismisses the dialog.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Container.ThemePromotion.ThemePromotionRequest;
import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.ThemePromotion.ThemePromotion;
import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.ImageManager;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.ImageRequest;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForChristmas.Utils.StoreManager.StoreManager;

public class DayBonusDialog extends DialogFragment {

	private View mView;
	/**
	 * Promotion from the last successful request. goMarket reads its packageName, and it is only
	 * assigned once a 200 response has arrived.
	 */
	private ThemePromotion mItem;

	/**
	 * Image download still in flight, or null. The completion callback compares against it so that
	 * only the latest request updates the view.
	 */
	private ImageRequest mImageRequest;

	public ImageButton mIBok;
	public ImageView mIVpromotion;

	private TranslateAnimation mTranslateAnimation;
	private RotateAnimation mRotateAnimation;
	private ScaleAnimation mScaleAnimation;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.dialog_day_bonus, container, false);

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(
				R.drawable.img_box_bg);

		addViews();
		addViewsEventListener();
		
		mIBok.setClickable(true);
		
		setAnimation();
		mView.startAnimation(mTranslateAnimation);
		
		// Logs a screen view and a crayon event with the value "10" on every view creation,
		// including after recreation.
		GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker(getResources().getString(R.string.log_tracker)).sendView(getResources().getString(R.string.log_day_bonus));
		GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker(getResources().getString(R.string.log_tracker)).sendEvent(getResources().getString(R.string.log_crayon_save), getResources().getString(R.string.log_crayon), String.valueOf(10), null);
		
		return mView;
	}

	private void addViews() {
		mIBok = (ImageButton) mView.findViewById(R.id.ib_ok);
		mIVpromotion = (ImageView) mView.findViewById(R.id.iv_promotion);
	}

	private void addViewsEventListener() {
		mIBok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		mIVpromotion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goMarket();
			}
		});
	}
	
	/**
	 * Fetches the current theme promotion. Each branch of the callback ends with the OK button
	 * clickable: request failed, null result, no image name, or image download finished.
	 */
	private void themePromotionRequest() { 
		ThemePromotionRequest request = new ThemePromotionRequest(); 
		request.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() { 
			public void onDownloadCompleted(int httpResultCode, NetworkRequest httpRequest) {
				if (httpResultCode == 200) {
					mItem = (ThemePromotion)httpRequest.getResult();
					// Drops any earlier image request so that its late result cannot overwrite the
					// new one.
					if (mImageRequest != null) {
						ImageManager.getInstance().remove(mImageRequest);
						mImageRequest = null;
					}

					if (null != mItem) {
						// A missing image may arrive as null, as the text "null" in any letter
						// case, or as an empty string. None of these starts a download.
						if (mItem.image != null && !mItem.image.equalsIgnoreCase("null") && !mItem.image.equals("")) {
							String sBasePath = NetworkRequest.sServerURL + "image/PromotionTheme/";
							mImageRequest = new ImageRequest(sBasePath+mItem.image);

							mImageRequest.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() {
								public void onDownloadCompleted(int resultCode, NetworkRequest request) {
									// A completion for a request that has since been removed or
									// replaced no longer matches mImageRequest and is ignored.
									if (mImageRequest == request) {
										mImageRequest = null;
										// When the download yields no bitmap, the image view keeps
										// whatever visibility the layout gave it.
										if (request.getResult() != null) {
											mIVpromotion.setImageBitmap((Bitmap) request.getResult());
											mIVpromotion.setVisibility(View.VISIBLE);
										}
										mIBok.setClickable(true);
									}
								}
							});
							ImageManager.getInstance().enqueue(mImageRequest);


							GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker(
									getResources().getString(R.string.log_tracker)).sendEvent(
											getResources()
											.getString(
													R.string.log_day_bonus_network),
													getResources()
													.getString(
															R.string.log_day_bonus_network_success),
															StoreManager.getInstance()
															.getMarketString(), 
															null);
						} else {
							mIBok.setClickable(true);
						}
					} else {
						mIBok.setClickable(true);
					}
				} else {
					GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker(
							getResources().getString(R.string.log_tracker)).sendEvent(
									getResources()
									.getString(
											R.string.log_day_bonus_network),
											getResources()
											.getString(
													R.string.log_day_bonus_network_fail),
													StoreManager.getInstance()
													.getMarketString(), 
													null);
					mIBok.setClickable(true);
				}
			}
		});
		// This runs from the animation end callback on the UI thread, so the Handler created here
		// is bound to the main looper.
		DownloadThread th = new DownloadThread(new Handler(), request);
		th.start();
	} 
	
	private void setAnimation()
	{
		// Slides the view from 200 pixels above its place down to it over one second, bouncing at
		// the end.
		mTranslateAnimation = new TranslateAnimation(0, 0, -200, 0);
		mTranslateAnimation.setInterpolator(new BounceInterpolator());
		mTranslateAnimation.setDuration(1000);
		
		// Swings between -10 and 10 degrees about the point (65.5, 194.0) in absolute pixels. It
		// reverses on each repeat and never stops.
		mRotateAnimation = new RotateAnimation(-10, 10, 65.5f, 194.0f);
		mRotateAnimation.setDuration(1000);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setRepeatMode(Animation.REVERSE);
		
		mTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				// Starting the request here defers the network call until the drop animation has
				// finished.
				themePromotionRequest();
			}
		});
		
		TypedValue outValue = new TypedValue();
		// The true flag resolves resource references, so outValue holds the final float value.
		getResources().getValue(R.dimen.finger_size_scale, outValue, true);
		
		// Scales X from the finger_size_scale value and Y from 1.0, both down to 0.8, with a
		// bounce, and repeats forever.
		mScaleAnimation = new ScaleAnimation(outValue.getFloat(), 0.8f, 1.0f, 0.8f,
				0.5f, 0.5f);
		mScaleAnimation.setInterpolator(new BounceInterpolator());
		mScaleAnimation.setDuration(1000);
		mScaleAnimation.setRepeatCount(Animation.INFINITE);
	}
	
	/**
	 * Opens the promoted package in the store app through the URI that StoreManager builds. If
	 * starting that intent throws, it opens the Play Store web page for the same package instead.
	 * In both cases it then logs the click.
	 */
	private void goMarket() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, StoreManager
					.getInstance().getMarketUri(mItem.packageName));

			startActivity(intent);

		} catch (Exception e) {
			Uri uri = Uri.parse("http://play.google.com/store/apps/details?id="
					+ mItem.packageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
		GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker(getResources().getString(R.string.log_tracker)).sendEvent(getResources().getString(R.string.log_day_bonus), String.valueOf(mItem.packageName), StoreManager.getInstance().getMarketString(), null);
	}

}
