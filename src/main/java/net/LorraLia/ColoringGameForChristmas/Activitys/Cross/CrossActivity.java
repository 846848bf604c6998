/*
 * Reward screen that grants crayons for reviewing the app, opening its Facebook page, sharing it,
 * and installing other apps from a server-supplied list. onCreate reads the back-target class from
 * the launching intent, binds the views, attaches click listeners and sets the list adapter. On
 * every onResume, setDefault refreshes which reward buttons show, requests the cross-marketing
 * list on a DownloadThread behind a wait dialog, and registers this activity with CrossManager.
 * Review, like and native-app shares report back through onActivityResult by request code, and
 * CrossManager reports installs through onInstalled, which sends an install update to the server.
 */
package net.LorraLia.ColoringGameForChristmas.Activitys.Cross;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;

import java.io.File;
import java.util.ArrayList;

import net.LorraLia.ColoringGameForChristmas.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForChristmas.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Container.Cross.CrossMarketingInstallUpdateRequest;
import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Container.Cross.CrossMarketingListRequest;
import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.Cross.CrossMarketing;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForChristmas.Datas.Container.Cross.CrossAdapter;
import net.LorraLia.ColoringGameForChristmas.Datas.CrossManager.CrossManager;
import net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Billing.Billing;
import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.CrossPointDefaultDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.DialogManager;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.NetworkCheckDefaultDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.InAppBrowser.InAppBrowser;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForChristmas.Utils.NetworkState.NetworkState;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;
import net.LorraLia.ColoringGameForChristmas.Utils.Share.Share;
import net.LorraLia.ColoringGameForChristmas.Utils.Sound.Music.Music;
import net.LorraLia.ColoringGameForChristmas.Utils.StoreManager.StoreManager;

@SuppressWarnings ({ "rawtypes" })
public class CrossActivity extends Activity implements CrossManager.OnInstalledListener {
	// Request codes passed to startActivityForResult; onActivityResult picks the reward from the
	// code alone and does not examine resultCode.
	private final static int MARKET_RESULT = 1;
	private final static int FACEBOOK_RESULT = 2;
	private final static int FACEBOOK_SHARE_RESULT = 3;
	// Application context, used for the files directory and this app's package name.
	private Context mContext = MyApplication.getContext();
	// Marker file in the app's files directory; fileCheck calls CrossManager.notFileExists
	// whenever it is absent at creation.
	private File FILE = new File(mContext.getFilesDir(), "check.Data");
	// Views
	private TopMenu mTopMenu;
	private ListView mLVcross;
	private TextView mTVnoApp;
	private RelativeLayout mRLreview;
	private RelativeLayout mRLlike;
	private RelativeLayout mRLshare;
	// Data
	private CrossAdapter mCrossAdapter;
	// Activity class read from the intent's "class" extra; onBack compares it with
	// MainMenuActivity to decide between relaunching that screen and simply finishing.
	private Class mBackClass;
	// 소셜 네트워크
	private Share mShare;
	
	@Override
	protected void onActivityResult ( int reqeustCode, int resultCode, Intent data ) {
		// Review return: grant type 1 and show a 50-crayon dialog, then log the review event.
		if ( reqeustCode == MARKET_RESULT ) {
			//리뷰 참여 포인트 지급
			PurchaseManager.getInstance().giveFreeReivewLike(1);
			CrossPointDefaultDialog dialog = new CrossPointDefaultDialog(CrossActivity.this, 50);
			dialog.show();
			
			// 크레용 획득  Analytics Tracker
			GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendEvent(getResources().getString(R.string.log_cross), getResources().getString(R.string.log_cross_review), null, null);
		} else if ( reqeustCode == FACEBOOK_RESULT ) {
			//Facebook 좋아요 포인트 지급
			PurchaseManager.getInstance().giveFreeReivewLike(2);
			CrossPointDefaultDialog dialog = new CrossPointDefaultDialog(CrossActivity.this, 50);
			dialog.show();
			
			// 크레용 획득  Analytics Tracker
			GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendEvent(getResources().getString(R.string.log_cross), getResources().getString(R.string.log_cross_like), null, null);
		} else if ( reqeustCode == FACEBOOK_SHARE_RESULT ) {
			//앱 공유 포인트 지급
			giveFaceShare();
		}
		super.onActivityResult(reqeustCode, resultCode, data);
	}
	
	@Override
	public void onCreate ( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cross);
		// Order matters: the extra is read first, and addViews must run before the listener and
		// adapter setup, which dereference the view fields.
		getIntentData();
		fileCheck();
		addViews();
		addViewsEventListener();
		setAdapter();
		
		// 페이지뷰 Analytics Tracker
		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendView(getResources().getString(R.string.log_cross));
	}
	
	private void fileCheck () {
		if ( !FILE.exists() ) {
			CrossManager.getInstance().notFileExists();
		}
	}
	
	private void getIntentData () {
		Intent data = getIntent();
		// Requires the launching intent to carry extras with a "class" entry; getExtras() with no
		// extras would leave nothing to call get on.
		mBackClass = (Class) data.getExtras().get("class");
	}
	
	private ImageView mIVback;
	private LinearLayout mLLtop;
	
	public void onBack ( View v ) {
		// For the main menu, CLEAR_TOP with SINGLE_TOP brings an existing main menu instance
		// forward and removes activities above it; setActivityMove(true) is set first so Music can
		// tell a screen move from leaving the app.
		if ( mBackClass.equals(MainMenuActivity.class) ) {
			// 화면이동에 따른 음악 재생 전처리
			Music.getInstance().setActivityMove(true);
			
			Intent intent = new Intent(CrossActivity.this, mBackClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else {
			finish();
		}
	}
	
	@Override
	protected void onPause () {
		super.onPause();
		// Music stops on every pause and restarts on every resume, so backgrounding the screen
		// silences it.
		Music.getInstance().stopMusic();
	}
	
	@Override
	protected void onResume () {
		super.onResume();
		Music.getInstance().restartMusic();
		// setDefault runs on each resume, not only at creation, so the list is re-requested and a
		// new Share is built every time the screen returns.
		setDefault();
		// 화면이동에 따른 음악 재생 전처리
		Music.getInstance().setActivityMove(false);
	}
	
	@Override
	protected void onRestart () {
		super.onRestart();
		// Background music is restarted through playBGM only when getMusic() returns something
		// other than 1.
		if ( Music.getInstance().getMusic() != 1 ) {
			playBGMusic();
		}
	}
	
	private void playBGMusic () {
		Music.getInstance().playBGM(Music.MAIN);
	}
	
	private void addViews () {
		mIVback = (ImageView) findViewById(R.id.iv_back);
		mLVcross = (ListView) findViewById(R.id.lv_cross);
		mTVnoApp = (TextView) findViewById(R.id.tv_no_app);
		
		mRLreview = (RelativeLayout) findViewById(R.id.rl_review);
		mRLlike = (RelativeLayout) findViewById(R.id.rl_like);
		mRLshare = (RelativeLayout) findViewById(R.id.rl_share);
	}
	
	private void addViewsEventListener () {
		mRLreview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick ( View v ) {
				// Every action checks connectivity first; offline taps only show the network
				// dialog.
				if ( NetworkState.getInstance().checkNetworkState() ) {
					try {
						// Any exception from the store intent, such as no activity handling the
						// market URI, falls back to the alternate store URI with the same request
						// code.
						Intent intent = new Intent(Intent.ACTION_VIEW, StoreManager.getInstance().getMarketUri());
						startActivityForResult(intent, MARKET_RESULT);
					} catch ( Exception e ) {
						Intent intent = new Intent(Intent.ACTION_VIEW, StoreManager.getInstance().getExceptionMaketUri());
						startActivityForResult(intent, MARKET_RESULT);
					}
				} else {
					NetworkCheckDefaultDialog checkDialog = new NetworkCheckDefaultDialog(CrossActivity.this);
					checkDialog.show();
				}
			}
		});
		mRLlike.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick ( View v ) {
				if ( NetworkState.getInstance().checkNetworkState() ) {
					//Facebook 페이지로만 이동
					Intent intent = new Intent(CrossActivity.this, InAppBrowser.class);
					intent.putExtra("url", getString(R.string.url_facebook));
					startActivityForResult(intent, FACEBOOK_RESULT);
				} else {
					NetworkCheckDefaultDialog checkDialog = new NetworkCheckDefaultDialog(CrossActivity.this);
					checkDialog.show();
				}
			}
		});
		mRLshare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick ( View v ) {
				if ( NetworkState.getInstance().checkNetworkState() ) {
					try {
						// Facebook 앱 설치 여부 확인
						getPackageManager().getApplicationInfo("com.facebook.katana", PackageManager.GET_META_DATA);
						Intent intent = new Intent(android.content.Intent.ACTION_SEND);
						intent.setPackage("com.facebook.katana");
						intent.setType("text/plain");
						// GOOGLE and OPERA share the Play link and SAMSUNG the Samsung link. Any
						// other type sends no EXTRA_TEXT.
						if ( StoreManager.getInstance().getAppType() == Billing.GOOGLE || StoreManager.getInstance().getAppType() == Billing.OPERA ) {
							intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=net.LorraLia.ColoringGameForIn");
						} else if ( StoreManager.getInstance().getAppType() == Billing.SAMSUNG ) {
							intent.putExtra(android.content.Intent.EXTRA_TEXT, "http://apps.samsung.com/mercury/topApps/topAppsDetail.as?productId=000000713425");
						}
						startActivityForResult(intent, FACEBOOK_SHARE_RESULT);
					} catch ( PackageManager.NameNotFoundException e ) {
						// Fallback shares the bundle through Share; its listener grants the share
						// reward and then refreshes button visibility so the share button can
						// hide.
						mShare.shareFace(shareFaceBundle());
						mShare.setOnFacebookShareResultListener(new Share.OnFacebookShareResultListener() {
							
							@Override
							public void onFacebookShareResult () {
								giveFaceShare();
								checkReviewLike();
							}
						});
					}
				} else {
					NetworkCheckDefaultDialog checkDialog = new NetworkCheckDefaultDialog(CrossActivity.this);
					checkDialog.show();
				}
			}
		});
	}
	
	private void setAdapter () {
		// The adapter starts empty; items arrive only from the cross-marketing response.
		mCrossAdapter = new CrossAdapter(this);
		mLVcross.setAdapter(mCrossAdapter);
		mLVcross.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
				if ( NetworkState.getInstance().checkNetworkState() ) {
					// 설치 요청
					CrossManager.getInstance().savePackage(mCrossAdapter.mData.get(position));
					
					try {
						// Same store fallback as the review button, but started without a result
						// code, so no reward comes from onActivityResult here.
						Intent intent = new Intent(Intent.ACTION_VIEW, StoreManager.getInstance().getMarketUri(mCrossAdapter.mData.get(position).sPackage));
						startActivity(intent);
					} catch ( Exception e ) {
						Intent intent = new Intent(Intent.ACTION_VIEW, StoreManager.getInstance().getExceptionMaketUri(mCrossAdapter.mData.get(position).sPackage));
						startActivity(intent);
					}
				} else {
					NetworkCheckDefaultDialog checkDialog = new NetworkCheckDefaultDialog(CrossActivity.this);
					checkDialog.show();
				}
			}
		});
	}
	
	private void setDefault () {
		// The no-app text is hidden until the server response decides whether the list is empty.
		mTVnoApp.setVisibility(View.GONE);
		checkReviewLike();
		crossMarketingListReqeust();
		// CrossManager 설정
		CrossManager.getInstance().setOnInstalledListener(this);
		
		// Share
		mShare = new Share(this);
	}
	
	private void checkReviewLike () {
		// Each flag equal to 1 hides its button; any other value shows it.
		if ( PurchaseManager.getInstance().getData().fReview == 1 ) {
			mRLreview.setVisibility(View.GONE);
		} else {
			mRLreview.setVisibility(View.VISIBLE);
		}
		if ( PurchaseManager.getInstance().getData().fLike == 1 ) {
			mRLlike.setVisibility(View.GONE);
		} else {
			mRLlike.setVisibility(View.VISIBLE);
		}
		if ( PurchaseManager.getInstance().getData().fShare_colorgame == 1 ) {
			mRLshare.setVisibility(View.GONE);
		} else {
			mRLshare.setVisibility(View.VISIBLE);
		}
		// For GOOGLE and OPERA the review button stays hidden whatever fReview holds.
		if ( StoreManager.getInstance().getAppType() == Billing.GOOGLE || StoreManager.getInstance().getAppType() == Billing.OPERA ) {
			mRLreview.setVisibility(View.GONE);
		}
	}
	
	private void crossMarketingListReqeust () {
		CrossMarketingListRequest request = new CrossMarketingListRequest();
		request.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() {
			
			@Override
			public void onDownloadCompleted ( int result, final NetworkRequest request ) {
				// Runs for every result code, so the loading dialog from showDialog(DIALOG_WAIT) is
				// closed on failures too. It assumes getLastDialog() is that dialog.
				DialogManager.getInstance().getLastDialog().dismiss();
				if ( result == 200 ) {
					// 결과 처리
					CrossMarketing item = (CrossMarketing) request.getResult();
					// 이미지 요청 경로 설정
					AppProperty.getInstance().setImageRequestPath(item.sBaseURL);
					// A null item list leaves the adapter and no-app text untouched, while an
					// empty list clears the adapter and shows the text.
					if(item.mData != null) {
						if ( item.mData.size() > 0 ) {
							/* 자신을 제외 */
							for ( int i = 0; i < item.mData.size(); i++ ) {
								if ( mContext.getPackageName().equals(item.mData.get(i).sPackage) ) {
									item.mData.remove(i);
								}
							}
							mCrossAdapter.clearAll();
							// checkPayedPackage supplies the rows to display; an empty result
							// shows the no-app text instead.
							ArrayList<CrossMarketing.Items> list = CrossManager.getInstance().checkPayedPackage(item.mData);
							if ( list.size() > 0 ) {
								mTVnoApp.setVisibility(View.GONE);
								mCrossAdapter.addItem(list);
							} else {
								mTVnoApp.setVisibility(View.VISIBLE);
							}
							// 크로스 설치하고 포인트 받으러 가기
							// Point Dialog Show
							if ( CrossManager.getInstance().getUnPayedPackage() != null && CrossManager.getInstance().getUnPayedPackage().size() > 0 ) {
								float p = CrossManager.getInstance().getUnPayedPackageToPoint();
								if ( p > 0 ) {
									float fMyCrayon = PurchaseManager.getInstance().getData().fMyCrayon + p;
									PurchaseManager.getInstance().setCrayon(fMyCrayon);
									CrossPointDefaultDialog dialog = new CrossPointDefaultDialog(CrossActivity.this, p);
									dialog.show();
									
									// 포인트 반영을 위해 다시 서버 요청
									crossMarketingListReqeust();
								}
							}
						} else {
							mCrossAdapter.clearAll();
							mTVnoApp.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		});
		// The thread is started before showDialog, and the completion callback dismisses the last
		// dialog, which is expected to be that wait dialog.
		DownloadThread th = new DownloadThread(new Handler(), request);
		th.start();
		// The dialog id matches the case in onCreateDialog.
		showDialog(DialogManager.DIALOG_WAIT);
	}
	
	private void crossMarketingInstallUpdateReqeust ( int pk ) {
		// Reports an install by its pk; the completion listener is empty, so the result is ignored
		// and nothing on screen changes.
		CrossMarketingInstallUpdateRequest request = new CrossMarketingInstallUpdateRequest(pk);
		request.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() {
			
			@Override
			public void onDownloadCompleted ( int result, final NetworkRequest request ) {
			}
		});
		DownloadThread th = new DownloadThread(new Handler(), request);
		th.start();
	}
	
	@Override
	public void onInstalled ( int pk ) {
		// 설치 완료되었으므로 데이터 서버 업데이트 요청
		crossMarketingInstallUpdateReqeust(pk);
	}
	
	private android.os.Bundle shareFaceBundle () {
		// The link is set only for GOOGLE, OPERA and SAMSUNG app types; other types share without
		// a link, while name, caption and description always come from string resources.
		android.os.Bundle parameters = new android.os.Bundle();
		if ( StoreManager.getInstance().getAppType() == Billing.GOOGLE || StoreManager.getInstance().getAppType() == Billing.OPERA ) {
			parameters.putString("link", "https://play.google.com/store/apps/details?id=net.LorraLia.ColoringGameForIn");
		} else if ( StoreManager.getInstance().getAppType() == Billing.SAMSUNG ) {
			parameters.putString("link", "http://apps.samsung.com/mercury/topApps/topAppsDetail.as?productId=000000713425");
		}
		parameters.putString("name", getResources().getString(R.string.share_facebook_name));
		parameters.putString("caption", getResources().getString(R.string.share_facebook_caption));
		parameters.putString("description", getResources().getString(R.string.share_facebook_description));
		parameters.putString("picture", "www.studio.example/image/AppsImages/PopCrayon.png");
		return parameters;
	}
	
	private void giveFaceShare () {
		// Share reward is grant type 3 with a 70-crayon dialog, used by both share paths.
		PurchaseManager.getInstance().giveFreeReivewLike(3);
		CrossPointDefaultDialog dialog = new CrossPointDefaultDialog(CrossActivity.this, 70);
		dialog.show();
		
		// 크레용 획득 Analytics Tracker
		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendEvent(getResources().getString(R.string.log_cross), getResources().getString(R.string.log_cross_share), getResources().getString(R.string.log_cross_share), null);
	}
	
	@Override
	protected Dialog onCreateDialog ( int id ) {
		Dialog dialog = null;
		switch ( id ) {
		// Only the loading dialog is built. Other ids return null.
		case DialogManager.DIALOG_WAIT:
			dialog = DialogManager.getInstance().getDialog(this, id);
			break;
		}
		return dialog;
	}
	
	@Override
	public void onBackPressed () {
		// super.onBackPressed finishes this activity; onBack then also relaunches the main menu
		// when that was the back target, passing a null view, which onBack never reads.
		super.onBackPressed();
		onBack(null);
	}
	
	@Override
	protected void onStart () {
		// Flurry session opens before super.onStart and closes in onStop before super.onStop,
		// matching the visible lifetime.
		FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
		super.onStart();
	}
	
	@Override
	protected void onStop () {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}
	
}
