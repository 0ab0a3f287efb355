/*
 * Keeps a version string and a description string, set once by the constructor and read afterwards
 * only through the two getters.
 */
package com.game.core;

/**
 * One entry of the update server's update.xml.
 */
public final class UpdateEntry {

	private String version;
	private String description;

	public UpdateEntry(String version, String description) {
		this.version = version;
		this.description = description;
	}

	public final String getVersion() {
		return version;
	}

	public final String getDescription() {
		return description;
	}
}
