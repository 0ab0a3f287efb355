/*
 * Paints a fixed sky image, two tiled cloud-stripe layers that scroll at constant speeds, and a
 * set of Flyer clouds. scroll advances the two layer offsets, and draw paints the layers at those
 * offsets. draw also moves every flyer before it tests whether to draw it, so flyers move only
 * when draw is called. The number of flyers and the height of the cloudWithStripes layer depend on
 * the display tier.
 */
package com.game.track;

import android.graphics.Canvas;

import com.game.core.DisplayConfig;
import com.game.core.GameGraphics;

import java.util.Random;

/**
 * Parallax scrolling background with two scrolling layers and flying sprites.
 */
public final class ParallaxScene {
    /**
     * The y position of the cloudWithStripes layer for the current tier. The cloudStripesBig layer
     * is always drawn at y 32.
     */
    private int layerY;

    private float hillOffset;
    private float cloudOffset;
    private float hillSpeed;
    private float cloudSpeed;
    /**
     * Both offsets wrap at the sky image's width, not at the tile widths.
     */
    private float wrapLimit;
    /**
     * The flyers start anywhere from screenWidth to three screen widths, and this width is also
     * used in the draw visibility test.
     */
    private int wrapWidth;

    private Random random;
    private Flyer[] flyers;
    /**
     * The second copy of each layer is placed one tile width to the right of the first, so the two
     * copies meet without a gap.
     */
    private int tileWidth;
    private int hillTileWidth;

    public ParallaxScene() {
        this.random = new Random();
        this.hillOffset = 0.00f;
        this.cloudOffset = 0.00f;
        this.layerY = 0;
        this.wrapWidth = 2 * DisplayConfig.screenWidth;
        this.tileWidth = GameGraphics.cloudWithStripes.getWidth();
        this.hillTileWidth = GameGraphics.cloudStripesBig.getWidth();

        // Only the listed tiers set the flyer array. Any other layoutIndex leaves flyers null, and
        // the assignments below then throw a NullPointerException.
        if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) {
            this.flyers = new Flyer[5];
            this.layerY = 524;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) {
            this.flyers = new Flyer[5];
            this.layerY = 524;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) {
            this.flyers = new Flyer[5];
            this.layerY = 404;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) {
            this.flyers = new Flyer[7];
            this.layerY = 342;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) {
            this.flyers = new Flyer[5];
            this.layerY = 322;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium) {
            this.flyers = new Flyer[7];
            this.layerY = 322;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) {
            this.flyers = new Flyer[5];
            this.layerY = 218;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) {
            this.flyers = new Flyer[5];
            this.layerY = 218;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) {
            this.flyers = new Flyer[5];
            this.layerY = 172;
        }

        // The five base flyers are one of type 2, two of type 1 and two of type 0. They start
        // off-screen to the right, and their y is the height of cloudImages[1] plus 0 to 99.
        this.flyers[0] = new Flyer(DisplayConfig.screenWidth + this.random.nextInt(wrapWidth), GameGraphics.cloudImages[1].getHeight() + this.random.nextInt(100), 2);
        this.flyers[1] = new Flyer(DisplayConfig.screenWidth + this.random.nextInt(wrapWidth), GameGraphics.cloudImages[1].getHeight() + this.random.nextInt(100), 1);
        this.flyers[2] = new Flyer(DisplayConfig.screenWidth + this.random.nextInt(wrapWidth), GameGraphics.cloudImages[1].getHeight() + this.random.nextInt(100), 1);
        this.flyers[3] = new Flyer(DisplayConfig.screenWidth + this.random.nextInt(wrapWidth), GameGraphics.cloudImages[1].getHeight() + this.random.nextInt(100), 0);
        this.flyers[4] = new Flyer(DisplayConfig.screenWidth + this.random.nextInt(wrapWidth), GameGraphics.cloudImages[1].getHeight() + this.random.nextInt(100), 0);

        // Only these two tiers have seven slots, and their extra two flyers are type 0.
        if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium || DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) {
            this.flyers[5] = new Flyer(DisplayConfig.screenWidth + this.random.nextInt(wrapWidth), GameGraphics.cloudImages[1].getHeight() + this.random.nextInt(100), 0);
            this.flyers[6] = new Flyer(DisplayConfig.screenWidth + this.random.nextInt(wrapWidth), GameGraphics.cloudImages[1].getHeight() + this.random.nextInt(100), 0);
        }

        // These speeds are fixed and never change after construction.
        this.hillSpeed = 3.00f;
        this.cloudSpeed = 1.00f;
        this.wrapLimit = GameGraphics.skyBackground.getWidth();
    }

    /**
     * cloudOffset advances by cloudSpeed (1 per call) and hillOffset by hillSpeed (3 per call).
     * Each offset resets to 0 before it would reach the background image width.
     */
    public final void scroll() {
        // For example, with a wrapLimit of 1024 and hillOffset at 1022, 1022 + 3 is not below
        // 1024, so hillOffset resets to 0 rather than reaching 1025.
        if (this.cloudOffset + this.cloudSpeed < this.wrapLimit) {
            this.cloudOffset += this.cloudSpeed;
        } else {
            this.cloudOffset = 0.00f;
        }

        if (this.hillOffset + this.hillSpeed < this.wrapLimit) {
            this.hillOffset += this.hillSpeed;
        } else {
            this.hillOffset = 0.00f;
        }
    }

    public final void draw(Canvas canvas) {
        // The layers are drawn back to front: the sky, then cloudWithStripes, then
        // cloudStripesBig, then the flyers.
        canvas.drawBitmap(GameGraphics.skyBackground, 0, 0, null);
        canvas.drawBitmap(GameGraphics.cloudWithStripes, 0 - this.cloudOffset, this.layerY, null);
        canvas.drawBitmap(GameGraphics.cloudWithStripes, this.tileWidth - this.cloudOffset, this.layerY, null);
        canvas.drawBitmap(GameGraphics.cloudStripesBig, 0 - this.hillOffset, 32, null);
        canvas.drawBitmap(GameGraphics.cloudStripesBig, this.hillTileWidth - this.hillOffset, 32, null);

        // Moving the flyers here ties their speed to how often draw is called, not to scroll.
        for (Flyer flyer : this.flyers) {
            flyer.move();
            // A flyer is drawn only while its x is between -width and wrapWidth + width. For
            // example, with wrapWidth 1600 and width 100, a flyer at 2000 stays hidden until it
            // moves below 1700.
            if (flyer.getX() > 0 - flyer.getWidth() && flyer.getX() < this.wrapWidth + flyer.getWidth()) {
                flyer.draw(canvas);
            }
        }
    }
}
