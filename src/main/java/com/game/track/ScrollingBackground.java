/*
 * Paints a fixed sky image, two tiled cloud-stripe layers and a set of Flyer clouds. Unlike a
 * constant scroll, each scroll call derives the layer speeds from the bee's current horizontal
 * velocity. draw paints the layers at the current offsets and also moves and draws the flyers. The
 * flyer count and the cloudWithStripes height depend on the display tier.
 */
package com.game.track;

import android.graphics.Canvas;

import com.game.core.DisplayConfig;
import com.game.core.GameGraphics;

import de.pelvavik.android.tinybee.demo.tinybee;
import de.pelvavik.android.tinybee.demo.views.TinyBeeView;

import java.util.Random;

/**
 * Alternate scrolling background implementation with horizontal parallax effect.
 */
public final class ScrollingBackground {
    private int layerY;

    private float hillOffset;
    private float cloudOffset;
    /**
     * These speeds are recomputed on every scroll call and hold no value before the first call.
     */
    private float cloudSpeed;

    private float hillSpeed;
    private float wrapLimit;
    private int wrapWidth;

    private Random random;
    private Flyer[] flyers;


    public ScrollingBackground() {
        this.random = new Random();
        this.hillOffset = 0.00f;
        this.cloudOffset = 0.00f;
        this.layerY = 0;
        // The flyers spawn from screenWidth to three screen widths, and draw uses this width to
        // decide which flyers are visible.
        this.wrapWidth = 2 * DisplayConfig.screenWidth;

        // Only the listed tiers set flyers. Any other tier leaves it null, and the constructor then
        // throws.
        if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) {
            this.flyers = new Flyer[5];
            this.layerY = 482;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) {
            this.flyers = new Flyer[5];
            this.layerY = 482;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) {
            this.flyers = new Flyer[5];
            this.layerY = 302;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) {
            this.flyers = new Flyer[7];
            this.layerY = 272;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) {
            this.flyers = new Flyer[5];
            this.layerY = 272;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium) {
            this.flyers = new Flyer[7];
            this.layerY = 272;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) {
            this.flyers = new Flyer[5];
            this.layerY = 182;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) {
            this.flyers = new Flyer[5];
            this.layerY = 182;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) {
            this.flyers = new Flyer[5];
            this.layerY = 172;
        }

        // The flyers are one of type 2, two of type 1 and two or four of type 0. Each starts
        // off-screen to the right at the height of cloudImages[1] plus 0 to 99.
        this.flyers[0] = new Flyer(DisplayConfig.screenWidth + this.random.nextInt(wrapWidth), GameGraphics.cloudImages[1].getHeight() + this.random.nextInt(100), 2);
        this.flyers[1] = new Flyer(DisplayConfig.screenWidth + this.random.nextInt(wrapWidth), GameGraphics.cloudImages[1].getHeight() + this.random.nextInt(100), 1);
        this.flyers[2] = new Flyer(DisplayConfig.screenWidth + this.random.nextInt(wrapWidth), GameGraphics.cloudImages[1].getHeight() + this.random.nextInt(100), 1);
        this.flyers[3] = new Flyer(DisplayConfig.screenWidth + this.random.nextInt(wrapWidth), GameGraphics.cloudImages[1].getHeight() + this.random.nextInt(100), 0);
        this.flyers[4] = new Flyer(DisplayConfig.screenWidth + this.random.nextInt(wrapWidth), GameGraphics.cloudImages[1].getHeight() + this.random.nextInt(100), 0);

        // Only these tiers have seven slots to fill.
        if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium || DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) {
            this.flyers[5] = new Flyer(DisplayConfig.screenWidth + this.random.nextInt(wrapWidth), GameGraphics.cloudImages[1].getHeight() + this.random.nextInt(100), 0);
            this.flyers[6] = new Flyer(DisplayConfig.screenWidth + this.random.nextInt(wrapWidth), GameGraphics.cloudImages[1].getHeight() + this.random.nextInt(100), 0);
        }

        // Both offsets wrap at the sky image's width, and draw also uses this width to place the
        // second tile of each layer.
        this.wrapLimit = GameGraphics.skyBackground.getWidth();
    }


    public final void scroll() {
        // cloudWithStripes moves at a third of the bee's x velocity and cloudStripesBig at half of
        // it. For example, a velocity of 6 gives speeds of 2 and 3.
        this.cloudSpeed = TinyBeeView.bee.getVelocity().x / 3.00f;
        this.hillSpeed = TinyBeeView.bee.getVelocity().x / 2.00f;

        // An offset resets to 0 rather than stepping past wrapLimit. For example, 1023 + 2 against
        // 1024 gives 0.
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
        canvas.drawBitmap(GameGraphics.skyBackground, 0, 0, null);
        // The middle layer is left out on these device models and when the large-screen flag is set.
        if (!tinybee.deviceModel.equalsIgnoreCase("ideos x5") && !tinybee.deviceModel.equalsIgnoreCase("milestone") && !DisplayConfig.largeScreen) {
            canvas.drawBitmap(GameGraphics.cloudWithStripes, 0 - this.cloudOffset, this.layerY, null);
            // The second copy starts one sky width to the right, so it fills in as the first copy
            // slides left.
            canvas.drawBitmap(GameGraphics.cloudWithStripes, this.wrapLimit - this.cloudOffset, this.layerY, null);
        }
        canvas.drawBitmap(GameGraphics.cloudStripesBig, 0 - this.hillOffset, 32, null);
        canvas.drawBitmap(GameGraphics.cloudStripesBig, this.wrapLimit - this.hillOffset, 32, null);

        // Calling draw moves every flyer, including those that end up not drawn.
        for (Flyer flyer : this.flyers) {
            flyer.move();
            // A flyer is skipped while its x is at or beyond -width on the left or wrapWidth +
            // width on the right.
            if (flyer.getX() <= 0 - flyer.getWidth() || flyer.getX() >= this.wrapWidth + flyer.getWidth()) {
                continue;
            }
            flyer.draw(canvas);
        }
    }
}
