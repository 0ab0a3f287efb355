package de.pelvavik.android.tinybee.demo.views;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.game.core.ScoreManager;
import com.game.track.ParallaxScene;
import com.game.track.ToggleButton;

import de.pelvavik.android.tinybee.demo.tinybee;

//-----------------------------------------------------------------------------------------------------------

public class MenuView extends ViewPlus {

	/**
	 * The menu button whose overlay (options or credits) is open, or null. tinybee closes the
	 * overlay on Back by setting this to null; the frame loop then finishes the closing.
	 */
	public static ToggleButton activeOverlay = null;
	
	/**
	 * The overlay this view opened and draws. It differs from activeOverlay only between tinybee
	 * clearing activeOverlay and the next frame.
	 */
	private ToggleButton shownOverlay = null;
	
	/**
	 * Only state 1 runs frames, takes touches and plays the menu music.
	 */
	private int state = 0;
	
	/**
	 * 40 frames a second gives a delay of 1000/40 = 25 ms between frames.
	 */
	private long fps = 40;
	
	private MenuFrameHandler frameHandler = new MenuFrameHandler();
	private Paint paint = new Paint();
	private Paint shadePaint = new Paint();
	private ParallaxScene background;
	
	private ToggleButton playButton;
	private ToggleButton endlessButton;
	private ToggleButton moreGamesButton;
	private ToggleButton scoresButton;
	private ToggleButton helpButton;
	private ToggleButton optionsButton;
	private ToggleButton creditsButton;
	private ToggleButton facebookButton;
	private ToggleButton musicButton;
	private ToggleButton soundButton;
	
	private ToggleButton[] menuButtons;
	private ToggleButton[] optionButtons;
	
	private int margin = 0;
	private int panelX = 0, panelY = 0;
	private int socialX = 0, socialY = 0;
	private int titleTextSize = 0;
	private int textSize = 0;
	
	private String appLabel = "";
	private String versionName = "";
	
	private boolean updateCheckStarted = false;

	//-----------------------------------------------------------------------------------------------------

	public MenuView(Context context, AttributeSet attrs) {
		super(context);
	}
	
	//-----------------------------------------------------------------------------------------------------

	public final void scheduleFrame() {

		// Frames run only in state 1; in any other state the frame chain ends.
		if (state == 1) {
		
			// tinybee closes an overlay on Back only by clearing activeOverlay; the rest of the
			// closing (the menu music coming back) is done here.
			if (shownOverlay != null && activeOverlay == null) {
				closeOverlay();
			}
			
			background.scroll();
	    	
	    	//schedule the next frame repaint:
			long delayMillis = 1000/fps;
			// Dropping the pending message first keeps a single frame chain. Otherwise calling
			// setState(1) again would double the frame rate.
			this.frameHandler.removeMessages(0);
		    this.frameHandler.sendMessageDelayed(frameHandler.obtainMessage(0), delayMillis);
		}
	}
	
	//-----------------------------------------------------------------------------------------------------

	@Override
	public final void setState(int state) {
			
		this.state = state;	

		// Entering state 1 builds the layout, background and buttons anew each time. Button states
		// reset, except music and sound, which follow the settings.
		if (state == 1) {
			
			setFocusable(true);
			// A fresh listener each time, so a press held in the old one is forgotten.
			setOnTouchListener(new MenuTouchListener());
			
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.createFromAsset(tinybee.appContext.getAssets(), "font.otf"));
			shadePaint.setColor(Color.argb(200, 0, 0, 0));
			
			// Margin and text sizes in pixels per layout tier. The smallest tier gets the tightest
			// spacing.
			if (DisplayConfig.layoutIndex < DisplayConfig.tierMedium) {
				
				if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) {
					margin = 6;
					titleTextSize = 16;
					textSize = 11;
				} else {
					margin = 10;
					titleTextSize = 20;
					textSize = 16;
				}
				
			} else {
				margin = 16;
				titleTextSize = 32;
				textSize = 24;
			}
			
			background = new ParallaxScene();
			
			// Bottom right: the social panel with the facebook button at its right end.
			socialX = DisplayConfig.screenWidth - margin - GameGraphics.socialBackground.getWidth();
			socialY = DisplayConfig.screenHeight - margin - GameGraphics.socialBackground.getHeight();
			// Centres the facebook button vertically, with the same gap kept to the right edge.
			// E.g. panel 60 high, button 40, pad 10.
			int socialPad = (GameGraphics.socialBackground.getHeight() - GameGraphics.facebookButton.getHeight())/2;
			facebookButton = new ToggleButton(null, socialX + GameGraphics.socialBackground.getWidth() - socialPad - GameGraphics.facebookButton.getWidth(), socialY + socialPad, GameGraphics.facebookButton, GameGraphics.facebookButton);
			
			// The mode panel is centred in the space above the social panel; story and endless
			// are stacked in its lower part, below its title.
			panelX = DisplayConfig.halfWidth - GameGraphics.difficultyBackground.getWidth()/2;
			// Math.max keeps the panel's top on screen when the panel is taller than the space
			// above the social panel.
			panelY = Math.max(0, (socialY - GameGraphics.difficultyBackground.getHeight())/2);
			// The endless button's bottom sits margin above the panel's bottom; play sits margin
			// above endless.
			int modeY = panelY + GameGraphics.difficultyBackground.getHeight() - margin - GameGraphics.endlessButtons[0].getHeight();
			endlessButton = new ToggleButton(null, DisplayConfig.halfWidth - GameGraphics.endlessButtons[0].getWidth()/2, modeY, GameGraphics.endlessButtons[0], GameGraphics.endlessButtons[1]);
			playButton = new ToggleButton(null, DisplayConfig.halfWidth - GameGraphics.playButtons[0].getWidth()/2, modeY - margin - GameGraphics.playButtons[0].getHeight(), GameGraphics.playButtons[0], GameGraphics.playButtons[1]);
			
			// Left of the panel: options and credits; right of it: more games, scores and help.
			// Both columns start level with the panel's top.
			optionsButton = new ToggleButton(null, margin, panelY, GameGraphics.optionsButtons[0], GameGraphics.optionsButtons[1]);
			creditsButton = new ToggleButton(null, margin, panelY + optionsButton.getHeight() + margin, GameGraphics.creditsButtons[0], GameGraphics.creditsButtons[1]);
			
			moreGamesButton = new ToggleButton(null, DisplayConfig.screenWidth - margin - GameGraphics.moreGamesButtons[0].getWidth(), panelY, GameGraphics.moreGamesButtons[0], GameGraphics.moreGamesButtons[1]);
			scoresButton = new ToggleButton(null, DisplayConfig.screenWidth - margin - GameGraphics.scoresButtons[0].getWidth(), moreGamesButton.getY() + moreGamesButton.getHeight() + margin, GameGraphics.scoresButtons[0], GameGraphics.scoresButtons[1]);
			helpButton = new ToggleButton(null, DisplayConfig.screenWidth - margin - GameGraphics.helpButtons[0].getWidth(), scoresButton.getY() + scoresButton.getHeight() + margin, GameGraphics.helpButtons[0], GameGraphics.helpButtons[1]);
			
			// Order of drawing and of the hit test.
			menuButtons = new ToggleButton[] { playButton, endlessButton, moreGamesButton, scoresButton, helpButton, optionsButton, creditsButton, facebookButton };
			
			// Options overlay: music and sound centred side by side. Index 0 of their images is
			// the "on" image, which a selected button shows.
			musicButton = new ToggleButton(null, DisplayConfig.halfWidth - margin/2 - GameGraphics.musicButtons[0].getWidth(), DisplayConfig.halfHeight - GameGraphics.musicButtons[0].getHeight()/2, GameGraphics.musicButtons[1], GameGraphics.musicButtons[0]);
			musicButton.setSelected(GameGraphics.useMusic);
			soundButton = new ToggleButton(null, DisplayConfig.halfWidth + margin/2, DisplayConfig.halfHeight - GameGraphics.soundButtons[0].getHeight()/2, GameGraphics.soundButtons[1], GameGraphics.soundButtons[0]);
			soundButton.setSelected(GameGraphics.useSounds);
			
			optionButtons = new ToggleButton[] { musicButton, soundButton };
			
			// The menu always comes up with no overlay open.
			activeOverlay = null;
			shownOverlay = null;
			
			// If the package lookup fails, appLabel and versionName keep their previous values.
			try {
				PackageManager pm = getContext().getPackageManager();
				PackageInfo pInfo = pm.getPackageInfo(getContext().getPackageName(), 0);
				appLabel = pInfo.applicationInfo.loadLabel(pm).toString();
				versionName = pInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
			
			// The menu music takes over from the in-game music. It starts only when music is
			// switched on and is not already playing.
			if (tinybee.ingameMusic != null && tinybee.ingameMusic.isPlaying()) tinybee.ingameMusic.pause();
			if (GameGraphics.useMusic && tinybee.menuMusic != null && !tinybee.menuMusic.isPlaying()) tinybee.menuMusic.start();
			
			// The first showing of the menu starts the update check.
			if (!updateCheckStarted) {
				// Set before the thread starts, so showing the menu again starts no second check.
				// The flag belongs to this view instance.
				updateCheckStarted = true;
				new UpdateCheckThread().start();
			}
			
		} else {
			
			if (tinybee.menuMusic != null && tinybee.menuMusic.isPlaying()) tinybee.menuMusic.pause();
		}
	    
		// Called in both branches. Outside state 1 it posts nothing, so the chain ends after any
		// pending frame.
		scheduleFrame();
		
	}

	//-----------------------------------------------------------------------------------------------------

	private final void openOverlay(ToggleButton overlay) {
		
		// A selected button shows its selected image while its overlay is open.
		overlay.setSelected(true);
		shownOverlay = overlay;
		activeOverlay = overlay;
		
		// The credits have their own music while they are open.
		if (overlay == creditsButton && GameGraphics.useMusic) {
			if (tinybee.menuMusic != null && tinybee.menuMusic.isPlaying()) tinybee.menuMusic.pause();
			if (tinybee.creditsMusic != null) tinybee.creditsMusic.start();
		}
	}
	
	//-----------------------------------------------------------------------------------------------------

	private final void closeOverlay() {
		
		// Needs a non-null shownOverlay; both callers check it first.
		if (shownOverlay == creditsButton) {
			if (tinybee.creditsMusic != null && tinybee.creditsMusic.isPlaying()) tinybee.creditsMusic.pause();
			if (GameGraphics.useMusic && tinybee.menuMusic != null && !tinybee.menuMusic.isPlaying()) tinybee.menuMusic.start();
		}
		
		shownOverlay.setSelected(false);
		shownOverlay = null;
		activeOverlay = null;
	}
	
	//-----------------------------------------------------------------------------------------------------
	
	@Override
	public void onDraw(Canvas c) {

		// Drawn back to front: scene, panels, buttons, then the shade and the overlay on top.
		background.draw(c);
		
		c.drawBitmap(GameGraphics.difficultyBackground, panelX, panelY, null);
		c.drawBitmap(GameGraphics.socialBackground, socialX, socialY, null);
		
		for (int i = 0; i < menuButtons.length; i++) {
			menuButtons[i].draw(c);
		}
		
		if (shownOverlay != null) {
			
			// A black shade at alpha 200 of 255 over the whole screen dims the menu behind the
			// overlay.
			c.drawRect(0, 0, DisplayConfig.screenWidth, DisplayConfig.screenHeight, shadePaint);
			
			if (shownOverlay == optionsButton) {
				
				musicButton.draw(c);
				soundButton.draw(c);
				
			} else if (shownOverlay == creditsButton) {
				
				paint.setColor(Color.WHITE);
				paint.setTextSize(titleTextSize);
				c.drawText(appLabel, DisplayConfig.halfWidth - paint.measureText(appLabel)/2, DisplayConfig.halfHeight, paint);
				
				paint.setTextSize(textSize);
				// The version line sits titleTextSize pixels below the title's baseline.
				c.drawText(versionName, DisplayConfig.halfWidth - paint.measureText(versionName)/2, DisplayConfig.halfHeight + titleTextSize, paint);
			}
		}
		
	}//END onDraw
	
	//-----------------------------------------------------------------------------------------------------

	final class MenuFrameHandler extends Handler {
		
		private MenuView view;
		
		MenuFrameHandler(){
			// The handler runs on the looper of the thread that created the view, where
			// scheduleFrame and invalidate are called.
			view = MenuView.this;
		}
		
		@Override
	    public final void handleMessage(Message msg) {
			
			view.scheduleFrame();
	    	
	    	//invalidate schedules onDraw() to be called sometime soon:
			view.invalidate();
		}	
	}
	
	//-----------------------------------------------------------------------------------------------------

	/**
	 * Reads the update information off the UI thread, then offers the upgrade dialog on it.
	 */
	final class UpdateCheckThread extends Thread {
		
		@Override
		public final void run() {
			
			tinybee.updateManager.fetchUpdateInfo();
			
			// Posted only after fetchUpdateInfo has returned, so the dialog sees the fetched
			// information.
			tinybee.handler.post(new Runnable() {
				public void run() {
					tinybee.updateManager.showUpgradeDialog();
				}
			});
		}
	}
	
	//-----------------------------------------------------------------------------------------------------

	final class MenuTouchListener implements OnTouchListener {
	
		private MenuView menu = MenuView.this;
		
		private ToggleButton pressedButton = null;
		
		private final boolean hits(ToggleButton button, float x, float y) {
			
			// Raw screen coordinates against the button's stored position, strict bounds as in
			// the other screens.
			return x > button.getX() && x < button.getX() + button.getWidth() && y > button.getY() && y < button.getY() + button.getHeight();
		}
		
		@Override
		public final boolean onTouch(View view, MotionEvent event) {

			// The button positions come from DisplayConfig's screen size, so the raw screen
			// position is compared.
			float x = event.getRawX();
			float y = event.getRawY();
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
				// Every new touch starts with no button pressed.
				pressedButton = null;
				
				// Only the buttons of what is on top can be pressed: the menu, the options
				// overlay, or nothing under the credits.
				ToggleButton[] buttons = menu.menuButtons;
				if (menu.shownOverlay == menu.optionsButton) buttons = menu.optionButtons;
				else if (menu.shownOverlay != null) buttons = new ToggleButton[0];
				
				for (int i = 0; i < buttons.length; i++) {
					
					if (hits(buttons[i], x, y)) {
						
						// Vibration and click come on the press, not on the action.
						if (GameGraphics.useVibration) tinybee.vibrator.vibrate(40);
						if (GameGraphics.useSounds) tinybee.clickSound.start();
						
						buttons[i].setPressed(true);
						pressedButton = buttons[i];
					}
				}
				
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
			
				// A touch that began on no button closes an open overlay when lifted. Under the
				// credits every touch does this, because there is no button to hit.
				if (pressedButton == null) {
					
					// A touch beside the buttons closes an open overlay.
					if (menu.shownOverlay != null) menu.closeOverlay();
					
				} else {
					
					ToggleButton button = pressedButton;
					button.setPressed(false);
					pressedButton = null;
					
					// The action runs only when the finger is lifted inside the pressed button.
					if (hits(button, x, y)) {
						
						if (button == menu.playButton) {
							// endlessMode picks the high-score slot and leaderboard that
							// TinyBeeView uses for the game.
							GameGraphics.endlessMode = 0;
							tinybee.showScreen(2);
						} else if (button == menu.endlessButton) {
							GameGraphics.endlessMode = 1;
							tinybee.showScreen(2);
						} else if (button == menu.moreGamesButton) {
							tinybee.showScreen(5);
						} else if (button == menu.scoresButton) {
							tinybee.showScreen(4);
						} else if (button == menu.helpButton) {
							tinybee.showScreen(3);
						} else if (button == menu.optionsButton || button == menu.creditsButton) {
							menu.openOverlay(button);
						} else if (button == menu.facebookButton) {
							ScoreManager.shareScoreOnFacebook();
						} else if (button == menu.musicButton) {
							// Switching music on starts the menu music at once. saveSettings keeps
							// the choice for later runs.
							GameGraphics.useMusic = !GameGraphics.useMusic;
							button.setSelected(GameGraphics.useMusic);
							if (tinybee.menuMusic != null) {
								if (GameGraphics.useMusic) tinybee.menuMusic.start();
								else if (tinybee.menuMusic.isPlaying()) tinybee.menuMusic.pause();
							}
							ScoreManager.saveSettings();
						} else if (button == menu.soundButton) {
							GameGraphics.useSounds = !GameGraphics.useSounds;
							button.setSelected(GameGraphics.useSounds);
							ScoreManager.saveSettings();
						}
					}
				}
			}
			
			// Returning true for the down event is what lets the view receive the matching up
			// event.
			return true;
		}//END onTouch	
	
	};//END TouchListener
	
};//END MenuView
