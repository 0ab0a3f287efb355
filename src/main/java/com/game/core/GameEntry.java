/*
 * Holds one list entry: an index, an icon bitmap and seven text fields. All of them are set only
 * by the constructor and read through getters.
 */
package com.game.core;

import android.graphics.Bitmap;

public final class GameEntry {
	private int index = 0;
	private Bitmap icon = null;
	private String title = "";
	private String subtitle = "";
	private String detail = "";
	private String url = "";
	private String remark = "";
	private String extra = "";

	/**
	 * Arguments are stored as given, so a null string stays null and replaces the empty-string
	 * default of its field.
	 */
	public GameEntry(int index, Bitmap icon, String title, String subtitle, String detail,
			String url, String remark, String extra) {
		this.index = index;
		this.icon = icon;
		this.title = title;
		this.subtitle = subtitle;
		this.detail = detail;
		this.url = url;
		this.remark = remark;
		this.extra = extra;
	}

	public final int getIndex() {
		return index;
	}
	
	public final String getTitle() {
		return title;
	}
	
	public final String getUrl() {
		return url;
	}
	
	public final String getSubtitle() {
		return subtitle;
	}
	
	public final String getDetail() {
		return detail;
	}
	
	public final Bitmap getIcon() {
		return this.icon;
	}
	
	public final String getExtra() {
		return this.extra;
	}
}
