/*
 * The in-app shop screen lets the player get crayons by paid purchase, coupon code, Tapjoy offers
 * or rewarded video. onCreate wires the top menu, the billing helper and its finish listener,
 * Tapjoy, and the Unity Ads and AdColony SDKs. Taps on the price images go through onBuy to
 * mInAppBilling, whose store-specific result comes back through onActivityResult and then the
 * finish listener. Every reward path adds to the crayon total held by PurchaseManager and
 * refreshes mTopMenu. mBackClass, read from the launching intent, decides where onBack returns,
 * and language changes relaunch this screen with the same value.
 */
package net.LorraLia.ColoringGameForChristmas.Activitys.Billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Transaction;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import net.LorraLia.ColoringGameForChristmas.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Container.Coupon.CouponUseRequest;
import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.Coupon.Coupon;
import net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Billing.Billing;
import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.Billing.Google.Purchase;
import net.LorraLia.ColoringGameForChristmas.Utils.Billing.Sam.vo.PurchaseVO;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.CouponResultDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.CouponUseDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.CrossPointDefaultDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.DialogManager;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.InAppCheckDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.NetworkCheckDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.IAB.InAppBilling;
import net.LorraLia.ColoringGameForChristmas.Utils.Language.Language;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForChristmas.Utils.Sound.Music.Music;
import net.LorraLia.ColoringGameForChristmas.Utils.StoreManager.StoreManager;

public class BillingActivity extends FragmentActivity implements LanguageDialog.OnLanguageChangedListener,
        CouponUseDialog.OnCouponResultListener, InAppCheckDialog.OnInAppCheckListener {
    /**
     * Activity class passed in the "class" extra. onBack reopens it, and onLanguageChanged
     * forwards it to the relaunched screen.
     */
    private Class mBackClass;

    private TopMenu mTopMenu;

    private Language mLanguage = new Language();

    private ImageView mIV200, mIV550, mIV900, mIV1200;

    /**
     * Built when the field is initialised, before onCreate, so setInApp and the finish listener
     * can use it during onCreate.
     */
    private InAppBilling mInAppBilling = new InAppBilling(this, this);
    /**
     * Store-specific product id of the last purchase attempt. onBuy sets it, the requestCode 1
     * result branch may replace it with ITEM_ID, and onInAppBillingSamsungFinished reads it to
     * pick the reward.
     */
    private String mItemId;

    private LinearLayout mLLtop;

    boolean earnedPoints = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);

        // The order matters: mBackClass must be read before any back navigation, and addTopMenu
        // must create mTopMenu before the setCrayon call below and before onResume uses it.
        getIntentData();
        addTopMenu();
        addViews();
        setInApp();
        setInAppBillingFinishedProcess();
        setTapjoy();

        mTopMenu.setCrayon();

        // Google Analytics
        GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker))
                .sendView(getResources().getString(R.string.log_market));

        initAds();
    }

    private void getIntentData() {
        Intent getData = getIntent();
        // Throws if the activity is started without extras, so every launcher must put a Class
        // under "class".
        mBackClass = (Class) getData.getExtras().get("class");
    }

    private void addTopMenu() {

        mLLtop = (LinearLayout) findViewById(R.id.ll_top_menu);
        // The menu layout is inflated without a parent and then added to mLLtop using the
        // container's own layout params. TopMenu wraps the inflated view so it can update the
        // crayon count.
        View mView = LayoutInflater.from(this).inflate(R.layout.layout_top_menu, null);

        mLLtop.addView(mView, mLLtop.getLayoutParams());

        mTopMenu = new TopMenu(mView);

    }

    public void onBack(View v) {
        // Marks the move to another screen as in-app; onResume of the next screen clears the flag
        // again through setActivityMove(false).
        Music.getInstance().setActivityMove(true);

        Intent intent = new Intent(this, mBackClass);
        // CLEAR_TOP with SINGLE_TOP brings back an existing instance of the back class and removes
        // the screens above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);

        finish();
    }

    public void onBilling(View v) {

    }

    //언어 변경
    public void onChangeLanguage(View v) {
        LanguageDialog mLanguageDialog = new LanguageDialog();
        mLanguageDialog.show(getSupportFragmentManager(), "language");
        // The listener is set after show(). It is only used on a later user choice, so the order
        // does not matter.
        mLanguageDialog.setOnLanguageChangedListener(this);
    }

    @Override
    public void onLanguageChanged() {
        // The language is switched first. This screen then restarts itself, carrying the same
        // "class" extra, so the layout reloads with the new strings and Back still goes to the
        // same place.
        mLanguage.languageChange();

        Music.getInstance().setActivityMove(true);
        Intent moveBillingActivity = new Intent(this, BillingActivity.class);
        moveBillingActivity.putExtra("class", mBackClass);
        startActivity(moveBillingActivity);

        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        Music.getInstance().stopMusic();

        // Turns off Tapjoy display-ad refresh and pauses Tapjoy and AdColony while hidden.
        // onResume reverses each call.
        TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(false);
        TapjoyConnect.getTapjoyConnectInstance().appPause();

        AdColony.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Music.getInstance().restartMusic();

        TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(true);
        TapjoyConnect.getTapjoyConnectInstance().appResume();
        // Both callbacks of this balance query are empty, so the request has no local effect.
        // Crayons from Tapjoy arrive only through the earned-points notifier set in setTapjoy.
        getTapjoyPoint();

        mTopMenu.setCrayon();

        Music.getInstance().setActivityMove(false);

        // Gives Unity Ads the current activity each time this screen comes to the front.
        UnityAds.changeActivity(this);

        AdColony.resume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // On return from a stopped state, background music restarts unless getMusic() reports 1.
        if (Music.getInstance().getMusic() != 1) {
            playBGMusic();
        }
    }

    private void playBGMusic() {
        Music.getInstance().playBGM(Music.MAIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // App type 11 hands the result to mIabHelper and passes it to the framework only if the
        // helper did not handle it. App type 12 handles request codes 1 (payment) and 2 (account
        // sign-in) itself. Other types ignore the result.
        if (StoreManager.getInstance().getAppType() == 11) {
            if (!mInAppBilling.mIabHelper.handleActivityResult(requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data);
        } else if (StoreManager.getInstance().getAppType() == 12) {
            // Samsung payment result
            if (requestCode == 1) {

                // With no result intent, nothing is shown and no crayons are given.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    String errorString = "";
                    // statusCode starts at 1 so that it counts as a failure if the extras are
                    // missing. Only 0 leads to purchase verification.
                    int statusCode = 1;
                    if (extras != null) {
                        // This value is not used.
                        extras.getString("THIRD_PARTY_NAME");
                        statusCode = extras.getInt("STATUS_CODE");
                        errorString = extras.getString("ERROR_STRING");
                        // Replaces the id chosen in onBuy with the one the store reports.
                        // onInAppBillingSamsungFinished later uses this value to pick the crayon
                        // amount.
                        mItemId = extras.getString("ITEM_ID");
                    } else {
                        mInAppBilling.mSamsungIapHelper
                                .showIapDialog(
                                        this,
                                        getString(R.string.dlg_title_payment_error),
                                        getString(R.string.msg_payment_was_not_processed_successfully),
                                        false, null);
                    }
                    if (resultCode == Activity.RESULT_OK) {
                        if (statusCode == 0) {
                            String jsonString = extras.getString("RESULT_OBJECT");
                            PurchaseVO purchaseVO = new PurchaseVO(jsonString);
                            // Verification is left to the helper. If it succeeds, crayons are
                            // added through onInAppBillingSamsungFinished, not here.
                            mInAppBilling.mSamsungIapHelper.verifyPurchaseResult(
                                    this,
                                    purchaseVO);
                        } else {
                            mInAppBilling.mSamsungIapHelper
                                    .showIapDialog(
                                            this,
                                            getString(R.string.dlg_title_payment_error),
                                            errorString,
                                            false, null);
                        }
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        mInAppBilling.mSamsungIapHelper.showIapDialog(
                                this,
                                getString(R.string.dlg_title_payment_cancelled),
                                getString(R.string.dlg_msg_payment_cancelled),
                                false, null);
                    }

                }
            } else if (requestCode == 2) {
                // On a successful account sign-in the helper binds the billing service again. On
                // cancel it closes the progress dialog and shows why the purchase stopped.
                if (resultCode == Activity.RESULT_OK) {
                    // Samsung Account success.
                    mInAppBilling.bindIapService();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // Samsung Account Failure
                    mInAppBilling.mSamsungIapHelper.dismissProgressDialog();
                    mInAppBilling.mSamsungIapHelper
                            .showIapDialog(
                                    this,
                                    getString(R.string.dlg_title_samsungaccount_authentication),
                                    getString(R.string.msg_authentication_has_been_cancelled),
                                    false, null);
                }
            }
        }
    }

    private void addViews() {
        mIV200 = (ImageView) findViewById(R.id.iv_200);
        mIV550 = (ImageView) findViewById(R.id.iv_550);
        mIV900 = (ImageView) findViewById(R.id.iv_900);
        mIV1200 = (ImageView) findViewById(R.id.iv_1200);
    }

    private void setInApp() {
        // Must run before any onBuy, because buy and getItemId go through the helper that this
        // call sets up.
        mInAppBilling.setInAppHelper();

    }

    public void onBuy(View v) {
        // Each image maps to a base product name, and getItemId converts it to the id for the
        // current store. If the view matches none of the four images, mItemId keeps its previous
        // value.
        if (v.equals(mIV200)) {
            mItemId = mInAppBilling.getItemId("junimong_n_2000");
        } else if (v.equals(mIV550)) {
            mItemId = mInAppBilling.getItemId("junimong_n_5500");
        } else if (v.equals(mIV900)) {
            mItemId = mInAppBilling.getItemId("junimong_n_9000");
        } else if (v.equals(mIV1200)) {
            mItemId = mInAppBilling.getItemId("junimong_new_12000");

        }

        // App type 13 first shows a confirmation dialog; the purchase starts only when
        // OnInAppCheck is called back. All other types buy at once and log the attempt.
        if (StoreManager.getInstance().getAppType() == 13) {
            InAppCheckDialog mInAppCheckDialog = InAppCheckDialog.newInstance(mItemId);
            mInAppCheckDialog.setOnInAppCheckListener(this);
            mInAppCheckDialog.show(getFragmentManager(), "inappCheck");
        } else {
            mInAppBilling.buy(mItemId);

            // Google Analytics
            GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker))
                    .sendEvent(getResources().getString(R.string.log_crayon_save)
                            , getResources().getString(R.string.log_crayon)
                            , mItemId
                            , null);
        }
    }

    public void onFree(View v) {
        TapjoyConnect.getTapjoyConnectInstance().showOffers();
    }

    public void onFreeCross(View v) {
        if (MyApplication.isFreeBillingPossible()) {
            showAds();
        } else {
            // A negative value means today's ad allowance is used up. Otherwise it is the wait in
            // seconds before the next ad, e.g. 42 shows "42 seconds left".
            int count = MyApplication.getLeftBillingPossibleSecond();
            if (count < 0) {
                Toast.makeText(this, "Today, You can't see any more ads.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, count + " seconds left", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //**************************************************************************************
    // Tapjoy Part

    private void setTapjoy() {
        TapjoyConnect.requestTapjoyConnect(getApplicationContext(), Billing.TAPJOY_ID, Billing.TAPJOY_KEY, null);
        // Each Tapjoy earning is added to the local crayon total and then spent back on Tapjoy, so
        // the Tapjoy balance does not keep it and the crayon count in PurchaseManager stays the
        // only store of the reward.
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {
            @Override
            public void earnedTapPoints(int amount) {
                updateCrayon(amount);
                spendTapjoy(amount);
            }
        });
    }

    private void spendTapjoy(int amount) {
        // Both response callbacks are empty, so the crayons stay added even if the spend fails.
        TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(amount, new TapjoySpendPointsNotifier() {

            @Override
            public void getSpendPointsResponseFailed(String error) {
            }

            @Override
            public void getSpendPointsResponse(String currencyName, int pointTotal) {
            }
        });
    }

    private void getTapjoyPoint() {
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier() {

            @Override
            public void getUpdatePointsFailed(String error) {

            }

            @Override
            public void getUpdatePoints(String currencyName, int pointTotal) {
            }

        });
    }

    // Tapjoy 크레용 구매 처리 부분
    private void updateCrayon(int amount) {
        // Runs on the UI thread because the Tapjoy notifier may call from another thread, while
        // mTopMenu updates views. For example, 35 earned points with 120 crayons stored gives 155.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float mTotalCrayon = PurchaseManager.getInstance().getData().fMyCrayon;
                mTotalCrayon += amount;

                PurchaseManager.getInstance().setCrayon(mTotalCrayon);
                mTopMenu.setCrayon();
            }
        });

    }

    //**************************************************************************************
    // InApp Billing Part

    private void setInAppBillingFinishedProcess() {
        mInAppBilling.setOnInAppBillingFinishedListener(new InAppBilling.OnInAppBillingFinishedListener() {
            @Override
            public void onInAppBillingFinished(int result, Purchase info) {
                // Crayons are given only when the result is 0 and the purchase state is 0. Any
                // other result changes nothing.
                if (result == 0) {
                    if (info.getPurchaseState() == 0) {
                        // 상품별 크레용 지급
                        int mAddCraon = 0;
                        if (info.getSku().equals("junimong_n_2000")) {
                            mAddCraon = 200;
                        } else if (info.getSku().equals("junimong_n_5500")) {
                            mAddCraon = 550;
                        } else if (info.getSku().equals("junimong_n_9000")) {
                            mAddCraon = 900;
                        } else if (info.getSku().equals("junimong_new_12000")) {
                            mAddCraon = 1200;
                        }

                        // 크레용 지급
                        float mTotalCrayon = PurchaseManager.getInstance().getData().fMyCrayon;
                        mTotalCrayon += mAddCraon;
                        PurchaseManager.getInstance().setCrayon(mTotalCrayon);
                        mTopMenu.setCrayon();

                        // Google Analytics
                        setTransaction(info, mAddCraon);
                    }
                }
            }

            @Override
            public void onInAppBillingSamsungFinished() {
                // 상품별 크레용 지급
                int mAddCraon = 0;
                // Matches the store-specific id held in mItemId, not a Google product name. An id
                // not in this list adds 0 crayons, but the total is still rewritten and the menu
                // refreshed.
                if (mItemId.equals("000001014779")) {
                    mAddCraon = 100;
                } else if (mItemId.equals("000001014780")) {
                    mAddCraon = 550;
                } else if (mItemId.equals("000001014782")) {
                    mAddCraon = 900;
                } else if (mItemId.equals("000001014783")) {
                    mAddCraon = 1200;
                }

                // 크레용 지급
                float mTotalCrayon = PurchaseManager.getInstance().getData().fMyCrayon;
                mTotalCrayon += mAddCraon;
                PurchaseManager.getInstance().setCrayon(mTotalCrayon);
                mTopMenu.setCrayon();
            }

            // Empty, so this callback adds no crayons.
            @Override
            public void onInAppBillingTstoreFinished(float addCrayon) {
            }
        });
    }

    private void setTransaction(Purchase info, int craon) {
        // Revenue in micros is crayons × 10 × 1,000,000, done in long arithmetic. For 1200 crayons
        // that is 12,000,000,000, which would overflow an int, so the 10L is needed. For 200
        // crayons the result is 2,000,000,000, i.e. 2000 units.
        Transaction transaction = new Transaction.Builder(info.getOrderId(), craon * 10L * 1000000)
                .setAffiliation("구글")
                .setTotalTaxInMicros(0)
                .setShippingCostInMicros(0)
                .build();
        // A single line item using the product name as both id and name, with quantity 1 at the
        // same price as the total.
        transaction.addItem(new Transaction.Item
                .Builder(info.getSku(), info.getSku(), craon * 10L * 1000000, 1)
                .build());

        GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker))
                .sendTransaction(transaction);
    }

    //**************************************************************************************
    // Coupon Part

    public void onCoupon(View v) {
        CouponUseDialog mCouponUseDialog = new CouponUseDialog();
        mCouponUseDialog.setOnCouponResultListener(this);
        mCouponUseDialog.show(getSupportFragmentManager(), "code");

        // Google Analytics
        GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker))
                .sendView(getResources().getString(R.string.log_coupon));
    }

    @Override
    public void onCouponResult(String couponNumber) {
        // Sends the coupon code together with the current crayon total cut to an int, so 12.7
        // crayons is sent as 12.
        CouponUseRequest request = new CouponUseRequest(
                couponNumber,
                Integer.valueOf((int) PurchaseManager.getInstance().getData().fMyCrayon));
        request.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() {
            @Override
            public void onDownloadCompleted(int statusCode, NetworkRequest networkRequest) {
                // Closes the wait dialog opened by showDialog at the end of this method, whether
                // the request succeeded or not. The Handler passed to DownloadThread was created
                // on the calling thread.
                DialogManager.getInstance().getLastDialog().dismiss();
                if (statusCode == 200) {
                    Coupon coupon = (Coupon) networkRequest.getResult();
                    // A result code of 1 means the coupon applies. Any other code is passed
                    // straight to the result dialog without changing crayons.
                    int dialogCode = coupon.iResultCode;

                    if (dialogCode == 1) {
                        // 쿠폰 적용
                        float mTotalCrayon = PurchaseManager.getInstance().getData().fMyCrayon;
                        if (coupon.iFree == 1) {
                            // At most three free coupons count, for usage counts 0, 1 and 2. A
                            // fourth attempt changes the dialog code to 6 and gives nothing.
                            if (PurchaseManager.getInstance().getData().fFreeCoupon < 3) {
                                mTotalCrayon = PurchaseManager.getInstance().getData().fMyCrayon + coupon.iPoint;
                                // Negative coupon points can lower the total but never below zero:
                                // 50 crayons plus -80 gives 0.
                                if (mTotalCrayon < 0) {
                                    mTotalCrayon = 0;
                                }
                                // The free-coupon count goes up only when a free coupon is
                                // actually applied.
                                PurchaseManager.getInstance().setFreeCount(PurchaseManager.getInstance().getData().fFreeCoupon + 1);
                            } else {
                                dialogCode = 6; // Free Coupon Over Count
                            }
                        } else if (coupon.iFree == 0) {
                            mTotalCrayon = PurchaseManager.getInstance().getData().fMyCrayon + coupon.iPoint;
                            if (mTotalCrayon < 0) {
                                mTotalCrayon = 0;
                            }
                        }

                        PurchaseManager.getInstance().setCrayon(mTotalCrayon);
                        mTopMenu.setCrayon();


                        // Google Analytics
                        GoogleAnalytics.getInstance(BillingActivity.this).getTracker(getResources().getString(R.string.log_tracker))
                                .sendEvent(getResources().getString(R.string.log_crayon_save)
                                        , getResources().getString(R.string.log_coupon)
                                        , coupon.iPoint + ""
                                        , null);
                    }

                    // Runs for both success and server-side failure codes, including the 6 set
                    // above.
                    onResultDialog(dialogCode);

                } else {
                    NetworkCheckDialog checkDialog = new NetworkCheckDialog();
                    checkDialog.show(getSupportFragmentManager(), "NetworkCheck");
                }
            }

        });

        // The request runs on a separate thread. The wait dialog is opened right after it starts
        // and closed in the completion callback.
        DownloadThread th = new DownloadThread(new Handler(), request);
        th.start();

        showDialog(DialogManager.DIALOG_WAIT);
    }

    private void onResultDialog(int code) {
        CouponResultDialog mCouponResultDialog = CouponResultDialog.newInstance(code);
        mCouponResultDialog.show(getSupportFragmentManager(), "codeResult");
    }

    //**************************************************************************************
    // InApp Check Part

    @Override
    public void OnInAppCheck(String itemId) {
        // Called from InAppCheckDialog after the confirmation step of app type 13, and starts the
        // actual billing request.
        mInAppBilling.billingRequest(itemId);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            // Only the wait dialog is built here, via DialogManager. Any other id returns null.
            case DialogManager.DIALOG_WAIT:
                dialog = DialogManager.getInstance().getDialog(this, id);
                break;
        }
        return dialog;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed finishes the screen, and onBack then opens mBackClass explicitly
        // with the flags set there.
        onBack(null);
    }

    /**
     * Flurry Start Session
     */
    @Override
    protected void onStart() {
        // Starts the Flurry session before super.onStart. onStop ends it, so each visible period
        // gets one session.
        FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
        super.onStart();
    }

    /**
     * Flurry End Session
     */
    @Override
    protected void onStop() {
        FlurryAgent
                .onEndSession(BillingActivity.this);
        super.onStop();
    }



    //**************************************************************************************
    // Ads Part

    private void onVideoComplete() {
        // Counts the watched ad toward the daily free-ad limit, hands out the reward through
        // PurchaseManager, and then shows the reward dialog.
        MyApplication.addFreeBillingCount();

        PurchaseManager.getInstance().giveVideoAdsWatched();

        CrossPointDefaultDialog dialog = new CrossPointDefaultDialog(this, 5);
        // If the dialog cannot be shown, the error is logged and the reward already given still
        // stands.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //-------------------------------------------------------------------------------------
    // Unity Ads
    private IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
        @Override
        public void onHide() {

        }

        @Override
        public void onShow() {

        }

        @Override
        public void onVideoStarted() {
            // The daily Unity count goes up when a video starts, so a video that is skipped still
            // uses up one of today's Unity views.
            MyApplication.addTodayUnityCount();
        }

        @Override
        public void onVideoCompleted(String s, boolean b) {
            // The completion flags are ignored, so any completed callback gives the reward.
            onVideoComplete();

        }

        @Override
        public void onFetchCompleted() {

        }

        @Override
        public void onFetchFailed() {

        }
    };

    //-------------------------------------------------------------------------------------
    private void initAds() {
        // Both SDKs are set up at creation so that showAds can choose between them later.
        initUnityAds();
        initAdcolony();
    }

    private void initUnityAds() {
        UnityAds.init(this, "YOUR_UNITY_ADS_GAME_ID", unityAdsListener);
    }

    private void initAdcolony() {
        AdColony.configure(this, "version:1.0,store:google", "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
        AdColony.addAdAvailabilityListener(new AdColonyAdAvailabilityListener() {
            @Override
            public void onAdColonyAdAvailabilityChange(boolean b, String s) {

            }
        });
    }

    private void showAds() {
        // Unity Ads is used while today's Unity allowance lasts. After that, AdColony is used.
        if (MyApplication.isHaveExtraTodayUntiyCount()) {
            showUnityAds();
        } else {
            showAdColonyAds();
        }
    }

    private void showUnityAds() {
        // The listener and zone are set again before each show, because UnityAds holds a single
        // listener. If no ad can be shown, AdColony is tried instead.
        if (UnityAds.canShow()) {
            UnityAds.setListener(unityAdsListener);
            UnityAds.setZone("rewardedVideo");
            UnityAds.show();
        } else {
            showAdColonyAds();
        }
    }

    private void showAdColonyAds() {
        AdColonyVideoAd ad = new AdColonyVideoAd("YOUR_ADCOLONY_ZONE_ID").withListener(new AdColonyAdListener() {
            @Override
            public void onAdColonyAdStarted(AdColonyAd adColonyAd) {

            }

            @Override
            public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
                // Gives the reward only if AdColony reports that the ad was actually shown, so an
                // attempt that failed or was not shown gives nothing.
                if (adColonyAd.shown()) {
                    onVideoComplete();
                }
            }
        });
        // When no AdColony ad is loaded, the user only gets a toast, and neither the free-ad count
        // nor the crayons change.
        if (ad.isReady()) {
            ad.show();
        } else {
            Toast.makeText(this, "Advertising is not ready", Toast.LENGTH_SHORT).show();
        }
    }
}
