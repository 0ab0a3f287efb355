package com.game.track;

import android.graphics.Canvas;

import com.game.core.GameGraphics;

/**
 * Sprite from honeyIcons, drawn centred on (x, y). Width and height are taken once, at
 * construction.
 */
public final class CenteredImage {
    private float x;
    private float y;
    private int height;
    private int width;
    private int index;

    public final float getX() {
        return this.x;
    }

    public final void draw(final Canvas canvas) {
        canvas.drawBitmap(GameGraphics.honeyIcons[this.index], this.x - GameGraphics.honeyIcons[this.index].getWidth() / 2, this.y - GameGraphics.honeyIcons[this.index].getHeight() / 2, null);
    }

    public final float getY() {
        return this.y;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getIndex() {
        return this.index;
    }

    /**
     * index must be valid for honeyIcons, or the constructor throws.
     */
    public CenteredImage(final float x, final float y, final int index) {
        this.x = x;
        this.y = y;
        this.index = index;
        this.width = GameGraphics.honeyIcons[this.index].getWidth();
        this.height = GameGraphics.honeyIcons[this.index].getHeight();
    }
}
