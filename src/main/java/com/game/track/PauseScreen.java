/*
 * Draws a translucent overlay over the whole screen, a panel image centred on the screen, and then
 * two buttons. Both buttons are static fields rebuilt by each constructor, so draw paints
 * whichever pair the latest PauseScreen created.
 */
package com.game.track;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.core.DisplayConfig;
import com.game.core.GameGraphics;

/**
 * Dimmed overlay with a centered panel image and two buttons.
 */
public final class PauseScreen {
    private int y;
    private Paint overlayPaint;
    private int x;
    private Bitmap panelImage;
    public static ToggleButton primaryButton;
    public static ToggleButton secondaryButton;

    public final void draw(final Canvas canvas) {
        // overlayPaint keeps Paint's default colour, so this fills the screen with translucent
        // black. The alpha is set back to 255 afterwards.
        this.overlayPaint.setAlpha(142);
        canvas.drawRect(0.00f, 0.00f, DisplayConfig.screenWidth, DisplayConfig.screenHeight, this.overlayPaint);
        this.overlayPaint.setAlpha(255);
        canvas.drawBitmap(this.panelImage, DisplayConfig.halfWidth - this.panelImage.getWidth() / 2, DisplayConfig.halfHeight - this.panelImage.getHeight() / 2, null);
        PauseScreen.primaryButton.draw(canvas);
        PauseScreen.secondaryButton.draw(canvas);
    }

    public PauseScreen(final int x, final int y, final Bitmap panelImage) {
        this.x = x;
        this.y = y;
        this.panelImage = panelImage;
        this.overlayPaint = new Paint();
        // Button positions are fractions of the panel size from the screen centre. For a 400×300
        // panel centred at (400, 240), the primary button goes to (250, 261) and the secondary to
        // (436, 267).
        PauseScreen.primaryButton = new ToggleButton("", (int) (DisplayConfig.halfWidth - this.panelImage.getWidth() * 0.375f), (int) (DisplayConfig.halfHeight + this.panelImage.getHeight() * 0.07f), GameGraphics.yesButtons[0], GameGraphics.yesButtons[1]);
        PauseScreen.secondaryButton = new ToggleButton("", (int) (DisplayConfig.halfWidth + this.panelImage.getWidth() * 0.09f), (int) (DisplayConfig.halfHeight + this.panelImage.getHeight() * 0.09f), GameGraphics.noButtons[0], GameGraphics.noButtons[1]);
    }
}
