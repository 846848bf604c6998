/*
 * Shows a grid of paintings from one package and opens the painting screen for the item the user
 * taps, passing the package number and grid position as extras. It also offers a way back to the
 * main menu, a purchase screen, and a language dialog whose change restarts this screen. Every
 * screen switch first calls Music.setActivityMove(true), and onResume sets it back to false and
 * restarts music. Flurry sessions follow onStart/onStop, and AdMob and Unity Ads callbacks log
 * events, count videos or move to another screen.
 */
package net.LorraLia.ColoringGameForChristmas.Activitys.Paint;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import net.LorraLia.ColoringGameForChristmas.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForChristmas.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForChristmas.Datas.Container.PaintSelector.PaintSelectorAdapter;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.PaintList.PaintList;
import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.Admob.AdmobManager;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.JunidollDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.Language.Language;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;
import net.LorraLia.ColoringGameForChristmas.Utils.Sound.Music.Music;

/**
 * 선택창
 */
public class PaintListActivity extends FragmentActivity implements LanguageDialog.OnLanguageChangedListener, AdmobManager.onAdmobListener{
	private GridView mGVselector; // 선택창
	private PaintSelectorAdapter mPaintSelectorAdapter; // 선택창 아답터
	private LinearLayout mLLtop; // 탑메뉴 레이아웃
	private TopMenu mTopMenu; // 탑메뉴 컨트롤러
	private Language mLanguage = new Language(); // 언어 컨트롤러
	/**
	 * Fixed at 1; the same number builds the PaintList and is sent as the "package" extra.
	 */
	private int iSelectedPackage = 1; // 선택된 패키지 번호
	/**
	 * Last tapped grid position, 0 until a tap; onAdmobClose reuses it, so closing an interstitial
	 * opens the last chosen item.
	 */
	private int iPostion = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paint_list);
		// addViews must run before setAdapters and getIntentData, since both use mGVselector;
		// addTopMenu must run before onResume, which calls mTopMenu.setCrayon().
		addTopMenu();
		addViews();
		setAdapters();
		getIntentData();
		playBGMusic();
		
		// Routes onAdmobTouch and onAdmobClose of the shared AdmobManager to this activity.
		AdmobManager.getInstance().setOnAdmobListener(this);
		
		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendView(getResources().getString(R.string.log_paintList));
		initUnityAds();
	}
	
	/**
	 * 이전 data를 가져옴
	 */
	private void getIntentData(){
		Intent data = getIntent();
		int position = 0;
		// A missing intent or extra gives 0; a caller sending position 5 scrolls the grid so item
		// 5 is shown.
		if (data != null) position = data.getIntExtra("position", 0);
		
		mGVselector.setSelection(position);
	}
	/**
	 * 탑메뉴를 초기화한다
	 */
	private void addTopMenu() {
		mLLtop = (LinearLayout)findViewById(R.id.ll_top_menu);
		View mView = LayoutInflater.from(this).inflate(R.layout.layout_top_menu, null);
		// The top menu is inflated without a parent, so the container's own layout params are
		// given when adding it.
		mLLtop.addView(mView, mLLtop.getLayoutParams());
		mTopMenu = new TopMenu(mView);
	}
	/**
	 * 백버튼 선택
	 * @param v
	 */
	public void onBack(View v){
		Music.getInstance().setActivityMove(true);
		Intent intent = new Intent(this,MainMenuActivity.class);
		startActivity(intent);
		finish();
	}
	/**
	 * 구매창으로 넘어감
	 * @param v
	 */
	public void onBilling(View v) {
		Music.getInstance().setActivityMove(true);
		Intent intent = new Intent(this,BillingActivity.class);
		// This activity is not finished, so going back from billing returns here.
		intent.putExtra("class", PaintListActivity.class);
		startActivity(intent);
	}
	/**
	 * 언어를 변경할 수 있는 다이얼로그를 소환함
	 * @param v
	 */
	public void onChangeLanguage(View v) {
		LanguageDialog mLanguageDialog = new LanguageDialog();
		mLanguageDialog.show(getSupportFragmentManager(), "language");
		// The listener is set right after show(); a change calls onLanguageChanged on this
		// activity.
		mLanguageDialog.setOnLanguageChangedListener(this);
	}
	@Override
	public void onLanguageChanged() {
		mLanguage.languageChange();
		Music.getInstance().setActivityMove(true);
		// Restarting reloads the layout in the new language; no position extra is sent, so the
		// grid starts at item 0.
		Intent intent = new Intent(this,PaintListActivity.class);
		startActivity(intent);
		finish();
	}
	/**
	 * 선택창 뷰를 찾는다
	 */
	private void addViews() {
		mGVselector = (GridView)findViewById(R.id.gv_selector);
	}
	/**
	 * 아답터 추가
	 */
	private void setAdapters() {
		PaintList mPaintList = new PaintList(iSelectedPackage);
		mPaintSelectorAdapter = new PaintSelectorAdapter(this);
		// The package's mDatas become the grid items, in their list order.
		mPaintSelectorAdapter.addItem(mPaintList.mDatas);
		mGVselector.setAdapter(mPaintSelectorAdapter);
		mGVselector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {				
				iPostion = position;
				Music.getInstance().setActivityMove(true);
				
				// goPainting finishes this activity, so back from painting does not return to this
				// grid.
				goPainting();
			}
		});
	}
	private void checkJuni(){
		try {
	           // The lookup only tests whether the package is installed; NameNotFoundException
	           // shows the dialog instead.
	           this.getPackageManager().getApplicationInfo("net.LorraLia.JuniDoll", PackageManager.GET_META_DATA);
	    } catch (PackageManager.NameNotFoundException e) {
	    	JunidollDialog mJunidollDialog = new JunidollDialog();
	    	mJunidollDialog.show(getSupportFragmentManager(), "junidoll");
	    }
	}
	/**
	 * 페인팅으로 이동
	 */
	private void goPainting(){
		Intent intent = new Intent(this,PaintingActivity.class);
		intent.putExtra("package", iSelectedPackage);
		// The receiver gets both package and position to find the chosen painting.
		intent.putExtra("position", iPostion);
		startActivity(intent);
		finish();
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
		mTopMenu.setCrayon();
		// Clears the move flag set by whichever navigation left an earlier screen.
		Music.getInstance().setActivityMove(false);
		// Tells Unity Ads that this activity is now the current one.
		UnityAds.changeActivity(this);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Replays the main background music on return from a stop when getMusic() is not 1.
		if (Music.getInstance().getMusic() != 1) playBGMusic();
	}
	private void playBGMusic(){
		Music.getInstance().playBGM(Music.MAIN);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		onBack(null);
	}
	@Override
	protected void onStart() {
		// The session opens before super.onStart and is closed in onStop.
		FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
		super.onStart();
	}
	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}
	@Override
	public void onAdmobTouch() {
		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendEvent(getResources().getString(R.string.log_admob), getResources().getString(R.string.log_admob_full), getResources().getString(R.string.log_admob_painting_click), null);
	}
	@Override
	public void onAdmobClose() {
		// The next interstitial is loaded before leaving, then the painting at iPostion opens.
		AdmobManager.getInstance().loadInterstitial();
		goPainting();
	}
	
	/**
	 * 유니티 광고 리스너
	 */
	private IUnityAdsListener unityAdsListener = new IUnityAdsListener() {

		@Override
		public void onHide() {
			
		}

		@Override
		public void onShow() {
			
		}

		@Override
		public void onVideoStarted() {
			// Each started video adds one to the day's count kept by MyApplication.
			MyApplication.addTodayUnityCount();
		}

		@Override
		public void onVideoCompleted(String itemKey, boolean skipped) {
			// Whether skipped or not, a finished video returns to the main menu and closes this
			// screen.
			Intent intent = new Intent(PaintListActivity.this,MainMenuActivity.class);
			startActivity(intent);
			finish();
		}

		@Override
		public void onFetchCompleted() {
			
		}

		@Override
		public void onFetchFailed() {

		}
		
	};
	private void initUnityAds(){
		UnityAds.init(this, "YOUR_UNITY_GAME_ID", unityAdsListener);
	}
	private void showUnityAds(){
		// Listener and zone are set just before show, and only when an ad is ready.
		if (UnityAds.canShow()) {
			UnityAds.setListener(unityAdsListener);
			UnityAds.setZone("video");
			UnityAds.show();
		}
	}
}
