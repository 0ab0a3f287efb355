/*
 * Checks that startup restores stored settings and scores and releases the sounds of an earlier
 * start.
 */
package de.pelvavik.android.tinybee.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;

import com.game.core.GameGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TinybeeTest {

	@Test
	public void startShowsSplashThenMenuWithStoredSettingsScoresAndStats() {
		Context app = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the values are in place before the activity reads them
		// at launch.
		app.getSharedPreferences("Nuromedia_TinyBee_Settings", Context.MODE_PRIVATE).edit()
				.putBoolean("useMusic", false).putBoolean("useSounds", false).commit();
		app.getSharedPreferences("Nuromedia_TinyBee_Scores", Context.MODE_PRIVATE).edit()
				.putInt("HS0", 1234).putInt("HSE0", 77).putInt("STATS1", 42).putInt("STATS6", 1).commit();

		tinybee activity = AppStart.launch();
		assertEquals(0, AppStart.screen(activity));
		AppStart.play(activity, 5000);
		// Five seconds in, the splash (screen 0) still shows; by 6.5 s the menu (screen 1) has
		// replaced it.
		assertEquals(0, AppStart.screen(activity));
		AppStart.play(activity, 1500);
		assertEquals(1, AppStart.screen(activity));

		assertFalse(GameGraphics.useMusic);
		assertFalse(GameGraphics.useSounds);
		// HS0 becomes mode 0's high score and HSE0 mode 1's; STATS1 becomes totalHoney and STATS6
		// taskLevel.
		assertEquals(1234, tinybee.scoreManager.getHighScore(0));
		assertEquals(77, tinybee.scoreManager.getHighScore(1));
		assertEquals(42, GameGraphics.totalHoney);
		assertEquals(1, GameGraphics.taskLevel);
	}

	@Test
	public void aNewStartReleasesTheSoundsOfTheLastOne() {
		AppStart.launch();
		// Static fields still hold the first launch's players here; the second launch must put
		// both into the END state.
		MediaPlayer music = tinybee.menuMusic, note = tinybee.noteSounds[0];
		AppStart.launch();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(note).getState());
	}
}
