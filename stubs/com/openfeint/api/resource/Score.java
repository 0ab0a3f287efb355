// Stand-in for the OpenFeint SDK's score: a submit is logged and reported as successful.
package com.openfeint.api.resource;

public class Score {

	public abstract static class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public void onFailure(String exceptionMessage) {
			System.out.println("Score stand-in: submit failed: "
					+ exceptionMessage);
		}
	}

	private long value;
	private String displayText;

	public Score(long value, String displayText) {
		this.value = value;
		this.displayText = displayText;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		System.out.println("Score stand-in: submit " + value + " ("
				+ displayText + ") to leaderboard " + leaderboard.id);
		cb.onSuccess(true);
	}
}
