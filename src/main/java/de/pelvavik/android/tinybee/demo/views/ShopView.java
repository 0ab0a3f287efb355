/*
 * Shows the shop screen and lets the user open a market search for a listed item. After
 * setState(1) a Handler loop scrolls the parallax background and invalidates the view about 40
 * times a second. onDraw paints the background, item list, close button and a localized title,
 * plus a centered notice when AdController reports no items. The touch listener presses the close
 * button or selects a list row on down, then on release returns to screen 1 or opens the selected
 * item. setState must run before drawing or touch handling, since it creates the button,
 * background and list that those use.
 */
package de.pelvavik.android.tinybee.demo.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.game.core.AdController;
import com.game.core.DisplayConfig;
import com.game.core.GameEntry;
import com.game.core.GameGraphics;
import com.game.track.ListPanel;
import com.game.track.ParallaxScene;
import com.game.track.ToggleButton;

import de.pelvavik.android.tinybee.demo.R;
import de.pelvavik.android.tinybee.demo.tinybee;

//-----------------------------------------------------------------------------------------------------

public class ShopView extends ViewPlus {

	private ToggleButton closeButton;
	private ParallaxScene background;
	private ListPanel itemList;
	
	/**
	 * Only the value 1 keeps the frame loop alive; any other value lets the pending frame finish
	 * without posting another.
	 */
	private int state = 0;
	
	/**
	 * Gives a frame delay of 1000/40 = 25 ms; a zero value would make scheduleFrame divide by
	 * zero.
	 */
	private long fps = 40;		//Framerate des Spielablaufs
	
	private ShopFrameHandler frameHandler = new ShopFrameHandler();
	private Paint paint = new Paint();
	
	/**
	 * Set by setState from the layout tier; the no-items notice uses three quarters of it, so 32
	 * gives 24.
	 */
	private int titleTextSize = 0;

	//-----------------------------------------------------------------------------------------------------

	public ShopView(Context context, AttributeSet attrs) {
		super(context);
	}
	
	//-----------------------------------------------------------------------------------------------------

	public final void scheduleFrame() {

		// With any other state no message is posted, so the loop stops.
		if (state == 1) {
		
			background.scroll();
	    	
	    	//schedule the next frame repaint:
			long delayMillis = 1000/fps;
			// Dropping any queued frame message keeps a single pending frame, so calls from
			// setState and from the handler cannot double the frame rate.
			this.frameHandler.removeMessages(0);
		    this.frameHandler.sendMessageDelayed(frameHandler.obtainMessage(0), delayMillis);
		}
	}
	
	//-----------------------------------------------------------------------------------------------------

	@Override
	public final void setState(int state) {
			
		this.state = state;	

		setFocusable(true);
		setOnTouchListener(new ShopTouchListener());

	    // Placed at x 0 with its bottom on the screen's bottom edge: y is screenHeight minus the
	    // height of the first back-button bitmap.
	    closeButton = new ToggleButton(null, 0, DisplayConfig.screenHeight-GameGraphics.backButtons[0].getHeight(), GameGraphics.backButtons[0], GameGraphics.backButtons[1]);

	    //Animations:

	    background = new ParallaxScene();
		
	    itemList = new ListPanel();
	    
	    paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setTypeface(Typeface.createFromAsset(tinybee.appContext.getAssets(), "font.otf"));
		
		// Normal and small tiers get 20, the smallest tier 16, and any other tier, below medium or
		// not, gets 32.
		if (DisplayConfig.layoutIndex < DisplayConfig.tierMedium) {
	        
			if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) titleTextSize = 20;
		    else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) titleTextSize = 20;
		    else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) titleTextSize = 16;
		    else titleTextSize = 32;
	        
		} else {
			titleTextSize = 32;
		}
	    
		// Starts the loop; from here each handler message calls scheduleFrame again.
		scheduleFrame();
		
	}

	//-----------------------------------------------------------------------------------------------------
	
	@Override
	public void onDraw(Canvas c) {

		// Paint order sets layering: background first, then list, button and text on top.
		background.draw(c);
		itemList.draw(c);		
		
		closeButton.draw(c);
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(titleTextSize);
		
		// The title is picked from the string array by currentLanguage; both x (5%) and the
		// baseline (8%) are fractions of the screen width.
		c.drawText(getResources().getStringArray(R.array.shop_title)[GameGraphics.currentLanguage], 0.05f*DisplayConfig.screenWidth, 0.08f*DisplayConfig.screenWidth, paint);

		paint.setColor(Color.DKGRAY);
		paint.setTextSize(titleTextSize*0.75f);
		
		// The smaller text size is set before measureText, so the centering uses the width
		// actually drawn: x = halfWidth minus half that width.
		if (AdController.getItemCount() == 0) {
			
			c.drawText(
				getResources().getStringArray(R.array.no_shop_items)[GameGraphics.currentLanguage],
				DisplayConfig.halfWidth - paint.measureText(
					getResources().getStringArray(R.array.no_shop_items)[GameGraphics.currentLanguage])/2,
				DisplayConfig.halfHeight, paint);
		}
		
	}//END onDraw
	
	//-----------------------------------------------------------------------------------------------------

	final class ShopFrameHandler extends Handler {
		
		//Der Handler, der einen Frame-Redraw initiiert
		private ShopView view;
		
		/**
		 * The no-argument Handler binds to the Looper of the thread that builds the view, so
		 * frames run on that thread.
		 */
		ShopFrameHandler(){
			view = ShopView.this;
		}
		
		@Override
	    public final void handleMessage(Message msg) {
			
			// Queues the next frame and scrolls the background before requesting the redraw, so
			// each draw shows the new scroll position.
			view.scheduleFrame();
	    	
	    	//invalidate schedules onDraw() to be called sometime soon:
			view.invalidate();
		}	
	}
	
	//-----------------------------------------------------------------------------------------------------

	final class ShopTouchListener implements OnTouchListener {
	
		private ShopView shop = ShopView.this;
		
		/**
		 * Set when a move event drifts more than 2.5 px vertically; blocks opening an item on
		 * release.
		 */
		private boolean moved = false;
		private float downX = 0, downY = 0;
		
		@Override
		public final boolean onTouch(View view, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
				moved = false;
				
				this.downX = event.getRawX();
				this.downY = event.getRawY();
			
				// Strict comparisons, so a touch exactly on the button's edge does not count.
				if (downX > shop.closeButton.getX() && downX < shop.closeButton.getX()+shop.closeButton.getWidth() && downY > shop.closeButton.getY() && downY < shop.closeButton.getY()+shop.closeButton.getHeight()) {
					
					if (GameGraphics.useVibration) tinybee.vibrator.vibrate(40);
					if (GameGraphics.useSounds) tinybee.clickSound.start();
					
	 				shop.closeButton.setPressed(true);
				}
				
				if (downX > shop.itemList.getLeft() && downX < shop.itemList.getRight() && downY > shop.itemList.getTop() && downY < shop.itemList.getBottom()) {
					
					if (GameGraphics.useVibration) tinybee.vibrator.vibrate(40);
					
					shop.itemList.setVisible(true);
					// Row = (downY - scrollOffset - top) / rowHeight, truncated; with top 100,
					// offset 0, row height 50 and downY 230 this gives 130/50 = 2.6, so row 2.
					shop.itemList.setSelectedIndex( (int)((downY - shop.itemList.getScrollOffset() -  shop.itemList.getTop())/shop.itemList.getRowHeight()) );
				}
				
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
			
				shop.itemList.setVisible(false);

				if (shop.closeButton.isPressed()) {
					
					shop.closeButton.setPressed(false);
		            // Leaves the shop by switching to screen 1.
		            tinybee.showScreen(1);
				}
				
				// An index of -1 means no row is selected.
				if (!moved && shop.itemList.getSelectedIndex() != -1) {
					
					GameEntry item;
					int i = shop.itemList.getSelectedIndex();

					// Rows beyond AdController's item count open nothing.
					if (i < AdController.getItemCount()) {
						
						item = (GameEntry)AdController.items.elementAt(i);
						
						Intent marketIntent = new Intent(
								Intent.ACTION_VIEW, Uri.parse("market://search?q="+item.getDetail()));
						shop.getContext().startActivity(marketIntent);
						
					}
				}

				// Selection is cleared after every release, whatever happened.
				shop.itemList.setSelectedIndex(-1);
				
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				// downY is overwritten on each move, so this compares consecutive events, not the
				// initial press: a 3 px jump sets moved, and a following 1 px step clears it
				// again.
				if (Math.abs(downY - event.getRawY()) > 2.5f) {
					moved = true;
					shop.itemList.setSelectedIndex(-1);
				} else {
					moved = false;
				}
				
				if (shop.itemList.isVisible() && (shop.itemList.getScrollOffset() > shop.itemList.getMaxScroll() || shop.itemList.getScrollOffset() < 0)) {
				
					// Shifts the offset by the finger's vertical travel since the last event, then
					// clamps it between getMaxScroll and 0.
					shop.itemList.setScrollOffset(shop.itemList.getScrollOffset() - (downY - event.getRawY()));

					if (shop.itemList.getScrollOffset() < shop.itemList.getMaxScroll()) shop.itemList.setScrollOffset(shop.itemList.getMaxScroll());
					else if (shop.itemList.getScrollOffset() > 0) shop.itemList.setScrollOffset(0);
				
				}
				
				// Stores the current position so the next move measures only its own delta.
				this.downX = event.getRawX();
				this.downY = event.getRawY();
				
			}
			
			// Returning true consumes every event, so the view keeps receiving the rest of each
			// gesture.
			return true;
		}//END onTouch	
	
	};//END TouchListener
	
};//END ShopView
