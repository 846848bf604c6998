package net.LorraLia.ColoringGameForChristmas.Activitys.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import net.LorraLia.ColoringGameForChristmas.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.NickDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.GCM.GCMHelper;
import net.LorraLia.ColoringGameForChristmas.Utils.Language.Language;
import net.LorraLia.ColoringGameForChristmas.Utils.Language.LanguageConvert;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;
import net.LorraLia.ColoringGameForChristmas.Utils.Sound.Music.Music;

/**
 * 설정창: push on/off, language and nickname.
 */
public class SettingActivity extends FragmentActivity implements LanguageDialog.OnLanguageChangedListener, NickDialog.OnNickListener {

	private CheckBox mCBpush; // 푸시 on/off
	private ImageView mIVlanguage; // 선택된 언어의 국기
	private TextView mTVnick; // 닉네임
	private NickDialog mNickDialog;
	private Language mLanguage = new Language(); // 언어 컨트롤러
	private GCMHelper mGCMHelper = new GCMHelper();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setViews();
	}

	private void setViews() {
		mCBpush = (CheckBox) findViewById(R.id.cb_push);
		mIVlanguage = (ImageView) findViewById(R.id.iv_setting_language);
		mTVnick = (TextView) findViewById(R.id.tv_nick);

		mCBpush.setChecked(AppProperty.getInstance().getGCM());
		mIVlanguage.setBackgroundResource(LanguageConvert.getLanguageToResoure(LanguageConvert.getLanguageToString(AppProperty.getInstance().getLanguage())));
		mTVnick.setText(AppProperty.getInstance().getNick());
	}

	/**
	 * 푸시 on/off. On registers with GCM; GCMIntentService sets the GCM flag once the server has
	 * the id. Off unregisters and clears the flag here, since onUnregistered does nothing.
	 */
	public void onPush(View v) {
		if (mCBpush.isChecked()) {
			mGCMHelper.gcmOn();
		} else {
			mGCMHelper.gcmOff();
			AppProperty.getInstance().setGCM(false);
		}
	}

	// 언어 변경 다이얼로그
	public void onChangeLanguage(View v) {
		LanguageDialog mLanguageDialog = new LanguageDialog();
		mLanguageDialog.show(getSupportFragmentManager(), "language");
		mLanguageDialog.setOnLanguageChangedListener(this);
	}

	@Override
	public void onLanguageChanged() {
		// Restarts this screen so it is rebuilt in the new language.
		mLanguage.languageChange();
		Music.getInstance().setActivityMove(true);
		Intent intent = new Intent(this, SettingActivity.class);
		startActivity(intent);
		finish();
	}

	// 닉네임 변경 다이얼로그
	public void onChangeNick(View v) {
		mNickDialog = new NickDialog();
		mNickDialog.show(getSupportFragmentManager(), "nick");
		mNickDialog.setOnNickListener(this);
	}

	@Override
	public void onNick() {
		// NickDialog has saved the nick before this call; its field holds the same text.
		mTVnick.setText(mNickDialog.mETnick.getText().toString());
	}

	// 메인 메뉴로
	public void onBack(View v) {
		Music.getInstance().setActivityMove(true);
		Intent intent = new Intent(this, MainMenuActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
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
