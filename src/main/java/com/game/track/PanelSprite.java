/*
 * Draws a status panel made of a base image, a scrolling cloud strip clipped to the panel's shape,
 * and a bee icon on the panel's right edge, with an extra overlay on large screens. The
 * constructor fixes the clip outline, strip offset and icon position from the origin, the base
 * image size and the screen tier, so all of them stay tied to that origin. After construction,
 * only setScrollX changes a value, and it moves the strip on the next draw.
 */
package com.game.track;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.game.core.DisplayConfig;
import com.game.core.GameGraphics;

public final class PanelSprite {
	/**
	 * Six-point clip shape with pointed left and right tips and slanted corners, so the cloud
	 * strip shows with angled ends.
	 */
	private Path outline;
	/**
	 * Vertical offset of the cloud strip inside the panel.
	 */
	private int offsetY;
	private int beeIconY;
	private Paint paint;
	private int width;
	private float originX;
	private float originY;

	private int height;
	/**
	 * Horizontal position of the cloud strip, which is drawn at scrollX - 370.
	 */
	private float scrollX;
	private int beeIconX;

	public PanelSprite(float originX, float originY) {
		outline = new Path();
		paint = new Paint();
		offsetY = 0;
		scrollX = 0;
		this.originX = originX;
		this.originY = originY;
		width = GameGraphics.weatherBaseImage.getWidth();
		height = GameGraphics.weatherBaseImage.getHeight();

		// Tiers from tierMax through tierMedium share a 3 px tip inset and a 12 px corner cut;
		// tierNormal and tierSmall use 3 and 14, and tierSmallest uses 2 and 10. If layoutIndex
		// matches no tier, outline stays the empty Path made above and offsetY stays 0.
		if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) {
			offsetY = 3;
			outline = new Path();
			// Example with width 100 and height 40 at origin (0, 0): the outline runs (3, 20),
			// (12, 0), (88, 0), (97, 20), (88, 40), (12, 40) and back to (3, 20).
			outline.moveTo(this.originX + 3, this.originY + height / 2);
			outline.lineTo(this.originX + 12, this.originY);
			outline.lineTo(this.originX + width - 12, this.originY);
			outline.lineTo(this.originX + width - 3, this.originY + height / 2);
			outline.lineTo(this.originX + width - 12, this.originY + height);
			outline.lineTo(this.originX + 12, this.originY + height);
			outline.lineTo(this.originX + 3f, this.originY + height / 2);
		} else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) {
			offsetY = 3;
			outline = new Path();
			outline.moveTo(this.originX + 3, this.originY + height / 2);
			outline.lineTo(this.originX + 12, this.originY);
			outline.lineTo(this.originX + width - 12, this.originY);
			outline.lineTo(this.originX + width - 3, this.originY + height / 2);
			outline.lineTo(this.originX + width - 12, this.originY + height);
			outline.lineTo(this.originX + 12, this.originY + height);
			outline.lineTo(this.originX + 3f, this.originY + height / 2);
		} else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) {
			offsetY = 3;
			outline = new Path();
			outline.moveTo(this.originX + 3, this.originY + height / 2);
			outline.lineTo(this.originX + 12, this.originY);
			outline.lineTo(this.originX + width - 12, this.originY);
			outline.lineTo(this.originX + width - 3, this.originY + height / 2);
			outline.lineTo(this.originX + width - 12, this.originY + height);
			outline.lineTo(this.originX + 12, this.originY + height);
			outline.lineTo(this.originX + 3f, this.originY + height / 2);
		} else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) {
			offsetY = 3;
			outline = new Path();
			outline.moveTo(this.originX + 3, this.originY + height / 2);
			outline.lineTo(this.originX + 12, this.originY);
			outline.lineTo(this.originX + width - 12, this.originY);
			outline.lineTo(this.originX + width - 3, this.originY + height / 2);
			outline.lineTo(this.originX + width - 12, this.originY + height);
			outline.lineTo(this.originX + 12, this.originY + height);
			outline.lineTo(this.originX + 3f, this.originY + height / 2);
		} else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) {
			offsetY = 3;
			outline = new Path();
			outline.moveTo(this.originX + 3, this.originY + height / 2);
			outline.lineTo(this.originX + 12, this.originY);
			outline.lineTo(this.originX + width - 12, this.originY);
			outline.lineTo(this.originX + width - 3, this.originY + height / 2);
			outline.lineTo(this.originX + width - 12, this.originY + height);
			outline.lineTo(this.originX + 12, this.originY + height);
			outline.lineTo(this.originX + 3f, this.originY + height / 2);
		} else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium) {
			offsetY = 3;
			outline = new Path();
			outline.moveTo(this.originX + 3, this.originY + height / 2);
			outline.lineTo(this.originX + 12, this.originY);
			outline.lineTo(this.originX + width - 12, this.originY);
			outline.lineTo(this.originX + width - 3, this.originY + height / 2);
			outline.lineTo(this.originX + width - 12, this.originY + height);
			outline.lineTo(this.originX + 12, this.originY + height);
			outline.lineTo(this.originX + 3f, this.originY + height / 2);
		}

		else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) {
			offsetY = 3;
			outline = new Path();
			outline.moveTo(this.originX + 3, this.originY + height / 2);
			outline.lineTo(this.originX + 14, this.originY);
			outline.lineTo(this.originX + width - 14, this.originY);
			outline.lineTo(this.originX + width - 3, this.originY + height / 2);
			outline.lineTo(this.originX + width - 14, this.originY + height);
			outline.lineTo(this.originX + 14, this.originY + height);
			outline.lineTo(this.originX + 3f, this.originY + height / 2);
		}

		else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) {
			offsetY = 3;
			outline = new Path();
			outline.moveTo(this.originX + 3, this.originY + height / 2);
			outline.lineTo(this.originX + 14, this.originY);
			outline.lineTo(this.originX + width - 14, this.originY);
			outline.lineTo(this.originX + width - 3, this.originY + height / 2);
			outline.lineTo(this.originX + width - 14, this.originY + height);
			outline.lineTo(this.originX + 14, this.originY + height);
			outline.lineTo(this.originX + 3f, this.originY + height / 2);
		} else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) {
			offsetY = 2;
			outline = new Path();
			outline.moveTo(this.originX + 2, this.originY + height / 2);
			outline.lineTo(this.originX + 10, this.originY);
			outline.lineTo(this.originX + width - 10, this.originY);
			outline.lineTo(this.originX + width - 2, this.originY + height / 2);
			outline.lineTo(this.originX + width - 10, this.originY + height);
			outline.lineTo(this.originX + 10, this.originY + height);
			outline.lineTo(this.originX + 2f, this.originY + height / 2);
		}

		paint.setColor(Color.BLACK);
		// The icon is centred on the panel's right edge at mid height, so half of it extends past
		// the base image.
		beeIconX = (int) (this.originX + width)
				- (GameGraphics.weatherBeeImage.getWidth() / 2);
		beeIconY = (int) (this.originY + height / 2)
				- (GameGraphics.weatherBeeImage.getHeight() / 2);
	}

	public final float getOriginX() {
		return originX;
	}

	public final void setScrollX(float arg) {
		scrollX = arg;
	}

	public final void draw(Canvas c) {
		c.drawBitmap(GameGraphics.weatherBaseImage, originX, originY, null);

		c.save();
		// Without windowFlagsSet, the shaped outline clips the strip; otherwise a plain rectangle
		// is used, with its left edge 11 px in from the panel.
		if (DisplayConfig.windowFlagsSet == false) {
			c.clipPath(outline);
		} else {
			c.clipRect(11 + originX, originY,
					GameGraphics.weatherBaseImage.getWidth() + originX,
					GameGraphics.weatherBaseImage.getHeight() + originY);

		}
		// The strip's left edge sits 370 px left of scrollX, so scrollX 370 puts it at canvas x =
		// 0.
		c.drawBitmap(GameGraphics.weatherRaincloudsImage, (int) (scrollX - 370),
				originY + offsetY, null);
		// The clip must be restored before the icons are drawn, or they would be cut off by the
		// panel clip.
		c.restore();

		c.drawBitmap(GameGraphics.weatherBeeImage, beeIconX, beeIconY, null);

		if (DisplayConfig.largeScreen == true) {

			// On large screens the hive overlay is drawn last, 8 px left of the panel, on top of
			// the icon.
			c.drawBitmap(GameGraphics.weatherHiveOverlay, originX - 8,
					originY, null);
		}

	}

	public final int getWidth() {
		return width;
	}
}
