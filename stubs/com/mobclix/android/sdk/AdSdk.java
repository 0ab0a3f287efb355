// Stand-in for the ad SDK's shared instance: it holds the full screen ad waiting for the browser
// activity; a tracking task only logs its URL and calls nothing.
package com.mobclix.android.sdk;

import android.os.Handler;

import java.lang.ref.SoftReference;

public final class AdSdk {

	private static AdSdk instance = new AdSdk();

	SoftReference<AdWebView> pendingFullscreen;

	static AdSdk getInstance() {
		return instance;
	}

	static final class UrlTrackingTask implements Runnable {

		private String url;

		UrlTrackingTask(String url, ReportHandler handler) {
			this.url = url;
		}

		public void run() {
			System.out.println("Ad SDK stand-in: tracking url " + url);
		}
	}

	static final class ReportHandler extends Handler {
	}
}
