/*
 * Holds a text, a fixed position and a white anti-aliased Paint set up with an in-game font, and
 * draws the text at that point. The caller calls tick once per frame and reads getLifetime to know
 * when the text has run out.
 */
package com.game.track;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import de.pelvavik.android.tinybee.demo.tinybee;

/**
 * Text drawn at a fixed position for a limited lifetime.
 */
public final class FloatingText {
    private int x;
    private int y;
    private int lifetime;
    private String text;
    private Typeface typeface;
    private Paint paint;

    /**
     * Each call takes off 25, whatever time has really passed, so the starting 2000 lasts 80
     * ticks.
     */
    public final void tick() {
        this.lifetime -= 25;
    }

    public final void draw(final Canvas canvas) {
        // drawText treats y as the text baseline, not its top edge.
        canvas.drawText(this.text, this.x, this.y, this.paint);
    }

    public final int getLifetime() {
        return this.lifetime;
    }

    public FloatingText(final int x, final int y, final String text, final int textSize) {
        this.lifetime = 2000;
        this.paint = new Paint();
        this.x = x;
        this.y = y;
        // The font is loaded from the app's assets again for every instance.
        this.typeface = Typeface.createFromAsset(tinybee.appContext.getAssets(), "font_ingame.ttf");
        this.paint.setAntiAlias(true);
        this.paint.setTypeface(this.typeface);
        this.paint.setTextSize(textSize);
        this.paint.setColor(Color.WHITE);
        this.text = text;
    }
}
