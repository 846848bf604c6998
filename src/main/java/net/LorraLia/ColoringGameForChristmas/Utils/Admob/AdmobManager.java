package net.LorraLia.ColoringGameForChristmas.Utils.Admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;

public class AdmobManager {
	
	/**
	 * Length of the counter cycle; setPlusCount and getIsCallBanner both use it.
	 */
	public static final int ADMOB_COUNT_MAX = 5;

	private static AdmobManager instance;
	
	private int iCount = 0;
	
	/**
	 *	애드몹 체크
	 */
	private boolean bIsCallBanner = false;
	
	/**
	 * 이벤트 리스너
	 */
	private onAdmobListener mListener;
	
	private InterstitialAd mInterstitial;
	
	/**
	 * 리스너 설정
	 * @param listener
	 */
	public void setOnAdmobListener(onAdmobListener listener){
		mListener = listener;
	}
	
	/**
	 * 애드몹 리스너 생성시 생성자 
	 */
	public AdmobManager(){
		setAdmob();
		
	}
	
	/**
	 * 인스턴스 가져오기
	 * @return
	 */
	public static AdmobManager getInstance(){
		
		// Created on first call; the constructor immediately starts loading an interstitial.
		if(instance == null) {
			instance = new AdmobManager();
		}
		return instance;
	}

	/**
	 * 카운트 하나 증가
	 */
	public void setPlusCount(){
		// The counter cycles 1,2,3,4,5,1,... and after the first call it never returns to 0.
		if(iCount < ADMOB_COUNT_MAX) {
			iCount++;
		} else {
			iCount = 0;
			iCount++;
		}
	}
	
	/**
	 * 애드몹 날려야되는데 정합성 체크
	 * @return
	 */
	public boolean getIsCallBanner(){
		// True once in every five setPlusCount calls, only while the count sits at 5.
		if(iCount == ADMOB_COUNT_MAX){
			bIsCallBanner = true;
		} else {
			bIsCallBanner = false;
		}
		return bIsCallBanner;
	}
	
	/**
	 * 이벤트 리스너 인터페이스
	 *
	 */
	public interface onAdmobListener{
		void onAdmobTouch();
		void onAdmobClose();
	}
	
	public void setAdmob(){
		
        // Create the interstitial.
        mInterstitial = new InterstitialAd(MyApplication.getContext());
        mInterstitial.setAdUnitId(MyApplication.getContext().getResources().getString(R.string.admob_key));


        // Set the AdListener.
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// The listener may be unset; callbacks are then dropped.
				if(mListener != null) 
					mListener.onAdmobClose();
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				if(mListener != null)
					mListener.onAdmobTouch();
			}
        });

        loadInterstitial();
    }
	
	public void loadInterstitial(){
		// Every request is tagged as child-directed.
		mInterstitial.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
	}
	
	public void showInterstitial(){
		// Nothing is shown until a load has finished; this does not start a new load. With no ad
		// loaded the listener hears onAdmobClose at once, so its caller goes on as after an ad.
		if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        } else if (mListener != null) {
			mListener.onAdmobClose();
		}
	}

}
