/*
 * Draws a framed panel listing the GameEntry items held in AdController.items. Each row has an
 * optional icon, a title, a subtitle and a divider line, and a thin scroll bar runs down the right
 * edge. The panel's bounds and tier-based sizes are fixed in the constructor. Scroll offset and
 * selected row come in through setters and are read on every draw. The row count is read live from
 * AdController on each draw, but maxScroll is worked out once in the constructor from the count at
 * that moment.
 */
package com.game.track;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.game.core.AdController;
import com.game.core.DisplayConfig;
import com.game.core.GameEntry;

import de.pelvavik.android.tinybee.demo.tinybee;

/**
 * Scrollable list panel for displaying game entries.
 */
public final class ListPanel {
    /**
     * These are static, so the tier values set by the most recently built panel apply to every
     * instance.
     */
    private static int nameOffset;
    private static int valueOffset;
    private static int textSize;
    private static float iconScale;

    private Paint paint;

    private float top;
    private float left;
    private float right;
    private float bottom;
    private float contentHeight;
    private float trackLength;
    private float thumbRatio;
    private float thumbHeight;
    private float thumbOffset;

    private boolean bold;
    private boolean visible;

    private int accentColor;
    private int textColor;
    private int selectedColor;
    private int rowHeight;
    /**
     * The icon coordinates are multiplied by this, which cancels the canvas shrink by iconScale.
     */
    private float textScale;

    /**
     * -1 means no row is highlighted, because row indices start at 0.
     */
    private int selectedIndex;
    /**
     * Every row's y is shifted by this value, so a negative value moves the rows up. The scroll
     * bar uses its absolute value.
     */
    private float scrollOffset;
    /**
     * Panel height minus the total row height. It is negative when the rows don't fit, and stays
     * as computed in the constructor.
     */
    private int maxScroll;

    public final float getLeft() {
        return left;
    }

    public final void setScrollOffset(final float offset) {
        this.scrollOffset = offset;
    }

    public final void setSelectedIndex(final int index) {
        this.selectedIndex = index;
    }

    public final void draw(final Canvas canvas) {
        // The same rounded rectangle, 8 pixels wider on each side and 10 taller than the panel, is
        // filled half-transparent grey and then outlined in black.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.argb(127, 127, 127, 127));
        canvas.drawRoundRect(new RectF(this.left - 8.0f, this.top - 10.0f, this.right + 8.0f, this.bottom + 10.0f), 12.0f, 12.0f, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.BLACK);
        canvas.drawRoundRect(new RectF(this.left - 8.0f, this.top - 10.0f, this.right + 8.0f, this.bottom + 10.0f), 12.0f, 12.0f, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // The rows are clipped to the panel interior. The clip is restored at the end of draw.
        canvas.save();
        canvas.clipRect(this.left, this.top, this.right, this.bottom);

        // Row i starts at top + rowHeight × i + scrollOffset. The clip hides rows that are
        // scrolled out of the panel.
        for (int i = 0; i < AdController.getItemCount(); ++i) {
            // The scale is saved and restored around each icon, so only the icon is shrunk and the
            // texts below it are drawn at full size.
            canvas.save();
            canvas.scale(iconScale, iconScale);
            if (((GameEntry) AdController.items.elementAt(i)).getIcon() != null) {
                // Because the coordinates are pre-multiplied by textScale, the icon lands near its
                // unscaled spot: 0.75 × 1.35 ≈ 1.01, 0.5 × 2 = 1, and 0.33 × 3 = 0.99.
                canvas.drawBitmap(((GameEntry) AdController.items.elementAt(i)).getIcon(), (this.left + 6.0f) * this.textScale, ((int) this.top + 4 + this.rowHeight * i + this.scrollOffset) * this.textScale, null);
            }
            canvas.restore();

            // The row whose index equals selectedIndex is drawn in grey, and all others in white.
            if (this.selectedIndex == i) {
                this.paint.setColor(this.selectedColor);
            } else {
                this.paint.setColor(this.textColor);
            }

            // The baseline sits 1.5 × textSize below the row top, for example 42 pixels with
            // textSize 28. The subtitle shares that baseline at valueOffset.
            canvas.drawText(((GameEntry) AdController.items.elementAt(i)).getTitle(), this.left + nameOffset, this.top + textSize * 1.5F + this.rowHeight * i + this.scrollOffset, this.paint);
            canvas.drawText(((GameEntry) AdController.items.elementAt(i)).getSubtitle(), this.left + valueOffset, this.top + textSize * 1.5F + this.rowHeight * i + this.scrollOffset, this.paint);
            this.paint.setColor(this.accentColor);
            // The divider runs along the bottom edge of row i, at top + rowHeight × (i + 1), inset
            // 4 pixels from each side.
            canvas.drawLine(4.0f + this.left, this.top + this.rowHeight + this.rowHeight * i + this.scrollOffset, this.right - 4.0f, this.top + this.rowHeight + this.rowHeight * i + this.scrollOffset, this.paint);
        }

        // thumbRatio is the visible share of the content as a percentage. With a 600 track and 20
        // rows of 56 (1120), it is about 53.6, which gives a thumb of about 321. A scrollOffset of
        // -200 then puts the thumb about 107 pixels down.
        this.contentHeight = AdController.getItemCount() * this.rowHeight;
        this.trackLength = this.bottom - this.top;
        this.thumbRatio = this.trackLength / (this.contentHeight / 100.0f);
        this.thumbHeight = this.trackLength * (this.thumbRatio / 100.0f);
        this.thumbOffset = Math.abs(this.scrollOffset) * (this.thumbRatio / 100.0f);
        this.paint.setColor(Color.WHITE);
        // The white track is a 2-pixel strip along the right edge, and the thumb is drawn over it
        // in the accent colour.
        canvas.drawRoundRect(new RectF(this.right - 2.0f, this.top, this.right, this.bottom), 2.0f, 2.0f, this.paint);
        this.paint.setColor(Color.rgb(86, 72, 4));
        canvas.drawRoundRect(new RectF(this.right - 2.0f, this.top + this.thumbOffset, this.right, this.top + this.thumbOffset + this.thumbHeight), 2.0f, 2.0f, this.paint);
        canvas.restore();
    }

    public final void setVisible(final boolean visible) {
        this.visible = visible;
    }

    public final float getTop() {
        return this.top;
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final float getRight() {
        return this.right;
    }

    public ListPanel() {
        this.paint = new Paint();
        this.visible = false;
        this.selectedIndex = -1;
        this.scrollOffset = 0.0f;
        this.maxScroll = 0;
        this.rowHeight = 0;
        // The panel spans 20% to 80% of the screen height and 12% to 88% of the screen width.
        this.top = DisplayConfig.screenHeight * 0.2f;
        this.left = DisplayConfig.screenWidth * 0.12f;
        this.right = DisplayConfig.screenWidth - this.left;
        this.bottom = DisplayConfig.screenHeight - this.top;
        this.bold = false;
        this.textScale = 0.0f;
        this.accentColor = Color.rgb(86, 72, 4);
        this.selectedColor = Color.rgb(86, 86, 86);
        this.textColor = Color.WHITE;
        this.contentHeight = 0.0f;
        this.trackLength = 0.0f;
        this.thumbRatio = 0.0f;
        this.thumbHeight = 0.0f;
        this.thumbOffset = 0.0f;
        this.paint.setAntiAlias(true);
        this.paint.setTypeface(Typeface.createFromAsset(tinybee.appContext.getAssets(), "font.otf"));
        // bold is set to false just above, so fake bold is not applied.
        if (this.bold) {
            this.paint.setFakeBoldText(this.bold);
        }

        // The size values depend on the layout tier. The three largest tiers share one set of
        // numbers and differ only in valueOffset. If no tier matches, textSize, rowHeight and
        // textScale stay at 0.
        if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) {
            ListPanel.textSize = 28;
            ListPanel.nameOffset = 68;
            ListPanel.valueOffset = 562;
            ListPanel.iconScale = 0.75f;
            this.textScale = 1.35f;
            this.rowHeight = 56;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) {
            ListPanel.textSize = 28;
            ListPanel.nameOffset = 68;
            ListPanel.valueOffset = 862;
            ListPanel.iconScale = 0.75f;
            this.textScale = 1.35f;
            this.rowHeight = 56;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) {
            ListPanel.textSize = 28;
            ListPanel.nameOffset = 68;
            ListPanel.valueOffset = 562;
            ListPanel.iconScale = 0.75f;
            this.textScale = 1.35f;
            this.rowHeight = 56;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) {
            ListPanel.textSize = 28;
            ListPanel.nameOffset = 68;
            ListPanel.valueOffset = 562;
            ListPanel.iconScale = 0.75f;
            this.textScale = 1.35f;
            this.rowHeight = 56;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) {
            ListPanel.textSize = 28;
            ListPanel.nameOffset = 68;
            ListPanel.valueOffset = 562;
            ListPanel.iconScale = 0.75f;
            this.textScale = 1.35f;
            this.rowHeight = 56;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium) {
            ListPanel.textSize = 28;
            ListPanel.nameOffset = 68;
            ListPanel.valueOffset = 482;
            ListPanel.iconScale = 0.75f;
            this.textScale = 1.35f;
            this.rowHeight = 56;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) {
            ListPanel.textSize = 18;
            ListPanel.nameOffset = 52;
            ListPanel.valueOffset = 312;
            ListPanel.iconScale = 0.5f;
            this.textScale = 2.0f;
            this.rowHeight = 42;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) {
            ListPanel.textSize = 18;
            ListPanel.nameOffset = 52;
            ListPanel.valueOffset = 312;
            ListPanel.iconScale = 0.5f;
            this.textScale = 2.0f;
            this.rowHeight = 42;
        } else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) {
            ListPanel.textSize = 12;
            ListPanel.nameOffset = 38;
            ListPanel.valueOffset = 202;
            ListPanel.iconScale = 0.33f;
            this.textScale = 3.0f;
            this.rowHeight = 28;
        }

        // For example, an 800-pixel screen gives a 480-pixel panel. With ten rows of 56 (560),
        // maxScroll is -80.
        this.maxScroll = (int) (this.bottom - this.top) - AdController.getItemCount() * this.rowHeight;
        this.paint.setTextSize((float) ListPanel.textSize);
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final float getScrollOffset() {
        return this.scrollOffset;
    }

    public final int getMaxScroll() {
        return this.maxScroll;
    }

    public final int getRowHeight() {
        return this.rowHeight;
    }

}
