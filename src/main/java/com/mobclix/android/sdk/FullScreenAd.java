/*
 * Carries one full-screen ad from load to display. onAdLoaded stores the ad. When showing was
 * already requested, it hands the ad to the SDK singleton through a soft reference and starts
 * MobclixBrowserActivity with a fullscreen type extra. It then fires each tracking URL on its own
 * thread and resets its state.
 */
package com.mobclix.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Full screen ad displayed through MobclixBrowserActivity.
 */
public final class FullScreenAd {
    private Activity activity;
    private AdWebView ad;
    private ArrayList trackingUrls;
    private ArrayList pendingUrls;    
    HashSet listeners;
    
    private boolean ready;
    private boolean showing;
    private String logTag;
    int adWidth;
    int adHeight;
            
    private static int instanceCount = 0;
        
    final Activity getActivity () { return this.activity; }
    
    /**
     * Stores the loaded ad and displays it if showing was requested.
     */
    final void onAdLoaded (AdWebView ad) {
        ready = true;
        this.ad = ad;
        for(Object listener: listeners) {
        }
        
        if(showing) {
            // ready was set just above, so this branch depends only on the passed ad being
            // non-null.
            if(ready && this.ad != null) {                
                if(this.ad.fullscreen) {
                    this.ad.reloadHtml();
                }
                
                AdSdk adSdk = AdSdk.getInstance();                
                // A soft reference lets the garbage collector reclaim the ad under memory pressure
                // before it is read back.
                adSdk.pendingFullscreen = new SoftReference(this.ad);
                Intent launchBrowser = new Intent();
                String packageName = activity.getPackageName();
                launchBrowser
                .setClassName(packageName, MobclixBrowserActivity.class.getName())
                .putExtra(packageName + ".type","fullscreen");
                activity.startActivity(launchBrowser);
                for(Object listener: listeners) {
                }
                
                for (Iterator i = trackingUrls.iterator(); i.hasNext();) {
                    (new Thread(new AdSdk.UrlTrackingTask((String)i.next(), new AdSdk.ReportHandler()))).start();                     
                }
                
                // Clearing the ad, flags and URL lists means a later display needs a fresh load
                // and new tracking URL lists.
                this.ad = null;
                showing = false;
                ready = false;
                trackingUrls = null;
                pendingUrls =  null;                
            } else {
                Log.e(logTag, "FullScreen Ad did not display, ad not yet loaded.");
            }
        }
    }
}
