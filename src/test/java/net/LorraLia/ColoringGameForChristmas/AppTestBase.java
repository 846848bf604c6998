package net.LorraLia.ColoringGameForChristmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import net.LorraLia.ColoringGameForChristmas.Activitys.LogoActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.SplashActivity;
import net.LorraLia.ColoringGameForChristmas.ServerStandIn.ColorGameServerStandIn;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.NetworkRequest;

/**
 * Runs the app as the device would: the host (Robolectric) is told about the media, the game-server
 * stand-in answers on 127.0.0.1, and the app's singletons start fresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	// every class that keeps its instance in a static field (the app's and the stand-ins')
	private static final String[] SINGLETONS = {
		"Datas.PurchaseManager.PurchaseManager", "Datas.CrossManager.CrossManager", "Datas.BitmapManager.BitmapManager",
		"Utils.PropertyManager.AppProperty", "Utils.StoreManager.StoreManager", "Utils.DialogManager.DialogManager",
		"Utils.Admob.AdmobManager", "Utils.NetworkState.NetworkState", "Utils.Sound.Music.Music", "Utils.Sound.SFX.Sound",
		"Utils.Network.ImageManager", "Utils.Billing.Sam.SamsungIapHelper",
		"com.tapjoy.TapjoyConnect", "com.google.analytics.tracking.android.GoogleAnalytics",
		"com.google.analytics.tracking.android.GAServiceManager" };

	protected ColorGameServerStandIn mServer;

	@Before
	public void setUpApp() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		for (String name : SINGLETONS) {
			Class<?> c = Class.forName(name.startsWith("com.") ? name : "net.LorraLia.ColoringGameForChristmas." + name);
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		MyApplication.clearPaintingCount();
		mServer = ColorGameServerStandIn.start(0);
		NetworkRequest.sServerURL = mServer.url();
	}

	@After
	public void tearDownApp() {
		mServer.stop();
	}

	/** LogoActivity (the launcher) → SplashActivity → MainMenuActivity, as time passes. */
	protected MainMenuActivity startApp() {
		Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		return next(next(logo, SplashActivity.class), MainMenuActivity.class);
	}

	/** Waits for the next activity the app starts, checks its class and brings it up. */
	protected <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = nextIntent();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected Intent nextIntent() {
		Intent[] found = new Intent[1];
		waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return found[0];
	}

	/** Lets main-looper time and real time pass (for the download threads) until cond holds. */
	protected void waitFor(BooleanSupplier cond) {
		for (int i = 0; i < 400; i++) {
			if (cond.getAsBoolean())
				return;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	protected <T extends DialogFragment> T dialog(FragmentActivity activity, String tag) {
		idle();
		return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
	}
}
