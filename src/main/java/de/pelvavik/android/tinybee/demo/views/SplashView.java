/*
 * Plays a splash sequence by drawing each bitmap in GameGraphics.splashBitmaps centered on screen.
 * Once setState(1) runs, a Handler loop ticks every 1000/fps ms; after fps*3 ticks (120, about
 * three seconds) it advances to the next bitmap and starts tinybee.splashAnim, and after the last
 * bitmap it calls tinybee.showScreen(1). The touch listener only records positions and triggers
 * nothing.
 */
package de.pelvavik.android.tinybee.demo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.game.core.DisplayConfig;
import com.game.core.GameGraphics;

import de.pelvavik.android.tinybee.demo.tinybee;

//-----------------------------------------------------------------------------------------------------------

public class SplashView extends ViewPlus {

	/**
	 * Only 1 keeps the tick loop running.
	 */
	private int state = 0;
	
	private SplashFrameHandler frameHandler = new SplashFrameHandler();
	
	/**
	 * Counts frames spent on the current bitmap; it is reset to 0 on each advance.
	 */
	private int tick = 0;
	private int fps = 40;
	private int currentFrame = 0;

	//-----------------------------------------------------------------------------------------------------

	public SplashView(Context context, AttributeSet attrs) {
		super(context);
	}
	
	//-----------------------------------------------------------------------------------------------------

	public final void scheduleFrame() {

		if (state == 1) {
		
			tick++;
			// On the last bitmap tick is not reset, so it passes 120 and showScreen(1) is reached
			// only once.
			if (tick == fps*3) {
			
				if (currentFrame == GameGraphics.splashBitmaps.length-1) {
					
					tinybee.showScreen(1);
					
				} else {
					
					currentFrame++;
					tick = 0;
					// Each new bitmap is introduced with the shared splash animation.
					startAnimation(tinybee.splashAnim);
				}
			
			}
	    	
	    	//schedule the next frame repaint:
			
			long delayMillis = 1000/fps;
			// Keeps exactly one frame message queued, so ticks are not counted twice.
			this.frameHandler.removeMessages(0);
		    this.frameHandler.sendMessageDelayed(frameHandler.obtainMessage(0), delayMillis);
		}
	}
	
	//-----------------------------------------------------------------------------------------------------

	@Override
	public final void setState(int state) {
			
		this.state = state;	

		setFocusable(true);
		setOnTouchListener(new SplashTouchListener());

		scheduleFrame();
		
	}

	//-----------------------------------------------------------------------------------------------------
	
	@Override
	public void onDraw(Canvas c) {

		// currentFrame stays within the array because it only advances while below the last index.
		if (GameGraphics.splashBitmaps != null) 
			c.drawBitmap(GameGraphics.splashBitmaps[currentFrame], DisplayConfig.halfWidth - GameGraphics.splashBitmaps[currentFrame].getWidth()/2, DisplayConfig.halfHeight - GameGraphics.splashBitmaps[currentFrame].getHeight()/2, null);
		
	}//END onDraw
	
	//-----------------------------------------------------------------------------------------------------

	final class SplashFrameHandler extends Handler {
		
		//Der Handler, der einen Frame-Redraw initiiert
		private SplashView view;
		
		SplashFrameHandler(){
			view = SplashView.this;
		}
		
		@Override
	    public final void handleMessage(Message msg) {
			
			view.scheduleFrame();
	    	
	    	//invalidate schedules onDraw() to be called sometime soon:
			view.invalidate();
		}	
	}
	
	//-----------------------------------------------------------------------------------------------------

	final class SplashTouchListener implements OnTouchListener {
	
		private SplashView splash = SplashView.this;
		
		private boolean moved = false;
		private float downX = 0, downY = 0;
		
		@Override
		public final boolean onTouch(View view, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
				moved = false;
				
				this.downX = event.getRawX();
				this.downY = event.getRawY();
			
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
			

			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				// Positions and moved are recorded, but nothing reads them for this screen.
				moved = true;
				this.downX = event.getRawX();
				this.downY = event.getRawY();
			}
			
			// Consumes every touch so it does not pass to other views.
			return true;
		}//END onTouch	
	
	};//END TouchListener
	
};//END SplashView
