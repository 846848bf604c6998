/*
 * Tests the cross-promotion screen by opening it from the main menu, tapping its list rows and its
 * like and share buttons, and then checking crayon totals, reward dialogs, the package names the
 * list adapter holds, and the pk values in mServer.mInstalledPks. The screen's controller is kept
 * in mCross so helpers can pause and resume it, and the crayon changes below appear only after
 * such a resume. waitForList must run after every open or resume before the list is read. The last
 * test calls CrossManager directly to check that each tapped, installed app is paid once.
 */
package net.LorraLia.ColoringGameForChristmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import net.LorraLia.ColoringGameForChristmas.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.Cross.CrossActivity;
import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.Cross.CrossMarketing.Items;
import net.LorraLia.ColoringGameForChristmas.Datas.Container.Cross.CrossAdapter;
import net.LorraLia.ColoringGameForChristmas.Datas.CrossManager.CrossManager;
import net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForChristmas.ServerStandIn.ColorGameServerStandIn.CrossApp;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.CrossPointDefaultDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.DialogManager;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.NetworkCheckDefaultDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.InAppBrowser.InAppBrowser;

public class CrossTest extends AppTestBase {

	/**
	 * Shared by every helper that needs the package manager, the connectivity service or the
	 * activities the application started.
	 */
	private final Application mApp = RuntimeEnvironment.getApplication();
	/**
	 * Set by openCross; comeBack and the result tests pause and resume the screen through it, so
	 * it must be set before they run.
	 */
	private ActivityController<CrossActivity> mCross;

	@Test
	public void listComesFromServerWithoutOwnAppAndShowsNoAppWhenNoneLeft() {
		// An entry carrying the app's own package name is put first in mServer.mCrossApps, yet the
		// expected list below holds only the other two packages.
		mServer.mCrossApps.add(0, new CrossApp(9, mApp.getPackageName(), "Self", "self.png", 99));
		CrossActivity cross = openCross();
		assertEquals(Arrays.asList("com.example.snowman", "com.example.reindeer"), listed(cross));
		assertEquals(View.GONE, cross.findViewById(R.id.tv_no_app).getVisibility());
		assertEquals(View.GONE, cross.findViewById(R.id.rl_review).getVisibility());

		// Keeps only the own-app entry (pk 9), so after the reload nothing is left to list and the
		// no-app text must show.
		mServer.mCrossApps.removeIf(a -> a.pk != 9);
		comeBack();
		assertTrue(listed(cross).isEmpty());
		assertEquals(View.VISIBLE, cross.findViewById(R.id.tv_no_app).getVisibility());
	}

	@Test
	public void installedAppFromListGivesItsPointsOnce() {
		CrossActivity cross = openCross();
		// Row 0 is the first listed app, snowman, as the previous test expects; tapping it should
		// open that app's store page.
		shadowOf((ListView) cross.findViewById(R.id.lv_cross)).performItemClick(0);
		Intent market = nextIntent();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.snowman", market.getDataString());

		// Installing after the tap is what counts: the tap is what makes the app payable, as
		// crossManagerPaysOnlyTappedInstalledAppsAndEachOnce shows.
		install("com.example.snowman");
		comeBack();
		// Start of 10 crayons plus the snowman's 30 points gives 40.
		assertEquals(40f, crayons(), 0f);
		assertEquals(" + 30 Crayon  ", shown(CrossPointDefaultDialog.class).mTVresult.getText().toString());
		assertEquals(Arrays.asList(1), mServer.mInstalledPks);
		assertEquals(Arrays.asList("com.example.reindeer"), listed(cross));

		// A second resume with snowman still installed must neither pay again nor report pk 1
		// again.
		comeBack();
		assertEquals(40f, crayons(), 0f);
		assertEquals(Arrays.asList(1), mServer.mInstalledPks);
	}

	@Test
	public void likeOpensFacebookPageAndGivesFiftyOnce() {
		CrossActivity cross = openCross();
		cross.findViewById(R.id.rl_like).performClick();
		IntentForResult like = shadowOf(cross).getNextStartedActivityForResult();
		assertEquals(InAppBrowser.class.getName(), like.intent.getComponent().getClassName());
		InAppBrowser browser = Robolectric.buildActivity(InAppBrowser.class, like.intent).setup().get();
		assertEquals(cross.getString(R.string.url_facebook), shadowOf((WebView) browser.findViewById(R.id.in_web_view)).getLastLoadedUrl());

		// The result is delivered while paused, then resume runs, matching the order Android uses
		// when returning from a started activity.
		mCross.pause();
		shadowOf(cross).receiveResult(like.intent, Activity.RESULT_CANCELED, null);
		mCross.resume();
		// 10 crayons plus 50 for the like gives 60, even though the browser returned
		// RESULT_CANCELED.
		assertEquals(60f, crayons(), 0f);
		assertEquals(" + 50 Crayon  ", shown(CrossPointDefaultDialog.class).mTVresult.getText().toString());
		assertEquals(View.GONE, cross.findViewById(R.id.rl_like).getVisibility());
	}

	@Test
	public void shareThroughFacebookFeedDialogGivesSeventyOnce() {
		CrossActivity cross = openCross();
		cross.findViewById(R.id.rl_share).performClick();
		// Without the Facebook app installed the share goes through a feed dialog; idle lets its
		// posted work run, and 10 plus 70 gives 80.
		idle();
		assertEquals(80f, crayons(), 0f);
		assertEquals(" + 70 Crayon  ", shown(CrossPointDefaultDialog.class).mTVresult.getText().toString());
		assertEquals(View.GONE, cross.findViewById(R.id.rl_share).getVisibility());
	}

	@Test
	public void shareGoesToInstalledFacebookAppAndPaysOnReturn() {
		// Installing the Facebook package first makes the share go to that app instead of the feed
		// dialog.
		install("com.facebook.katana");
		CrossActivity cross = openCross();
		cross.findViewById(R.id.rl_share).performClick();
		IntentForResult share = shadowOf(cross).getNextStartedActivityForResult();
		assertEquals("com.facebook.katana", share.intent.getPackage());
		assertEquals("https://play.google.com/store/apps/details?id=net.LorraLia.ColoringGameForIn", share.intent.getStringExtra(Intent.EXTRA_TEXT));

		mCross.pause();
		shadowOf(cross).receiveResult(share.intent, Activity.RESULT_OK, null);
		mCross.resume();
		assertEquals(80f, crayons(), 0f);
		assertEquals(View.GONE, cross.findViewById(R.id.rl_share).getVisibility());
	}

	@Test
	public void withoutNetworkAppLikeAndShareShowNetworkCheck() {
		CrossActivity cross = openCross();
		// Removing the active network after the screen has loaded leaves the list in place, but
		// each tap should then show the network-check dialog.
		shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		for (Runnable tap : new Runnable[] { () -> shadowOf((ListView) cross.findViewById(R.id.lv_cross)).performItemClick(0),
				() -> cross.findViewById(R.id.rl_like).performClick(), () -> cross.findViewById(R.id.rl_share).performClick() }) {
			tap.run();
			// Pressing OK must close the dialog before the next tap, so each of the three taps is
			// checked for its own dialog.
			shown(NetworkCheckDefaultDialog.class).mIBok.performClick();
			assertNull(shown(NetworkCheckDefaultDialog.class));
		}
		assertNull(shadowOf(mApp).getNextStartedActivity());
		assertNull(shadowOf(cross).getNextStartedActivityForResult());
		// Only the starting 10 crayons remain: none of the three taps paid or opened anything.
		assertEquals(10f, crayons(), 0f);
	}

	@Test
	public void backReturnsToMainMenu() {
		CrossActivity cross = openCross();
		cross.findViewById(R.id.iv_back).performClick();
		// next (from AppTestBase) must find a started MainMenuActivity, and the cross screen must
		// finish as it goes back.
		assertNotNull(next(cross, MainMenuActivity.class));
		assertTrue(cross.isFinishing());
	}

	@Test
	public void crossManagerPaysOnlyTappedInstalledAppsAndEachOnce() {
		CrossManager manager = CrossManager.getInstance();
		List<Integer> told = new ArrayList<Integer>();
		// told collects each value the listener is given, which the final check expects to be pk
		// 1, then pk 2.
		manager.setOnInstalledListener(told::add);
		Items snowman = item(1, "com.example.snowman", 30), reindeer = item(2, "com.example.reindeer", 50), elf = item(3, "com.example.elf", 20);
		ArrayList<Items> list = new ArrayList<Items>(Arrays.asList(snowman, reindeer, elf));
		// Saving snowman twice must not make it payable twice; the total below is 30, not 60.
		manager.savePackage(snowman);
		manager.savePackage(snowman);
		manager.savePackage(reindeer);
		install("com.example.snowman");
		// elf is installed but never saved, so it must stay in the list unpaid.
		install("com.example.elf"); // installed but never tapped

		// Nothing has been paid yet, so all three items come back from the check.
		assertEquals(3, manager.checkPayedPackage(list).size());
		assertEquals(Arrays.asList(snowman.pk), pks(manager.getUnPayedPackage()));
		// snowman is the only item both saved and installed, so 30 points are owed.
		assertEquals(30f, manager.getUnPayedPackageToPoint(), 0f);

		install("com.example.reindeer");
		// snowman was paid, so only reindeer (2) and elf (3) are returned; reindeer is now
		// installed and owed.
		assertEquals(Arrays.asList(2, 3), pks(manager.checkPayedPackage(list)));
		assertEquals(50f, manager.getUnPayedPackageToPoint(), 0f);
		// Reading the owed points clears them: the first call gives 50 and the second gives 0.
		assertEquals(0f, manager.getUnPayedPackageToPoint(), 0f);
		manager.checkPayedPackage(list);
		assertTrue(manager.getUnPayedPackage().isEmpty());
		assertEquals(Arrays.asList(1, 2), told);
	}

	private CrossActivity openCross() {
		// startApp (from AppTestBase) returns the main menu, and the color-game image there is
		// what starts the cross screen.
		startApp().findViewById(R.id.iv_color_game).performClick();
		Intent intent = nextIntent();
		assertEquals(CrossActivity.class.getName(), intent.getComponent().getClassName());
		mCross = Robolectric.buildActivity(CrossActivity.class, intent).setup();
		// Clears the menu's started activities so the next intent a test reads is one the cross
		// screen started.
		shadowOf(mApp).clearNextStartedActivities();
		waitForList();
		return mCross.get();
	}

	private void comeBack() {
		// Resuming is what makes the screen check installs again and reload its list.
		mCross.pause().resume();
		waitForList();
	}

	private void waitForList() {
		// Blocks until the last dialog DialogManager tracked is no longer showing; the tests read
		// the list only after this.
		waitFor(() -> !DialogManager.getInstance().getLastDialog().isShowing());
	}

	private List<String> listed(CrossActivity cross) {
		CrossAdapter adapter = (CrossAdapter) ((ListView) cross.findViewById(R.id.lv_cross)).getAdapter();
		// Returns the package names in the adapter's data, in list order.
		return adapter.mData.stream().map(i -> i.sPackage).collect(Collectors.toList());
	}

	private <D extends Dialog> D shown(Class<D> cls) {
		// Runs posted main-looper work first so that a dialog shown by a posted task is already
		// showing.
		idle();
		// Returns the first dialog of the given class that is still showing; a dismissed one is
		// skipped, so null means none is open.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (cls.isInstance(d) && d.isShowing())
				return cls.cast(d);
		return null;
	}

	private float crayons() {
		return PurchaseManager.getInstance().getData().fMyCrayon;
	}

	private void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		// Registering the package with the shadow package manager makes the app's package lookups
		// find it as installed.
		shadowOf(mApp.getPackageManager()).installPackage(info);
	}

	/**
	 * Builds a list item directly, without the server, for the CrossManager test.
	 */
	private static Items item(int pk, String pkg, int point) {
		Items item = new Items();
		item.pk = pk;
		item.sPackage = pkg;
		item.point = point;
		return item;
	}

	private static List<Integer> pks(List<Items> items) {
		return items.stream().map(i -> i.pk).collect(Collectors.toList());
	}
}
