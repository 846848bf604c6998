/*
 * Shows the logo screen, plays the logo sound effect and, about two seconds later, opens
 * SplashActivity and closes itself. A worker thread started from onCreate plays the sound and
 * posts a delayed message to mHandler. mHandler was created on the main thread, so handleMessage
 * runs there. onBackPressed clears bStart, so when that message arrives the activity only finishes
 * instead of opening the next screen. Flurry sessions open in onStart and close in onStop.
 */
package net.LorraLia.ColoringGameForChristmas.Activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.flurry.android.FlurryAgent;

import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;
import net.LorraLia.ColoringGameForChristmas.Utils.Sound.SFX.Sound;

public class LogoActivity extends Activity{

	private Context mContext = MyApplication.getContext();
	
	/**
	 * Cleared by onBackPressed and read once, when the delayed message arrives.
	 */
	private boolean bStart = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);
		loadSound();
	}
	
	private void loadSound() {
		Thread mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				Sound.getInstance().playSFX(Sound.LOGO);
				Sound.getInstance().getSoundPool().setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
					@Override
					public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
						// Only the logo's own load replays it, once; the shared pool then drops
						// this listener.
						if(sampleId == Sound.LOGO) {
							soundPool.setOnLoadCompleteListener(null);
							Sound.getInstance().playSFX(Sound.LOGO);
						}
					}
				});
				// The two-second delay counts from here, after the listener is set, not from
				// onCreate.
				mHandler.sendEmptyMessageDelayed(0, SHOW_SPLASH_TIME);	
			}
		});
		mThread.start();
	}
	
	/**
	 * Delay in milliseconds before mHandler acts.
	 */
	private final int SHOW_SPLASH_TIME = 2000;
	
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if(bStart)
			{
				Intent intent = new Intent(LogoActivity.this, SplashActivity.class);
				startActivity(intent);
				finish();
			}
			else
			{
				finish();				
			}
		}
	};

	@Override
	public void onBackPressed() {
		bStart = false;
		super.onBackPressed();
	}
	
	@Override
	protected void onStart() {
	    FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
		super.onStart();
	}
	
	@Override
    protected void onStop() {
        FlurryAgent.onEndSession(this);
        super.onStop();
    }
}
