package com.mobclix.android.sdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Looks up the most recent known location from the GPS and network providers and reports it to a callback.
 */
final class LocationFinder {
    LocationManager locationManager;
    Timer timer;
    boolean gpsEnabled = false;
    boolean networkEnabled = false;

    LocationListener gpsListener = new TimedLocationListener(this);
    LocationListener networkListener = new FallbackLocationListener(this);

    LocationCallback callback;

    public abstract static class LocationCallback {
    	public abstract void onLocation(Location location);
    }
    
    
    
    /**
     * Checks which providers are enabled and reports the last known location to the callback.
     */
    public final synchronized boolean start(Context cxt, LocationCallback callback) {
    	// A non-null timer counts as already started, but nothing shown here ever sets it, so
    	// every call runs the lookup again.
    	if(timer != null) {
    		return true;
    	}
    	try {
			this.callback = callback;
			if (locationManager == null) {
				locationManager = (LocationManager) cxt.getSystemService(Context.LOCATION_SERVICE);
	        }
			if (locationManager == null) {return false;}
			// A provider missing from getAllProviders() counts as disabled without asking
			// isProviderEnabled.
			gpsEnabled = hasProvider(LocationManager.GPS_PROVIDER) ? locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) : false;			
			networkEnabled = hasProvider(LocationManager.NETWORK_PROVIDER) ? locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) : false;
		} catch (Exception e) {
		}

    	// With neither provider enabled the callback is not called and false is returned.
    	if(gpsEnabled || networkEnabled){
			// Report the last known location; run() executes on the calling thread
        	new Thread(new LastLocationTask()).run();
			return true;
		}
        return false;
    }
    
    /**
     * Returns false on any throwable, including a null locationManager or a null name.
     */
    public final boolean hasProvider(String name) {
        try {
        	final List<String> providers = locationManager.getAllProviders();
            for (int i = 0; i < providers.size(); i++) 
            {
                if (name.equals(providers.get(i))) return true;
             }			
        } catch (Throwable e) {} 
		return false;
    }
        
        
    final class LastLocationTask extends TimerTask {
    	public final void run() {
			try {
				Location last_gps = null;
				Location last_network = null;
				// A disabled provider is skipped, so its location counts as null below.
				if(gpsEnabled) last_gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if(networkEnabled) last_network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				
				if (last_gps != null && last_network != null) {
					// Return the most recent location result
					if (last_gps.getTime() > last_network.getTime()) {
						callback.onLocation(last_gps);
					} else {
						callback.onLocation(last_network);
					}
					
				} else if (last_gps != null) {
					callback.onLocation(last_gps);
					
				} else if (last_network != null) {
					callback.onLocation(last_network);
					
				} else {
					// The callback still gets null when neither provider has a last known
					// location.
					callback.onLocation(null);
				}
			} catch (Exception e) {
				// a failed lookup is reported as no location
				callback.onLocation(null);
			}
    	}
    }
}
