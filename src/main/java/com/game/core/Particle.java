package com.game.core;

/**
 * A trail or leaf particle of LevelTrack, which moves it through position and removes it when
 * lifetime runs out.
 */
public final class Particle {

	public Vec2 position;
	public int lifetime;

	/**
	 * The given Vec2 is stored as it is, so moving the particle moves the caller's vector too.
	 */
	public Particle(Vec2 position, Vec2 velocity, int lifetime) {
		this.position = position;
		this.lifetime = lifetime;
	}
}
