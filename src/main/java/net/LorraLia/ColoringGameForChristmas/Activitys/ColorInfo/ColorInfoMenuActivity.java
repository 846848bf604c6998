/*
 * Shows the colour-info screen and returns to the main menu from its back image or the system back
 * key. onBack raises Music's activity-move flag before starting MainMenuActivity and finishing
 * this screen. onResume restarts the music and then clears that flag, and onPause stops the music.
 * A Flurry session opens in onStart and ends in onStop. ColorQuizMenuActivity inherits all of this
 * and only swaps the layout.
 */
package net.LorraLia.ColoringGameForChristmas.Activitys.ColorInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.flurry.android.FlurryAgent;

import net.LorraLia.ColoringGameForChristmas.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.Sound.Music.Music;

/**
 * Color Info menu: only a title and a back to the main menu so far.
 */
public class ColorInfoMenuActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color_info_menu);
	}

	// 메인 메뉴로
	public void onBack(View v) {
		// Raised before startActivity, so the flag is already up when this screen pauses.
		Music.getInstance().setActivityMove(true);
		Intent intent = new Intent(this, MainMenuActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Routing system back through onBack opens the main menu instead of only closing this
		// screen.
		onBack(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Music.getInstance().stopMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Music.getInstance().restartMusic();
		Music.getInstance().setActivityMove(false);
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
