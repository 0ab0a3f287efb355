/*
 * Drives the menu screen with real touch events on its buttons, read from the view's private
 * fields by reflection. Each test relaunches the app, jumps straight to the menu, taps buttons and
 * checks the shown screen, the static game flags, the music players or the captured output.
 * Because those flags and players are static, the tests set or read them directly on GameGraphics
 * and tinybee.
 */
package de.pelvavik.android.tinybee.demo.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.game.core.GameGraphics;
import com.game.track.ToggleButton;

import de.pelvavik.android.tinybee.demo.AppStart;
import de.pelvavik.android.tinybee.demo.R;
import de.pelvavik.android.tinybee.demo.tinybee;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuViewTest {

	private tinybee activity;

	/** Starts the app and shows the menu. */
	private View menu() {
		activity = AppStart.launch();
		// Switches straight to the menu without waiting out the splash; the 50 ms that follow run
		// two frames so the menu lays out and draws.
		tinybee.showScreen(1);
		AppStart.play(activity, 50);
		// Child 1 of the flipper is the menu view, which holds the button fields.
		return ((ViewFlipper) activity.findViewById(R.id.details)).getChildAt(1);
	}

	/** Presses and releases the middle of the named menu button, then lets a frame run. */
	private void tap(View menu, String button) {
		// The field is looked up by name, so the strings passed in must match the menu's field
		// names exactly.
		ToggleButton b = ReflectionHelpers.getField(menu, button);
		// getX and getY are relative to the parent, the menu itself, which is also where the
		// events are dispatched.
		float x = b.getX() + b.getWidth() / 2f, y = b.getY() + b.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The release comes 50 ms after the press at the same point, which the buttons take as a
		// tap.
		menu.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		AppStart.play(activity, 50);
	}

	@Test
	public void eachButtonReachesItsScreen() {
		String[] buttons = { "playButton", "endlessButton", "helpButton", "scoresButton", "moreGamesButton" };
		// Parallel to buttons: play and endless both open the game (2), help 3, scores 4, more
		// games 5.
		int[] screens = { 2, 2, 3, 4, 5 };
		for (int i = 0; i < buttons.length; i++) {
			// A fresh menu per button, since each tap leaves the menu.
			View menu = menu();
			tap(menu, buttons[i]);
			assertEquals(buttons[i], screens[i], AppStart.screen(activity));
			// Play must set endlessMode to 0 and endless to 1.
			if (i < 2) assertEquals(i, GameGraphics.endlessMode);
		}
	}

	@Test
	public void musicAndSoundTogglesAreStoredAndTheMusicFlagDrivesTheMenuMusic() {
		View menu = menu();
		assertTrue(tinybee.menuMusic.isPlaying());
		// Options opens the overlay that holds the music and sound toggles.
		tap(menu, "optionsButton");
		tap(menu, "musicButton");
		assertFalse(GameGraphics.useMusic);
		assertFalse(tinybee.menuMusic.isPlaying());
		tap(menu, "musicButton");
		assertTrue(GameGraphics.useMusic);
		assertTrue(tinybee.menuMusic.isPlaying());
		// A third tap turns the music off again, so both settings end up stored as off.
		tap(menu, "musicButton");
		tap(menu, "soundButton");
		assertFalse(GameGraphics.useSounds);

		// The flags are forced on so the relaunch below shows that the stored values win over
		// leftover static state.
		GameGraphics.useMusic = true;
		GameGraphics.useSounds = true;
		menu();
		assertFalse(GameGraphics.useMusic);
		assertFalse(GameGraphics.useSounds);
		assertFalse(tinybee.menuMusic.isPlaying());
	}

	@Test
	public void backClosesAnOpenOverlayAndKeepsTheAppRunning() {
		View menu = menu();
		tap(menu, "optionsButton");
		assertTrue(MenuView.activeOverlay != null);
		// onKeyDown is called directly, as the system would deliver Back.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppStart.play(activity, 50);
		assertNull(MenuView.activeOverlay);
		assertEquals(1, AppStart.screen(activity));
		// Back closed only the overlay; the activity is not finishing.
		assertFalse(activity.isFinishing());

		// the credits play their own music; closed through Back, the menu music comes back
		tap(menu, "creditsButton");
		assertTrue(tinybee.creditsMusic.isPlaying());
		assertFalse(tinybee.menuMusic.isPlaying());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppStart.play(activity, 50);
		assertFalse(tinybee.creditsMusic.isPlaying());
		assertTrue(tinybee.menuMusic.isPlaying());
	}

	@Test
	public void facebookSharesTheBestScore() {
		View menu = menu();
		GameGraphics.endlessMode = 0;
		// Mode 0's score table gets a single entry, 4321, which becomes the best score to share.
		tinybee.scoreManager.setScores(new int[] { 4321 }, 0);

		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Output is captured because the upload helper reports the message it was given on
		// System.out.
		System.setOut(new PrintStream(log, true));
		try {
			tap(menu, "facebookButton");
			// Runs the toast posted once the upload reports completion.
			ShadowLooper.idleMainLooper();
		} finally {
			// Restored in finally so later tests keep their output even if the tap throws.
			System.setOut(out);
		}
		assertEquals("Submit best score complete!", ShadowToast.getTextOfLatestToast());
		assertTrue(log.toString(), log.toString().contains("message \"I reached 4321 points"));
	}
}
