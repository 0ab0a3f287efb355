/*
 * Runs the game screen. While state is 1, GameFrameHandler calls scheduleFrame every 1000/fps ms;
 * it runs the countdown, moves the bee and the track, checks the tasks, and ends the game once the
 * track is completed or its banner is done. Each frame then invalidates the view, so onDraw paints
 * the world through the track camera, then the panel and the total, then the result, abort or
 * pause screen, whichever is up. GameTouchListener turns touches into button presses, a dive on
 * down and flying on up. The static bee and xOffset are shared with Camera, which reads the bee's
 * position and sets xOffset.
 */
package de.pelvavik.android.tinybee.demo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.game.core.DisplayConfig;
import com.game.core.GameGraphics;
import com.game.core.Vec2;
import com.game.track.BeeSprite;
import com.game.track.CountdownTimer;
import com.game.track.LevelTrack;
import com.game.track.PanelSprite;
import com.game.track.PauseScreen;
import com.game.track.ResultScreen;
import com.game.track.ResultsOverlay;
import com.game.track.ScrollingBackground;
import com.game.track.ToggleButton;

import de.pelvavik.android.tinybee.demo.tinybee;

import java.util.ArrayList;

//-----------------------------------------------------------------------------------------------------------

public class TinyBeeView extends ViewPlus {

	/**
	 * Static so Camera can read the bee's position; built in the constructor and reset by newGame.
	 */
	public static BeeSprite bee;
	/**
	 * Replaced by a new LevelTrack on every newGame.
	 */
	public static LevelTrack track;
	/**
	 * Set by Camera while the bee is near the start; onDraw adds it to the world translation.
	 */
	public static int xOffset = 0;
	/**
	 * While true, the frame loop keeps repainting but stops advancing the game and the countdown.
	 */
	public static boolean paused = false;

	// done-flags of the current task level, for the running or last game
	private static boolean[] taskDone = new boolean[3];

	/**
	 * 1 while the screen is shown; any other value ends the frame chain.
	 */
	private int state = 0;
	/**
	 * True from newGame until toMenu; setState uses it to choose between starting a game and
	 * pausing the one in progress.
	 */
	private boolean gameRunning = false;

	/**
	 * At 40 a frame lasts 25 ms, which is also the countdown tick, and three seconds of task
	 * feedback take 120 frames.
	 */
	private long fps = 40;

	private GameFrameHandler frameHandler = new GameFrameHandler();
	private Paint paint = new Paint();

	private ScrollingBackground background;
	private PanelSprite panel;
	private ResultsOverlay overlay;
	private ToggleButton pauseButton;
	private CountdownTimer countdown;
	/**
	 * Non-null while the abort confirmation covers the pause overlay.
	 */
	private PauseScreen abortScreen;
	/**
	 * Non-null once the game has ended; it stops the game updates and sends touches to the again
	 * and menu buttons.
	 */
	private ResultScreen resultScreen;

	private boolean newBest = false;
	/**
	 * Frames left to show the task feedback image; counted down only in frames that advance the
	 * game.
	 */
	private int feedbackTicks = 0;
	private int textSize = 0;
	private int margin = 0;

	//-----------------------------------------------------------------------------------------------------

	public TinyBeeView(Context context, AttributeSet attrs) {
		super(context);

		// The graphics are loaded before the layout is built.
		bee = new BeeSprite();

		// Smaller layout tiers get smaller text and margins.
		if (DisplayConfig.layoutIndex < DisplayConfig.tierMedium) {
			textSize = 16;
			margin = 4;
		} else {
			textSize = 24;
			margin = 8;
		}

		background = new ScrollingBackground();
		panel = new PanelSprite(margin, margin);
		overlay = new ResultsOverlay();
		// Top right corner of the screen.
		pauseButton = new ToggleButton(null, DisplayConfig.screenWidth - GameGraphics.pauseButtons[0].getWidth(), 0, GameGraphics.pauseButtons[0], GameGraphics.pauseButtons[1]);

		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.createFromAsset(tinybee.appContext.getAssets(), "font.otf"));
	}

	//-----------------------------------------------------------------------------------------------------

	public static boolean[] getTaskDoneStates() {
		// Returns the live array; newGame and checkTasks replace it with a new one, so a caller
		// holding it keeps the older flags.
		return taskDone;
	}

	//-----------------------------------------------------------------------------------------------------

	private void newGame() {

		// Loads the textures only when the first texture slot is empty.
		if (GameGraphics.textureBitmaps[0] == null) GameGraphics.loadTextures();

		bee.reset();
		// The automatic launch of a last game may still be on.
		bee.setPaused(false);

		// The track starts with a piece from far left of the bee and of the view, at the bee's
		// height; reset() appends the generated track, which reads TinyBeeView.track. A new track
		// each game.
		LevelTrack.points = new ArrayList();
		LevelTrack.points.add(new Vec2(-2 * DisplayConfig.screenWidth, bee.getPosition().y));
		track = new LevelTrack();
		track.reset();

		countdown = new CountdownTimer();
		gameRunning = true;
		paused = false;
		abortScreen = null;
		resultScreen = null;
		// Fresh done-flags for each game, so the tasks count within one run only.
		taskDone = new boolean[3];
		feedbackTicks = 0;

		if (tinybee.menuMusic != null && tinybee.menuMusic.isPlaying()) tinybee.menuMusic.pause();
		if (GameGraphics.useMusic && tinybee.ingameMusic != null) tinybee.ingameMusic.start();
	}

	//-----------------------------------------------------------------------------------------------------

	private void pause() {

		// only while playing: not after the end
		if (!track.isEnded()) {
			// The overlay opens on its first page.
			paused = true;
			overlay.setState(0);
			if (tinybee.ingameMusic != null && tinybee.ingameMusic.isPlaying()) tinybee.ingameMusic.pause();
		}
	}

	//-----------------------------------------------------------------------------------------------------

	private void resume() {

		paused = false;
		// Resuming also closes an abort confirmation that was open.
		abortScreen = null;
		if (GameGraphics.useMusic && tinybee.ingameMusic != null) tinybee.ingameMusic.start();
	}

	//-----------------------------------------------------------------------------------------------------

	private void toMenu() {

		gameRunning = false;
		// Because gameRunning is now false, the next showing of this screen starts a new game
		// instead of pausing.
		tinybee.showScreen(1);
	}

	//-----------------------------------------------------------------------------------------------------

	public void handleBackKey() {

		// While the abort screen is up, paused is still true, so Back resumes, and resume also
		// clears the abort screen.
		if (resultScreen != null) toMenu();
		else if (paused) resume();
		else pause();
	}

	//-----------------------------------------------------------------------------------------------------

	// total score: score plus distance, scaled by the task level (as ResultsOverlay shows it)
	private int getTotal() {
		// The cast applies to the sum before the multiplication: score 50 at x 1200 gives 50 + 120
		// = 170, and at task level 1 the total is 340.
		return (int) (bee.getScore() + bee.getPosition().x / 10.0f) * (bee.getTaskLevel() + 1);
	}

	//-----------------------------------------------------------------------------------------------------

	private void checkTasks() {

		// The level-0 tasks: finish level 1, do 8 sweets in level 1, collect all honey drops of
		// level 1. The levels above (the demo's "full version" page) have none.
		if (bee.getTaskLevel() == 0) {

			// Stage 0 of cycle 0 is the first level; any other stage or cycle means it was
			// finished.
			boolean firstLevel = track.getStage() == 0 && track.getCycle() == 0;

			if (!firstLevel) taskDone[0] = true;
			if (firstLevel && bee.getSweetsCount() >= 8) taskDone[1] = true;
			if (track.isStageDone(0)) taskDone[2] = true;

			if (taskDone[0] && taskDone[1] && taskDone[2]) {

				// With all three done the bee moves to task level 1, which is saved, and
				// checkTasks does nothing more while the level stays 1.
				bee.setTaskLevel(1);
				tinybee.scoreManager.saveTaskLevel(1);
				taskDone = new boolean[3];

				if (GameGraphics.useSounds && tinybee.taskWonSound != null) tinybee.taskWonSound.start();
				// 3 * 40 = 120 frames of feedback.
				feedbackTicks = 3 * (int) fps;
			}
		}
	}

	//-----------------------------------------------------------------------------------------------------

	private void endGame() {

		int mode = GameGraphics.endlessMode;
		int total = getTotal();

		tinybee.scoreManager.addStats(new int[] { total, bee.getHoneyCount(), bee.getHoneycombCount(), bee.getPollenCount(), bee.getSweetsCount(), bee.getOuchCount(), bee.getTaskLevel() });

		// A tie with the stored high score is not a new best, so nothing is saved.
		newBest = total > tinybee.scoreManager.getHighScore(mode);
		if (newBest) {
			// The last value is the stage in story mode (mode 0) and the cycle in endless mode.
			tinybee.scoreManager.setScores(new int[] { total, (int) (bee.getPosition().x / 10.0f), (int) bee.getMaxX(), bee.getHoneyCount(), bee.getHoneycombCount(), bee.getPollenCount(),
					bee.getSweetsCount(), bee.getOuchCount(), bee.getMaxHangTime(), mode == 0 ? track.getStage() : track.getCycle() }, mode);
			tinybee.scoreManager.saveHighScores();
		}

		// Submitted after every game, best or not.
		tinybee.scoreManager.submitScore(GameGraphics.leaderboardIds[mode], total);
		tinybee.scoreManager.reportAchievementProgress();

		// The image depends on whether the track was completed.
		resultScreen = new ResultScreen(total, 0, track.isCompleted() ? GameGraphics.gameCompletedImage : GameGraphics.gameOverImage);
		// The panel's left and middle places hold the again and menu buttons.
		ResultScreen.buttonLeft = new ToggleButton(null, ResultScreen.buttonLeft.getX(), ResultScreen.buttonLeft.getY(), GameGraphics.againButtons[0], GameGraphics.againButtons[1]);
		ResultScreen.buttonMiddle = new ToggleButton(null, ResultScreen.buttonMiddle.getX(), ResultScreen.buttonMiddle.getY(), GameGraphics.menuButtons[0], GameGraphics.menuButtons[1]);
	}

	//-----------------------------------------------------------------------------------------------------

	public final void scheduleFrame() {

		// Frames run only in state 1; in any other state no message is reposted and the loop stops.
		if (state == 1) {

			// Frames keep being scheduled while paused or after the end, so overlays still
			// repaint.
			if (!paused && resultScreen == null) {

				// While the countdown runs the game does not move; the go sound plays on the frame
				// it reaches zero.
				if (countdown.getRemainingMillis() > 0) {

					countdown.tick((int) (1000 / fps));
					if (countdown.getRemainingMillis() <= 0 && GameGraphics.useSounds && tinybee.countGoSound != null) tinybee.countGoSound.start();

				} else if (track.isCompleted() || track.isBannerDone()) {

					// endGame sets resultScreen, so this branch runs once per game.
					endGame();

				} else {

					bee.updatePhysics();
					bee.updateState();
					track.updateTimer();

					// A track that ends without being completed sets the bee as hit.
					if (track.isEnded() && !track.isCompleted()) bee.setHit(true);

					checkTasks();
				}

				// The background scrolls only in frames that advance the game.
				background.scroll();

				if (feedbackTicks > 0) feedbackTicks--;
			}

			//schedule the next frame repaint:
			long delayMillis = 1000/fps;
			// Dropping any pending message first keeps a single frame chain when setState calls
			// this while a frame is queued.
			this.frameHandler.removeMessages(0);
			this.frameHandler.sendMessageDelayed(frameHandler.obtainMessage(0), delayMillis);
		}
	}

	//-----------------------------------------------------------------------------------------------------

	@Override
	public final void setState(int state) {

		this.state = state;

		if (state == 1) {

			setFocusable(true);
			// A new listener each time the screen is shown, which clears its remembered touch
			// position.
			setOnTouchListener(new GameTouchListener());

			// A game left by the activity comes back paused; a shown screen starts a new one.
			if (!gameRunning) newGame();
			else if (resultScreen == null) pause();

			scheduleFrame();

		} else {

			// Only the music stops; the game is kept, and the next setState(1) brings it back
			// paused.
			if (tinybee.ingameMusic != null && tinybee.ingameMusic.isPlaying()) tinybee.ingameMusic.pause();
		}
	}

	//-----------------------------------------------------------------------------------------------------

	@Override
	public void onDraw(Canvas c) {

		background.draw(c);

		// The world is drawn through the camera. track.update moves it again; moving it first
		// draws this frame's view.
		track.camera.update();
		c.save();
		// Scaling first makes the translation count in world units: a world point at the camera's
		// x and y lands at the top left, moved right by xOffset times the scale.
		c.scale(track.camera.getScale(), track.camera.getScale());
		c.translate(xOffset - track.camera.getX(), -track.camera.getY());

		track.drawProgressBar(c);
		track.update(c);
		track.drawPollem(c);
		track.drawHazards(c);
		bee.draw(c);
		bee.drawEffect(c);

		// Everything after this point is drawn in screen coordinates.
		c.restore();

		track.drawStageLabel(c);

		// The clouds cover the panel as the energy runs out.
		panel.setScrollX(panel.getOriginX() + panel.getWidth() * (1 - track.getEnergy() / track.getTotalLength()));
		// The offset is the panel width times the used share of the energy: with a quarter of the
		// total length left, the panel moves by three quarters of its width.
		panel.draw(c);

		// the total left of the pause button
		paint.setTextSize(textSize);
		paint.setColor(Color.rgb(110, 70, 0));
		// The text ends margin pixels left of the pause button; its baseline is at margin +
		// textSize.
		c.drawText("" + getTotal(), pauseButton.getX() - margin - paint.measureText("" + getTotal()), margin + textSize, paint);

		pauseButton.draw(c);

		// When demoFlag is 0, the demo banner is drawn at the bottom centre.
		if (GameGraphics.demoFlag == 0) c.drawBitmap(GameGraphics.demoBanner, DisplayConfig.halfWidth - GameGraphics.demoBanner.getWidth() / 2, DisplayConfig.screenHeight - GameGraphics.demoBanner.getHeight(), null);

		if (countdown.getRemainingMillis() > 0) countdown.draw(c);

		if (feedbackTicks > 0) c.drawBitmap(GameGraphics.feedbackTasks, DisplayConfig.halfWidth - GameGraphics.feedbackTasks.getWidth() / 2, DisplayConfig.screenHeight / 4, null);

		// Only one screen is drawn on top, in the order result, abort, pause.
		if (resultScreen != null) {

			resultScreen.draw(c);

			paint.setTextSize(textSize * 2);
			paint.setColor(Color.WHITE);
			// The total at twice the text size, centred on the screen.
			c.drawText("" + getTotal(), DisplayConfig.halfWidth - paint.measureText("" + getTotal()) / 2, DisplayConfig.halfHeight, paint);

			// The new highscore icon uses the place of the result screen's top button.
			if (newBest) c.drawBitmap(GameGraphics.newHighscoreIcon, ResultScreen.buttonTop.getX(), ResultScreen.buttonTop.getY(), null);

			ResultScreen.buttonLeft.draw(c);
			ResultScreen.buttonMiddle.draw(c);

		} else if (abortScreen != null) {

			abortScreen.draw(c);

		} else if (paused) {

			overlay.draw(c);
		}

	}//END onDraw

	//-----------------------------------------------------------------------------------------------------

	final class GameFrameHandler extends Handler {

		private TinyBeeView view;

		GameFrameHandler(){
			view = TinyBeeView.this;
		}

		@Override
	    public final void handleMessage(Message msg) {

			// The next frame is queued before the repaint is requested.
			view.scheduleFrame();

	    	//invalidate schedules onDraw() to be called sometime soon:
			view.invalidate();
		}
	}

	//-----------------------------------------------------------------------------------------------------

	final class GameTouchListener implements OnTouchListener {

		private TinyBeeView game = TinyBeeView.this;

		/**
		 * Where the finger went down; press tests these, so what a touch hits depends on where it
		 * started.
		 */
		private float downX = 0, downY = 0;

		@Override
		public final boolean onTouch(View view, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				this.downX = event.getRawX();
				this.downY = event.getRawY();

				if (game.resultScreen != null) {

					// Both buttons are tested, and the one under the finger becomes pressed.
					press(ResultScreen.buttonLeft);
					press(ResultScreen.buttonMiddle);

				} else if (game.abortScreen != null) {

					press(PauseScreen.primaryButton);
					press(PauseScreen.secondaryButton);

				} else if (paused) {

					// The task help button is only on the next-tasks page.
					for (int i = 0; i < game.overlay.buttons.length - 1; i++) press(game.overlay.buttons[i]);
					if (game.overlay.getState() == 1) press(game.overlay.buttons[4]);

				} else if (!press(game.pauseButton) && game.countdown.getRemainingMillis() <= 0 && !bee.isPaused()) {

					// dive
					bee.setMode(2);
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				// A release acts on the button that is still pressed, wherever the finger is
				// lifted; there is no hit test on up.
				if (game.resultScreen != null) {

					if (release(ResultScreen.buttonLeft)) game.newGame();
					else if (release(ResultScreen.buttonMiddle)) game.toMenu();

				} else if (game.abortScreen != null) {

					// The primary button leaves for the menu; the secondary one goes back to the
					// pause overlay.
					if (release(PauseScreen.primaryButton)) game.toMenu();
					else if (release(PauseScreen.secondaryButton)) game.abortScreen = null;

				} else if (paused) {

					// The overlay buttons in order: resume, restart, abort confirmation, switch
					// between pages 0 and 1, task help.
					if (release(game.overlay.buttons[0])) game.resume();
					else if (release(game.overlay.buttons[1])) game.newGame();
					else if (release(game.overlay.buttons[2])) game.abortScreen = new PauseScreen(0, 0, GameGraphics.abortBackground);
					else if (release(game.overlay.buttons[3])) game.overlay.setState(1 - game.overlay.getState());
					else if (release(game.overlay.buttons[4])) ScoresView.showTaskHelp(game.getContext());

				} else if (release(game.pauseButton)) {

					// pause does nothing once the track has ended.
					game.pause();

				} else if (game.countdown.getRemainingMillis() <= 0 && !bee.isPaused()) {

					// fly
					bee.setMode(0);
				}
			}

			// Consuming the down event is what makes Android send the matching up event.
			return true;
		}//END onTouch

		// A touch on the button presses it, with the feedback of the other screens.
		private boolean press(ToggleButton button) {

			// The hit test uses raw screen coordinates with strict bounds.
			if (button != null && downX > button.getX() && downX < button.getX() + button.getWidth() && downY > button.getY() && downY < button.getY() + button.getHeight()) {

				// The same vibration and click feedback as the menu.
				if (GameGraphics.useVibration) tinybee.vibrator.vibrate(40);
				if (GameGraphics.useSounds) tinybee.clickSound.start();

				button.setPressed(true);
				return true;
			}
			return false;
		}

		/**
		 * Reports whether the button was pressed and unpresses it; in the else-if chains the first
		 * pressed button wins.
		 */
		private boolean release(ToggleButton button) {

			if (button != null && button.isPressed()) {
				button.setPressed(false);
				return true;
			}
			return false;
		}

	};//END TouchListener

};//END TinyBeeView
