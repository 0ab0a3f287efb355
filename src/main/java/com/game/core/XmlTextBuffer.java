package com.game.core;

/**
 * Collects the text UpdateXmlHandler reads inside the version and description elements.
 */
public final class XmlTextBuffer {

	private StringBuilder version = new StringBuilder();
	private StringBuilder description = new StringBuilder();

	/**
	 * Appends, so text given in several pieces joins up. Nothing ever clears either buffer.
	 */
	public final void appendVersion(String text) {
		version.append(text);
	}

	public final void appendDescription(String text) {
		description.append(text);
	}

	public final String getVersion() {
		return version.toString();
	}

	public final String getDescription() {
		return description.toString();
	}
}
