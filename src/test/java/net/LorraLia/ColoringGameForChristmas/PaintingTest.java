/*
 * Tests the paint list and the painting screen, covering page opening, stroke colour, width and
 * blend mode, crayon sets bought with crayons earned from a coupon, save, share and shop menus,
 * the Junimong link, exits with their ads, and the list's language button. Paths reach the screen
 * from the main menu through list(), then open and exit move back and forth between list and
 * painting. Strokes are sent as touch events, and assertStroke reads what DrawingView drew through
 * the Robolectric shadow of its private mCanvas. Timed dialogs are driven by idling the main
 * looper for set durations.
 */
package net.LorraLia.ColoringGameForChristmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import net.LorraLia.ColoringGameForChristmas.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.Paint.PaintListActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.Paint.PaintingActivity;
import net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.CouponUseDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.CrayonBuyDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.ExitDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.JunidollConnectDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DrawingView.DrawingView;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;

public class PaintingTest extends AppTestBase {

	/**
	 * Colour values the drawing paint must hold for the red, green and orange crayons.
	 */
	private static final int RED = 0xFFE60012, GREEN = 0xFF009944, ORANGE = 0xFFF39800;
	/**
	 * Crayon names in selector order; index 0-4 are free, 5-9 belong to set 1 and 10-14 to set 2,
	 * as freeCrayonsDrawTheirColour... checks.
	 */
	private static final String[] CRAYONS = ("red yellow green blue purple orange brown reddish_purple pink white"
			+ " yellow_green blue_green bluish_violet gray black").split(" ");

	@Test
	public void pageListShowsPackageOneAndOpensTheTappedPage() {
		PaintListActivity list = list();
		// The grid offers 21 pages; position 4 is the fifth page, so its background must be
		// paint_1_05.
		assertEquals(21, ((GridView) list.findViewById(R.id.gv_selector)).getAdapter().getCount());
		PaintingActivity p = open(list, 4);
		assertEquals(R.drawable.paint_1_05, shadowOf(p.findViewById(R.id.draw).getBackground()).getCreatedFromResId());
	}

	@Test
	public void strokesPaintUnderTheOutlineInPenWidthAndEraserClearsUntilACrayonIsChosen() {
		PaintingActivity p = open(list(), 4);
		DrawingView dv = p.findViewById(R.id.drawing_view);
		assertStroke(dv, RED, 16, null);
		// In the drawn description the path comes before the page drawable, so the stroke lies
		// under the outline.
		assertTrue(screen(p.findViewById(R.id.rl_draw)).matches("(?s).*Path \\[Point.*drawable/paint_1_05.*"));
		// a stroke the system cancels is neither kept nor shown
		ShadowCanvas own = shadowOf((Canvas) ReflectionHelpers.getField(dv, "mCanvas"));
		// Counts the paths already kept, so a cancelled stroke can be shown to add none.
		int kept = own.getPathPaintHistoryCount();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL };
		for (int i = 0; i < 3; i++)
			dv.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], 40, 40 + i * 30, 0));
		Canvas shown = new Canvas(Bitmap.createBitmap(dv.getWidth(), dv.getHeight(), Bitmap.Config.ARGB_8888));
		dv.draw(shown);
		assertEquals(kept, own.getPathPaintHistoryCount());
		// The newest path drawn for display must be empty, so the cancelled stroke is not shown
		// either.
		assertTrue(shadowOf(shown).getDrawnPath(shadowOf(shown).getPathPaintHistoryCount() - 1).isEmpty());
		crayon(p, "green").performClick();
		// From the default width of 16, the pen button gives 32 here.
		p.findViewById(R.id.iv_pen).performClick();
		assertStroke(dv, GREEN, 32, null);
		p.findViewById(R.id.iv_eraser).performClick();
		// The eraser keeps the current width of 32 and draws with BlendMode.CLEAR, without
		// checking colour.
		assertStroke(dv, null, 32, BlendMode.CLEAR);
		p.findViewById(R.id.iv_pen).performClick();
		// Pressing the pen while erasing changes the width back to 16 but stays in clear mode.
		assertStroke(dv, null, 16, BlendMode.CLEAR);
		// Only choosing a crayon leaves eraser mode, giving green at width 16.
		crayon(p, "green").performClick();
		assertStroke(dv, GREEN, 16, null);
	}

	@Test
	public void crayonSetIsBoughtWith200CrayonsEarnedFromACouponAndTimedCrayonDialogsActOnceOnlyWhileTheyStand() {
		PaintingActivity p = open(list(), 0);
		// back cancels the need-crayons dialog within its second: the shop does not open
		crayon(p, "orange").performClick();
		waitFor(() -> dialog(p, "needCrayon") != null);
		((DialogFragment) dialog(p, "needCrayon")).getDialog().onBackPressed();
		// Idling past the dialog's second shows that the cancelled dialog never opens the shop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(p).getNextStartedActivity());
		// the app is left (its state saved) within the second: the shop opens all the same
		crayon(p, "orange").performClick();
		waitFor(() -> dialog(p, "needCrayon") != null);
		// Saving the state while the dialog stands must not stop the shop from opening.
		new Instrumentation().callActivityOnSaveInstanceState(p, new Bundle());
		BillingActivity shop = next(p, BillingActivity.class);
		shop.findViewById(R.id.iv_coupon).performClick();
		CouponUseDialog coupon = dialog(shop, "code");
		coupon.mETcode1.setText("XMAS");
		coupon.mETcode2.setText("2026");
		coupon.mETcode3.setText("1225");
		coupon.mIByes.performClick();
		// The coupon adds 200 to the 10 crayons, giving 210.
		waitFor(() -> PurchaseManager.getInstance().getData().fMyCrayon == 210f);
		shop.onBackPressed();
		// Leaving the shop starts a new painting screen; the controller is kept so the screen can
		// be recreated below.
		ActivityController<PaintingActivity> screen = Robolectric.buildActivity(PaintingActivity.class, nextIntent()).setup();
		PaintingActivity again = screen.get();
		crayon(again, "orange").performClick();
		waitFor(() -> PurchaseManager.getInstance().getData().fCrayonSet1 == 1f);
		// Buying set 1 takes 200 of the 210 crayons, leaving 10, and the chosen orange is drawn at
		// once.
		assertEquals("10", ((TextView) again.findViewById(R.id.tv_top_crayon)).getText().toString());
		assertEquals(ORANGE, ((DrawingView) again.findViewById(R.id.drawing_view)).mPaint.getColor());
		// the screen turns within the second of the next set's dialog: only the new dialog acts, once
		crayon(again, "gray").performClick();
		assertNotNull(dialog(again, "buyCrayon"));
		screen.recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(dialog(screen.get(), "buyCrayon"));
		assertNull(dialog(screen.get(), "needCrayon"));
		// Neither dialog survives the recreate, and the 10 crayons are left untouched.
		assertEquals(10f, PurchaseManager.getInstance().getData().fMyCrayon, 0f);
	}

	@Test
	public void freeCrayonsDrawTheirColourAndUnboughtSetsDrawRedAndAskForTheirSet() {
		PaintingActivity p = open(list(), 0);
		DrawingView dv = p.findViewById(R.id.drawing_view);
		int[] free = { RED, 0xFFFFE100, GREEN, 0xFF0068B7, 0xFF920783 };
		for (int i = 0; i < CRAYONS.length; i++) {
			crayon(p, CRAYONS[i]).performClick();
			CrayonBuyDialog ask = dialog(p, "buyCrayon");
			// Index 7 (reddish_purple), for example, is in set 1: the paint stays red and the buy
			// dialog asks for num 1.
			assertEquals(i < 5 ? free[i] : RED, dv.mPaint.getColor());
			// A missing dialog counts as 0, so free crayons must show none.
			assertEquals(i < 5 ? 0 : i < 10 ? 1 : 2, ask == null ? 0 : ask.getArguments().getInt("num"));
		}
	}

	@Test
	public void saveMenuWritesPngUnderJunimongChrismasAndToastsItsPathButNeitherToastsNorSharesAFailedWrite() throws Exception {
		PaintingActivity p = open(list(), 0);
		// Calls the menu handler directly with a fake menu item to save the drawing.
		p.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_save));
		File dir = new File(Environment.getExternalStorageDirectory(), "JunimongChrismas/");
		File[] files = dir.listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName().endsWith(".png"));
		// Bytes 1 to 3 of a PNG file read "PNG" in ASCII, so the file holds real PNG data.
		assertEquals("PNG", new String(Files.readAllBytes(files[0].toPath()), 1, 3, "US-ASCII"));
		assertEquals(dir.getPath() + " saved", ShadowToast.getTextOfLatestToast());
		// a plain file where the folder should be: the write fails
		assertTrue(files[0].delete() && dir.delete() && dir.createNewFile());
		int toasts = ShadowToast.shownToastCount();
		p.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_save));
		p.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_share));
		// No new toast and no started activity prove the failed write was neither reported nor
		// shared.
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertNull(shadowOf(p).getNextStartedActivity());
	}

	@Test
	public void shareMenuSendsTheSavedDrawingInAChooser() {
		PaintingActivity p = open(list(), 0);
		p.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_share));
		Intent chooser = nextIntent();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent, whose stream points at the written file.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(file.exists() && file.getParentFile().getName().equals("JunimongChrismas"));
	}

	@Test
	public void billingMenuOpensTheShop() {
		PaintingActivity p = open(list(), 0);
		p.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_billing));
		assertNotNull(next(p, BillingActivity.class));
	}

	@Test
	public void junidollIconAfterStrokesSavesDrawingAndOpensJunimongOrJunidollDialog() {
		PaintingActivity p = open(list(), 0);
		View juni = p.findViewById(R.id.iv_top_language);
		// The Junimong icon stays hidden until enough strokes have been drawn.
		assertEquals(View.INVISIBLE, juni.getVisibility());
		// Three strokes make the icon appear, though only after posted work runs, hence the wait
		// below.
		for (int i = 0; i < 3; i++)
			stroke(p.findViewById(R.id.drawing_view), 0.3f, 0.5f);
		waitFor(() -> juni.getVisibility() == View.VISIBLE);
		// The tap saves the drawing as junidoll.png before the connect dialog appears.
		juni.performClick();
		File file = new File(Environment.getExternalStorageDirectory(), "JunimongChrismas/junidoll.png");
		assertTrue(file.exists());
		((JunidollConnectDialog) dialog(p, "junidollConnect")).mIBcontest.performClick();
		assertNotNull(dialog(p, "junidoll"));
		PackageInfo info = new PackageInfo();
		info.packageName = "com.Junimong.Junimong";
		info.applicationInfo = new ApplicationInfo();
		// After installation, the gallery button starts Junimong with the saved file's path.
		shadowOf(p.getPackageManager()).installPackage(info);
		juni.performClick();
		((JunidollConnectDialog) dialog(p, "junidollConnect")).mIBgalley.performClick();
		Intent junimong = nextIntent();
		assertEquals("com.Junimong.Junimong", junimong.getComponent().getPackageName());
		assertEquals("gallery", junimong.getStringExtra("ViewName"));
		assertEquals(file.getPath(), junimong.getStringExtra("Juni_File"));
	}

	@Test
	public void backAsksToExitAndReturnsToTheListAtTheSamePage() {
		ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true); // a touch screen
		// Opening page 7 and exiting must bring the list back with position 7, scrolled to the row
		// that starts at item 6.
		PaintListActivity list = exit(open(list(), 7));
		assertEquals(7, list.getIntent().getIntExtra("position", -1));
		assertEquals(6, ((GridView) list.findViewById(R.id.gv_selector)).getFirstVisiblePosition());
	}

	@Test
	public void everyThirdExitPlaysAVideoThenTheInterstitialWhoseCloseOrAbsenceOpensTheListOnceTodaysVideosAreUsed() {
		PaintListActivity list = list();
		// Thirty open-and-exit rounds are run first, after which both MyApplication counters must
		// read false.
		for (int i = 0; i < 30; i++)
			list = exit(open(list, 2));
		assertFalse(MyApplication.isPaintingCountOver());
		assertFalse(MyApplication.isHaveExtraTodayUntiyCount());
		// Three more exits, each nested as open then exit; the list still returns to page 2.
		list = exit(open(exit(open(exit(open(list, 2)), 2)), 2));
		assertEquals(2, list.getIntent().getIntExtra("position", -1));
		// the interstitial closed and was loaded again; the count is cleared, so the next exits ask no ad
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
		// Two further exits must add no InterstitialAd log.
		list = exit(open(exit(open(list, 2)), 2));
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
		// with no network the reload after the next close fails; the third exit after it goes straight back
		ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// With no network, three more exits add a single log, giving 3.
		list = exit(open(exit(open(exit(open(list, 2)), 2)), 2));
		assertEquals(3, ShadowLog.getLogsForTag("InterstitialAd").size());
		PaintingActivity p = open(list, 2);
		// The next exit must still finish the painting and open the list at page 2.
		p.onBackPressed();
		((ExitDialog) dialog(p, "exit")).mIByes.performClick();
		assertTrue(p.isFinishing());
		assertEquals(2, next(p, PaintListActivity.class).getIntent().getIntExtra("position", -1));
		assertFalse(MyApplication.isPaintingCountOver());
	}

	@Test
	public void languageButtonChangesLocaleAndRestartsTheList() {
		PaintListActivity list = list();
		list.findViewById(R.id.iv_top_language).performClick();
		((LanguageDialog) dialog(list, "language")).mIVko.performClick();
		// Choosing Korean sets the locale, finishes this list and starts a new one.
		assertEquals(Locale.KOREA, list.getResources().getConfiguration().locale);
		assertTrue(list.isFinishing());
		assertNotNull(next(list, PaintListActivity.class));
	}

	private PaintListActivity list() {
		startApp().findViewById(R.id.iv_color_paint).performClick();
		// null is passed because the list is started by the main menu, not by an activity the test
		// holds.
		return next(null, PaintListActivity.class);
	}

	private PaintingActivity open(PaintListActivity list, int page) {
		GridView grid = list.findViewById(R.id.gv_selector);
		// getChildAt counts only visible children, so page 7 with first visible 6 uses child 1.
		grid.performItemClick(grid.getChildAt(page - grid.getFirstVisiblePosition()), page, page);
		PaintingActivity p = next(list, PaintingActivity.class);
		// The painting screen must receive the page index in its "position" extra.
		assertEquals(page, p.getIntent().getIntExtra("position", -1));
		return p;
	}

	private PaintListActivity exit(PaintingActivity p) {
		// Back opens the exit dialog; its yes button then finishes the painting screen and starts
		// the list.
		p.onBackPressed();
		((ExitDialog) dialog(p, "exit")).mIByes.performClick();
		return next(p, PaintListActivity.class);
	}

	private View crayon(Activity a, String name) {
		// Looks up the selector view by the resource name iv_selector_ plus the crayon name, such
		// as iv_selector_green.
		return a.findViewById(a.getResources().getIdentifier("iv_selector_" + name, "id", a.getPackageName()));
	}

	// a vertical finger stroke through (fx, fy) of the view, a tenth of its height each way
	private void stroke(View v, float fx, float fy) {
		// For a view 1000 pixels high with fy 0.5, y is 500 and d is 100, so the points are 400,
		// 500, 600 and 600.
		float x = v.getWidth() * fx, y = v.getHeight() * fy, d = v.getHeight() * 0.1f;
		// The last point repeats the third, so UP ends the stroke where the last MOVE left it.
		float[] ys = { y - d, y, y + d, y + d };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], x, ys[i], 0));
	}

	// a stroke must draw a path into the view's own bitmap with this colour, width and blend mode
	private void assertStroke(DrawingView dv, Integer color, float width, BlendMode mode) {
		ShadowCanvas own = shadowOf((Canvas) ReflectionHelpers.getField(dv, "mCanvas"));
		// Counts the paths drawn before the stroke, so the check below needs a new, non-empty
		// path.
		int before = own.getPathPaintHistoryCount();
		stroke(dv, 0.3f, 0.5f);
		int last = own.getPathPaintHistoryCount() - 1;
		assertTrue(last >= before && !own.getDrawnPath(last).isEmpty());
		Paint paint = own.getDrawnPathPaint(last);
		// A null mode expects no blend mode on the paint, which is the normal drawing case.
		assertEquals(mode, paint.getBlendMode());
		assertEquals(width, paint.getStrokeWidth(), 0f);
		// A null colour skips the colour check, as used for the eraser.
		if (color != null)
			assertEquals(color.intValue(), paint.getColor());
	}

	// what drawing the area shows, bottom layer first (Robolectric's record of the drawn bitmaps)
	private String screen(View area) {
		// Draws the whole area into a fresh bitmap of the same size, so the description lists
		// every layer it shows.
		Bitmap b = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
		area.draw(new Canvas(b));
		return shadowOf(b).getDescription();
	}
}
