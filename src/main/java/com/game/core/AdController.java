package com.game.core;

import android.app.Activity;
import android.content.res.Resources;

import de.pelvavik.android.tinybee.demo.R;

import java.util.Vector;

/**
 * Holds the "more games" entries that ShopView and ListPanel show, read from the string arrays of
 * res/values/more_games.xml; an entry's detail is the market search term ShopView sends.
 */
public final class AdController {

	/**
	 * Filled from the constructor, which clears it first, so building a second AdController
	 * replaces the entries instead of adding to them.
	 */
	public static Vector items = new Vector();

	public AdController(Activity activity) {
		Resources res = activity.getResources();
		String[] titles = res.getStringArray(R.array.more_games_titles);
		String[] subtitles = res.getStringArray(R.array.more_games_subtitles);
		String[] details = res.getStringArray(R.array.more_games_details);

		items.clear();
		// The subtitle and detail arrays need at least as many entries as the titles array, or
		// indexing them throws.
		for (int i = 0; i < titles.length; i++) {
			items.addElement(new GameEntry(i, null, titles[i], subtitles[i], details[i], "", "", ""));
		}
	}

	public static int getItemCount() {
		return items.size();
	}
}
