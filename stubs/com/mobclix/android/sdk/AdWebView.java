// Stand-in for the ad SDK's ad web view: it holds no page; a reload is only logged.
package com.mobclix.android.sdk;

final class AdWebView {

	boolean fullscreen = false;

	void reloadHtml() {
		System.out.println("Ad SDK stand-in: reload ad page");
	}
}
