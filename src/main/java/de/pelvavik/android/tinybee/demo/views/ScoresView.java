/*
 * Draws a scores screen with three tabs over a scrolling background: best scores for the current
 * game mode, lifetime totals, and the next three tasks with a score multiplier bar. setState(1)
 * must run before the first draw. It picks sizes and positions for the display tier, creates the
 * background and buttons, copies the totals, loads localized names and starts the redraw loop.
 * RedrawHandler and scheduleRedraw post one message every 1000 / frameRate ms while mode is 1;
 * each message scrolls the background and invalidates the view. ScoresTouchListener changes
 * selectedTab and the static endlessMode, which onDraw reads on the next frame.
 */
package de.pelvavik.android.tinybee.demo.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.game.track.ParallaxScene;
import com.game.track.ToggleButton;

import de.pelvavik.android.tinybee.demo.R;
import de.pelvavik.android.tinybee.demo.tinybee;

import java.text.DecimalFormat;

/**
 * The layout fields below are set by setState, and onDraw sets rowSpacing and columnX again for
 * the shown tab on every frame.
 */
public class ScoresView extends ViewPlus {

	// states
	private int mode = 0;

	// animation frame rate
	private long frameRate = 40;

	// handler for game animation
	private RedrawHandler redrawHandler = new RedrawHandler();

	// time formatter
	private DecimalFormat timeFormat = new DecimalFormat("##0.00");

	// graphics
	private Paint paint = new Paint();

	// text data
	private String[] scoreNames;
	/**
	 * statNames and scoreNames are both filled in setState from the resource arrays for the
	 * current language. The best tab reads scoreNames at indices 0 to 9, and the overall tab reads
	 * statNames at indices 0 to 5.
	 */
	private String[] statNames;
	/**
	 * Indexed as [language][task level][row]; the task tab reads rows 0 to 2 for the bee's current
	 * task level. setState chooses the set from demoFlag.
	 */
	private String[][][] taskTexts;

	// text layout
	private int[] columnX = new int[3];
	/**
	 * Reference line of the first text row: headers sit headerTextSize above it, and rows sit
	 * rowOffset below it plus rowSpacing per row.
	 */
	private int rowY = 0;
	/**
	 * onDraw reassigns this for each tab, so the value set in setState only holds until the first
	 * frame.
	 */
	private int rowSpacing = 0;
	/**
	 * Offset from rowY down to the first text baseline. On tierMax rowY is 128, so the first row
	 * sits at 156 and the second at 196.
	 */
	private int rowOffset = 28;

	// track scores
	private int[] stats = new int[11];
	/**
	 * Copy of the six lifetime totals taken from GameGraphics in setState. Totals that change
	 * later only show after setState(1) runs again.
	 */
	private int[] overallStats = new int[6];

	// buttons
	private ToggleButton backButton;
	/**
	 * Slots 0 to 2 hold the tab buttons, slot 3 the task help button (task tab only) and slot 4
	 * the game mode toggle (best tab only). Loops bounded by buttons.length - 2 cover just the
	 * tabs.
	 */
	private ToggleButton[] buttons = new ToggleButton[5];

	// background
	private ParallaxScene background;

	// top of the tab button column
	private int topY = 80;

	/**
	 * Index of the shown tab, equal to the index of its tab button in buttons, so it can be
	 * compared with tabBest, tabOverall and tabTask.
	 */
	private int selectedTab = 0;

	// tab indices
	private int tabBest = 0;
	private int tabOverall = 1;
	private int tabTask = 2;

	/**
	 * Point size of row text; stays 0 until setState picks a value for the display tier.
	 */
	private int textSize = 0;
	/**
	 * Point size of headers, also used as the gap between rowY and the header baseline.
	 */
	private int headerTextSize = 0;

	// vertical position of the multiplier bar
	private int multiY = 0;

	/**
	 * Only the context is handed to the superclass; attrs is not used here.
	 */
	public ScoresView(Context context, AttributeSet attrs) {

		super(context);

	}

	/**
	 * Schedule redraw.
	 */
	public final void scheduleRedraw() {

		// Only mode 1 queues a new frame, so in any other mode the chain of messages ends after
		// the one already pending.
		if (mode == 1) {

			// One scroll step per frame, so the background speed is tied to frameRate.
			background.scroll();

			// Dropping any queued message keeps at most one frame pending, even when setState and
			// the handler both call this method.
			redrawHandler.removeMessages(0);

			// With frameRate 40 the integer delay is 1000 / 40 = 25 ms. RedrawHandler then calls
			// back into this method, which closes the loop.
			redrawHandler.sendMessageDelayed(redrawHandler.obtainMessage(0), 1000 / frameRate);

		}

	}

	/**
	 * Shows the task help dialog (the task tab here, the next-tasks page of the game's pause overlay).
	 */
	static void showTaskHelp(Context context) {

		// Static, so it needs only a context; the touch listener passes the view's context.
		AlertDialog.Builder taskHelpDialog = new AlertDialog.Builder(context);

		// The message is chosen by using currentLanguage directly as an index into task_help, so
		// that array needs an entry for every language value. setCancelable(false) leaves the ok
		// button to close the dialog.
		taskHelpDialog.setMessage(context.getResources().getStringArray(R.array.task_help)[GameGraphics.currentLanguage]).setCancelable(false)
				.setPositiveButton("ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {

						// Cancelling dismisses the dialog.
						dialog.cancel();

					}

				});

		taskHelpDialog.setTitle("Info");

		taskHelpDialog.create().show();
	}

	/**
	 * States for game view.
	 */
	@Override
	public final void setState(int newState) {

		// Stored first so that scheduleRedraw at the end sees the new mode. Any state other than 1
		// skips all setup and only lets the redraw loop run out.
		mode = newState;

		// set gameplay state
		if (mode == 1) {

			// focusable for key events
			setFocusable(true);

			/*
			 * Create touch listener for this view.
			 */
			setOnTouchListener(new ScoresTouchListener());

			// set paint options
			paint.setAntiAlias(true);

			// The font asset is loaded again on every setState(1) call.
			Typeface tfType = Typeface.createFromAsset(tinybee.appContext.getAssets(), "font.otf");
			paint.setTypeface(tfType);

			// present layout
			if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) {

				// Sizes and positions per display tier. The three largest tiers share these
				// values; lower tiers move rows up, and the smallest ones shrink text, row gaps
				// and columns.
				textSize = 24;
				headerTextSize = 32;
				topY = 80;
				rowY = 80 + 48;
				rowOffset = 28;
				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };
				multiY = 260 + 80;

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) {

				textSize = 24;
				headerTextSize = 32;
				topY = 80;
				rowY = 80 + 48;
				rowOffset = 28;
				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };
				multiY = 260 + 80;

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) {

				// best tab position offsets
				textSize = 24;
				headerTextSize = 32;
				topY = 80;
				rowY = 80 + 48;
				rowOffset = 28;
				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };
				multiY = 260 + 80;

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) {

				// best tab position offsets
				textSize = 24;
				headerTextSize = 32;
				topY = 80;
				// From this tier down the first row starts at 100 instead of 128.
				rowY = 80 + 20;
				rowOffset = 28;
				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };
				multiY = 260 + 80;

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) {

				// best tab position offsets
				textSize = 24;
				headerTextSize = 32;
				topY = 80;
				rowY = 80 + 20;
				rowOffset = 28;
				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };
				multiY = 260 + 80;

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium) {

				// best tab position offsets
				textSize = 24;
				headerTextSize = 32;
				topY = 80;
				rowY = 80 + 20;
				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };
				rowOffset = 28;
				multiY = 260 + 80;

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) {

				// best tab position offsets
				textSize = 16;
				headerTextSize = 20;
				topY = 80;
				// rowY drops to 60 and the row offset to 16 to fit the 16-point text.
				rowY = 80 - 20;
				rowOffset = 16;
				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };
				multiY = 260 + 80;

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) {

				// best tab position offsets
				textSize = 16;
				headerTextSize = 20;
				topY = 80;
				rowY = 80 - 20;
				rowSpacing = 28;
				// This tier also narrows the columns. multiY is not set here; on this tier the
				// task tab places its bar at fixed coordinates instead.
				columnX = new int[] { 55, 90, 190, 258, 328 };
				rowOffset = 16;

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) {

				// best tab position offsets
				textSize = 11;
				headerTextSize = 14;
				// The smallest tier also moves the tab button column up to 56.
				topY = 56;
				rowY = 80 - 28;
				rowOffset = 14;
				rowSpacing = 22;
				columnX = new int[] { 28, 60, 132, 178, 232 };
				multiY = 260 + 80;

			}

			// create back button
			backButton = new ToggleButton(null, 0, DisplayConfig.halfHeight - GameGraphics.backButtons[0].getHeight(), GameGraphics.backButtons[0], GameGraphics.backButtons[1]);

			// create background
			background = new ParallaxScene();

			// create best scores tab button
			buttons[0] = new ToggleButton(null, DisplayConfig.screenWidth - GameGraphics.scoresMenuButtons[0].getWidth(), topY - 16, GameGraphics.scoresMenuButtons[0],
					GameGraphics.scoresMenuButtons[1]);
			// The best scores tab is selected on every entry, matching the selectedTab reset
			// below.
			buttons[0].setSelected(true);
			// Because of this reset the view always reopens on the best tab. The mode toggle
			// created next uses this tier's columnX[1] and rowY: its right edge meets columnX[1]
			// and its bottom edge meets rowY.
			selectedTab = 0;

			// create stats tab button
			buttons[1] = new ToggleButton(null, DisplayConfig.screenWidth - GameGraphics.statsButtons[0].getWidth(), topY + (int) (GameGraphics.buttonBackground.getHeight() * 0.3f),
					GameGraphics.statsButtons[0], GameGraphics.statsButtons[1]);

			// create task tab button
			buttons[2] = new ToggleButton(null, DisplayConfig.screenWidth - GameGraphics.taskTabButtons[0].getWidth(), topY + (int) (GameGraphics.buttonBackground.getHeight() * 0.6f),
					GameGraphics.taskTabButtons[0], GameGraphics.taskTabButtons[1]);

			// create mode toggle button
			buttons[4] = new ToggleButton(null, columnX[1] - GameGraphics.modeButtons[GameGraphics.endlessMode].getWidth(), rowY - GameGraphics.modeButtons[GameGraphics.endlessMode].getHeight(),
					GameGraphics.modeButtons[GameGraphics.endlessMode], GameGraphics.modeButtons[GameGraphics.endlessMode]);

			// retrieve overall stats
			overallStats[0] = GameGraphics.totalScore;
			// Read once here; see overallStats for when these values refresh.
			overallStats[1] = GameGraphics.totalHoney;
			overallStats[2] = GameGraphics.totalHoneycombs;
			overallStats[3] = GameGraphics.totalPollen;
			overallStats[4] = GameGraphics.totalSweets;
			overallStats[5] = GameGraphics.totalOuchs;

			// choose text set
			if (GameGraphics.demoFlag == 0) {

				// A demoFlag of 0 selects the demo task texts and 1 the full ones; any other value
				// leaves taskTexts as it was.
				taskTexts = GameGraphics.demoTaskTexts;

			}
			else if (GameGraphics.demoFlag == 1) {

				taskTexts = GameGraphics.taskTexts;

			}

			// choose text set
			if (GameGraphics.currentLanguage == GameGraphics.langGerman) {

				// retrieve localized texts
				scoreNames = getResources().getStringArray(R.array.score_names_de);
				// German, English and the third language each have their own arrays; any other
				// language value falls back to the English arrays in the final branch.
				statNames = getResources().getStringArray(R.array.stats_names_de);

			}
			else if (GameGraphics.currentLanguage == GameGraphics.langEnglish) {

				// retrieve localized texts
				scoreNames = getResources().getStringArray(R.array.score_names_en);
				statNames = getResources().getStringArray(R.array.stats_names_en);

			}
			else if (GameGraphics.currentLanguage == GameGraphics.langOther) {

				// retrieve localized texts
				scoreNames = getResources().getStringArray(R.array.score_names_kr);
				statNames = getResources().getStringArray(R.array.stats_names_kr);

			}
			else {

				// retrieve localized texts
				scoreNames = getResources().getStringArray(R.array.score_names_en);
				statNames = getResources().getStringArray(R.array.stats_names_en);

			}

		}

		// schedule new redraw
		scheduleRedraw();

	}

	/**
	 * Needs setState(1) to have created background, backButton and buttons. Each frame draws the
	 * shared parts, then one tab, setting that tab's layout values first.
	 */
	@Override
	public void onDraw(Canvas canvas) {

		// The background is drawn first so that everything else paints over it.
		background.draw(canvas);

		// draw back button
		backButton.draw(canvas);

		// button background
		canvas.drawBitmap(GameGraphics.buttonBackground, DisplayConfig.screenWidth - GameGraphics.buttonBackground.getWidth(), topY, null);

		// buttons.length - 2 is 3, so only the three tab buttons are drawn here; slots 3 and 4 are
		// drawn by their own tabs.
		for (int i = 0; i < (buttons.length - 2); i++) {

			buttons[i].draw(canvas);

		}

		if (selectedTab == tabBest) {

			// present layout
			if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) {

				// On this tab columnX[1] to columnX[4] hold the left labels, left values, right
				// labels and right values; columnX[0] is not read.
				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) {

				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) {

				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) {

				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) {

				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };

			}
			else if (DisplayConfig.layoutIndex >= DisplayConfig.tierMedium) {

				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) {

				rowSpacing = 28;
				columnX = new int[] { 55, 90, 190, 258, 328 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) {

				rowSpacing = 28;
				columnX = new int[] { 55, 90, 190, 258, 328 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) {

				rowSpacing = 22;
				columnX = new int[] { 28, 60, 132, 178, 232 };

			}

			// remove task help button
			buttons[3] = null;

			// create mode toggle button
			buttons[4] = new ToggleButton(null, columnX[1] - GameGraphics.modeButtons[GameGraphics.endlessMode].getWidth(), rowY - GameGraphics.modeButtons[GameGraphics.endlessMode].getHeight(),
					GameGraphics.modeButtons[GameGraphics.endlessMode], GameGraphics.modeButtons[GameGraphics.endlessMode]);

			// The toggle is rebuilt on every frame from GameGraphics.endlessMode, so its icon
			// follows a tap on it at the next frame. buttons[3] was set to null just above, so the
			// task help button is rebuilt when the task tab is next shown.
			buttons[4].draw(canvas);

			// reset text size
			paint.setTextSize(headerTextSize);
			// Headers are white at headerTextSize. The header text comes from the language's
			// best_score array, indexed by endlessMode.
			paint.setColor(0xffffffff);

			// customize title
			if (GameGraphics.currentLanguage == GameGraphics.langGerman) {

				// best score header
				canvas.drawText(getResources().getStringArray(R.array.best_score_de)[GameGraphics.endlessMode], columnX[1], rowY - headerTextSize, paint);

			}
			else if (GameGraphics.currentLanguage == GameGraphics.langEnglish) {

				// best score header
				canvas.drawText(getResources().getStringArray(R.array.best_score_en)[GameGraphics.endlessMode], columnX[1], rowY - headerTextSize, paint);

			}
			else if (GameGraphics.currentLanguage == GameGraphics.langOther) {

				// best score header
				canvas.drawText(getResources().getStringArray(R.array.best_score_kr)[GameGraphics.endlessMode], columnX[1], rowY - headerTextSize, paint);

			}
			else {

				// best score header
				canvas.drawText(getResources().getStringArray(R.array.best_score_en)[GameGraphics.endlessMode], columnX[1], rowY - headerTextSize, paint);

			}

			// reset text size
			paint.setTextSize(textSize);
			// Labels are drawn in brown; the values further down switch back to white.
			paint.setColor(Color.rgb(110, 70, 0));

			// draw text
			canvas.drawText(scoreNames[0], columnX[1], rowY + rowOffset, paint);
			canvas.drawText(scoreNames[1], columnX[1], rowY + rowOffset + (rowSpacing * 1), paint);
			canvas.drawText(scoreNames[2], columnX[1], rowY + rowOffset + (rowSpacing * 2), paint);
			canvas.drawText(scoreNames[3], columnX[1], rowY + rowOffset + (rowSpacing * 3), paint);
			canvas.drawText(scoreNames[4], columnX[1], rowY + rowOffset + (rowSpacing * 4), paint);
			canvas.drawText(scoreNames[5], columnX[1], rowY + rowOffset + (rowSpacing * 5), paint);

			// The right column holds four more labels, on the same lines as the first four left
			// rows.
			canvas.drawText(scoreNames[6], columnX[3], rowY + rowOffset, paint);
			canvas.drawText(scoreNames[7], columnX[3], rowY + rowOffset + (rowSpacing * 1), paint);
			canvas.drawText(scoreNames[8], columnX[3], rowY + rowOffset + (rowSpacing * 2), paint);
			canvas.drawText(scoreNames[9], columnX[3], rowY + rowOffset + (rowSpacing * 3), paint);

			// Fetched fresh on every frame for the current mode, replacing the array from field
			// setup; it must hold at least ten entries.
			stats = tinybee.scoreManager.getScoreTable(GameGraphics.endlessMode);

			// set text color
			paint.setColor(0xffffffff);

			// set stats into view
			canvas.drawText(stats[0] + "", columnX[2], rowY + rowOffset, paint);
			canvas.drawText(stats[1] + "", columnX[2], rowY + rowOffset + (rowSpacing * 1), paint);
			canvas.drawText(stats[2] + "", columnX[2], rowY + rowOffset + (rowSpacing * 2), paint);
			canvas.drawText(stats[3] + "", columnX[2], rowY + rowOffset + (rowSpacing * 3), paint);
			canvas.drawText(stats[4] + "", columnX[2], rowY + rowOffset + (rowSpacing * 4), paint);
			canvas.drawText(stats[5] + "", columnX[2], rowY + rowOffset + (rowSpacing * 5), paint);

			canvas.drawText(stats[6] + "", columnX[4], rowY + rowOffset, paint);
			canvas.drawText(stats[7] + "", columnX[4], rowY + rowOffset + (rowSpacing * 1), paint);
			// Entry 8 is divided by 40 and printed with two decimals and an s: 100 becomes 2.50s
			// and 90 becomes 2.25s.
			canvas.drawText(timeFormat.format(stats[8] / 40.0f) + "s", columnX[4], rowY + rowOffset + (rowSpacing * 2), paint);
			// Entry 9 is shown one higher than stored, so a stored 0 reads as 1.
			canvas.drawText((stats[9] + 1) + "", columnX[4], rowY + rowOffset + (rowSpacing * 3), paint);

		}
		else if (selectedTab == tabOverall) {

			// remove task help button
			buttons[3] = null;

			// remove mode toggle button
			buttons[4] = null;

			// present layout
			if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) {

				// Only the first three columns are read here: icon, label and value.
				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) {

				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) {

				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) {

				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) {

				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium) {

				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) {

				rowSpacing = 28;
				columnX = new int[] { 55, 90, 200 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) {

				rowSpacing = 28;
				columnX = new int[] { 55, 90, 200 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) {

				rowSpacing = 26;
				columnX = new int[] { 32, 60, 132 };

			}

			// reset text size
			paint.setTextSize(headerTextSize);
			// The overall_stats header is indexed directly by currentLanguage.
			paint.setColor(0xffffffff);

			// overall stats header
			canvas.drawText(getResources().getStringArray(R.array.overall_stats)[GameGraphics.currentLanguage], columnX[1], rowY - headerTextSize, paint);

			// reset text size
			paint.setTextSize(textSize);

			// One row per total. Row i has its icon top at rowY + rowSpacing * i, and its text
			// baseline sits rowOffset lower.
			for (int i = 0; i < overallStats.length; i++) {

				// A null icon slot skips the icon; the label and value are still drawn.
				if (GameGraphics.honeyTypeIcons[i] != null) {

					canvas.drawBitmap(GameGraphics.honeyTypeIcons[i], columnX[0], rowY + (rowSpacing * i), null);

				}
				// The colour switches twice per row because the label and the value use different
				// colours; statNames needs six entries.
				paint.setColor(Color.rgb(110, 70, 0));
				canvas.drawText(statNames[i], columnX[1], rowY + rowOffset + (rowSpacing * i), paint);
				paint.setColor(0xffffffff);
				canvas.drawText(overallStats[i] + "", columnX[2], rowY + rowOffset + (rowSpacing * i), paint);

			}

		}
		else if (selectedTab == tabTask) {

			// present layout
			if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) {

				// On most tiers the task rows are 48 apart instead of 40.
				rowSpacing = 48;
				columnX = new int[] { 100, 160, 310 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) {

				rowSpacing = 48;
				columnX = new int[] { 100, 160, 310 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) {

				rowSpacing = 48;
				columnX = new int[] { 100, 160, 310 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) {

				rowSpacing = 40;
				columnX = new int[] { 100, 160, 310, 420, 540 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) {

				rowSpacing = 48;
				columnX = new int[] { 100, 160, 310 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium) {

				rowSpacing = 48;
				columnX = new int[] { 100, 160, 310 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) {

				rowSpacing = 36;
				columnX = new int[] { 55, 90, 200 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) {

				rowSpacing = 36;
				columnX = new int[] { 55, 90, 200 };

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) {

				rowSpacing = 28;
				columnX = new int[] { 32, 60, 132 };

			}

			// remove mode toggle button
			buttons[4] = null;

			// reset text size
			paint.setTextSize(headerTextSize);
			paint.setColor(0xffffffff);

			// Created only when missing, so it keeps the position from the first frame after the
			// tab was entered; the other two tabs set it back to null.
			if (buttons[3] == null) {

				// create info button
				buttons[3] = new ToggleButton(null, columnX[1] - GameGraphics.taskHelpButton.getWidth(), rowY - GameGraphics.taskHelpButton.getHeight(), GameGraphics.taskHelpButton,
						GameGraphics.taskHelpButton);

			}

			// Placed like the mode toggle: its right edge meets columnX[1] and its bottom edge
			// meets rowY.
			buttons[3].draw(canvas);

			// customize title
			canvas.drawText(getResources().getStringArray(R.array.next_task)[GameGraphics.currentLanguage], columnX[1], rowY - headerTextSize, paint);

			paint.setTextSize(textSize);
			paint.setColor(Color.rgb(110, 70, 0));

			// check for completed tasks
			boolean[] taskDones = TinyBeeView.getTaskDoneStates();

			// Exactly three task rows, so the done states need at least three flags and taskTexts
			// needs three texts per level.
			for (int i = 0; i < 3; i++) {

				// taskDoneIcons[1] marks a finished task and taskDoneIcons[0] an open one.
				if (taskDones[i] == true) {

					canvas.drawBitmap(GameGraphics.taskDoneIcons[1], columnX[0], rowY + (rowSpacing * i), null);

				}
				else {

					// The task text baseline sits headerTextSize below the icon top, e.g. 128 + 32
					// + 48 * i on tierMax.
					canvas.drawBitmap(GameGraphics.taskDoneIcons[0], columnX[0], rowY + (rowSpacing * i), null);

				}

				// draw task row
				canvas.drawText(taskTexts[GameGraphics.currentLanguage][TinyBeeView.bee.getTaskLevel()][i], columnX[1], rowY + headerTextSize + (rowSpacing * i), paint);

			}

			// draw score multiplier bar
			paint.setTextSize(headerTextSize);
			// Each tier draws the score multiplier label and bar, then one honey icon per
			// GameGraphics.taskLevel.
			paint.setColor(0xffffffff);

			// The three largest tiers and tierXLarge anchor the bar at columnX[0] and the multiY
			// set in setState, with the label at a fixed y of 320.
			if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) {

				canvas.drawText(getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage], columnX[1], 320, paint);

				canvas.drawBitmap(GameGraphics.multiplierTasksBar, columnX[0], multiY, null);

				for (int i = 0; i < GameGraphics.taskLevel; i++) {

					// Icons alternate between two rows, even indices on the upper row and odd on
					// the lower, moving 35 pixels right each step.
					if (i % 2 == 0) {

						// On tierMax, where columnX[0] is 100 and multiY is 340, icon 0 lands at
						// (104, 364), icon 1 at (139, 404) and icon 2 at (174, 364).
						canvas.drawBitmap(GameGraphics.honeyIcons[2], columnX[0] + 4 + (i * 35), multiY + 24, null);

					}
					else {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], columnX[0] + 4 + (i * 35), multiY + 64, null);

					}

				}

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) {

				canvas.drawText(getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage], columnX[1], 320, paint);

				canvas.drawBitmap(GameGraphics.multiplierTasksBar, columnX[0], multiY, null);

				for (int i = 0; i < GameGraphics.taskLevel; i++) {

					if (i % 2 == 0) {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], columnX[0] + 4 + (i * 35), multiY + 24, null);

					}
					else {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], columnX[0] + 4 + (i * 35), multiY + 64, null);

					}

				}

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) {

				canvas.drawText(getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage], columnX[1], 320, paint);

				canvas.drawBitmap(GameGraphics.multiplierTasksBar, columnX[0], multiY, null);

				for (int i = 0; i < GameGraphics.taskLevel; i++) {

					if (i % 2 == 0) {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], columnX[0] + 4 + (i * 35), multiY + 24, null);

					}
					else {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], columnX[0] + 4 + (i * 35), multiY + 64, null);

					}

				}

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) {

				canvas.drawText(getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage], columnX[1], 320, paint);

				canvas.drawBitmap(GameGraphics.multiplierTasksBar, columnX[0], multiY, null);

				for (int i = 0; i < GameGraphics.taskLevel; i++) {

					if (i % 2 == 0) {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], columnX[0] + 4 + (i * 35), multiY + 24, null);

					}
					else {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], columnX[0] + 4 + (i * 35), multiY + 64, null);

					}

				}

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) {

				canvas.drawText(getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage], columnX[1], 320, paint);

				// From tierLarge down the bar is centred on halfWidth, moved left by
				// headerTextSize, at a fixed y.
				canvas.drawBitmap(GameGraphics.multiplierTasksBar, DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - headerTextSize, 340, null);

				for (int i = 0; i < GameGraphics.taskLevel; i++) {

					if (i % 2 == 0) {

						// The step here is 26 pixels and the rows are at 357 and 387. With
						// headerTextSize 32 the bar starts 32 pixels left of
						// centre-minus-half-width, so icon 0 starts one pixel to the right of its
						// edge.
						canvas.drawBitmap(GameGraphics.honeyIcons[2], DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - 31 + (i * 26), 357, null);

					}
					else {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - 31 + (i * 26), 387, null);

					}

				}

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium) {

				canvas.drawText(getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage], columnX[1], 320, paint);

				canvas.drawBitmap(GameGraphics.multiplierTasksBar, DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - headerTextSize, 340, null);

				for (int i = 0; i < GameGraphics.taskLevel; i++) {

					if (i % 2 == 0) {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - 31 + (i * 26), 357, null);

					}
					else {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - 31 + (i * 26), 387, null);

					}

				}

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) {

				canvas.drawText(getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage], columnX[1], 208, paint);

				canvas.drawBitmap(GameGraphics.multiplierTasksBar, DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - headerTextSize, 221, null);

				for (int i = 0; i < GameGraphics.taskLevel; i++) {

					if (i % 2 == 0) {

						// The 17.3-pixel steps make the x coordinate a float. With headerTextSize
						// 20 the bar is moved 20 pixels left, so icon 0 sits one pixel left of its
						// edge.
						canvas.drawBitmap(GameGraphics.honeyIcons[2], DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - 21 + (i * 17.3f), 233, null);

					}
					else {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - 21 + (i * 17.3f), 253, null);

					}

				}

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) {

				canvas.drawText(getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage], columnX[1], 208, paint);

				canvas.drawBitmap(GameGraphics.multiplierTasksBar, DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - headerTextSize, 221, null);

				for (int i = 0; i < GameGraphics.taskLevel; i++) {

					if (i % 2 == 0) {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - 21 + (i * 17.3f), 233, null);

					}
					else {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - 21 + (i * 17.3f), 253, null);

					}

				}

			}
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) {

				// On the smallest tier the label sits at 168 and the bar at 171, and the icons use
				// rows 180 and 196 with 13.1-pixel steps.
				canvas.drawText(getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage], columnX[1], 168, paint);

				canvas.drawBitmap(GameGraphics.multiplierTasksBar, DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - headerTextSize, 171, null);

				for (int i = 0; i < GameGraphics.taskLevel; i++) {

					if (i % 2 == 0) {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - 15 + (i * 13.1f), 180, null);

					}
					else {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - 15 + (i * 13.1f), 196, null);

					}

				}

			}
			else {

				// Any layoutIndex not matched above uses the tierNormal positions with a whole
				// 19-pixel step.
				canvas.drawText(getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage], columnX[1], 208, paint);

				canvas.drawBitmap(GameGraphics.multiplierTasksBar, DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - headerTextSize, 221, null);

				for (int i = 0; i < GameGraphics.taskLevel; i++) {

					if (i % 2 == 0) {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - 21 + (i * 19), 233, null);

					}
					else {

						canvas.drawBitmap(GameGraphics.honeyIcons[2], DisplayConfig.halfWidth - (GameGraphics.multiplierTasksBar.getWidth() / 2) - 21 + (i * 19), 253, null);

					}

				}

			}

		}

	}

	/**
	 * Redraw handler. Schedules the next frame, then invalidates the view.
	 */
	final class RedrawHandler extends Handler {

		/**
		 * The handler is built at field setup, so it posts to the Looper of the thread that
		 * constructs the view; it keeps the enclosing view to drive it.
		 */
		private ScoresView view = ScoresView.this;

		@Override
		public final void handleMessage(Message msg) {

			// The next frame is queued before this one is invalidated. If mode is no longer 1,
			// nothing is queued and the loop stops here.
			view.scheduleRedraw();
			view.invalidate();

		}

	}

	/**
	 * Touch listener for the buttons of the scores view.
	 */
	final class ScoresTouchListener implements View.OnTouchListener {

		/**
		 * Hit tests read the enclosing view's buttons and selectedTab directly.
		 */
		private ScoresView view = ScoresView.this;

		private boolean dragged = false;

		/**
		 * Raw screen coordinates of the latest down or move event, compared against button bounds.
		 */
		private float downX = 0;
		private float downY = 0;

		/**
		 * Returns true for every action, which keeps the rest of the gesture coming to this
		 * listener after the down event.
		 */
		@Override
		public final boolean onTouch(View v, MotionEvent event) {

			// get action
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				// set down-press
				dragged = false;

				downX = event.getRawX();
				downY = event.getRawY();

				// Bounds are tested with strict inequalities, so a touch exactly on an edge
				// misses. The back button only marks itself pressed here and acts on the later up
				// event.
				if ((downX > view.backButton.getX()) && (downX < (view.backButton.getX() + view.backButton.getWidth()))) {

					if ((downY > view.backButton.getY()) && (downY < (view.backButton.getY() + view.backButton.getHeight()))) {

						// Vibration and the click sound follow the user settings; the same pair
						// repeats for every button below.
						if (GameGraphics.useVibration) {

							// vibrate phone
							tinybee.vibrator.vibrate(40);

						}

						if (GameGraphics.useSounds) {

							// play sound
							tinybee.clickSound.start();

						}

						// set pressed button
						view.backButton.setPressed(true);

					}

				}

				// check all buttons
				for (int i = 0; i < (buttons.length - 2); i++) {

					// check for press
					if ((downX > view.buttons[i].getX()) && (downX < (view.buttons[i].getX() + view.buttons[i].getWidth()))) {

						// A hit deselects the old tab's button, stores i as selectedTab and
						// selects the new button; onDraw shows that tab from the next frame.
						if ((downY > view.buttons[i].getY()) && (downY < (view.buttons[i].getY() + view.buttons[i].getHeight()))) {

							if (GameGraphics.useVibration) {

								// vibrate phone
								tinybee.vibrator.vibrate(40);

							}

							if (GameGraphics.useSounds) {

								// play sound
								tinybee.clickSound.start();

							}

							// deselect current button
							view.buttons[view.selectedTab].setSelected(false);

							// switch tabs
							view.selectedTab = i;

							// set pressed button
							view.buttons[i].setSelected(true);

						}

					}

				}

				// check task help button
				if (view.buttons[3] != null) {

					// check for press
					if ((downX > view.buttons[3].getX()) && (downX < (view.buttons[3].getX() + view.buttons[3].getWidth()))) {

						// This button exists only after the task tab has been drawn and until
						// another tab is drawn. A tap selects it in place of the tab button but
						// leaves selectedTab unchanged, so the task tab stays behind the dialog.
						if ((downY > view.buttons[3].getY()) && (downY < (view.buttons[3].getY() + view.buttons[3].getHeight()))) {

							if (GameGraphics.useVibration) {

								// vibrate phone
								tinybee.vibrator.vibrate(40);

							}

							if (GameGraphics.useSounds) {

								// play sound
								tinybee.clickSound.start();

							}

							// deselect current button
							view.buttons[view.selectedTab].setSelected(false);

							// set pressed button
							view.buttons[3].setSelected(true);

							// show task help dialog
							showTaskHelp(view.getContext());

						}

					}

				}

				// check games mode button
				if (view.buttons[4] != null) {

					// check for press
					if ((downX > view.buttons[4].getX()) && (downX < (view.buttons[4].getX() + view.buttons[4].getWidth()))) {

						// Flips the static endlessMode between 0 and 1; any value other than 0
						// becomes 0. On the next frame the best tab redraws its header, mode icon
						// and score table for the new mode.
						if ((downY > view.buttons[4].getY()) && (downY < (view.buttons[4].getY() + view.buttons[4].getHeight()))) {

							if (GameGraphics.useVibration) {

								// vibrate phone
								tinybee.vibrator.vibrate(40);

							}

							if (GameGraphics.useSounds) {

								// play sound
								tinybee.clickSound.start();

							}

							// update mode
							if (GameGraphics.endlessMode == 0) {

								GameGraphics.endlessMode = 1;

							}
							else {

								GameGraphics.endlessMode = 0;

							}

						}

					}

				}

				// consume event
				return true;

			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {

				// The view is left on release, and only when the down event landed on the back
				// button.
				if (view.backButton.isPressed()) {

					view.backButton.setPressed(false);

					tinybee.showScreen(1);

				}

			}
			else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				// check move
				dragged = false;

				// Move events only refresh the stored position; no button reacts to them.
				downX = event.getRawX();
				downY = event.getRawY();

			}

			// Up, move and all other actions are consumed as well.
			return true;

		}
	}
}
