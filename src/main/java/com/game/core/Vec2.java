package com.game.core;

/**
 * Vector for VectorMath, the track points and the bee: x and y on screen, z for the cross product.
 */
public final class Vec2 {

	public float x;
	public float y;
	public float z;

	/**
	 * x, y and z all start at 0.
	 */
	public Vec2() {
	}

	/**
	 * z stays 0 here.
	 */
	public Vec2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vec2(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
