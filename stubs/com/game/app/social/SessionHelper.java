// Stand-in for the social network SDK's request helper: an upload only logs what it was given
// (path, method, message, picture size) and reports it complete.
package com.game.app.social;

import android.os.Bundle;

public class SessionHelper {

	public interface UploadCallback {
		void onComplete();

		void onError();

		void onTimeout();

		void onRetryFailed();
	}

	public SessionHelper(AppSession session) {
	}

	public void upload(String graphPath, Bundle params, String httpMethod,
			UploadCallback callback) {
		System.out.println("SessionHelper stand-in: " + httpMethod + " "
				+ graphPath + ", message \"" + params.getString("message")
				+ "\", picture " + params.getByteArray("picture").length
				+ " bytes");
		callback.onComplete();
	}
}
