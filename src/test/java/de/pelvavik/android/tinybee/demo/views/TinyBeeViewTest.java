package de.pelvavik.android.tinybee.demo.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.game.core.DisplayConfig;
import com.game.core.GameGraphics;
import com.game.core.Vec2;
import com.game.track.CenteredImage;
import com.game.track.CenteredSprite;
import com.game.track.LevelTrack;
import com.game.track.PauseScreen;
import com.game.track.ResultScreen;
import com.game.track.ResultsOverlay;
import com.game.track.ToggleButton;

import de.pelvavik.android.tinybee.demo.AppStart;
import de.pelvavik.android.tinybee.demo.R;
import de.pelvavik.android.tinybee.demo.tinybee;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game screen through the activity as tinybee builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class TinyBeeViewTest {

	private tinybee activity;
	private TinyBeeView game;
	/**
	 * Tracks whether the last touch steer() sent was a press, so a touch is only sent when the
	 * choice changes.
	 */
	private boolean diving;

	/** Shows the game screen in the given mode, as the menu does, and plays the countdown. */
	private void start(int mode) {
		activity = AppStart.launch();
		GameGraphics.endlessMode = mode;
		tinybee.showScreen(2);
		game = (TinyBeeView) ((ViewFlipper) activity.findViewById(R.id.details)).getChildAt(2);
		AppStart.play(activity, 3000);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private void tap(ToggleButton button) {
		touch(MotionEvent.ACTION_DOWN, button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
		touch(MotionEvent.ACTION_UP, button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
		AppStart.play(activity, 25);
	}

	private ResultsOverlay overlay() {
		return ReflectionHelpers.getField(game, "overlay");
	}

	private static Vec2 bee() {
		return TinyBeeView.bee.getPosition();
	}

	/** Height of the track at x. */
	private static float trackY(float x) {
		List points = LevelTrack.points;
		int i = 1;
		while (((Vec2) points.get(i)).x < x) i++;
		// Linear interpolation between the track points; it assumes the points are sorted by x. An
		// x before the first point is extended from the first segment, and an x past the last
		// point runs off the list and throws. For p = (0, 100), q = (100, 200) and x = 25 the
		// result is 125.
		Vec2 p = (Vec2) points.get(i - 1), q = (Vec2) points.get(i);
		return p.y + (q.y - p.y) * (x - p.x) / (q.x - p.x);
	}

	/** Positive where the track goes down. */
	private static float slope(float x) {
		// Forward difference over 10 px. Screen y grows downward, so a rise from 100 to 105 gives
		// 0.5, a stretch going down.
		return (trackY(x + 10) - trackY(x)) / 10;
	}

	/** A player: dives where the track goes down a few frames ahead, flies where it goes up. */
	private void steer() {
		// Looks six frames ahead at the current x speed, and never less than 4 px a frame, so at
		// least 24 px ahead.
		boolean dive = slope(bee().x + 6 * Math.max(TinyBeeView.bee.getVelocity().x, 4)) > 0;
		// Any point on the screen works: holding a touch dives and releasing flies.
		if (dive != diving) touch(dive ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, DisplayConfig.halfWidth, DisplayConfig.halfHeight);
		diving = dive;
	}

	/** One frame in which the bee is put at (x, y) after it moved and before the track is drawn. */
	private void frameAt(float x, float y, Vec2 velocity) {
		ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
		bee().x = x;
		bee().y = y;
		if (velocity != null) TinyBeeView.bee.setVelocity(velocity);
		AppStart.draw(activity);
	}

	/** Drops the bee fast onto the next steep stretch of track that goes down, or up, until it lands. */
	private void land(boolean downhill) {
		// The search starts 200 px ahead, off the stretch under the bee. It then takes the first x
		// where both x and x + 150 are steeper than 0.3 in the wanted direction.
		float x = bee().x + 200;
		while (downhill ? slope(x) < 0.3f || slope(x + 150) < 0.3f : slope(x) > -0.3f || slope(x + 150) > -0.3f) x += 10;
		int landings = TinyBeeView.bee.getSweetsCount() + TinyBeeView.bee.getOuchCount();
		// The bee starts 100 px above the track. Going downhill it moves mostly downward, (5, 20);
		// going uphill it moves mostly forward, (20, 15).
		frameAt(x, trackY(x) - 100, downhill ? new Vec2(5, 20) : new Vec2(20, 15));
		// Gives the landing at most 15 frames, 375 ms; the caller's asserts fail if none happens.
		for (int i = 0; i < 15 && TinyBeeView.bee.getSweetsCount() + TinyBeeView.bee.getOuchCount() == landings; i++) AppStart.play(activity, 25);
	}

	/** Collects the next honey drop ahead by putting the bee on it (the track makes them from x 2500 on). */
	private void collectDrop() {
		while (true) {
			for (Object item : (List) ReflectionHelpers.getField(TinyBeeView.track, "honey")) {
				CenteredImage drop = (CenteredImage) item;
				if (drop.getIndex() == 0 && drop.getX() > bee().x) {
					frameAt(drop.getX() - 1, drop.getY() + 21, null);
					return;
				}
			}
			// With no drop ahead yet, the bee jumps 100 px forward at y -300, far above the track,
			// until the track makes more drops. This never ends if none come.
			frameAt(bee().x + 100, -300, null);
		}
	}

	@Test
	public void aStoryGamePlayedByTouchesPassesAStageEndsAndKeepsItsTotal() throws Exception {
		start(0);
		// At most 3000 frames, 75 s of game time.
		for (int f = 0; f < 3000 && TinyBeeView.track.getStage() == 0; f++) {
			steer();
			AppStart.play(activity, 25);
			if (f == 0) AppStart.screenshot(activity, "game");
		}
		assertEquals(1, TinyBeeView.track.getStage());
		// Ends any dive left over from steer().
		touch(MotionEvent.ACTION_UP, 0, DisplayConfig.halfHeight);
		for (int f = 0; f < 3000 && !TinyBeeView.track.isBannerDone(); f++) AppStart.play(activity, 25);
		AppStart.play(activity, 50);

		// The cast to int applies to the sum before the multiply. With score 500 and x 12345, 500
		// + 1234.5 becomes 1734, times (0 + 1) is 1734.
		int total = (int) (TinyBeeView.bee.getScore() + bee().x / 10) * (TinyBeeView.bee.getTaskLevel() + 1);
		// The score table holds the total in slot 0, honey in slot 3 and the stage in slot 9.
		int[] best = tinybee.scoreManager.getScoreTable(0);
		assertTrue(total > 0);
		assertEquals(total, best[0]);
		assertEquals(TinyBeeView.bee.getHoneyCount(), best[3]);
		assertEquals(TinyBeeView.track.getStage(), best[9]);
		assertEquals(total, activity.getSharedPreferences("Nuromedia_TinyBee_Scores", Context.MODE_PRIVATE).getInt("HS0", 0));
		assertEquals(total, GameGraphics.totalScore);
		assertEquals(TinyBeeView.bee.getSweetsCount(), GameGraphics.totalSweets);

		tap(ResultScreen.buttonMiddle);
		assertEquals(1, AppStart.screen(activity));
	}

	@Test
	public void endlessModeCountsEveryStageAsACycle() {
		start(1);
		while (bee().x < 20500) frameAt(bee().x + 500, -300, null);
		// The 500 px jumps at y -300 stay clear of the track; stage 1 has begun by x 20500.
		assertEquals(1, TinyBeeView.track.getStage());
		assertEquals(1, TinyBeeView.track.getCycle());
		// past the last of the four stages the stages start again and the cycles go on
		while (bee().x < 88000) frameAt(bee().x + 500, -300, null);
		assertEquals(0, TinyBeeView.track.getStage());
		assertEquals(4, TinyBeeView.track.getCycle());
		assertFalse(TinyBeeView.track.isEnded());
		// the next stage's launch flies the bee on its own past that stage's start
		while (bee().x < 109000) frameAt(bee().x + 500, -300, null);
		frameAt(110000 - 880, -300, null);
		frameAt(110000 + 200, -300, null);
		assertEquals(1, TinyBeeView.track.getStage());
		assertTrue(TinyBeeView.bee.isPaused());
		// a new round starts at the first cycle
		TinyBeeView.track.reset();
		assertEquals(0, TinyBeeView.track.getCycle());
	}

	@Test
	public void pauseFreezesTheGameUntilResumed() {
		start(0);
		AppStart.play(activity, 2500);
		tap((ToggleButton) ReflectionHelpers.getField(game, "pauseButton"));
		assertTrue(TinyBeeView.paused);
		float x = bee().x;
		AppStart.play(activity, 500);
		// A delta of 0: while paused, the bee must not move at all.
		assertEquals(x, bee().x, 0);

		// Back resumes a paused game rather than leaving it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppStart.play(activity, 500);
		assertFalse(TinyBeeView.paused);
		assertTrue(bee().x > x);

		// The activity leaves and comes back: the game is paused with the overlay.
		ReflectionHelpers.callInstanceMethod(activity, "onPause");
		ReflectionHelpers.callInstanceMethod(activity, "onResume");
		assertTrue(TinyBeeView.paused);
		tap(overlay().buttons[0]);
		assertFalse(TinyBeeView.paused);
	}

	@Test
	public void theMenuButtonAsksFirst() {
		start(0);
		tap((ToggleButton) ReflectionHelpers.getField(game, "pauseButton"));
		// Button 2 only asks first, so the game page stays. The secondary answer goes back to the
		// overlay and the primary one goes to the menu.
		tap(overlay().buttons[2]);
		assertEquals(2, AppStart.screen(activity));
		tap(PauseScreen.secondaryButton);
		tap(overlay().buttons[0]);
		assertFalse(TinyBeeView.paused);

		tap((ToggleButton) ReflectionHelpers.getField(game, "pauseButton"));
		tap(overlay().buttons[2]);
		tap(PauseScreen.primaryButton);
		assertEquals(1, AppStart.screen(activity));
		// shown again, the game screen starts a new game
		tinybee.showScreen(2);
		assertFalse(TinyBeeView.paused);
	}

	@Test
	public void sweetAndOuchLandingsAreCountedApart() {
		start(0);
		land(true);
		assertEquals(1, TinyBeeView.bee.getSweetsCount());
		assertEquals(0, TinyBeeView.bee.getOuchCount());
		land(false);
		assertEquals(1, TinyBeeView.bee.getSweetsCount());
		assertEquals(1, TinyBeeView.bee.getOuchCount());
	}

	@Test
	public void honeyAndPollenGoIntoTheBeesCountersAndScore() {
		start(0);
		int score = TinyBeeView.bee.getScore();
		collectDrop();
		assertEquals(1, TinyBeeView.bee.getHoneyCount());
		assertEquals(score + activity.getResources().getIntArray(R.array.HONEY_BONUS)[0], TinyBeeView.bee.getScore());

		List pollen = ReflectionHelpers.getField(TinyBeeView.track, "pollen");
		while (pollen.isEmpty()) {
			steer();
			AppStart.play(activity, 25);
		}
		CenteredSprite item = (CenteredSprite) pollen.get(0);
		score = TinyBeeView.bee.getScore();
		frameAt(item.getPosX() - 2.5f, item.getPosY() + 16, null);
		assertEquals(1, TinyBeeView.bee.getPollenCount());
		assertEquals(score + activity.getResources().getInteger(R.integer.POLLEM_BONUS), TinyBeeView.bee.getScore());
	}

	@Test
	public void aCompletedLevelZeroTaskSetRaisesTheTaskLevelOnce() {
		start(0);
		// all honey drops of level 1 (seven rows of eight), and 8 sweets: one before each row and one after
		while (TinyBeeView.bee.getHoneyCount() < 56) {
			// Landing when the count is 0, 8, … 48 gives seven sweets; the landing after the loop
			// makes eight.
			if (TinyBeeView.bee.getHoneyCount() % 8 == 0) land(true);
			collectDrop();
		}
		land(true);
		assertEquals(8, TinyBeeView.bee.getSweetsCount());
		// finish level 1, high above the track
		while (TinyBeeView.track.getStage() == 0) frameAt(bee().x + 500, -300, null);
		AppStart.play(activity, 250);

		// The next asserts check the task level in the bee, the static field and the stored
		// preference.
		assertEquals(1, TinyBeeView.bee.getTaskLevel());
		assertEquals(1, GameGraphics.taskLevel);
		assertEquals(1, activity.getSharedPreferences("Nuromedia_TinyBee_Scores", Context.MODE_PRIVATE).getInt("STATS6", 0));
		// the demo's next level has no tasks
		assertArrayEquals(new boolean[3], TinyBeeView.getTaskDoneStates());
	}
}
