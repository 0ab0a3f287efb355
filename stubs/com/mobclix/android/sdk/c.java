// Stand-in for the ad SDK's start call: it only logs the activity it was given.
package com.mobclix.android.sdk;

import android.app.Activity;

public final class c {

	public static void a(Activity activity) {
		System.out.println("Ad SDK stand-in: start for " + activity);
	}
}
