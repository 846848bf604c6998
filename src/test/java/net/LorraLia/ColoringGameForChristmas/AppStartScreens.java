package net.LorraLia.ColoringGameForChristmas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import net.LorraLia.ColoringGameForChristmas.Activitys.LogoActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForChristmas.Activitys.SplashActivity;

/**
 * The start command (see README): launches the manifest's launcher activity under Robolectric with
 * the game-server stand-in on 127.0.0.1, lets time pass through Logo, Splash and the main menu, and
 * saves a PNG of each screen under target/screens/. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartScreens extends AppTestBase {

	@Test
	public void start() throws Exception {
		Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		save(logo, "1_logo");
		Activity splash = next(logo, SplashActivity.class);
		save(splash, "2_splash");
		Activity menu = next(splash, MainMenuActivity.class);
		idle();
		save(menu, "3_main_menu");
	}

	private void save(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(b));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
