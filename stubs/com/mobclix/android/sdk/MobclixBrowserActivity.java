// Stand-in for the ad SDK's browser activity that shows a full screen ad: it logs what it was
// started with and closes.
package com.mobclix.android.sdk;

import android.app.Activity;
import android.os.Bundle;

public class MobclixBrowserActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("Ad SDK stand-in: browser activity for "
				+ getIntent().getExtras());
		finish();
	}
}
