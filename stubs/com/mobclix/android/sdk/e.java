// Stand-in for the ad SDK's ad-view listener interface that the activity implements; the
// activity declares no listener method, so the stand-in declares none.
package com.mobclix.android.sdk;

public interface e {
}
