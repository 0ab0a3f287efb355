/*
 * Holds class-wide demographics state: the SDK singleton, a fixed key string and a map that starts
 * null.
 */
package com.mobclix.android.sdk;

import java.util.HashMap;

/**
 * Holds demographics data.
 */
public final class Demographics {
    private static AdSdk cacheInstance = AdSdk.getInstance();
    private static String demographicsKey = "mobclixDemographics";
    
    static HashMap demographics = null;
    

}
