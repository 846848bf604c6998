/*
 * Tests the main menu and the settings screen through startApp and next from AppTestBase. The
 * covered behaviour is the daily crayon bonus and its promotion image, the update prompt driven by
 * mServer.iVersionCode, navigation to the other screens, the Junimong launcher, push registration,
 * language choice, nickname entry and the shared background music. Some tests change the JVM
 * default time zone and locale, and restoreDefaults puts them back after every test. Dialogs are
 * looked up by tag through dialog(...) from the base class.
 */
package net.LorraLia.ColoringGameForChristmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gcm.GCMRegistrar;

import net.LorraLia.ColoringGameForChristmas.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.ColorInfo.ColorInfoMenuActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.ColorQuiz.ColorQuizMenuActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.Cross.CrossActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.Paint.PaintListActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.Setting.SettingActivity;
import net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.DayBonusDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.JunidollDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.NickDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.DialogManager.UpdateDialog;
import net.LorraLia.ColoringGameForChristmas.Utils.Language.LanguageConvert;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;
import net.LorraLia.ColoringGameForChristmas.Utils.Sound.Music.Music;

public class MainMenuTest extends AppTestBase {

	/**
	 * Captured when the test instance is built, before any test changes the defaults, so
	 * restoreDefaults can put them back.
	 */
	private final TimeZone mZone = TimeZone.getDefault();
	private final Locale mLocale = Locale.getDefault();

	@After
	public void restoreDefaults() {
		// TimeZone and Locale defaults are JVM-wide, so without this reset later tests would run
		// in GMT+14 or a changed locale.
		TimeZone.setDefault(mZone);
		Locale.setDefault(mLocale);
	}

	@Test
	public void dayBonusDialogShowsThemePromotionAfterItsDropThatOpensItsMarketPageAndOkClosesIt() {
		mServer.sPromotionImage = "snow.png";
		MainMenuActivity menu = startApp();
		// The first start of the day shows the bonus dialog and adds 10 crayons.
		DayBonusDialog bonus = dialog(menu, "todayBonus");
		assertEquals(10f, crayons(), 0f);
		// The promotion image appears only after its download, so the test waits rather than
		// checking at once.
		waitFor(() -> bonus.mIVpromotion.getVisibility() == View.VISIBLE);
		assertEquals(1, mServer.iPromotionRequests);
		bonus.mIVpromotion.performClick();
		assertEquals(Uri.parse("market://details?id=" + mServer.sPromotionPackage), nextIntent().getData());
		bonus.mIBok.performClick();
		assertNull(dialog(menu, "todayBonus"));
	}

	@Test
	public void dayBonusComesOncePerDay() {
		// the app takes the day from the clock in the default time zone; +26 h is always another day
		TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
		startApp();
		// A second start on the same local day shows no bonus and leaves crayons at 10.
		assertNull(dialog(startApp(), "todayBonus"));
		assertEquals(10f, crayons(), 0f);
		// For example, at 10:00 UTC on day D, GMT-12 reads day D-1 at 22:00 while GMT+14 reads day
		// D+1 at 00:00; the two offsets always fall on different days, so the bonus comes again
		// (10 + 10 = 20).
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
		assertNotNull(dialog(startApp(), "todayBonus"));
		assertEquals(20f, crayons(), 0f);
	}

	@Test
	public void newerServerVersionShowsUpdateDialogWhoseYesOpensTheMarket() {
		mServer.iVersionCode = 2;
		MainMenuActivity menu = startApp();
		// The version check runs in the background, so the dialog is awaited rather than read at
		// once.
		waitFor(() -> dialog(menu, "update") != null);
		((UpdateDialog) dialog(menu, "update")).mIByes.performClick();
		Intent market = nextIntent();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=" + menu.getPackageName()), market.getData());
	}

	@Test
	public void equalOrLowerServerVersionShowsNoUpdateDialog() {
		// Runs once with version 1 and once with version 0; both must show no update prompt.
		for (int iCode = 1; iCode >= 0; iCode--) {
			mServer.iVersionCode = iCode;
			MainMenuActivity menu = startApp();
			// Waits until no DownloadThread is alive so the version check has finished; without
			// this wait the null check below could pass before the check ran.
			waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof DownloadThread));
			assertNull(dialog(menu, "update"));
		}
	}

	@Test
	public void menuImagesOpenInfoAndQuizWithBackToTheMenuAndPaintList() {
		Activity screen = startApp();
		click(screen, R.id.iv_color_info);
		// Each step reassigns screen to the activity next found, so the chain follows the real
		// back-and-forth route.
		click(screen = next(screen, ColorInfoMenuActivity.class), R.id.iv_back);
		click(screen = next(screen, MainMenuActivity.class), R.id.iv_color_quiz);
		click(screen = next(screen, ColorQuizMenuActivity.class), R.id.iv_back);
		click(screen = next(screen, MainMenuActivity.class), R.id.iv_color_paint);
		next(screen, PaintListActivity.class);
	}

	@Test
	public void settingImageOpensSettingsAfterItsRotation() {
		MainMenuActivity menu = startApp();
		click(menu, R.id.iv_setting);
		// Nothing is started at the click itself; SettingActivity is only expected afterwards,
		// through next.
		assertNull(shadowOf(app()).peekNextStartedActivity());
		next(menu, SettingActivity.class);
	}

	@Test
	public void colorGameImageOpensCross() {
		MainMenuActivity menu = startApp();
		click(menu, R.id.iv_color_game);
		// The cross screen receives the menu's class in the "class" extra.
		assertEquals(MainMenuActivity.class, next(menu, CrossActivity.class).getIntent().getSerializableExtra("class"));
	}

	@Test
	public void junimongImageShowsJunidollDialogToTheMarketElseOpensInstalledJunimongOrAsksForItsUpdate() {
		MainMenuActivity menu = startApp();
		// With Junimong not installed, the tap shows the junidoll dialog, whose OK opens
		// Junimong's store page.
		click(menu, R.id.iv_junimong);
		waitFor(() -> dialog(menu, "junidoll") != null);
		((JunidollDialog) dialog(menu, "junidoll")).mIBok.performClick();
		assertEquals(Uri.parse("market://details?id=com.Junimong.Junimong"), nextIntent().getData());

		PackageInfo junimong = new PackageInfo();
		junimong.packageName = "com.Junimong.Junimong";
		junimong.applicationInfo = new ApplicationInfo();
		junimong.applicationInfo.packageName = junimong.packageName;
		// Once Junimong is installed, the same tap must start its SplashActivity with ViewName
		// "gallery".
		shadowOf(app().getPackageManager()).installPackage(junimong);
		click(menu, R.id.iv_junimong);
		Intent gallery = nextIntent();
		assertEquals("com.Junimong.Junimong.Views.SplashActivity", gallery.getComponent().getClassName());
		assertEquals("gallery", gallery.getStringExtra("ViewName"));
		// an installed Junimong without that screen (an older version)
		shadowOf(app()).checkActivities(true);
		click(menu, R.id.iv_junimong);
		waitFor(() -> "Please Update Junimong App".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void pushOnRegistersWithGcmAndServerAndPushOffUnregisters() {
		SettingActivity setting = settings();
		// Ticking push starts a service; runGcmService runs it, and the test waits until the saved
		// GCM flag turns true.
		click(setting, R.id.cb_push);
		runGcmService();
		waitFor(() -> AppProperty.getInstance().getGCM());
		// The registration id GCM now holds must be among the ids mServer received.
		assertTrue(mServer.mGcmIds.contains(GCMRegistrar.getRegistrationId(app())));
		click(setting, R.id.cb_push);
		runGcmService();
		// Unticking and running the service again unregisters: the id is empty and the flag is
		// false.
		assertEquals("", GCMRegistrar.getRegistrationId(app()));
		assertFalse(AppProperty.getInstance().getGCM());
	}

	@Test
	public void firstRunTakesTheLanguageOfTheDeviceCountry() {
		// Each row holds the device qualifiers, the language value the app must store, and the
		// language code the app's locale must end with.
		Object[][] cases = { { "zh-rCN", LanguageConvert.eLANGUAGE_SIMP_CHINESE, "zh" },
			{ "zh-rTW", LanguageConvert.eLANGUAGE_TRAD_CHINESE, "zh" }, { "fr-rFR", LanguageConvert.eLANGUAGE_French, "fr" },
			{ "de-rDE", LanguageConvert.eLANGUAGE_German, "de" }, { "es-rES", LanguageConvert.eLANGUAGE_Spanish, "es" },
			{ "vi-rVN", LanguageConvert.eLANGUAGE_Vietnamese, "vi" }, { "ar-rSA", LanguageConvert.eLANGUAGE_Saudi_Arabia, "ar" } };
		for (Object[] c : cases) {
			// Sets the device's language and country for the next start.
			RuntimeEnvironment.setQualifiers((String) c[0]);
			AppProperty.getInstance().setLanguage(0); // not chosen yet
			startApp();
			// The qualifier string is the failure message, so a failing row names its own case.
			assertEquals((String) c[0], c[1], AppProperty.getInstance().getLanguage());
			assertEquals((String) c[0], c[2], app().getResources().getConfiguration().locale.getLanguage());
		}
	}

	@Test
	public void languageChoiceChangesLocaleAndFlags() {
		SettingActivity setting = settings();
		click(setting, R.id.iv_setting_language);
		((LanguageDialog) dialog(setting, "language")).mIVko.performClick();
		assertEquals(Locale.KOREA, app().getResources().getConfiguration().locale);
		SettingActivity again = next(setting, SettingActivity.class);
		assertEquals(R.drawable.img_language_mini_ko, flag(again, R.id.iv_setting_language));
		click(again, R.id.iv_back);
		MainMenuActivity menu = next(again, MainMenuActivity.class);
		click(menu, R.id.iv_color_paint);
		// The Korean flag must also appear on the paint list, so the choice carries past the
		// settings screen.
		assertEquals(R.drawable.img_language_mini_ko, flag(next(menu, PaintListActivity.class), R.id.iv_top_language));
	}

	@Test
	public void nickDialogRefusesOneCharacterAndStoresTwoOrMore() {
		SettingActivity setting = settings();
		click(setting, R.id.tv_nick);
		NickDialog nick = dialog(setting, "nick");
		// A single character is refused with a "Too Short" toast and the dialog stays open.
		nick.mETnick.setText("R");
		nick.mIByes.performClick();
		assertEquals("Too Short", ShadowToast.getTextOfLatestToast());
		assertNotNull(dialog(setting, "nick"));
		// The same dialog instance is reused; two or more characters are stored, shown in tv_nick,
		// and the dialog closes.
		nick.mETnick.setText("Rudolph");
		nick.mIByes.performClick();
		assertEquals("Rudolph", AppProperty.getInstance().getNick());
		assertEquals("Rudolph", ((TextView) setting.findViewById(R.id.tv_nick)).getText().toString());
		assertNull(dialog(setting, "nick"));
	}

	@Test
	public void backgroundMusicPlaysWithTheMenuPausesOffScreenAndGoesOnAcrossScreens() {
		if (Music.MAIN.isPlaying())
			Music.MAIN.pause(); // MAIN outlives each test's app
		MainMenuActivity menu = startApp();
		assertTrue(Music.MAIN.isPlaying());
		// Pausing the menu without leaving for another screen must stop the music, and resuming
		// must start it again.
		new Instrumentation().callActivityOnPause(menu);
		assertFalse(Music.MAIN.isPlaying());
		new Instrumentation().callActivityOnResume(menu);
		assertTrue(Music.MAIN.isPlaying());
		// After a click that opens another screen, pausing the menu must not stop the music.
		click(menu, R.id.iv_color_paint);
		new Instrumentation().callActivityOnPause(menu);
		assertTrue(Music.MAIN.isPlaying());
		next(menu, PaintListActivity.class);
		assertTrue(Music.MAIN.isPlaying());
	}

	private SettingActivity settings() {
		MainMenuActivity menu = startApp();
		click(menu, R.id.iv_setting);
		return next(menu, SettingActivity.class);
	}

	private void runGcmService() {
		// Builds the service from the intent the app last started and runs a single start command,
		// so one call handles one registration change.
		Robolectric.buildService(GCMIntentService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static int flag(Activity activity, int id) {
		View v = activity.findViewById(id);
		// Returns the drawable resource the view's background was created from, which identifies
		// the shown flag.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static float crayons() {
		return PurchaseManager.getInstance().getData().fMyCrayon;
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
