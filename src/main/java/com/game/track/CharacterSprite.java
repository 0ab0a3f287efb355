/*
 * Draws one image from the current level's set, looked up in GameGraphics.levelAssets by the
 * track's stage and a fixed index. The constructor turns the given point into a top-left corner
 * using the bitmap's size at that moment, and draw looks the stage up again on every frame.
 */
package com.game.track;

import android.graphics.Canvas;

import com.game.core.GameGraphics;

import de.pelvavik.android.tinybee.demo.views.TinyBeeView;

/**
 * Sprite from the current level's image set, anchored at its horizontal center and lower quarter.
 */
public final class CharacterSprite {
    private float y;
    private int index;
    private float x;
    private int width;
    private int height;

    public final float getX() {
        return this.x;
    }

    public final void draw(final Canvas canvas) {
        canvas.drawBitmap(GameGraphics.levelAssets[TinyBeeView.track.getStage()][this.index], this.x, this.y, null);
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * The point passed in becomes the bitmap's horizontal centre and a spot three quarters of the
     * way down it. For example, a 64×80 image at (100, 200) gets a top-left corner of (68, 140).
     */
    public CharacterSprite(final float x, final float y, final int index) {
        this.index = index;
        this.x = x - GameGraphics.levelAssets[TinyBeeView.track.getStage()][this.index].getWidth() / 2;
        this.y = y - GameGraphics.levelAssets[TinyBeeView.track.getStage()][this.index].getHeight() * 0.75f;
        this.width = GameGraphics.levelAssets[TinyBeeView.track.getStage()][this.index].getWidth();
        this.height = GameGraphics.levelAssets[TinyBeeView.track.getStage()][this.index].getHeight();
    }
}
