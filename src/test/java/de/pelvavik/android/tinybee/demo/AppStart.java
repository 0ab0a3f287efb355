package de.pelvavik.android.tinybee.demo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the game under Robolectric, its host here: builds the real tinybee activity on an 800x480
 * landscape screen with real pixels (robolectric.properties), lets Robolectric's media player answer for the sounds,
 * plays the splash images and writes screenshots of the splash and of the menu into target/.
 * The host's part only: everything the game shows comes from its own code. Tests start the app
 * through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** Builds, starts and resumes the activity; the splash screen shows. */
	public static tinybee launch() {
		// every sound lasts ten minutes: a looping player restarting often floods the host's clock
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// The media info provider is set before setup, so any player prepared while the activity
		// is built gets the ten-minute length.
		return Robolectric.buildActivity(tinybee.class).setup().get();
	}

	/** Lets the clock run frame by frame, 25 ms a frame, and draws the window after each, as a display would. */
	public static void play(Activity activity, long millis) {
		// A length that is not a multiple of 25 rounds up to whole frames: 6200 ms gives 248
		// frames, and 10 ms would still run one frame.
		for (long t = 0; t < millis; t += 25) {
			ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS);
			draw(activity);
		}
	}

	public static Bitmap draw(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so this works only once the window has
		// been laid out; launch() has done that through setup().
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static void screenshot(Activity activity, String name) throws Exception {
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			// PNG is lossless, so the quality argument 100 has no effect.
			draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	public static int screen(Activity activity) {
		// The index of the flipper page shown: in these tests 0 is the splash, 1 the menu, 2 the
		// game, 3 help, 4 scores and 5 the shop.
		return ((ViewFlipper) activity.findViewById(R.id.details)).getDisplayedChild();
	}

	@Test
	public void start() throws Exception {
		tinybee activity = launch();
		play(activity, 1000);
		screenshot(activity, "splash");
		play(activity, 5500);
		screenshot(activity, "menu");
		System.out.println("screen " + screen(activity) + ": screenshots in target/splash.png and target/menu.png");
	}
}
