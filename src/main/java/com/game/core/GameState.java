package com.game.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.pelvavik.android.tinybee.demo.tinybee;

public final class GameState {

	/**
	 * True when tinybee.appContext has an active network that is connected.
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) tinybee.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no default network, which counts as
		// unavailable.
		return info != null && info.isConnected();
	}
}
