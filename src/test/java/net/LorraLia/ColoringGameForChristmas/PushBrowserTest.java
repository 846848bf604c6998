package net.LorraLia.ColoringGameForChristmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import net.LorraLia.ColoringGameForChristmas.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.SplashActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.Cross.CrossActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.Setting.SettingActivity;
import net.LorraLia.ColoringGameForChristmas.Utils.InAppBrowser.InAppBrowser;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;

public class PushBrowserTest extends AppTestBase {

	private final Application mApp = RuntimeEnvironment.getApplication();

	@Test
	public void gcmFlagStaysOffWhenServerDoesNotAnswer200() throws Exception {
		SettingActivity setting = openSetting();
		NetworkRequest.sServerURL = mServer.url() + "gone/"; // the stand-in answers 404
		turnPushOn(setting);
		for (Thread t : Thread.getAllStackTraces().keySet()) { // let the register request end
			if (t instanceof DownloadThread)
				t.join();
		}
		idle();
		assertFalse(AppProperty.getInstance().getGCM());
	}

	@Test
	public void pushMessageNotifiesWithAppNameAndOpensSplash() {
		startApp();
		// The GCMBroadcastReceiver stub passes this intent to startService for GCMIntentService.
		// runGcmService then runs that recorded intent, so the notification checked below comes
		// from onMessage.
		mApp.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "0").putExtra("message", "Merry Christmas"));
		idle();
		runGcmService();
		List<Notification> shown = shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals(mApp.getString(R.string.app_name), shadowOf(shown.get(0)).getContentTitle().toString());
		assertEquals("Merry Christmas", shadowOf(shown.get(0)).getContentText().toString());
		// getSavedIntent gives the intent the PendingIntent was built with, which shows that a tap
		// opens SplashActivity.
		Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void likeOpensFacebookPageInBrowserWithLoadingProgress() {
		InAppBrowser browser = openBrowserFromLike();
		ShadowWebView web = shadowOf((WebView) browser.findViewById(R.id.in_web_view));
		ProgressBar bar = (ProgressBar) browser.findViewById(R.id.pb_loading);
		assertEquals(browser.getString(R.string.url_facebook), web.getLastLoadedUrl());

		WebView view = (WebView) browser.findViewById(R.id.in_web_view);
		// Robolectric's WebView loads nothing, so the test calls the callbacks itself: the bar
		// shows when a page starts, reads 40 after onProgressChanged(40), and hides when the page
		// finishes.
		web.getWebViewClient().onPageStarted(view, web.getLastLoadedUrl(), null);
		assertEquals(View.VISIBLE, bar.getVisibility());
		web.getWebChromeClient().onProgressChanged(view, 40);
		assertEquals(40, bar.getProgress());
		web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
		assertEquals(View.INVISIBLE, bar.getVisibility());
	}

	@Test
	public void browserHandsMarketLinksToSystemAndBackWalksHistoryBeforeClosing() {
		InAppBrowser browser = openBrowserFromLike();
		WebView view = (WebView) browser.findViewById(R.id.in_web_view);
		ShadowWebView web = shadowOf(view);
		WebViewClient client = web.getWebViewClient();

		// True means the WebView does not load the market link and the browser starts an
		// ACTION_VIEW intent for it instead; the https link returns false and stays in the
		// WebView.
		assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=com.example.snowman"));
		Intent market = shadowOf(mApp).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.example.snowman"), market.getData());
		assertFalse(client.shouldOverrideUrlLoading(view, "https://www.facebook.com/pages"));

		// Two entries make canGoBack true, so the first back press only calls goBack, which leaves
		// one entry. The second press has nothing to go back to and finishes the activity.
		web.pushEntryToHistory("https://www.facebook.com/");
		web.pushEntryToHistory("https://www.facebook.com/pages");
		browser.onBackPressed();
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(browser.isFinishing());
		browser.onBackPressed();
		assertTrue(browser.isFinishing());
	}

	private SettingActivity openSetting() {
		MainMenuActivity menu = startApp();
		menu.findViewById(R.id.iv_setting).performClick();
		return next(menu, SettingActivity.class);
	}

	/**
	 * getNextStartedService takes the oldest recorded start, so no other service may be started
	 * between the click and runGcmService.
	 */
	private void turnPushOn(SettingActivity setting) {
		setting.findViewById(R.id.cb_push).performClick();
		runGcmService();
	}

	private void runGcmService() {
		Intent intent = shadowOf(mApp).getNextStartedService();
		Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
	}

	private InAppBrowser openBrowserFromLike() {
		MainMenuActivity menu = startApp();
		menu.findViewById(R.id.iv_color_game).performClick();
		CrossActivity cross = next(menu, CrossActivity.class);
		cross.findViewById(R.id.rl_like).performClick();
		return next(cross, InAppBrowser.class);
	}
}
