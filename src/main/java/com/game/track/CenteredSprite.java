/*
 * Holds a movable point and draws the pollen image centred on it. The size is read once at
 * construction, so the pollen image must be loaded before any instance is made.
 */
package com.game.track;

import android.graphics.Canvas;

import com.game.core.GameGraphics;

public final class CenteredSprite {
	private float posX;
	private float posY;
	
	private int height;
	private int width;
	
	public CenteredSprite(float x, float y) {
		
		this.posX = x;
		this.posY = y;	
		width = GameGraphics.pollenImage.getWidth();
		height = GameGraphics.pollenImage.getHeight();
		
	}
	

	public final float getPosX() {
		return posX;
	}

	public final void setPosX(float arg) {
		posX=arg;
	}
	
	public final void draw(Canvas c) {
		c.drawBitmap(GameGraphics.pollenImage, posX
				- (GameGraphics.pollenImage.getWidth() / 2), posY
				- (GameGraphics.pollenImage.getHeight() / 2), null);
	}
	
	public final float getPosY() {
		return posY;
	}
	
	public final int getHeight() {
		return height;
	}
	
	public final int getWidth() {
		return width;
	}

}
