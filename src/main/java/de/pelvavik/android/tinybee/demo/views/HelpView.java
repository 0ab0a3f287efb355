/*
 * Shows a help screen with a scrolling background, a back button and three tab buttons, and draws
 * one of three pages of localized text for the selected tab. setState(1) does all setup: it picks
 * text sizes and offsets for the display tier, builds the buttons and background, loads the string
 * arrays for the current language, then starts the redraw loop. RedrawHandler and startAnimation
 * call each other to scroll the background and invalidate about every 25 ms, and each invalidate
 * leads to onDraw. TouchListener hit-tests raw screen coordinates against the buttons to switch
 * tabs or leave the screen. onDraw needs setState(1) to have run first, because background,
 * buttons and texts are only created there.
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
import com.game.track.ParallaxScene;
import com.game.track.ToggleButton;

import de.pelvavik.android.tinybee.demo.R;
import de.pelvavik.android.tinybee.demo.tinybee;

public class HelpView extends ViewPlus {

	/**
	 * Frames per second of the redraw loop; startAnimation divides 1000 by it, so zero would throw
	 * an ArithmeticException.
	 */
	private long fps = 40;
	private RedrawHandler handler = new RedrawHandler();
	private ParallaxScene background;
	private ToggleButton backButton;
	private Paint paint = new Paint();
	/**
	 * Only the value 1 triggers setup in setState and keeps the redraw loop running.
	 */
	private int state = 0;

	private String[] controlTexts;
	private String[] itemTexts;
	private String[] aimTexts;
	
	/**
	 * X positions of up to three text columns; onDraw replaces the array every frame for the
	 * current tab and tier.
	 */
	private int[] columnX = new int[3];
	/**
	 * Title baselines sit at baseY minus the large text size; body lines start at baseY plus
	 * lineOffset and step by lineSpacing.
	 */
	private int baseY =  0;
	private int lineSpacing = 0;
	private int lineOffset = 0;

	/**
	 * Indexes match tabControls, tabItems and tabAim (0, 1, 2), which onDraw compares against
	 * selectedButton.
	 */
	private ToggleButton[] buttons = new ToggleButton[3];
	private int topY = 80;
	private int selectedButton = 0;
	private int tabControls = 0;
	private int tabItems = 1;
	private int tabAim = 2;
	private int smallTextSize = 0;
	private int largeTextSize = 0;

	/**
	 * Buttons are positioned in screen coordinates from DisplayConfig, so hits are tested with
	 * getRawX and getRawY rather than view-relative coordinates.
	 */
	final class TouchListener implements OnTouchListener {
		private HelpView helpView = HelpView.this;
		private boolean pressed = false;
		private float rawX = 0f;
		private float rawY = 0f;
		
		@Override
		public final boolean onTouch(View view, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				pressed = false;
				rawX = event.getRawX();
				rawY = event.getRawY();

				// Hit test against the back button
				if ( rawX > helpView.backButton.getX() && rawX < helpView.backButton.getX() + helpView.backButton.getWidth() && rawY > helpView.backButton.getY() && rawY < helpView.backButton.getY() + helpView.backButton.getHeight() ) {
					// Vibration and click sound are each gated by their own global flag.
					if (GameGraphics.useVibration) tinybee.vibrator.vibrate(40L);
					if (GameGraphics.useSounds) tinybee.clickSound.start();
					helpView.backButton.setPressed(true);
				}
				
				// Hit test against the tab buttons; a hit selects that tab
				for ( int i = 0; i < buttons.length; i++ ) {
					if ( rawX > helpView.buttons[i].getX() && rawX < helpView.buttons[i].getX() + helpView.buttons[i].getWidth() && rawY > helpView.buttons[i].getY() && rawY < helpView.buttons[i].getY() + helpView.buttons[i].getHeight() ) {
						if (GameGraphics.useVibration) tinybee.vibrator.vibrate(40L);
						if (GameGraphics.useSounds) tinybee.clickSound.start();
						
						helpView.buttons[helpView.selectedButton].setSelected(false);
						helpView.selectedButton = i;
						helpView.buttons[i].setSelected(true);
					}
				}
				
				// Returning true on ACTION_DOWN is what keeps the later ACTION_UP events for this
				// gesture coming to this listener.
				return true;

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// The up event is not hit-tested, so a press that began on the back button calls
				// tinybee.showScreen(1) wherever the finger lifts.
				if ( helpView.backButton.isPressed() ) {
					helpView.backButton.setPressed(false);
					tinybee.showScreen(1);
				}


			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				pressed = false;
				rawX = event.getRawX();
				rawY = event.getRawY();
			}

			return true;
		}

	}

	/**
	 * Each message calls startAnimation, which posts the next message, so the loop keeps itself
	 * going until state is no longer 1.
	 */
	final class RedrawHandler extends Handler {

		private HelpView view = HelpView.this;

		@Override
		public final void handleMessage(Message message) {
			view.startAnimation();
			view.invalidate();
		}

	}

	/**
	 * attrs is not used; only the context reaches the superclass.
	 */
	public HelpView(Context context, AttributeSet attrs) {
		super(context);
	}

	public final void startAnimation() {
		// The redraw loop only runs while state is 1. Any other value lets the last queued message
		// run out, and the loop stops.
		if (state == 1) {
			background.scroll();
			// Clearing pending messages first keeps at most one frame queued, so a second call
			// while running does not double the frame rate.
			handler.removeMessages(0);

			// 1000 / 40 gives a 25 ms delay between frames.
			handler.sendMessageDelayed(handler.obtainMessage(0), 1000L / fps);
		}

	}

	@Override
	public final void setState(int i) {

		this.state = i;

		if (i == 1) {
			this.setFocusable(true);
			this.setOnTouchListener(new HelpView.TouchListener());

			paint.setAntiAlias(true);

			Typeface tf = Typeface.createFromAsset(tinybee.appContext.getAssets(),"font.otf");
			paint.setTypeface(tf);
			
			// Tiers from Medium up share one set of sizes, Normal and Small share a smaller one,
			// and Smallest has its own. If layoutIndex matches no tier, earlier values stay: topY
			// 80 and the rest 0 on first use.
			if ( DisplayConfig.layoutIndex == DisplayConfig.tierMax ) {
				smallTextSize = 24;
				largeTextSize = 32;
				topY = 80;
				baseY = 100;
				lineOffset = 28;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierHuge ) {
				smallTextSize = 24;
				largeTextSize = 32;
				topY = 80;
				baseY = 100;
				lineOffset = 28;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge ) {
				smallTextSize = 24;
				largeTextSize = 32;
				topY = 80;
				baseY = 100;
				lineOffset = 28;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierXLarge ) {
				smallTextSize = 24;
				largeTextSize = 32;
				topY = 80;
				baseY = 100;
				lineOffset = 28;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierLarge ) {
				smallTextSize = 24;
				largeTextSize = 32;
				topY = 80;
				baseY = 100;
				lineOffset = 28;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierMedium ) {
				smallTextSize = 24;
				largeTextSize = 32;
				topY = 80;
				baseY = 100;
				lineOffset = 28;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierNormal ) {
				smallTextSize = 16;
				largeTextSize = 20;
				topY = 80;
				baseY = 60;
				lineOffset = 16;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierSmall ) {
				smallTextSize = 16;
				largeTextSize = 20;
				topY = 80;
				baseY = 60;
				lineOffset = 16;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierSmallest ) {
				smallTextSize = 11;
				largeTextSize = 14;
				topY = 56;
				baseY = 52;
				lineOffset = 12;
			}
			
			int backButtonOriginX = 0;
			// Bottom-left corner: for example, a 480 px screen and a 64 px bitmap give y = 416.
			int backButtonOriginY = DisplayConfig.screenHeight - GameGraphics.backButtons[0].getHeight();
			backButton = new ToggleButton(null, backButtonOriginX, backButtonOriginY, GameGraphics.backButtons[0],	GameGraphics.backButtons[1]);

			background = new ParallaxScene();
			
			// Tabs are right-aligned. The first sits 16 px above topY, and the others sit 30% and
			// 60% of the strip height below topY. With topY 80 and a 300 px strip, that gives 170
			// and 260.
			this.buttons[0] = new ToggleButton(null, DisplayConfig.screenWidth - GameGraphics.controlButtons[0].getWidth(), topY - 16, GameGraphics.controlButtons[0],	GameGraphics.controlButtons[1]);
			this.buttons[0].setSelected(true);
			// Setup always starts on the controls tab.
			this.selectedButton = 0;
			
			this.buttons[1] = new ToggleButton(null, DisplayConfig.screenWidth - GameGraphics.itemsButtons[0].getWidth(), topY + (int)(GameGraphics.buttonBackground.getHeight()*0.3f), GameGraphics.itemsButtons[0],	GameGraphics.itemsButtons[1]);
			this.buttons[2] = new ToggleButton(null, DisplayConfig.screenWidth - GameGraphics.aimButtons[0].getWidth(), topY + (int)(GameGraphics.buttonBackground.getHeight()*0.6f), GameGraphics.aimButtons[0],	GameGraphics.aimButtons[1]);

			
			// Any language other than German or langOther falls back to the English arrays.
			if (GameGraphics.currentLanguage == GameGraphics.langGerman) {
				controlTexts = getResources().getStringArray(R.array.help_controls_de);
				itemTexts = getResources().getStringArray(R.array.help_items_de);
				aimTexts = getResources().getStringArray(R.array.help_aim_de);
			} else {
				if (GameGraphics.currentLanguage == GameGraphics.langEnglish) {
					controlTexts = getResources().getStringArray(R.array.help_controls_en);
					itemTexts = getResources().getStringArray(R.array.help_items_en);
					aimTexts = getResources().getStringArray(R.array.help_aim_en);
				} else if (GameGraphics.currentLanguage == GameGraphics.langOther) {
					controlTexts = getResources().getStringArray(R.array.help_controls_kr);
					itemTexts = getResources().getStringArray(R.array.help_items_kr);
					aimTexts = getResources().getStringArray(R.array.help_aim_kr);
				} else {
					controlTexts = getResources().getStringArray(R.array.help_controls_en);
					itemTexts = getResources().getStringArray(R.array.help_items_en);
					aimTexts = getResources().getStringArray(R.array.help_aim_en);
				}
			}
			
		}
		
		
		// Called for every state, but startAnimation does nothing unless state is 1.
		startAnimation();
	}

	@Override
	public void onDraw(Canvas canvas) {
		
		// Drawn back to front: background, back button, tab strip, tabs, then the page content.
		background.draw(canvas);
		
		backButton.draw(canvas);

		// The strip is drawn before the tab buttons so that they appear on top of it.
		canvas.drawBitmap(GameGraphics.buttonBackground, DisplayConfig.screenWidth - GameGraphics.buttonBackground.getWidth(), topY, null);
		for ( int i = 0; i < buttons.length; i++ ) {
			buttons[i].draw(canvas);
		}
		
		if ( selectedButton == tabControls ) {
			
			// The column and spacing layout is recomputed each frame and differs per tab.
			if ( DisplayConfig.layoutIndex == DisplayConfig.tierMax ) {
				lineSpacing = 28;
				columnX = new int[]{140,260,450};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierHuge ) {
				lineSpacing = 28;
				columnX = new int[]{140,260,450};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge ) {
				lineSpacing = 28;
				columnX = new int[]{140,260,450};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierXLarge ) {
				lineSpacing = 28;
				columnX = new int[]{140,260,450};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierLarge ) {
				lineSpacing = 28;
				columnX = new int[]{140,260,450};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierMedium ) {
				lineSpacing = 28;
				columnX = new int[]{140,260,450};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierNormal ) {
				lineSpacing = 22;
				columnX = new int[]{64,100,250};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierSmall ) {
				lineSpacing = 22;
				columnX = new int[]{64,100,250};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierSmallest ) {
				lineSpacing = 16;
				columnX = new int[]{40,70,180};
			}
			
			paint.setTextSize(largeTextSize);
			paint.setColor(Color.WHITE);
			// drawText takes a baseline, so the title sits one large text size above baseY: baseY
			// 100 and size 32 give y = 68.
			canvas.drawText(controlTexts[0], columnX[0], baseY - largeTextSize, paint);

			paint.setTextSize(smallTextSize);
			paint.setColor(Color.rgb(110,70,0));
			// Element 0 is the title, so body line i draws element i+1 at baseY + lineOffset +
			// lineSpacing * i. On Medium tiers that gives y = 128, 156, 184 and so on.
			for ( int i = 0; i < (controlTexts.length-1); i++ ) {
				canvas.drawText(controlTexts[i+1], columnX[0], baseY+lineOffset + (lineSpacing*i), paint);
			}
			
			
			// The two hint images are bottom-aligned at 25% and 60% of the screen width.
			canvas.drawBitmap(GameGraphics.pressInfoImages[0], DisplayConfig.screenWidth * 0.25f, DisplayConfig.screenHeight-GameGraphics.pressInfoImages[0].getHeight(), null);
			canvas.drawBitmap(GameGraphics.pressInfoImages[1], DisplayConfig.screenWidth * 0.6f, DisplayConfig.screenHeight-GameGraphics.pressInfoImages[1].getHeight(), null);
			
		} else if ( selectedButton == tabItems ) {

			if ( DisplayConfig.layoutIndex == DisplayConfig.tierMax ) {
				columnX = new int[]{140,260,450};
				// Item rows use wider spacing than the text-only tabs because each row also
				// carries an icon.
				lineSpacing = 64;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierHuge ) {
				columnX = new int[]{140,260,450};
				lineSpacing = 64;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge ) {
				columnX = new int[]{140,260,450};
				lineSpacing = 64;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierXLarge ) {
				columnX = new int[]{140,260,450};
				lineSpacing = 64;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierLarge ) {
				columnX = new int[]{140,260,450};
				lineSpacing = 64;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierMedium ) {
				columnX = new int[]{140,260,450};
				lineSpacing = 64;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierNormal ) {
				columnX = new int[]{70,100,250};
				lineSpacing = 40;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierSmall ) {
				columnX = new int[]{70,100,250};
				lineSpacing = 40;
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierSmallest ) {
				columnX = new int[]{40,70,160};
				lineSpacing = 28;
			}

			paint.setTextSize(largeTextSize);
			paint.setColor(Color.WHITE);
			canvas.drawText(itemTexts[0], columnX[0], baseY - largeTextSize, paint);
			// Each icon's right edge sits 12 px left of column 1: columnX[1] 260 and a 48 px icon
			// give x = 200. Icons are placed by their top edge at the row's y, while text sits on
			// a baseline lineOffset lower.
			canvas.drawBitmap(GameGraphics.honeyIcons[0], columnX[1]-12-GameGraphics.honeyIcons[0].getWidth(), baseY, null);
			canvas.drawBitmap(GameGraphics.honeyTypeIcons[2], columnX[1]-12-GameGraphics.honeyTypeIcons[2].getWidth(), baseY + (lineSpacing * 1), null);
			canvas.drawBitmap(GameGraphics.honeyTypeIcons[3], columnX[1]-12-GameGraphics.honeyTypeIcons[3].getWidth(), baseY + (lineSpacing * 2), null);
			canvas.drawBitmap(GameGraphics.feedbackSweetSmall, columnX[1]-12-GameGraphics.feedbackSweetSmall.getWidth(), baseY + (lineSpacing * 3), null);
			canvas.drawBitmap(GameGraphics.feedbackOuchSmall, columnX[1]-12-GameGraphics.feedbackOuchSmall.getWidth(), baseY + (lineSpacing * 4), null);

			paint.setTextSize(smallTextSize);
			paint.setColor(Color.rgb(110,70,0));
			// Odd entries 1 to 9 go in brown in column 1 and even entries 2 to 10 in white in
			// column 2, so itemTexts needs at least 11 entries.
			canvas.drawText(itemTexts[1], columnX[1], baseY+lineOffset, paint);
			canvas.drawText(itemTexts[3], columnX[1], baseY+lineOffset + (lineSpacing * 1), paint);
			canvas.drawText(itemTexts[5], columnX[1], baseY+lineOffset + (lineSpacing * 2), paint);
			canvas.drawText(itemTexts[7], columnX[1], baseY+lineOffset + (lineSpacing * 3), paint);
			canvas.drawText(itemTexts[9], columnX[1], baseY+lineOffset + (lineSpacing * 4), paint);

			paint.setColor(Color.WHITE);
			canvas.drawText(itemTexts[2], columnX[2], baseY+lineOffset, paint);
			canvas.drawText(itemTexts[4], columnX[2], baseY+lineOffset + (lineSpacing * 1), paint);
			canvas.drawText(itemTexts[6], columnX[2], baseY+lineOffset + (lineSpacing * 2), paint);
			canvas.drawText(itemTexts[8], columnX[2], baseY+lineOffset + (lineSpacing * 3), paint);
			canvas.drawText(itemTexts[10], columnX[2], baseY+lineOffset + (lineSpacing * 4), paint);
	
		} else if ( selectedButton == tabAim ) {

			if ( DisplayConfig.layoutIndex == DisplayConfig.tierMax ) {
				lineSpacing = 28;
				columnX = new int[]{140,260,450};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierHuge ) {
				lineSpacing = 28;
				columnX = new int[]{140,260,450};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge ) {
				lineSpacing = 28;
				columnX = new int[]{140,260,450};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierXLarge ) {
				lineSpacing = 28;
				columnX = new int[]{140,260,450};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierLarge ) {
				lineSpacing = 28;
				columnX = new int[]{140,260,450};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierMedium ) {
				lineSpacing = 28;
				columnX = new int[]{140,260,450};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierNormal ) {
				lineSpacing = 22;
				columnX = new int[]{64,100,250};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierSmall ) {
				lineSpacing = 22;
				columnX = new int[]{64,100,250};
			} else if ( DisplayConfig.layoutIndex == DisplayConfig.tierSmallest ) {
				lineSpacing = 16;
				columnX = new int[]{28,70,160};
			}
			
			paint.setTextSize(largeTextSize);
			paint.setColor(Color.WHITE);
			canvas.drawText(aimTexts[0], columnX[0], baseY - largeTextSize, paint);

			paint.setTextSize(smallTextSize);
			paint.setColor(Color.rgb(110,70,0));
			// Same line layout as the controls tab, with element 0 as the title.
			for ( int i = 0; i < (aimTexts.length-1); i++ ) {
				canvas.drawText(aimTexts[i+1], columnX[0], baseY+lineOffset + (lineSpacing*i), paint);
			}
			
			// Centred horizontally, with its top at 1.5 image heights above the bottom, which
			// leaves half an image height of space below it.
			canvas.drawBitmap(GameGraphics.weatherHelpImage, DisplayConfig.halfWidth - GameGraphics.weatherHelpImage.getWidth()/2, DisplayConfig.screenHeight-GameGraphics.weatherHelpImage.getHeight()*1.5f, null);
			
			
		}
		
	}

}
