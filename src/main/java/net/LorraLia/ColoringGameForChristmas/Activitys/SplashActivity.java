/*
 * Shows the splash layout and posts a delayed message to a handler. When the message arrives after
 * SHOW_SPLASH_TIME, the handler opens MainMenuActivity unless back was pressed, and finishes the
 * splash in either case.
 */
package net.LorraLia.ColoringGameForChristmas.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.flurry.android.FlurryAgent;

import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForChristmas.R;

/**
 * Shows the splash image for SHOW_SPLASH_TIME, then opens the main menu.
 */
public class SplashActivity extends Activity {

	/**
	 * Cleared only by onBackPressed, which turns the pending message into a plain finish.
	 */
	private boolean bStart = true;

	/**
	 * Delay in milliseconds before the handler runs.
	 */
	private final int SHOW_SPLASH_TIME = 1500;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// The message code 0 is never read; only the delay matters.
		mHandler.sendEmptyMessageDelayed(0, SHOW_SPLASH_TIME);
	}

	/**
	 * Created without a Looper argument while the activity is constructed, so it runs on the main
	 * thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// As in LogoActivity: after back is pressed the delayed message only closes the splash.
			if(bStart)
			{
				Intent intent = new Intent(SplashActivity.this, MainMenuActivity.class);
				startActivity(intent);
			}
			// Reached on both paths, so the splash never stays in the back stack.
			finish();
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
