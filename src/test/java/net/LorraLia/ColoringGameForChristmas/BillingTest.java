/*
 * Drives the shop screen end to end against the test server mServer. Each test walks from the main
 * menu through the paint list to the shop, then buys packs, enters coupons, watches free videos or
 * collects offer points. Balances are checked both in PurchaseManager's data and in the shop's top
 * text, from a start of 10 crayons. Purchases succeed only while IabHelper.sPurchaseFlow is set,
 * and unpay clears it after every test.
 */
package net.LorraLia.ColoringGameForChristmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.LorraLia.ColoringGameForChristmas.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.Paint.PaintListActivity;
import net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForChristmas.ServerStandIn.ColorGameServerStandIn.CouponEntry;
import net.LorraLia.ColoringGameForChristmas.Utils.Billing.Google.IabHelper;
import net.LorraLia.ColoringGameForChristmas.Utils.Billing.Google.IabResult;
import net.LorraLia.ColoringGameForChristmas.Utils.Billing.Google.Purchase;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.CouponResultDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.CouponUseDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.CrossPointDefaultDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.DialogManager;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;

public class BillingTest extends AppTestBase {

	/**
	 * Kept as a controller so a test can pause and resume the shop.
	 */
	private ActivityController<BillingActivity> mShop;

	@After
	public void unpay() {
		IabHelper.sPurchaseFlow = null;
	}

	/** main menu → paint list → its top menu's billing image → the shop (back goes to the list). */
	private BillingActivity openShop() {
		MainMenuActivity menu = startApp();
		menu.findViewById(R.id.iv_color_paint).performClick();
		next(menu, PaintListActivity.class).findViewById(R.id.iv_top_billing).performClick();
		mShop = Robolectric.buildActivity(BillingActivity.class, nextIntent()).setup();
		return mShop.get();
	}

	private static int crayons() {
		return (int) PurchaseManager.getInstance().getData().fMyCrayon;
	}

	private static String shown(BillingActivity shop) {
		return ((TextView) shop.findViewById(R.id.tv_top_crayon)).getText().toString();
	}

	private void buyAll(BillingActivity shop) {
		for (int id : new int[] { R.id.iv_200, R.id.iv_550, R.id.iv_900, R.id.iv_1200 })
			shop.findViewById(id).performClick();
	}

	/** Enters a code in the shop's coupon dialog; returns the result dialog's message (null if none). */
	private String useCoupon(BillingActivity shop, String code) {
		shop.findViewById(R.id.iv_coupon).performClick();
		CouponUseDialog use = dialog(shop, "code");
		// The code is split 4, 4 and the rest across the three fields, so a 12-character code
		// fills them 4/4/4.
		use.mETcode1.setText(code.substring(0, 4));
		use.mETcode2.setText(code.substring(4, 8));
		use.mETcode3.setText(code.substring(8));
		use.mIByes.performClick();
		// A short code is refused in the dialog itself with a toast, so there is no answer to wait
		// for.
		if (code.length() < 12)
			return null;
		waitFor(() -> dialog(shop, "codeResult") != null || dialog(shop, "NetworkCheck") != null);
		// By the time an answer dialog appears, the last dialog DialogManager showed must already
		// be closed.
		assertFalse(DialogManager.getInstance().getLastDialog().isShowing());
		CouponResultDialog result = dialog(shop, "codeResult");
		// null here means the NetworkCheck dialog came instead of a result.
		if (result == null)
			return null;
		String message = result.mTVresult.getText().toString();
		result.mIBok.performClick();
		idle();
		return message;
	}

	@Test
	public void buyingAPackAddsItsCrayonsOnlyWhenPaid() {
		BillingActivity shop = openShop();
		buyAll(shop);
		// With no purchase flow set, the taps credit nothing and the count stays at the starting
		// 10.
		assertEquals("10", shown(shop));
		// The flow answers each launch at once with response 0 and a Purchase for the tapped sku,
		// so every pack is credited.
		IabHelper.sPurchaseFlow = (sku, payload, listener) -> listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(sku, payload));
		buyAll(shop);
		// 10 + 200 + 550 + 900 + 1200 = 2860: the start plus all four packs.
		assertEquals(10 + 200 + 550 + 900 + 1200, crayons());
		assertEquals("2860", shown(shop));
	}

	@Test
	public void couponAddsItsPoints() {
		BillingActivity shop = openShop();
		assertEquals(shop.getString(R.string.coupon_ok), useCoupon(shop, "XMAS20261225"));
		assertEquals(210, crayons());
		assertEquals("210", shown(shop));
	}

	@Test
	public void couponRefusesShortUsedUnknownExpiredCodesAndReportsNoServer() {
		BillingActivity shop = openShop();
		useCoupon(shop, "XMAS2026122");
		assertEquals("Too Short", ShadowToast.getTextOfLatestToast());
		// After a short code the coupon dialog stays open, so it is dismissed by hand before the
		// next code.
		assertTrue(dialog(shop, "code").isVisible());
		dialog(shop, "code").dismiss();
		assertEquals(shop.getString(R.string.coupon_used), useCoupon(shop, "USED2025XMAS"));
		assertEquals(shop.getString(R.string.coupon_not_match), useCoupon(shop, "NONE2026XMAS"));
		assertEquals(shop.getString(R.string.coupon_expire_date), useCoupon(shop, "OLDX2024XMAS"));
		// With the server stopped the request fails, which shows NetworkCheck and leaves the
		// balance at 10.
		mServer.stop();
		useCoupon(shop, "XMAS20261225");
		assertTrue(dialog(shop, "NetworkCheck").isVisible());
		assertEquals(10, crayons());
	}

	@Test
	public void freeCouponCountsAtMostThreeTimes() {
		// Adds three codes worth 100 each; together with the preset code, the fourth accepted
		// attempt is refused as over the count.
		for (int i = 1; i <= 3; i++)
			mServer.mCoupons.put("FREE2026SNO" + i, new CouponEntry(100, 1, false, false));
		BillingActivity shop = openShop();
		for (String code : new String[] { "FREE2026SNOW", "FREE2026SNO1", "FREE2026SNO2" })
			assertEquals(shop.getString(R.string.coupon_ok), useCoupon(shop, code));
		assertEquals(shop.getString(R.string.coupon_count_over), useCoupon(shop, "FREE2026SNO3"));
		// 10 + 300: the three accepted codes credit 100 each, and the refused one adds nothing.
		assertEquals(310, crayons());
	}

	@Test
	public void freeVideoAddsFiveCrayonsThenMustWait() {
		BillingActivity shop = openShop();
		shop.findViewById(R.id.iv_free_cross).performClick();
		CrossPointDefaultDialog shownDialog = (CrossPointDefaultDialog) ShadowDialog.getLatestDialog();
		// One free video adds 5, taking 10 to 15.
		assertEquals("+ 5 Crayon", shownDialog.mTVresult.getText().toString().trim());
		assertEquals(15, crayons());
		shownDialog.mIBok.performClick();
		shop.findViewById(R.id.iv_free_cross).performClick();
		// The second tap comes within FREE_BILLING_INTERVAL (180 s) of the first, so the toast
		// shows 170 to 180 seconds left and nothing is credited.
		assertTrue(ShadowToast.getTextOfLatestToast().matches("(17\\d|180) seconds left"));
		assertEquals(15, crayons());
	}

	@Test
	public void freeVideoStopsAtTodaysCap() {
		BillingActivity shop = openShop();
		// Five calls reach FREE_BILLING_COUNT_MAX, so getLeftBillingPossibleSecond returns -1 and
		// the tap is refused for today.
		for (int i = 0; i < MyApplication.FREE_BILLING_COUNT_MAX; i++)
			MyApplication.addFreeBillingCount();
		shop.findViewById(R.id.iv_free_cross).performClick();
		assertEquals("Today, You can't see any more ads.", ShadowToast.getTextOfLatestToast());
		assertEquals(10, crayons());
	}

	@Test
	public void offerPointsReachTheCountWhenTheShopResumes() {
		BillingActivity shop = openShop();
		shop.findViewById(R.id.iv_free).performClick();
		mShop.pause();
		// The points are awarded while the shop is paused, and they are collected when it resumes.
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(25);
		mShop.resume();
		// 10 + 25 awarded points; the offer balance then reads 0, so the points were moved, not
		// copied.
		assertEquals(35, crayons());
		assertEquals("35", shown(shop));
		int[] balance = { -1 };
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier() {
			public void getUpdatePoints(String currency, int total) { balance[0] = total; }
			public void getUpdatePointsFailed(String error) {}
		});
		assertEquals(0, balance[0]);
	}

	@Test
	public void languageChangeRestartsTheShopAndBackReturnsToTheList() {
		BillingActivity shop = openShop();
		shop.findViewById(R.id.iv_top_language).performClick();
		LanguageDialog language = dialog(shop, "language");
		language.mIVen.performClick();
		// Choosing English finishes this shop and starts a fresh BillingActivity.
		BillingActivity again = next(shop, BillingActivity.class);
		assertTrue(shop.isFinishing());
		again.findViewById(R.id.iv_top_back).performClick();
		Intent back = nextIntent();
		// The restarted shop's back button still returns to the paint list.
		assertEquals(PaintListActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(again.isFinishing());
	}
}
