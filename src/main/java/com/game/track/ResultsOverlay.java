/*
 * Draws a translucent results overlay on a Canvas in one of two views, chosen by the state field.
 * The first is a two-column statistics table for the current bee run, with four buttons. The
 * second lists the three tasks of the current task level with done or undone icons, a row of
 * multiplier icons and five buttons. The constructor picks text sizes and anchor positions from
 * DisplayConfig.layoutIndex and builds buttons from GameGraphics bitmaps, so tinybee.appContext
 * and those bitmaps must be ready first. draw rereads live values from TinyBeeView.bee and
 * TinyBeeView.track on every call, and callers switch views through setState.
 */
package com.game.track;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.game.core.DisplayConfig;
import com.game.core.GameGraphics;

import de.pelvavik.android.tinybee.demo.R;
import de.pelvavik.android.tinybee.demo.tinybee;
import de.pelvavik.android.tinybee.demo.views.TinyBeeView;

import java.text.DecimalFormat;

/**
 * Apart from the lazily created help button, nothing drawn is cached, so every draw call rereads
 * the stats and string resources.
 */
public final class ResultsOverlay
{
	/**
	 * Baseline y of the first list row; each section title sits titleSize pixels above it. Because
	 * it is static, every instance shares it and each constructor call overwrites it with its own
	 * tier value.
	 */
	private static int listTop = 0;
	/**
	 * Top y of the button background bitmap, which anchors the three right-hand buttons. It is
	 * static like listTop.
	 */
	private static int headerTop = 0;
	
	/**
	 * Value of state that selects the statistics table in draw.
	 */
	private static int STATE_STATS = 0;
	/**
	 * Value of state that selects the next-task list in draw; for any state other than these two,
	 * draw paints nothing.
	 */
	private static int STATE_NEXT_TASK = 1;
	
	/**
	 * The pattern ##0.00 always prints two decimals and at least one integer digit, e.g. 3.456
	 * becomes "3.46" and 0.5 becomes "0.50".
	 */
	private DecimalFormat scoreFormat = new DecimalFormat("##0.00");
	
	/**
	 * One Paint is reused for the dimming rectangle and all text, so each section sets color,
	 * alpha and size before it draws.
	 */
	private Paint paint = new Paint();
	private Typeface typeface;
	
	/**
	 * X positions of the table columns: index 0 holds task icons, 1 labels, 2 left-hand values, 3
	 * right-hand labels and 4 right-hand values. For the tiers draw handles, the three-slot
	 * initial array is replaced by a five-slot one before any column is read.
	 */
	private int[] columnX = new int[3];
	/**
	 * Vertical distance between list rows. draw reassigns it per state, so stat rows and task rows
	 * use different spacing on the same tier.
	 */
	private int rowHeight = 28;
	
	/**
	 * The constructor builds slots 0 to 3; slot 4 stays null until the next-task view is first
	 * drawn.
	 */
	public ToggleButton[] buttons = new ToggleButton[5];
	
	/**
	 * Starts in the statistics view.
	 */
	private int state = STATE_STATS;

	/**
	 * Top-left corner of the pause icon bitmap, shared by both views.
	 */
	private int iconX = 0;
	private int iconY = 0;
	/**
	 * Text sizes in pixels for rows and for titles.
	 */
	private int textSize = 0;
	private int titleSize = 0;
	/**
	 * Top y of the multiplier bar. Only the Max, Huge, XXLarge and XLarge branches of draw read
	 * it; the other tiers use fixed coordinates.
	 */
	private int multiY = 0;
	
	/**
	 * Indexed as [language][task level][task number]; the next-task view reads three task numbers
	 * per level.
	 */
	private String[][][] taskTexts;
	
	/**
	 * The tier chain fixes sizes and anchors, and a layoutIndex matching none of the tiers leaves
	 * these fields at their zero defaults. Max, Huge and XXLarge share one set of values. XLarge
	 * differs from them only in listTop, and Large and Medium also use a smaller multiY.
	 */
	public ResultsOverlay() 
	{
        paint.setAntiAlias(true);
        // Loads the custom font from the app assets each time an overlay is constructed, which
        // needs tinybee.appContext to be set first.
        typeface = Typeface.createFromAsset(tinybee.appContext.getAssets(),"font.otf");
        paint.setTypeface(typeface);
        
        if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) 
        {
        	textSize = 24;
        	titleSize = 32;
        	iconX = 64;
        	iconY = 24;
        	listTop = 240;
        	headerTop = 80;
        	multiY = 400;
        }
        else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) 
        {
        	textSize = 24;
        	titleSize = 32;
        	iconX = 64;
        	iconY = 24;
        	listTop = 240;
        	headerTop = 80;
        	multiY = 400;
        }
        else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) 
        {
        	textSize = 24;
        	titleSize = 32;
        	iconX = 64;
        	iconY = 24;
        	listTop = 240;
        	headerTop = 80;
        	multiY = 400;
        }
        else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) 
        {
        	textSize = 24;
        	titleSize = 32;
        	iconX = 64;
        	iconY = 24;
        	listTop = 180;
        	headerTop = 80;
        	multiY = 400;
        }
        else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) 
        {
        	textSize = 24;
        	titleSize = 32;
        	iconX = 64;
        	iconY = 24;
        	listTop = 180;
        	headerTop = 80;
        	multiY = 340;
        }
        else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium) 
        {
        	textSize = 24;
        	titleSize = 32;
        	iconX = 64;
        	iconY = 24;
        	listTop = 180;
        	headerTop = 80;
        	multiY = 340;
        }
        else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) 
        {
        	textSize = 16;
        	titleSize = 20;
        	iconX = 40;
        	iconY = 20;
        	listTop = 120;
        	headerTop = 80;
        	multiY = 340;
        }
        else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) 
        {
        	textSize = 16;
        	titleSize = 20;
        	iconX = 40;
        	iconY = 20;
        	listTop = 120;
        	headerTop = 80;
        	multiY = 340;
        }
        else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) 
        {
        	textSize = 12;
        	titleSize = 14;
        	iconX = 32;
        	iconY = 16;
        	listTop = 92;
        	headerTop = 56;
        	multiY = 340;
        }
        
        // The resume, new and menu buttons are right-aligned by subtracting each bitmap's width
        // from the screen width. They are stacked down the button background: resume 16 px above
        // headerTop, new at 30% and menu at 60% of the background height below it. With headerTop
        // 80 and a 200 px background, they sit at y 64, 140 and 200.
        buttons[0] = new ToggleButton(null,DisplayConfig.screenWidth-GameGraphics.resumeButtons[0].getWidth(),headerTop-16,GameGraphics.resumeButtons[0],GameGraphics.resumeButtons[1]); //resume   
		buttons[1] = new ToggleButton(null,DisplayConfig.screenWidth-GameGraphics.newButtons[0].getWidth(),headerTop+(int)(GameGraphics.buttonBackground.getHeight()*0.3f),GameGraphics.newButtons[0],GameGraphics.newButtons[1]); //new
		buttons[2] = new ToggleButton(null,DisplayConfig.screenWidth-GameGraphics.menu2Buttons[0].getWidth(),headerTop+(int)(GameGraphics.buttonBackground.getHeight()*0.6f),GameGraphics.menu2Buttons[0],GameGraphics.menu2Buttons[1]); //menu 
		// The next-tasks button sits in the bottom-left corner, its top one bitmap height above
		// the screen bottom.
		buttons[3] = new ToggleButton(null,0,DisplayConfig.screenHeight-GameGraphics.taskMenuButtons[0].getHeight(),GameGraphics.taskMenuButtons[0],GameGraphics.taskMenuButtons[1]); //next tasks
		// Demo task texts are used for demoFlag 0 and the full task texts for demoFlag 1.
		if (GameGraphics.demoFlag == 0)
    		taskTexts = GameGraphics.demoTaskTexts;
    	else if (GameGraphics.demoFlag == 1)
    		taskTexts = GameGraphics.taskTexts;
	}

	public int getState() {
		return state;
	}

	/**
	 * The value is stored without a range check; draw acts only on STATE_STATS or STATE_NEXT_TASK.
	 */
	public void setState(int state) {
		this.state = state;
	}
	
	/**
	 * Renders the current state's view. Row spacing and columns are chosen per tier on every call
	 * rather than in the constructor, and all numbers come from the live bee and track objects, so
	 * the table shows the values at draw time.
	 */
	public void draw(Canvas canvas) 
	{
		if (this.state == STATE_STATS) 
		{
			if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) 
	        {
	    		rowHeight = 28;
	        	columnX = new int[]{100, 160, 310, 420, 540};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) 
	        {
	    		rowHeight = 28;
	        	columnX = new int[]{100, 160, 310, 420, 540};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) 
	        {
	    		rowHeight = 28;
	        	columnX = new int[]{100, 160, 310, 420, 540};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) 
	        {
	    		rowHeight = 28;
	        	columnX = new int[]{100, 160, 310, 420, 540};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) 
	        {
	    		rowHeight = 28;
	        	columnX = new int[]{100, 160, 310, 420, 540};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium) 
	        {
	    		rowHeight = 28;
	        	columnX = new int[]{100, 160, 310, 420, 540};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) 
	        {
	    		rowHeight = 20;
	        	columnX = new int[]{60, 88, 188, 258, 324};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) 
	        {
	    		rowHeight = 20;
	    		columnX = new int[]{60, 88, 188, 258, 324};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) 
	        {
	    		rowHeight = 16;
	    		columnX = new int[]{32, 60, 132, 178, 232};
	        }
			
			// setColor resets alpha to fully opaque, so setAlpha must follow it. An alpha of 142
			// out of 255 gives a dark layer of roughly 56% opacity that dims the game behind the
			// overlay.
			paint.setColor(Color.BLACK);
			paint.setAlpha(142);
			canvas.drawRect(0, 0, DisplayConfig.screenWidth, DisplayConfig.screenHeight, paint);
			
			canvas.drawBitmap(GameGraphics.pauseIcon, iconX, iconY, null);
	        
	        paint.setColor(Color.WHITE);
	        paint.setTextSize(titleSize);
			// Each localized string is fetched as a resource array and indexed by
			// GameGraphics.currentLanguage, so every array needs an entry per supported language.
			// The title baseline is titleSize above listTop, e.g. 120 - 20 = 100 on tierNormal.
			canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.player_stats)[GameGraphics.currentLanguage],columnX[1],listTop-titleSize,paint);
	        paint.setTextSize(textSize);
	        paint.setColor(Color.rgb(255,216,0));
			// The left label column holds six rows at listTop + rowHeight*k for k = 0..5. On
			// tierNormal (listTop 120, rowHeight 20), the last row lands at y 220.
			canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.player_total_score)[GameGraphics.currentLanguage],columnX[1],listTop,paint);
			canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.player_distance)[GameGraphics.currentLanguage],columnX[1],listTop+rowHeight*1,paint);
			canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.player_topspeed)[GameGraphics.currentLanguage],columnX[1],listTop+rowHeight*2,paint);
			canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.player_honey)[GameGraphics.currentLanguage],columnX[1],listTop+rowHeight*3,paint);
			canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.player_honeycomb)[GameGraphics.currentLanguage],columnX[1],listTop+rowHeight*4,paint);
			canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.player_pollen)[GameGraphics.currentLanguage],columnX[1],listTop+rowHeight*5,paint);
			// The right label column reuses rows 0 to 3 at columnX[3].
			canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.player_sweets)[GameGraphics.currentLanguage],columnX[3],listTop,paint);
			canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.player_ouchs)[GameGraphics.currentLanguage],columnX[3],listTop+rowHeight*1,paint);
			canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.player_airtime)[GameGraphics.currentLanguage],columnX[3],listTop+rowHeight*2,paint);
			canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.player_levels)[GameGraphics.currentLanguage],columnX[3],listTop+rowHeight*3,paint);
			
			// Values switch to white to stand apart from the yellow labels.
			paint.setColor(Color.WHITE);
			// total score: score plus distance, scaled by the task level
			canvas.drawText(""+(int)(TinyBeeView.bee.getScore()+TinyBeeView.bee.getPosition().x/10.0f)*(TinyBeeView.bee.getTaskLevel()+1),columnX[2],listTop,paint);
			// Distance is the bee's x position divided by 10 and truncated, e.g. x 2507 shows 250.
			canvas.drawText(""+(int)(TinyBeeView.bee.getPosition().x/10.0f),columnX[2],listTop+rowHeight*1,paint);
			canvas.drawText(""+scoreFormat.format(TinyBeeView.bee.getMaxX()),columnX[2],listTop+rowHeight*2,paint);
			canvas.drawText(""+TinyBeeView.bee.getHoneyCount(),columnX[2],listTop+rowHeight*3,paint);
			canvas.drawText(""+TinyBeeView.bee.getHoneycombCount(),columnX[2],listTop+rowHeight*4,paint);
			canvas.drawText(""+TinyBeeView.bee.getPollenCount(),columnX[2],listTop+rowHeight*5,paint);
			canvas.drawText(""+TinyBeeView.bee.getSweetsCount(),columnX[4],listTop,paint);
			canvas.drawText(""+TinyBeeView.bee.getOuchCount(),columnX[4],listTop+rowHeight*1,paint);
			// Hang time is divided by 40 and formatted with a trailing s, e.g. 100 shows "2.50s".
			canvas.drawText(""+scoreFormat.format(TinyBeeView.bee.getMaxHangTime()/40.0f)+"s",columnX[4],listTop+rowHeight*2,paint);
			
			// The button background is drawn before the buttons so they paint over it.
			canvas.drawBitmap(GameGraphics.buttonBackground,DisplayConfig.screenWidth-GameGraphics.buttonBackground.getWidth(), headerTop, null);
			// The levels row shows the one-based stage in normal mode and the one-based cycle in
			// endless mode. For any other endlessMode value the cell is left empty.
			if (GameGraphics.endlessMode == 0)
				canvas.drawText(""+(TinyBeeView.track.getStage()+1),columnX[4],listTop+rowHeight*3,paint);
			else if (GameGraphics.endlessMode == 1)
				canvas.drawText(""+(TinyBeeView.track.getCycle()+1),columnX[4],listTop+rowHeight*3,paint);
			
			// The loop stops before the last slot, which holds the help button; that button is
			// only created in the next-task branch, so it may still be null here.
			for (int i = 0; i < buttons.length-1; i++)
				buttons[i].draw(canvas);
		}
		else if (this.state == STATE_NEXT_TASK) 
		{	
			// The help button is created on first use and then kept. It sits two bitmap heights
			// above the screen bottom and uses the same bitmap for both of its images.
			if (buttons[4] == null)
		    	buttons[4] = new ToggleButton(null,0,DisplayConfig.screenHeight-GameGraphics.taskHelpButton.getHeight()*2,GameGraphics.taskHelpButton,GameGraphics.taskHelpButton);
			buttons[4].draw(canvas);
			
			// Task rows are spaced wider than stat rows: 48 px on the larger tiers, 32 on Normal
			// and Small, and 24 on Smallest.
			if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) 
	        {
				rowHeight = 48;
	        	columnX = new int[]{100, 160, 310, 420, 540};
	    		
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) 
	        {
				rowHeight = 48;
	        	columnX = new int[]{100, 160, 310, 420, 540};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) 
	        {
				rowHeight = 48;
	        	columnX = new int[]{100, 160, 310, 420, 540};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) 
	        {
				rowHeight = 48;
	        	columnX = new int[]{100, 160, 310, 420, 540};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) 
	        {
				rowHeight = 48;
	        	columnX = new int[]{100, 160, 310, 420, 540};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium) 
	        {
				rowHeight = 48;
	        	columnX = new int[]{100, 160, 310, 420, 540};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) 
	        {
				rowHeight = 32;
	        	columnX = new int[]{60, 100, 200, 258, 328};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) 
	        {
				rowHeight = 32;
	    		columnX = new int[]{60, 100, 200, 258, 328};
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) 
	        {
				rowHeight = 24;
	    		columnX = new int[]{32, 60, 132, 178, 232};
	        }
	        
	        paint.setColor(Color.BLACK);
			paint.setAlpha(142);
			canvas.drawRect(0, 0, DisplayConfig.screenWidth, DisplayConfig.screenHeight, paint);
			
			canvas.drawBitmap(GameGraphics.pauseIcon, iconX, iconY, null);
			
			paint.setTextSize(titleSize);
	        paint.setColor(Color.WHITE);
	        canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.next_task)[GameGraphics.currentLanguage],columnX[1],listTop-titleSize,paint);
	        paint.setTextSize(textSize);
	        paint.setColor(Color.rgb(255,216,0));
	        
	        // Holds one flag per task of the current level. The loop below reads three entries, so
	        // the array must hold at least three.
	        boolean[] taskDoneList = TinyBeeView.getTaskDoneStates();
	        
	        // Each task gets a done or undone icon (taskDoneIcons index 1 or 0) with its top at
	        // listTop - titleSize + rowHeight*i. Its text has its baseline at listTop +
	        // rowHeight*i in columnX[1].
	        for (int i = 0; i < 3; i++)
	        {
	    		if (taskDoneList[i])
	    			canvas.drawBitmap(GameGraphics.taskDoneIcons[1], columnX[0], listTop-titleSize+rowHeight*i, null);
	    		else
	    			canvas.drawBitmap(GameGraphics.taskDoneIcons[0], columnX[0], listTop-titleSize+rowHeight*i, null);
	    		
	    		// The text is looked up by language, the bee's current task level and the task
	    		// number.
	    		canvas.drawText(""+taskTexts[GameGraphics.currentLanguage][TinyBeeView.bee.getTaskLevel()][i],columnX[1],listTop+rowHeight*i,paint);
	        }
	        
	        paint.setTextSize(titleSize);
	        paint.setColor(Color.WHITE);
	    	
	    	// The label, the multiplier bar and one honey icon per GameGraphics.taskLevel are
	    	// placed per tier. The bar is centred horizontally by subtracting half its width from
	    	// halfWidth; call that left edge L.
	    	if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) 
	        {
	    		canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage].toString(),columnX[1],multiY-12,paint);
	    		
	    		canvas.drawBitmap(GameGraphics.multiplierTasksBar, (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2)), multiY, null);
	    		// Icons alternate between two rows, even indices at multiY+24 and odd ones at
	    		// multiY+64, stepping 35 px right each time. Icon 3, for example, sits at x
	    		// L+4+105 = L+109, y multiY+64.
	    		for (int i = 0; i < GameGraphics.taskLevel; i++) {
			    	if (i%2 == 0)
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))+4+i*35, multiY+24, null);
			    	else
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))+4+i*35, multiY+64, null);
		        }// end for
	        }
			else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) 
	        {
				canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage].toString(),columnX[1],multiY-12,paint);
	    		
	    		canvas.drawBitmap(GameGraphics.multiplierTasksBar, (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2)), multiY, null);
	    		for (int i = 0; i < GameGraphics.taskLevel; i++) {
			    	if (i%2 == 0)
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))+4+i*35, multiY+24, null);
			    	else
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))+4+i*35, multiY+64, null);
		        }// end for
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) 
	        {
	        	canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage].toString(),columnX[1],multiY-12,paint);
	    		
	    		canvas.drawBitmap(GameGraphics.multiplierTasksBar, (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2)), multiY, null);
	    		for (int i = 0; i < GameGraphics.taskLevel; i++) {
			    	if (i%2 == 0)
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))+4+i*35, multiY+24, null);
			    	else
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))+4+i*35, multiY+64, null);
		        }// end for
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) 
	        {
	        	canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage].toString(),columnX[1],multiY-12,paint);
	    		
	    		canvas.drawBitmap(GameGraphics.multiplierTasksBar, (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2)), multiY, null);
	    		for (int i = 0; i < GameGraphics.taskLevel; i++) {
			    	if (i%2 == 0)
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))+4+i*35, multiY+24, null);
			    	else
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))+4+i*35, multiY+64, null);
		        }// end for
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) 
	        {
	        	// Large and Medium use fixed y coordinates instead of multiY and shift the bar
	        	// left by titleSize.
	        	canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage].toString(),columnX[1],328,paint);
	    		
	    		canvas.drawBitmap(GameGraphics.multiplierTasksBar, (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-titleSize, 340, null);
	    		// The icon origin is 31 px left of L with a 26 px step, so icon 2 sits at x
	    		// L-31+52 = L+21, y 357.
	    		for (int i = 0; i < GameGraphics.taskLevel; i++) {
			    	if (i%2 == 0)
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-31+i*26, 357, null);
			    	else
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-31+i*26, 387, null);
		        }// end for
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium) 
	        {
	        	canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage].toString(),columnX[1],328,paint);
	    		
	    		canvas.drawBitmap(GameGraphics.multiplierTasksBar, (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-titleSize, 340, null);
	    		for (int i = 0; i < GameGraphics.taskLevel; i++) {
			    	if (i%2 == 0)
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-31+i*26, 357, null);
			    	else
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-31+i*26, 387, null);
		        }// end for
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) 
	        {
	        	canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage].toString(),columnX[1],212,paint);
	    		
	    		canvas.drawBitmap(GameGraphics.multiplierTasksBar, (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-titleSize, 221, null);
	    		for (int i = 0; i < GameGraphics.taskLevel; i++) {
			    	// The fractional 17.3 px step makes x a float, which Canvas.drawBitmap
			    	// accepts; icon 2 lands at L-21+34.6 = L+13.6.
			    	if (i%2 == 0)
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-21+i*17.3f, 233, null);
			    	else
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-21+i*17.3f, 253, null);
		        }// end for
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) 
	        {
	        	canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage].toString(),columnX[1],212,paint);
	    		
	    		canvas.drawBitmap(GameGraphics.multiplierTasksBar, (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-titleSize, 221, null);
	    		for (int i = 0; i < GameGraphics.taskLevel; i++) {
			    	if (i%2 == 0)
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-21+i*17.3f, 233, null);
			    	else
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-21+i*17.3f, 253, null);
		        }// end for
	        }
	        else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) 
	        {
	        	canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage].toString(),columnX[1],162,paint);
	    		
	    		canvas.drawBitmap(GameGraphics.multiplierTasksBar, (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-titleSize, 171, null);
	    		for (int i = 0; i < GameGraphics.taskLevel; i++) {
			    	// The Smallest tier narrows the step to 13.1 px, with rows at y 180 and 196.
			    	if (i%2 == 0)
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-15+i*13.1f, 180, null);
			    	else
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-15+i*13.1f, 196, null);
		        }// end for
	        }
	    	else
	    	{
	    		// Fallback for any layoutIndex not listed above, using Normal-like positions with
	    		// a 19 px step.
	    		canvas.drawText(tinybee.appContext.getResources().getStringArray(R.array.score_multi)[GameGraphics.currentLanguage].toString(),columnX[1],208,paint);
	    		
	    		canvas.drawBitmap(GameGraphics.multiplierTasksBar, (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-titleSize, 221, null);
	    		for (int i = 0; i < GameGraphics.taskLevel; i++) {
			    	if (i%2 == 0)
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-21+i*19, 233, null);
			    	else
			    		canvas.drawBitmap(GameGraphics.honeyIcons[2], (DisplayConfig.halfWidth-(GameGraphics.multiplierTasksBar.getWidth()/2))-21+i*19, 253, null);
		        }// end for
	    	}
			
			// The background is drawn before the loop so the buttons appear over it.
			canvas.drawBitmap(GameGraphics.buttonBackground,DisplayConfig.screenWidth-GameGraphics.buttonBackground.getWidth(), headerTop, null);
			
			// All five slots are non-null here, because the help button was created at the top of
			// this branch.
			for (int i = 0; i < buttons.length; i++)
				buttons[i].draw(canvas);
		}
	}

}
