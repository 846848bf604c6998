/*
 * Runs the coloring screen: a drawing view over a picture outline, a row of crayons, pen and
 * eraser toggles, and a top menu for saving, sharing, the store and handing the drawing to the
 * com.Junimong.Junimong package. onCreate builds the top menu, views and crayon row, reads the
 * package and position from the intent to pick the picture, then selects a starting crayon. Each
 * crayon choice passes through onCrayonSelected and setUI, which map the tapped view to an index
 * into ColorList and set the color of the drawing view's shared mPaint, swapping in red for
 * crayons from sets not yet bought. The pen, eraser and crayon handlers all write into that same
 * mPaint and mMode. Leaving goes from ExitDialog to onExit, which either returns to
 * PaintListActivity at once or first shows a Unity or AdMob ad, with onVideoFinish making the move
 * afterward.
 */
package net.LorraLia.ColoringGameForChristmas.Activitys.Paint;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.io.File;
import java.io.IOException;

import net.LorraLia.ColoringGameForChristmas.Activitys.Addon.CrayonSelector;
import net.LorraLia.ColoringGameForChristmas.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForChristmas.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForChristmas.Datas.BitmapManager.BitmapManager;
import net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.ColorList.ColorList;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.PaintList.PaintList;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.PaintList.PaintSound;
import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.Admob.AdmobManager;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.CrayonBuyDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.ExitDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.JunidollConnectDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.JunidollDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.NeedCrayonsDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.NetworkProcessingDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DrawingView.DrawingView;
import net.LorraLia.ColoringGameForChristmas.Utils.Language.Language;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;
import net.LorraLia.ColoringGameForChristmas.Utils.Sound.Music.Music;
import net.LorraLia.ColoringGameForChristmas.Utils.Sound.SFX.Sound;

/**
 * The dialogs and helpers created here get this activity as their listener right after they are
 * created or shown, so their callbacks below run on this screen.
 */
public class PaintingActivity extends FragmentActivity implements
        LanguageDialog.OnLanguageChangedListener,
        CrayonSelector.OnCrayonSelectListener,
        CrayonBuyDialog.OnNeedCrayonListener,
        NeedCrayonsDialog.OnBuyListener,
        ExitDialog.OnExitListener, JunidollConnectDialog.OnJunidollListener, DrawingView.OnViewJuniListener,
        AdmobManager.onAdmobListener
{
    /**
     * The drawing area that saveImage and uploadJunimong export.
     */
    private RelativeLayout mRLdraw;
    private LinearLayout mLLtop;
    /**
     * Wraps the inflated top menu; its language icon is reused as the juni indicator that initJuni
     * hides and onViewJuni reveals.
     */
    private TopMenu mTopMenu;
    private Language mLanguage = new Language();
    private ImageView mIVeraser;
    private ImageView mIVpen;

    private CrayonSelector mCrayonSelector;
    /**
     * Color table read by setUI through mDatas at iSelectedViewPosition, so its order follows
     * mViewList.
     */
    private ColorList mColorList = new ColorList();
    private PaintSound mPaintSound = new PaintSound();

    private LinearLayout mLLcrayon;
    private DrawingView mDV;
    /**
     * Outline image view; it is also the first mSelectedView, and it matches no crayon in setUI.
     */
    private ImageView mDraw;
    /**
     * Back layer, shown only for package 1 positions above PACKAGE1_COUNT.
     */
    private ImageView mDrawBack;

    private int iSelectedImageResource;
    /**
     * Comes from the "package" extra with default 1; setImageResource picks an image only for
     * package 1.
     */
    private int iSelectedPackage;

    /**
     * Set by every saveImage call and read by the save toast.
     */
    private File mDir;
    public static final int ACTIVITYRESULT_ACCOUNT = 10;
    public static final int ACTIVITYRESULT_JUNIMONG = 11;
    /**
     * Crayon view whose color is in use; setUI may replace it with red.
     */
    private View mSelectedView;
    /**
     * Locked crayon that setUI remembered, so onMyCrayon can retry it after a purchase.
     */
    private View mSelectedTempView;

    private String mToken;
    /**
     * Index into both mViewList and mColorList; 0 is red.
     */
    private int iSelectedViewPosition;

    /**
     * Replaced in setDefault by the 15 crayon views: positions 0-4 are free, 5-9 are set 1 and
     * 10-14 are set 2.
     */
    private View[] mViewList = new View[15];
    /**
     * True while the bold 32-pixel stroke is on.
     */
    private boolean bPen;
    private boolean bEraser;
    /**
     * Current stroke width, 16 or 32; onEraser reuses it, so the eraser works at the pen's width.
     */
    private int iStroke;
    private NetworkProcessingDialog mNetworkProcessingDialog;
    /**
     * Choice from the connect dialog, read by goJunimong: 0 sends gallery extras, 1 sends contest
     * extras.
     */
    private int iType;

    /**
     * Only the video start and completion callbacks act; the others are empty.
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
            // Adds to the daily count that onExit checks through isHaveExtraTodayUntiyCount.
            MyApplication.addTodayUnityCount();
        }

        @Override
        public void onVideoCompleted(String zoneID, boolean state) {
            // Leaves the screen through onVideoFinish without reading zoneID or state.
            onVideoFinish();
        }

        @Override
        public void onFetchCompleted() {

        }

        @Override
        public void onFetchFailed() {

        }
    };
    /**
     * Picture position from the intent; it goes back to PaintListActivity and to a restarted
     * PaintingActivity.
     */
    private int iPosition;

    /**
     * Starts with the thin 16-pixel pen, the eraser off and position 0 (red).
     */
    public PaintingActivity() {
        super();
        this.iSelectedViewPosition = 0;
        this.bPen = false;
        this.bEraser = false;
        this.iStroke = 16;
        this.mNetworkProcessingDialog = null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_painting);
        // Order matters: setDefault reads mCrayonSelector and mTopMenu, and getIntentData's
        // setImageResource uses mDraw and mDrawBack, so the views must exist before either runs.
        this.addTopMenu();
        this.addViews();
        this.addCrayon();
        this.getIntentData();
        this.setDefault();
        final Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(this.getResources().getString(R.string.log_tracker));
        tracker.sendView(this.getResources().getString(R.string.log_painting));
        // Registers unityAdsListener so a later showUnityAds can report start and completion.
        this.initUnityAds();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // On return from the other app, whatever the result, the juni flag and icon are reset.
        if (requestCode == ACTIVITYRESULT_JUNIMONG) {
            this.initJuni();
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_painting, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(final int featureId, final MenuItem item) {
        // Stays empty when the item is none of the three, and the event is still sent with it.
        String label = "";
        if (item.getItemId() == R.id.menu_share) {
            label = "공유";
            // The image is written first so that BitmapManager's file holds the current drawing
            // before its Uri is shared. Nothing is shared when the write fails.
            if (this.saveImage(false)) {
                final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_name));
                final Uri shareBody = Uri.fromFile(BitmapManager.getInstance().getFile());
                sharingIntent.putExtra(Intent.EXTRA_STREAM, shareBody);
                sharingIntent.setType("image/*");
                this.startActivity(Intent.createChooser(sharingIntent, "share"));
            }
        } else if (item.getItemId() == R.id.menu_save) {
            // saveImage assigns mDir before writing; the toast shows only when the write succeeded.
            if (this.saveImage(true))
                Toast.makeText(this, this.mDir.getPath() + " saved", Toast.LENGTH_SHORT).show();
            label = "갤러리저장";
        } else if (item.getItemId() == R.id.menu_billing) {
            // Opens the store straight from the menu; unlike onPurchase it does not mark a screen
            // move for Music.
            final Intent i = new Intent(this, BillingActivity.class);
            i.putExtra("class", PaintingActivity.class);
            this.startActivity(i);
            label = "상점";
        }
        // Sent for every selected item, including a share whose save failed.
        final Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(this.getResources().getString(R.string.log_tracker));
        tracker.sendEvent(this.getResources().getString(R.string.log_paint_menu), label, null, null);
        return true;
    }

    private void addTopMenu() {
        this.mLLtop = (LinearLayout) this.findViewById(R.id.ll_top_menu);
        // Inflated without a parent and then added with the container's own layout params.
        final View mView = LayoutInflater.from(this).inflate(R.layout.layout_top_menu, null);
        this.mLLtop.addView(mView, this.mLLtop.getLayoutParams());
        this.mTopMenu = new TopMenu(mView);
        // The billing button becomes the menu expander, since onBilling opens the options menu,
        // and the language button carries the juni icon.
        this.mTopMenu.mIVbilling.setBackgroundResource(R.drawable.btn_menu_expand);
        this.mTopMenu.mIVlanguage.setBackgroundResource(R.drawable.img_menu_junidoll_circle);
    }

    /**
     * Takes a View to fit the click-handler signature; onBackPressed passes null.
     */
    public void onBack(final View view) {
        final ExitDialog mExitDialog = new ExitDialog();
        mExitDialog.show(this.getSupportFragmentManager(), "exit");
        mExitDialog.setOnExitListener(this);
    }

    @Override
    public void onExit() {
        // Counted on every exit, including ones that go on to show an ad.
        MyApplication.addPaintingCount();
        // Once the painting count is over its limit, leaving shows an ad instead of returning to
        // the list. When the video or the interstitial ends, onVideoFinish does the move and
        // clears the count.
        if (MyApplication.isPaintingCountOver()) {
            if (MyApplication.isHaveExtraTodayUntiyCount())
                this.showUnityAds();
            else {
                // The listener is set before showing, so onAdmobClose reaches this activity when
                // the ad closes.
                AdmobManager.getInstance().setOnAdmobListener(this);
                AdmobManager.getInstance().showInterstitial();
            }
        } else {
            // The screen move is marked before starting the next activity; onResume clears the
            // mark.
            Music.getInstance().setActivityMove(true);
            final Intent paintListIntent = new Intent(this, PaintListActivity.class);
            paintListIntent.putExtra("position", this.iPosition);
            this.startActivity(paintListIntent);
            this.finish();
        }
    }

    /**
     * Opens the options menu that onCreateOptionsMenu inflates, and logs a view of it.
     */
    public void onBilling(final View view) {
        this.openOptionsMenu();
        final Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(this.getResources().getString(R.string.log_tracker));
        tracker.sendView(this.getResources().getString(R.string.log_paint_menu));
    }

    /**
     * Reached from NeedCrayonsDialog through onBuy with a null view.
     */
    private void onPurchase(final View view) {
        Music.getInstance().setActivityMove(true);
        final Intent purchageIntent = new Intent(this, BillingActivity.class);
        purchageIntent.putExtra("class", PaintingActivity.class);
        this.startActivity(purchageIntent);
    }

    /**
     * Exports the drawing and opens the connect dialog; no language changes here.
     */
    public void onChangeLanguage(final View view) {
        this.uploadJunimong();
    }

    @Override
    public void onLanguageChanged() {
        // Restarts this activity with the same package and position so the screen reloads in the
        // new language.
        this.mLanguage.languageChange();
        Music.getInstance().setActivityMove(true);
        final Intent i = new Intent(this, PaintingActivity.class);
        i.putExtra("package", this.iSelectedPackage);
        i.putExtra("position", this.iPosition);
        this.startActivity(i);
        this.finish();
    }

    private void addViews() {
        this.mDV = (DrawingView) this.findViewById(R.id.drawing_view);
        this.mRLdraw = (RelativeLayout) this.findViewById(R.id.rl_draw);
        this.mDraw = (ImageView) this.findViewById(R.id.draw);
        this.mDrawBack = (ImageView) this.findViewById(R.id.draw_back);
        this.mIVpen = (ImageView) this.findViewById(R.id.iv_pen);
        this.mIVeraser = (ImageView) this.findViewById(R.id.iv_eraser);
    }

    private void addCrayon() {
        this.mLLcrayon = (LinearLayout) this.findViewById(R.id.ll_crayon);
        final View mView = LayoutInflater.from(this).inflate(R.layout.layout_crayon_selector, null);
        this.mLLcrayon.addView(mView, this.mLLcrayon.getLayoutParams());
        this.mCrayonSelector = new CrayonSelector(mView);
        this.mCrayonSelector.setOnCrayonSelectListener(this);
    }

    private void setDefault() {
        // The order gives each crayon its index into mColorList.mDatas in setUI and decides which
        // positions need a purchased set.
        this.mViewList = new View[] {
                this.mCrayonSelector.mIVred, this.mCrayonSelector.mIVyellow, this.mCrayonSelector.mIVgreen,
                this.mCrayonSelector.mIVblue, this.mCrayonSelector.mIVpurple, this.mCrayonSelector.mIVorange,
                this.mCrayonSelector.mIVbrown, this.mCrayonSelector.mIVreddish_purple, this.mCrayonSelector.mIVpink,
                this.mCrayonSelector.mIVwhite, this.mCrayonSelector.mIVyellow_green, this.mCrayonSelector.mIVblue_green,
                this.mCrayonSelector.mIVbluish_violet, this.mCrayonSelector.mIVgray, this.mCrayonSelector.mIVblack };
        // Since mDraw is not in mViewList, setUI finds no match and keeps position 0, so drawing
        // starts in red with the eraser off.
        this.mSelectedView = this.mDraw;
        this.onCrayonSelected(this.mSelectedView);
        this.mDV.setOnViewJuniListener(this);
        // Hides the juni icon until the drawing view signals onViewJuni.
        this.initJuni();
    }

    /**
     * Toggles between thin and bold: from the default, a tap sets 32 and the bold image, and the
     * next tap returns to 16.
     */
    public void onPen(final View view) {
        if (this.bPen) {
            this.iStroke = 16;
            // The width sits on the shared mPaint, so it also applies while the eraser is on.
            this.mDV.mPaint.setStrokeWidth(this.iStroke);
            this.mIVpen.setBackgroundResource(R.drawable.btn_draw_thin);
            this.bPen = false;
        } else {
            this.iStroke = 32;
            this.mDV.mPaint.setStrokeWidth(this.iStroke);
            this.mIVpen.setBackgroundResource(R.drawable.btn_draw_bold);
            this.bPen = true;
        }
    }

    /**
     * The CLEAR xfermode makes strokes clear pixels to transparent instead of painting; mMode
     * tells the drawing view it is erasing, and passing null to setCrayonImage drops the crayon
     * highlight.
     */
    public void onEraser(final View view) {
        this.mDV.mPaint.setStrokeWidth(this.iStroke);
        this.mIVeraser.setBackgroundResource(R.drawable.btn_draw_eraser_tab);
        this.mDV.mMode = true;
        this.mDV.mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.bEraser = true;
        this.mCrayonSelector.setCrayonImage(null);
    }

    /**
     * Brings back normal painting by removing the xfermode; runs on every crayon selection.
     */
    private void offEraser() {
        this.mIVeraser.setBackgroundResource(R.drawable.btn_draw_eraser);
        this.mDV.mMode = false;
        this.mDV.mPaint.setXfermode(null);
    }

    /**
     * Highlights the tapped crayon, turns off the eraser, then lets setUI choose the actual color,
     * which may be red instead.
     */
    public void onCrayonSelected(final View view) {
        this.mCrayonSelector.setCrayonImage(view);
        this.mSelectedView = view;
        this.offEraser();
        this.setUI();
    }

    /**
     * Opens the purchase dialog for the set type that CrayonSelector reports.
     */
    @Override
    public void onBuyCrayonSet(final int type) {
        final CrayonBuyDialog mCrayonBuyDialog = CrayonBuyDialog.newInstance(type);
        mCrayonBuyDialog.show(this.getSupportFragmentManager(), "buyCrayon");
        mCrayonBuyDialog.setOnNeedCrayonListener(this);
    }

    /**
     * After a purchase this refreshes the top menu's crayon display and retries the crayon that
     * setUI swapped for red.
     */
    @Override
    public void onMyCrayon() {
        this.mTopMenu.setCrayon();
        this.onCrayonSelected(this.mSelectedTempView);
    }

    @Override
    public void onNeedCrayon() {
        final NeedCrayonsDialog mNeedCrayonsDialog = new NeedCrayonsDialog();
        mNeedCrayonsDialog.show(this.getSupportFragmentManager(), "needCrayon");
        mNeedCrayonsDialog.setOnBuyListener(this);
    }

    @Override
    public void onBuy() {
        this.onPurchase(null);
    }

    /**
     * Example: tapping pink (index 8) while fCrayonSet1 is not 1.0 stores pink in
     * mSelectedTempView, selects red, and recurses; the inner call matches red at 0, which is
     * never locked, and the color from index 0 is set. With no match the index keeps its previous
     * value.
     */
    public void setUI() {
        for (int i = 0; i < this.mViewList.length; ++i) {
            if (this.mSelectedView.equals(this.mViewList[i])) {
                this.iSelectedViewPosition = i;
                // crayons 5-9 and 10-14 belong to purchasable sets; fall back to red when not owned
                if ((i > 4 && i < 10 && PurchaseManager.getInstance().getData().fCrayonSet1 != 1.0f) || (i > 9 && i < 15 && PurchaseManager.getInstance().getData().fCrayonSet2 != 1.0f)) {
                    this.iSelectedViewPosition = 0;
                    this.mSelectedTempView = this.mSelectedView;
                    this.mSelectedView = this.mCrayonSelector.mIVred;
                    this.setUI();
                }
                // Stops at the first match; after a swap the recursive call has already settled
                // the index at 0.
                break;
            }
        }
        this.mDV.mPaint.setColor(this.mColorList.mDatas.get(this.iSelectedViewPosition).iColor);
    }

    private void getIntentData() {
        final Intent i = this.getIntent();
        // Missing extras fall back to package 1, position 0.
        this.iSelectedPackage = i.getIntExtra("package", 1);
        this.iPosition = i.getIntExtra("position", 0);
        this.setImageResource(this.iPosition);
        // Plays a sound effect each time the screen opens.
        Sound.getInstance().loadPlaySFX(R.raw.merrychristmas);
        final Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(this.getResources().getString(R.string.log_tracker));
        // The event label holds the package number and the value holds the position.
        tracker.sendEvent(this.getResources().getString(R.string.log_painting), this.getResources().getString(R.string.log_painting_set) + this.iSelectedPackage, String.valueOf(this.iPosition), null);
    }

    private void setImageResource(final int position) {
        // Only package 1 is handled; any other package leaves both image views as the layout sets
        // them.
        switch (this.iSelectedPackage) {
            case 1: {
                // drawing resources are laid out consecutively from this id
                if (position < PaintList.PACKAGE1_COUNT) {
                    this.iSelectedImageResource = PaintList.PACKAGE1_RESOURCE + position;
                    // GONE, so the back layer takes no space for positions below 21.
                    this.mDrawBack.setVisibility(View.GONE);
                    this.mDraw.setBackgroundResource(this.iSelectedImageResource);
                    break;
                }
                // Above the count the same base-plus-position id goes on the back layer instead,
                // and mDraw keeps its layout background; at exactly PACKAGE1_COUNT neither branch
                // runs.
                if (position > PaintList.PACKAGE1_COUNT) {
                    this.iSelectedImageResource = PaintList.PACKAGE1_RESOURCE + position;
                    this.mDrawBack.setVisibility(View.VISIBLE);
                    this.mDrawBack.setBackgroundResource(this.iSelectedImageResource);
                    final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.mDrawBack.getLayoutParams();
                    // MATCH_PARENT stretches the back image over the whole drawing area.
                    lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    this.mDrawBack.setLayoutParams(lp);
                    break;
                }
            }
        }
    }

    /**
     * The drawing cache of mRLdraw gives one bitmap of the outline, back layer and strokes
     * together; scanningFile is passed on to BitmapManager. It returns false only on IOException,
     * and finally turns the cache off on every path.
     */
    private boolean saveImage(final boolean scanningFile) {
        try {
            this.mRLdraw.setDrawingCacheEnabled(true);
            // Saves under a fixed folder at the root of external storage.
            this.mDir = new File(Environment.getExternalStorageDirectory(), "JunimongChrismas/");
            BitmapManager.getInstance().saveBitmapFile(this.mRLdraw.getDrawingCache(), this.mDir, scanningFile);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            this.mRLdraw.setDrawingCacheEnabled(false);
        }
    }

    /**
     * Same cache capture as saveImage, but without a try block; the file is written before the
     * dialog opens, so it exists when goJunimong reads BitmapManager's path.
     */
    private void uploadJunimong() {
        this.mRLdraw.setDrawingCacheEnabled(true);
        BitmapManager.getInstance().saveBitmapFileForJunidoll(this.mRLdraw.getDrawingCache());
        this.mRLdraw.setDrawingCacheEnabled(false);
        final JunidollConnectDialog mJunidollConnectDialog = new JunidollConnectDialog();
        mJunidollConnectDialog.show(this.getSupportFragmentManager(), "junidollConnect");
        mJunidollConnectDialog.setOnJunidollListener(this);
    }

    private void goJunimong() {
        try {
            // This throws NameNotFoundException when the package is not installed, which is the
            // case that shows JunidollDialog.
            this.getPackageManager().getApplicationInfo("com.Junimong.Junimong", PackageManager.GET_META_DATA);
            // An explicit package and class name start that app's splash screen directly.
            final Intent Juni = new Intent();
            Juni.setClassName("com.Junimong.Junimong", "com.Junimong.Junimong.Views.SplashActivity");
            // Type 0 sends gallery extras plus "App" 3; type 1 sends contest extras without "App";
            // any other type launches with no extras.
            if (this.iType == 0) {
                Juni.putExtra("ViewName", "gallery");
                Juni.putExtra("Juni_File", BitmapManager.getInstance().getFilePath());
                Juni.putExtra("App", 3);
            } else if (this.iType == 1) {
                Juni.putExtra("Juni_File", BitmapManager.getInstance().getFilePath());
                Juni.putExtra("ViewName", "contest");
            }
            try {
                // onActivityResult checks this request code.
                this.startActivityForResult(Juni, ACTIVITYRESULT_JUNIMONG);
            } catch (SecurityException | ActivityNotFoundException ex) {
                Toast.makeText(this, "Please Update Junimong App", Toast.LENGTH_SHORT).show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            final JunidollDialog mJunidollDialog = new JunidollDialog();
            mJunidollDialog.show(this.getSupportFragmentManager(), "junidoll");
        }
    }

    @Override
    public void onJunidoll(final int type) {
        // The type is stored first because goJunimong reads it from the field; values other than 0
        // and 1 are stored but start nothing.
        this.iType = type;
        if (type == 0) {
            this.goJunimong();
        } else if (type == 1) {
            this.goJunimong();
        }
    }

    @Override
    public void onViewJuni() {
        // Fades the icon in over one second, then pulses it between full and 0.9 size; five
        // reverse repeats give six one-second runs.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000L);
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 0.5f, 0.5f);
        scaleAnimation.setDuration(1000L);
        scaleAnimation.setRepeatCount(5);
        // Each repeat shrinks and then grows back.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(final Animation animation) {
                // The icon becomes visible as soon as the fade starts.
                PaintingActivity.this.mTopMenu.mIVlanguage.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(final Animation animation) {
            }

            public void onAnimationEnd(final Animation animation) {
                // After the fade-in the icon pulses with the scale animation.
                PaintingActivity.this.mTopMenu.mIVlanguage.startAnimation(scaleAnimation);
            }
        });
        this.mTopMenu.mIVlanguage.setAnimation(alphaAnimation);
        this.mTopMenu.mIVlanguage.startAnimation(alphaAnimation);
    }

    private void initJuni() {
        // Clears the drawing view's juni flag; runs at creation and on return from the other app.
        this.mDV.setViewJuni(false);
        // INVISIBLE keeps the icon's layout space, so showing it later does not shift the top
        // menu.
        this.mTopMenu.mIVlanguage.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music stops whenever the screen leaves the foreground.
        Music.getInstance().stopMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Music.getInstance().restartMusic();
        // Refreshes the crayon display, so a purchase made in BillingActivity shows when this
        // screen returns.
        this.mTopMenu.setCrayon();
        Music.getInstance().setActivityMove(false);
        // Points Unity Ads at this activity each time it resumes.
        UnityAds.changeActivity(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Background music plays after a restart unless getMusic returns 1.
        if (Music.getInstance().getMusic() != 1) {
            this.playBGMusic();
        }
    }

    private void playBGMusic() {
        Music.getInstance().playBGM(Music.MAIN);
    }

    @Override
    public void onBackPressed() {
        this.onBack(null);
    }

    @Override
    protected void onStart() {
        // The Flurry session is opened before super.onStart and closed in onStop before
        // super.onStop.
        FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
        super.onStart();
    }

    @Override
    protected void onStop() {
        FlurryAgent.onEndSession(this);
        super.onStop();
    }

    /**
     * Clears the painting count so the ad limit starts over, then returns to the list at the same
     * position; reached from video completion, from closing an interstitial, and from showUnityAds
     * when no video is ready.
     */
    private void onVideoFinish() {
        MyApplication.clearPaintingCount();
        Music.getInstance().setActivityMove(true);
        final Intent mainIntent = new Intent(this, PaintListActivity.class);
        mainIntent.putExtra("position", this.iPosition);
        this.startActivity(mainIntent);
        this.finish();
    }

    @Override
    public void onAdmobTouch() {
        // Logs a tap on the full-screen ad shown from this screen.
        final Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(this.getResources().getString(R.string.log_tracker));
        tracker.sendEvent(this.getResources().getString(R.string.log_admob), this.getResources().getString(R.string.log_admob_full), this.getResources().getString(R.string.log_admob_painting_click), null);
    }

    @Override
    public void onAdmobClose() {
        // Loads the next interstitial before leaving, so a later exit has one ready.
        AdmobManager.getInstance().loadInterstitial();
        this.onVideoFinish();
    }

    private void initUnityAds() {
        // Sets up Unity Ads with a game id and the listener above.
        UnityAds.init(this, "YOUR_UNITY_GAME_ID", this.unityAdsListener);
    }

    private void showUnityAds() {
        // When no video can be shown the screen is left at once, so an exit past the limit still
        // reaches the list.
        if (UnityAds.canShow()) {
            UnityAds.setListener(this.unityAdsListener);
            UnityAds.setZone("video");
            UnityAds.show();
        } else
            PaintingActivity.this.onVideoFinish();
    }
}
