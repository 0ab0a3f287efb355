package com.game.track;

import com.game.core.DisplayConfig;
import com.game.core.Vec2;

import de.pelvavik.android.tinybee.demo.views.TinyBeeView;

/**
 * The part of the track the game screen shows: x and y are the world position of its top left
 * corner, scale the size it is drawn at. It keeps the bee in the left part of the screen and the
 * lowest ground in view, zooming out down to half size (LevelTrack builds its path for a view of
 * twice the screen) when the bee flies high.
 */
public final class Camera {
	private float x;
	private float y;
	private float scale;

	/**
	 * Scale 1 makes the first update search a full screen width for the ground.
	 */
	public final void reset() {
		this.x = 0;
		this.y = 0;
		this.scale = 1;
	}

	public final void update() {
		Vec2 bee = TinyBeeView.bee.getPosition();

		// The bee stays a tenth of the screen width right of x. LevelTrack keeps ten or more track
		// points (100 px) behind the bee and its path needs one of them left of x.
		float lead = DisplayConfig.screenWidth / 10;
		this.x = bee.x - lead;

		// At the start the view is shifted right so the hive shows; the shift is gone once the bee
		// has passed lead, before the start piece of the track is dropped.
		TinyBeeView.xOffset = (int) Math.max(0, lead - bee.x);

		// lowest ground in view (the largest y)
		float ground = bee.y;
		for (int i = 0; i < LevelTrack.points.size(); i++) {
			Vec2 point = (Vec2) LevelTrack.points.get(i);
			// The view's width in world units is screenWidth / scale, using the scale of the
			// previous update.
			if (point.x > this.x && point.x < this.x + DisplayConfig.screenWidth / this.scale && point.y > ground)
				ground = point.y;
		}

		// Room above the bee for its feedback images and below the ground; zooming out as far as
		// needed to show both. When half size is not enough, the bee wins.
		float top = bee.y - DisplayConfig.screenHeight / 3;
		float bottom = ground + DisplayConfig.screenHeight / 8;
		// E.g. screenHeight 480, bee.y 100, ground 700: top -60, bottom 760, span 820, scale
		// 480/820 ≈ 0.585. A span under 480 stays at 1, a span over 960 stops at 0.5.
		this.scale = Math.max(0.5f, Math.min(1f, DisplayConfig.screenHeight / (bottom - top)));
		// Above, 760 - 480/0.585 = -60, so both limits meet. At scale 1 the ground sits at the
		// bottom; clamped at 0.5, top wins.
		this.y = Math.min(top, bottom - DisplayConfig.screenHeight / this.scale);
	}

	public final float getX() {
		return this.x;
	}

	public final float getY() {
		return this.y;
	}

	public final float getScale() {
		return this.scale;
	}
}
