// Stand-in for the ad SDK's GPS location listener: it passes a location on to the callback of the
// LocationFinder it was made with.
package com.mobclix.android.sdk;

import android.location.Location;
import android.location.LocationListener;

final class TimedLocationListener implements LocationListener {

	private LocationFinder finder;

	TimedLocationListener(LocationFinder finder) {
		this.finder = finder;
	}

	public void onLocationChanged(Location location) {
		System.out.println("Ad SDK stand-in: gps location " + location);
		finder.callback.onLocation(location);
	}
}
