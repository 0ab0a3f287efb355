/*
 * Moves one cloud image of a given type leftward and draws it centred on its position. The speed
 * of each step is the type's own speed plus half the bee's horizontal velocity. Once the image
 * passes x = -200 it jumps back to a random spot past the right screen edge.
 */
package com.game.track;

import android.graphics.Canvas;

import com.game.core.DisplayConfig;
import com.game.core.GameGraphics;

import de.pelvavik.android.tinybee.demo.views.TinyBeeView;

import java.util.Random;

/**
 * Sprite that moves left at a type-dependent speed and respawns off-screen to the right.
 */
public final class Flyer {
    private float x;
    private int y;
    /**
     * Picks both the bitmap in GameGraphics.cloudImages and the base speed.
     */
    private int type;
    /**
     * The respawn range is twice the screen width.
     */
    private int wrapWidth;
    private float speed;
    private int height;
    private int width;

    private Random random;


    public Flyer(final float x, final int y, final int type) {
        this.wrapWidth = 2 * DisplayConfig.screenWidth;
        this.random = new Random();
        this.x = x;
        this.y = y;
        this.width = GameGraphics.cloudImages[type].getWidth();
        this.height = GameGraphics.cloudImages[type].getHeight();
        this.type = type;

        // A type other than 0, 1 or 2 keeps speed at 0, so only the bee's velocity moves it.
        if (this.type == 0) {
            this.speed = 3.50f;
        } else if (this.type == 1) {
            this.speed = 2.50f;
        } else if (this.type == 2) {
            this.speed = 1.40f;
        }
    }

    public final void move() {
        // For example, type 0 (3.5) with a bee velocity.x of 4 moves 5.5 pixels left per call.
        this.x -= this.speed + TinyBeeView.bee.getVelocity().x / 2.0f;

        if (this.x < -200.00f) {
            // The new x lies from screenWidth up to 3 × screenWidth − 1, and the new y is the
            // image height plus 0 to 99.
            this.x = (DisplayConfig.screenWidth + this.random.nextInt(this.wrapWidth));
            this.y = this.height + this.random.nextInt(100);
        }
    }

    public final void draw(final Canvas canvas) {
        canvas.drawBitmap(GameGraphics.cloudImages[this.type], this.x - this.width / 2, this.y - this.height / 2, null);
    }

    public final float getX() {
        return this.x;
    }

    public final int getWidth() {
        return this.width;
    }
}
