/*
 * Runs the main menu: it picks a layout by SDK level, starts background music and analytics, and
 * checks the server for a newer version code and a daily bonus. It also routes taps on the menu
 * images to other activities. The order in onCreate matters: the layout must be set before
 * setViews looks up views, and checkTablet and setViews must run before the first mMenuHandler
 * message, which on tablets starts a repeating highlight over three menu images. The crayon path
 * in onAnimation and the direct path in onActivity both start the chosen activity and finish this
 * one. onResume hides the crayons again and resets the music move flag.
 */
package net.LorraLia.ColoringGameForChristmas.Activitys;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.InterstitialAd;

import net.LorraLia.ColoringGameForChristmas.Activitys.ColorInfo.ColorInfoMenuActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.ColorQuiz.ColorQuizMenuActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.Cross.CrossActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.Paint.PaintListActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.Setting.SettingActivity;
import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Container.Version.VersionRequest;
import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.Version.Version;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Billing.Billing;
import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.Admob.AdmobManager;
import net.LorraLia.ColoringGameForChristmas.Utils.AppInfo;
import net.LorraLia.ColoringGameForChristmas.Utils.CheckTablet.CheckTablet;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.DayBonusDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.JunidollDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.UpdateDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.Language.Language;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;
import net.LorraLia.ColoringGameForChristmas.Utils.Sound.Music.Music;
import net.LorraLia.ColoringGameForChristmas.Utils.Sound.SFX.Sound;
import net.LorraLia.ColoringGameForChristmas.Utils.StoreManager.StoreManager;

public class MainMenuActivity extends FragmentActivity implements UpdateDialog.OnUpdateListener, AdmobManager.onAdmobListener{

	/**
	 * The crayon chosen in onAnimation; its animation listener reads it again when the swing ends
	 * to pick the activity to open.
	 */
	private View mAnimationView;
	
	private ImageView mIVcolorInfo, mIVcolorQuiz, mIVcolorPaint, mIVcolorGame;
	private ImageView mIVorangeCrayon, mIVyellowCrayon, mIVgreenCrayon, mIVblueCrayon;
	private ImageView mIVsetting, mIVjunimong;
	
	private InterstitialAd mInterstitial;
	private Language mLanguage = new Language();
	
	/**
	 * True for the layout chosen outside SDK 16–18; hideCrayons then leaves the crayon views
	 * alone.
	 */
	private Boolean bGinger = false;
	private Boolean bTablet = false;
	private int iVersion;
	private int iInstalledVersionCode;
	
	/**
	 * Milliseconds between steps of the tablet highlight loop in mMenuHandler.
	 */
	private static final int I_ANIMATION_DELAY = 500;
	/**
	 * Which of the three menu images the next tablet highlight step brightens: 0, 1 or 2.
	 */
	private int iAnimationPosition = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkTablet();
		checkVersion();
		checkToday();
		setLayoutForCheckGingerVersion();
		setViews();
		// Starts the highlight loop, which needs bTablet and the views set above.
		mMenuHandler.sendEmptyMessage(0);
		palyBGMusic();
		
		AppProperty.getInstance().setMarket(Billing.GOOGLE);
		
		// Set Tracker
		setTracker();
		
		//설정 리스너.
		AdmobManager.getInstance().setOnAdmobListener(this);
		
		getIntentData();
	}
	
	/**
	 * Intent extra keys read in getIntentData; the FULL_BANNER_LOG value becomes the event label
	 * sent in onAdmobTouch.
	 */
	public static final String FULL_BANNER = "fullbanner";
	public static final String FULL_BANNER_LOG = "fullbanner_log";
	private String sLog;
	
	private void getIntentData() 
	{
		Intent data = getIntent();
		if(data != null)
		{
			boolean bFullbanner = data.getBooleanExtra(FULL_BANNER, false);
			
			// Stays null when the extra is absent, and onAdmobTouch then passes null as the label.
			sLog = data.getStringExtra(FULL_BANNER_LOG);
		}
	}
	
	// 태블릿 여부를 가져온다.
	private void checkTablet() {
		CheckTablet mCheckTablet = new CheckTablet();
		bTablet = mCheckTablet.checkTablet();
	}	
	
	// 버전을 확인한다.
	private void checkVersion()
	{
		Context mContext = MyApplication.getContext();
		
	    try {
			// On NameNotFoundException the installed code stays 0, so any server code above 0
			// shows the update dialog.
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			iInstalledVersionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		VersionRequest mVersionRequest = new VersionRequest();
		mVersionRequest.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() {
			@Override
			public void onDownloadCompleted(int iResult, NetworkRequest request) {
				if(iResult == 200)
				{
					Version item = (Version)request.getResult();
					
					// Example: with installed code 12, a server code of 13 shows the dialog and a
					// code of 12 or lower shows nothing. Results other than 200 are ignored.
					if(item.iCode > iInstalledVersionCode)
					{
						UpdateDialog mUpdateDialog = new UpdateDialog();
						mUpdateDialog.show(getSupportFragmentManager(), "update");
						mUpdateDialog.setOnUpdateListener(MainMenuActivity.this);
					}
				}
			}
		});
		

		// The Handler is bound to the main thread, because onCreate runs there.
		DownloadThread mDownloadThread = new DownloadThread(new Handler(), mVersionRequest);
		mDownloadThread.start();
	}
	
	@Override
	public void onUpdate() {
		// Called through the UpdateDialog listener set in checkVersion, when the user accepts the
		// update.
		Intent mIntent = new Intent(Intent.ACTION_VIEW, StoreManager.getInstance().getMarketUri());
		startActivity(mIntent);
	}
	
	// 보너스 확인
	private void checkToday() {
		if(PurchaseManager.getInstance().checkLastDate())
		{
			DayBonusDialog mDayBonusDialog = new DayBonusDialog();
			mDayBonusDialog.show(getSupportFragmentManager(), "todayBonus");
		}
	}
	
	// 버전별 레이아웃 세팅
	private void setLayoutForCheckGingerVersion() {
		// Example: SDK 18 uses activity_main_menu with bGinger false; SDK 15 or 21 uses the other
		// layout with bGinger true.
		iVersion = android.os.Build.VERSION.SDK_INT;

		// API 16~18에서만 기본 레이아웃 사용
		if(iVersion >= 16 && iVersion < 19)
		{
			setContentView(R.layout.activity_main_menu);	
			bGinger = false;
		}
		else
		{
			setContentView(R.layout.activity_main_menu_ginger);
			bGinger = true;
		}
	}
	
	/**
	 * Expects v to be one of the three menu images. Each maps to a crayon (info to orange, quiz to
	 * yellow, paint to green), and when that crayon's swing ends it is mapped back to the activity
	 * to open.
	 */
	public void onAnimation(View v)
	{
		Music.getInstance().setActivityMove(true);
		
		// Clears any crayon left visible by an earlier tap, so only the chosen one shows.
		hideCrayons();
		
		if(v.equals(mIVcolorInfo))
			mAnimationView = mIVorangeCrayon;
		else if(v.equals(mIVcolorQuiz))
			mAnimationView = mIVyellowCrayon;
		else if(v.equals(mIVcolorPaint))
			mAnimationView = mIVgreenCrayon;
		
		mAnimationView.setVisibility(View.VISIBLE);
		
		Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.left_swing);
		mAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {

				Intent intent = null;
			
				if(mAnimationView.equals(mIVorangeCrayon))
					intent = new Intent(MainMenuActivity.this, ColorInfoMenuActivity.class);
				else if(mAnimationView.equals(mIVyellowCrayon))
					intent = new Intent(MainMenuActivity.this, ColorQuizMenuActivity.class);
				else if(mAnimationView.equals(mIVgreenCrayon))
					intent = new Intent(MainMenuActivity.this, PaintListActivity.class);
				
				// If the target already runs in this task, the activities above it are cleared and
				// that instance gets the intent instead of a new one being created.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			}
		});
		
		mAnimationView.startAnimation(mAnimation);
		// The sound starts with the swing, not after it.
		Sound.getInstance().playSFX(Sound.CRAYON);
	}
	
	public void onActivity(View v)
	{
		// Set before any branch; the mIVjunimong branch sets it back to false because that branch
		// does not finish this activity.
		Music.getInstance().setActivityMove(true);
		
		Intent intent = null;
		
		if(v.equals(mIVcolorInfo))
			intent = new Intent(MainMenuActivity.this, ColorInfoMenuActivity.class);
		else if(v.equals(mIVcolorQuiz))
			intent = new Intent(MainMenuActivity.this, ColorQuizMenuActivity.class);
		else if(v.equals(mIVcolorPaint))
			intent = new Intent(MainMenuActivity.this, PaintListActivity.class);
		
		// Setting and the mIVjunimong image act only after their animation ends, and the colour
		// game image opens CrossActivity. Any other view must be one of the three menu images,
		// or intent stays null.
		if(v.equals(mIVsetting))
		{
			Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
			mAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					Intent intent = new Intent(MainMenuActivity.this, SettingActivity.class);
					startActivity(intent);
					finish();
				}
			});
			mIVsetting.startAnimation(mAnimation);
		}
		else if(v.equals(mIVjunimong))
		{
			Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
			mAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}

				@Override
				public void onAnimationEnd(Animation animation) {
					Music.getInstance().setActivityMove(false);
					goJunimong();	
				}
			});
			// Overrides the duration loaded from R.anim.alpha with 100 ms.
			mAnimation.setDuration(100);

			mIVjunimong.startAnimation(mAnimation);
		}
		else if(v.equals(mIVcolorGame))
			goCross();
		else
		{
			startActivity(intent);
			finish();
		}
		
	}	
	
	private Tracker mTracker;
	
	private void setTracker(){
		mTracker = GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker));
		mTracker.setAppInstallerId(StoreManager.getInstance().getMarketString());
		mTracker.setAppVersion(AppInfo.getVersionName());
		// Queued hits are dispatched every 30 seconds.
		GAServiceManager.getInstance().setDispatchPeriod(30);
		mTracker.sendView(getResources().getString(R.string.log_main));
	}
	
	/**
	 * getApplicationInfo throws NameNotFoundException when the package is absent, which leads to
	 * the dialog. A SecurityException or ActivityNotFoundException from startActivity means the
	 * installed version cannot launch the target activity, and a toast is shown instead.
	 */
	private void goJunimong()
	{
		// 1. check installed Junimong app
		try
		{
			// Called only for its exception; the returned info is not used.
			getPackageManager().getApplicationInfo("com.Junimong.Junimong", PackageManager.GET_META_DATA);
			
			Intent intent = new Intent();
			intent.setClassName("com.Junimong.Junimong", "com.Junimong.Junimong.Views.SplashActivity");
			intent.putExtra("ViewName", "gallery");
			
			// 2. start junimong app
			try
			{
				startActivity(intent);
			}
			catch(SecurityException | ActivityNotFoundException ex)
			{
				Toast.makeText(this, "Please Update Junimong App", Toast.LENGTH_SHORT).show();
			}
			
		}
		// 3. junimong app is not install -> dialog
		catch (PackageManager.NameNotFoundException e)
		{
			JunidollDialog mJunidollDialog = new JunidollDialog();
			mJunidollDialog.show(getSupportFragmentManager(), "junidoll");
		}
	}
	
	private void goCross()
	{
		Intent intent = new Intent(this, CrossActivity.class);
		// A Class object is Serializable, so it can travel as an extra under the key "class".
		intent.putExtra("class", MainMenuActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Music stops whenever the menu leaves the foreground, and onResume restarts it.
		Music.getInstance().stopMusic();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Music.getInstance().restartMusic();
		
		// Hides a crayon still visible from onAnimation when the user comes back to this screen.
		hideCrayons();
		
		Music.getInstance().setActivityMove(false);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		// onRestart runs before onStart and onResume, so this replay happens before restartMusic
		// in onResume.
		if( Music.getInstance().getMusic() != 1)
		{
			palyBGMusic();
		}
	}	
	
	private void hideCrayons()
	{
		// Crayon views are hidden only with the SDK 16–18 layout.
		if (!bGinger)
		{
			mIVorangeCrayon.setVisibility(View.GONE);
			mIVyellowCrayon.setVisibility(View.GONE);
			mIVgreenCrayon.setVisibility(View.GONE);
		}			
	}
	
	private void palyBGMusic()
	{
		Music.getInstance().playBGM(Music.MAIN);
	}

	private void setViews()
	{
		mIVcolorInfo = (ImageView) findViewById(R.id.iv_color_info);
		mIVcolorQuiz = (ImageView) findViewById(R.id.iv_color_quiz);
		mIVcolorPaint = (ImageView) findViewById(R.id.iv_color_paint);
		mIVcolorGame = (ImageView) findViewById(R.id.iv_color_game);
		
		mIVorangeCrayon = (ImageView) findViewById(R.id.iv_crayon_orange);
		mIVyellowCrayon = (ImageView) findViewById(R.id.iv_crayon_yellow);
		mIVgreenCrayon = (ImageView) findViewById(R.id.iv_crayon_green);
		mIVblueCrayon = (ImageView) findViewById(R.id.iv_crayon_blue);
		
		mIVsetting = (ImageView) findViewById(R.id.iv_setting);
		mIVjunimong = (ImageView) findViewById(R.id.iv_junimong);
	}
	
	Handler mMenuHandler = new Handler()
	{
		// View.setAlpha(float) needs API 11, hence the annotation.
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void handleMessage(Message msg) 
		{
			
			// On phones the first message does nothing and no further message is posted, so the
			// loop never starts.
			if(bTablet)
			{
				mIVcolorInfo.setAlpha(0.5f);
				mIVcolorQuiz.setAlpha(0.5f);
				mIVcolorPaint.setAlpha(0.5f);
				
				// Each step dims all three images to half alpha, then brightens one. Example:
				// position 2 brightens mIVcolorPaint and wraps to 0, so the next step, 500 ms
				// later, brightens mIVcolorInfo.
				switch(iAnimationPosition)
				{
				case 0:
				{
					mIVcolorInfo.setAlpha(1.0f);
					iAnimationPosition++;
				}
					break;
					
				case 1:
				{
					mIVcolorQuiz.setAlpha(1.0f);
					iAnimationPosition++;
				}
					break;
					
				case 2:
				{
					mIVcolorPaint.setAlpha(1.0f);
					iAnimationPosition = 0;
				}
					break;
				}
				
				// Reposts itself, which keeps the cycle going at every I_ANIMATION_DELAY.
				mMenuHandler.sendEmptyMessageDelayed(0, I_ANIMATION_DELAY);
			}
		
		}
	};
	
	//-----------------------------------------------------------------------------
	@Override
	protected void onStart() {
	    // Each visible period of this screen is one Flurry session, opened here and closed in
	    // onStop.
	    FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
		super.onStart();
	}
	
	@Override
	protected void onStop() {
        FlurryAgent.onEndSession(this);
        super.onStop();
    }
	
	//-----------------------------------------------------------------------------
	@Override
	public void onAdmobTouch() {
		// Sends an ad-tap event whose label is the sLog value taken from the launching intent.
		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker))
		.sendEvent(getResources().getString(R.string.log_admob), getResources().getString(R.string.log_admob_full), sLog, null);
	}
	
	@Override
	public void onAdmobClose() 
	{
		// Loads the next interstitial as soon as the current one is closed.
		AdmobManager.getInstance().loadInterstitial();
	}
}
