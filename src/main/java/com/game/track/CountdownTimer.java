package com.game.track;

import android.graphics.Canvas;

import com.game.core.DisplayConfig;
import com.game.core.GameGraphics;

import de.pelvavik.android.tinybee.demo.tinybee;

/**
 * Three-second countdown drawn as one image per second.
 */
public final class CountdownTimer {
    private int remainingMillis;

    public final int getRemainingMillis() {
        return this.remainingMillis;
    }

    /**
     * (remainingMillis - 1) / 1000 maps 3000..2001 to image 2, 2000..1001 to 1 and 1000..1 to 0.
     * At 0 or below the index becomes negative and the lookup throws, so the caller must stop
     * drawing first.
     */
    public final void draw(final Canvas canvas) {
        canvas.drawBitmap(GameGraphics.countdownImages[(this.remainingMillis - 1) / 1000], DisplayConfig.halfWidth - GameGraphics.countdownImages[(this.remainingMillis - 1) / 1000].getWidth() / 2, DisplayConfig.halfHeight - GameGraphics.countdownImages[(this.remainingMillis - 1) / 1000].getHeight() / 2, null);
    }

    public final void tick(final int millis) {
        this.remainingMillis -= millis;

        // A beep plays in the first 25 ms of each second. This assumes ticks of 25 ms or less, and
        // it only plays when useSounds is set.
        if (this.remainingMillis % 1000 >= 975 && GameGraphics.useSounds) {
            tinybee.countBeepSound.start();
        }
    }

    public CountdownTimer() {
        this.remainingMillis = 3000;
    }
}
