// Stand-in for the OpenFeint SDK's entry class: its user is always signed in.
package com.openfeint.api;

public class OpenFeint {

	public static boolean isUserLoggedIn() {
		return true;
	}
}
