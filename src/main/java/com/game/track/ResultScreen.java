/*
 * Draws a translucent overlay over the whole screen and a panel image centred on the screen. The
 * constructor also builds four buttons as static fields, positioned relative to the panel, and
 * each new ResultScreen replaces them.
 */
package com.game.track;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.core.DisplayConfig;
import com.game.core.GameGraphics;

/**
 * Dimmed overlay with a centered panel image and four buttons placed relative to it.
 */
public final class ResultScreen {
    public static ToggleButton buttonRight;
    public static ToggleButton buttonLeft;
    public static ToggleButton buttonMiddle;
    public static ToggleButton buttonTop;
    /**
     * stars and score are stored from the constructor, and draw does not read them.
     */
    private int stars;
    private Paint overlayPaint;
    private int score;
    private Bitmap panelImage;

    /**
     * draw paints only the overlay and the panel, not the four buttons.
     */
    public final void draw(final Canvas canvas) {
        // The alpha here is 162, on the default black paint, and it is set back to 255 after the
        // fill.
        this.overlayPaint.setAlpha(162);
        canvas.drawRect(0.00f, 0.00f, DisplayConfig.screenWidth, DisplayConfig.screenHeight, this.overlayPaint);
        this.overlayPaint.setAlpha(255);
        canvas.drawBitmap(this.panelImage, DisplayConfig.halfWidth - this.panelImage.getWidth() / 2, DisplayConfig.halfHeight - this.panelImage.getHeight() / 2, null);
    }

    public ResultScreen(final int score, final int stars, final Bitmap panelImage) {
        this.overlayPaint = new Paint();
        this.score = score;
        this.stars = stars;
        this.panelImage = panelImage;
        // Left, middle and right share a row 7% of the panel height below the centre, at -37.5%,
        // -5% and +25% of the panel width. For a 400×300 panel centred at (400, 240), their x
        // values are 250, 380 and 500, all at y 261.
        ResultScreen.buttonLeft = new ToggleButton("", (int) (DisplayConfig.halfWidth - this.panelImage.getWidth() * 0.375f), (int) (DisplayConfig.halfHeight + this.panelImage.getHeight() * 0.07f), GameGraphics.noButtons[0], GameGraphics.noButtons[1]);
        ResultScreen.buttonMiddle = new ToggleButton("", (int) (DisplayConfig.halfWidth - this.panelImage.getWidth() * 0.05f), (int) (DisplayConfig.halfHeight + this.panelImage.getHeight() * 0.07f), GameGraphics.noButtons[0], GameGraphics.noButtons[1]);
        ResultScreen.buttonRight = new ToggleButton("", (int) (DisplayConfig.halfWidth + this.panelImage.getWidth() * 0.25f), (int) (DisplayConfig.halfHeight + this.panelImage.getHeight() * 0.07f), GameGraphics.noButtons[0], GameGraphics.noButtons[1]);
        // The top button sits at +30% of the width and 47% of the height above the centre, which
        // is (520, 99) in the same example.
        ResultScreen.buttonTop = new ToggleButton("", (int) (DisplayConfig.halfWidth + this.panelImage.getWidth() * 0.3f), (int) (DisplayConfig.halfHeight - this.panelImage.getHeight() * 0.47f), GameGraphics.noButtons[0], GameGraphics.noButtons[1]);
    }
}
