// Stand-in for the social network SDK's sign-in session: it signs in at once, without a network,
// and reports success with an empty Bundle.
package com.game.app.social;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;

public class AppSession {

	public interface LoginCallback {
		void onSuccess(Bundle values);

		void onFailure(LoginFailure reason);

		void onCancel();

		void onError(LoginError error);
	}

	public AppSession(String appId) {
		System.out.println("AppSession stand-in: app id " + appId);
	}

	public void login(Activity activity, String[] permissions,
			LoginCallback callback) {
		System.out.println("AppSession stand-in: login with permissions "
				+ Arrays.toString(permissions));
		callback.onSuccess(new Bundle());
	}
}
