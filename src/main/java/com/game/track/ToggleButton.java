/*
 * Draws one of two bitmaps at a fixed top-left position, plus an optional label. The normal image
 * and black text are used when the button is neither pressed nor selected, and the active image
 * and white text otherwise. Callers set the pressed and selected flags and read the position and
 * size, for example for hit testing.
 */
package com.game.track;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Toggle button with pressed and selected states.
 */
public final class ToggleButton {
    private Paint paint;
    private boolean bold;

    private Bitmap[] images;
    private boolean selected;

    private boolean pressed;
    private String label;
    private int y;
    /**
     * width and height come only from the active image and stay 0 if that image is null.
     */
    private int height;
    private int x;
    private int width;


    public final int getX() {
        return this.x;
    }

    public final void draw(final Canvas canvas) {
        if (this.images != null) {
            // Either flag alone is enough to switch to the active look.
            if (!this.pressed && !this.selected) {
                if (this.images[0] != null) {
                    canvas.drawBitmap(this.images[0], this.x, this.y, null);
                }

                this.paint.setColor(Color.BLACK);
                if (this.label != null) {
                    // The label is drawn at a fixed offset of 5 pixels right and 20 down from the
                    // top-left corner, whatever the image size.
                    canvas.drawText(this.label, this.x + 5, this.y + 20, this.paint);
                }
            } else {
                if (this.images[1] != null) {
                    canvas.drawBitmap(this.images[1], this.x, this.y, null);
                }
                this.paint.setColor(Color.WHITE);
                if (this.label != null) {
                    canvas.drawText(this.label, this.x + 5, this.y + 20, this.paint);
                }
            }
        }
    }

    public final void setPressed(final boolean pressed) {
        this.pressed = pressed;
    }

    public final int getY() {
        return this.y;
    }

    public final void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final boolean isPressed() {
        return this.pressed;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public ToggleButton(final String label, final int x, final int y, final Bitmap imageNormal, final Bitmap imageActive) {
        this.paint = new Paint();
        this.bold = true;
        this.images = new Bitmap[2];
        this.pressed = false;
        this.selected = false;
        this.label = label;
        this.x = x;
        this.y = y;
        this.images[0] = imageNormal;
        this.images[1] = imageActive;
        if (this.images[1] != null) {
            this.width = this.images[1].getWidth();
        }
        if (this.images[1] != null) {
            this.height = this.images[1].getHeight();
        }
        this.paint.setAntiAlias(true);
        // The text size of 14 and fake bold are fixed for every button.
        this.paint.setTextSize(14.0f);
        this.paint.setFakeBoldText(this.bold);
    }
}
