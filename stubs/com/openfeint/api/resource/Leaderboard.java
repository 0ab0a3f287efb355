// Stand-in for the OpenFeint SDK's leaderboard: it only holds its id.
package com.openfeint.api.resource;

public class Leaderboard {

	String id;

	public Leaderboard(String id) {
		this.id = id;
	}
}
