/*
 * Keeps game settings, local high scores and statistics in Android SharedPreferences, and sends
 * scores and achievement progress to OpenFeint and a best-score picture to Facebook. Settings use
 * one preferences file through static methods. Scores and statistics use a second file and are
 * cached in the instance arrays highScores, highScoresExtra and stats. Statistics go from disk
 * through loadStats into the static totals on GameGraphics, and reportAchievementProgress turns
 * those totals into percentages. Facebook sharing is a login followed, on success, by a photo
 * upload, and each outcome is shown as a toast posted through tinybee.handler.
 */
package com.game.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import com.game.app.social.AppSession;
import com.game.app.social.LoginError;
import com.game.app.social.LoginFailure;
import com.game.app.social.SessionHelper;

import de.pelvavik.android.tinybee.demo.tinybee;
import de.pelvavik.android.tinybee.demo.views.TinyBeeView;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class handles the locally stored settings, scores and statistics, the
 * OpenFeint leaderboards and achievements and the facebook score sharing
 */
public final class ScoreManager {

	/**
	 * Permissions passed to the Facebook login in shareScoreOnFacebook.
	 */
	private static String[] sharePermissions = { "publish_stream",
			"photo_upload" };

	/**
	 * Only stored and returned here, through setSyncPending and isSyncPending.
	 */
	private boolean syncPending = false;

	/** cached high score values for main and extra level */
	private int[] highScores = new int[10];
	/**
	 * Ten slots per level. loadHighScores and saveHighScores loop over highScoresExtra.length for
	 * both arrays, so the two arrays must keep the same length.
	 */
	private int[] highScoresExtra = new int[10];

	/** some statistics values */
	private int stats[] = new int[7];

	/**
	 * Loads all settings from disk storage
	 */
	public static void loadSettings() {
		// Settings live in a different preferences file from scores. Every missing key defaults to
		// true, so a fresh install starts with music, sounds and vibration on.
		SharedPreferences prefs = tinybee.appContext.getSharedPreferences(
				"Nuromedia_TinyBee_Settings", Context.MODE_PRIVATE);
		// load setting flags
		GameGraphics.useMusic = prefs.getBoolean("useMusic", true);
		GameGraphics.useSounds = prefs.getBoolean("useSounds", true);
		GameGraphics.useVibration = prefs.getBoolean("useVibra", true);
	}

	/**
	 * Saves all setting values to disk storage
	 */
	public static void saveSettings() {
		SharedPreferences prefs = tinybee.appContext.getSharedPreferences(
				"Nuromedia_TinyBee_Settings", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("useMusic", GameGraphics.useMusic);
		editor.putBoolean("useSounds", GameGraphics.useSounds);
		editor.putBoolean("useVibra", GameGraphics.useVibration);
		try {
			// commit writes the values synchronously. Any exception is printed and swallowed, and
			// the GameGraphics flags stay as they are.
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Logs in to facebook and posts the best score there
	 */
	public static void shareScoreOnFacebook() {
		// Only starts the login; the picture upload happens later in
		// FacebookLoginCallback.onSuccess.
		tinybee.appSession.login(tinybee.currentActivity, sharePermissions,
				new FacebookLoginCallback());
	}

	/**
	 * Checks if the user has already rated this game
	 */
	public static boolean isRated() {
		SharedPreferences prefs = tinybee.appContext.getSharedPreferences(
				"Nuromedia_TinyBee_Settings", Context.MODE_PRIVATE);
		// False until markRated has stored the flag.
		return prefs.getBoolean("RATED", false);
	}

	/**
	 * Marks the game as rated so it has not to be ask again for rating
	 */
	public static void markRated() {
		SharedPreferences prefs = tinybee.appContext.getSharedPreferences(
				"Nuromedia_TinyBee_Settings", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("RATED", true);
		editor.commit();
	}

	/**
	 * Method to post an achievement to OpenFeint
	 */
	public final void unlockAchievement(int achievementId) {
		// Returns silently when offline or not logged in to OpenFeint; nothing is kept for a later
		// attempt.
		if (!GameState.isNetworkAvailable() || !OpenFeint.isUserLoggedIn())
			return;
		// A separate Achievement object is built for the check and for the unlock, so one that is
		// already unlocked is not sent again.
		if (new Achievement("" + achievementId).isUnlocked)
			return;
		// Both callbacks are empty, so neither success nor failure of the unlock is reported.
		new Achievement("" + achievementId).unlock(
				new Achievement.UnlockCB() {
					public void onSuccess(boolean newUnlock) {
					}

					public void onFailure(String exceptionMessage) {
					}
				});
	}

	/**
	 * Method to post a score to OpenFeint on any given leaderboard
	 */
	public final void submitScore(final int leaderboardId, int score) {
		if (!GameState.isNetworkAvailable() || !OpenFeint.isUserLoggedIn())
			return;
		// The leaderboard id becomes a string by concatenation, so 12 becomes "12". The empty
		// callbacks ignore the result.
		new Score(score, null).submitTo(new Leaderboard("" + leaderboardId),
				new Score.SubmitToCB() {
					public void onSuccess(boolean newHighScore) {
					}

					public void onFailure(String exceptionMessage) {
					}
				});
	}

	public final void setSyncPending(boolean b) {
		this.syncPending = b;
	}

	/**
	 * This method adds values to the statistics
	 */
	public final void addStats(int[] newStats) {
		SharedPreferences prefs = tinybee.appContext.getSharedPreferences(
				"Nuromedia_TinyBee_Scores", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// Only the first six counters are summed: a cached stats[0] of 150 plus newStats[0] of 50
		// saves STATS0 as 200. Slot 6, the task level, is overwritten with newStats[6] instead, so
		// newStats needs at least seven entries.
		for (int i = 0; i < stats.length - 1; i++) {
			stats[i] += newStats[i];
			editor.putInt("STATS" + i, stats[i]);
		}
		editor.putInt("STATS6", newStats[6]);
		editor.commit();
		// Reloads so that the cache and the GameGraphics totals match what was just committed.
		loadStats();
	}

	/**
	 * Copies highScore.length values into the level's table, so the array may hold at most ten
	 * entries. Levels other than 0 and 1 are ignored, and nothing is written to disk until
	 * saveHighScores.
	 */
	public final void setScores(int[] highScore, int level) {

		if (level == 0) {
			for (int i = 0; i < highScore.length; i++)
				this.highScores[i] = highScore[i];
		} else if (level == 1) {
			for (int i = 0; i < highScore.length; i++)
				this.highScoresExtra[i] = highScore[i];
		}
	}

	/**
	 * Returns slot 0 of the level's table, or 0 for any level other than 0 and 1.
	 */
	public final int getHighScore(int level) {
		if (level == 0)
			return this.highScores[0];
		if (level == 1)
			return this.highScoresExtra[0];
		return 0;
	}

	public final void loadHighScores() {
		SharedPreferences prefs = tinybee.appContext.getSharedPreferences(
				"Nuromedia_TinyBee_Scores", Context.MODE_PRIVATE);
		// Keys are HS0 to HS9 and HSE0 to HSE9. Missing keys read as 0, so a fresh install has
		// all-zero tables.
		for (int i = 0; i < highScoresExtra.length; i++) {
			highScores[i] = prefs.getInt("HS" + i, 0);
			highScoresExtra[i] = prefs.getInt("HSE" + i, 0);
		}
	}

	/**
	 * Returns the cached array itself, so changes a caller makes alter the cache. Any other level
	 * gets a new two-slot array of zeros.
	 */
	public final int[] getScoreTable(int level) {
		int[] hs = new int[2];
		if (level == 0) {
			hs = this.highScores;
		} else if (level == 1) {
			hs = this.highScoresExtra;
		}
		return hs;
	}

	/**
	 * Saves the cached high score values back to storage
	 */
	public final void saveHighScores() {
		SharedPreferences prefs = tinybee.appContext.getSharedPreferences(
				"Nuromedia_TinyBee_Scores", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		for (int i = 0; i < highScoresExtra.length; i++) {
			editor.putInt("HS" + i, highScores[i]);
			editor.putInt("HSE" + i, highScoresExtra[i]);
		}
		editor.commit();
	}

	/**
	 * Method to save only the task level to the statistics
	 */
	public final void saveTaskLevel(int taskLevel) {
		SharedPreferences prefs = tinybee.appContext.getSharedPreferences(
				"Nuromedia_TinyBee_Scores", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The task level shares statistic slot 6 with addStats.
		editor.putInt("STATS" + 6, taskLevel);
		GameGraphics.taskLevel = taskLevel;
		editor.commit();
		// loadStats reloads all seven counters and sets GameGraphics.taskLevel again from the
		// value just committed.
		loadStats();
	}

	/**
	 * Reports the achievement progress to openfeint achievements section
	 */
	public final void reportAchievementProgress() {
		if (!GameState.isNetworkAvailable() || !OpenFeint.isUserLoggedIn())
			return;
		// Maps each achievement id to percent done: the count divided by its goal, times 100. A
		// totalHoney of 2500 gives 50 for the 5000 goal and about 20.8 for the 12000 goal. Counts
		// past the goal give values above 100, which are passed on unchanged.
		Hashtable<String, Float> achievements = new Hashtable<String, Float>();
		achievements.put(GameGraphics.honey5000Achievement,
				(GameGraphics.totalHoney / 5000f) * 100f);
		achievements.put(GameGraphics.honey12000Achievement,
				(GameGraphics.totalHoney / 12000f) * 100f);
		achievements.put(GameGraphics.sweets1000Achievement,
				(GameGraphics.totalSweets / 1000f) * 100f);
		achievements.put(GameGraphics.sweets2500Achievement,
				(GameGraphics.totalSweets / 2500f) * 100f);
		achievements.put(GameGraphics.score1000000Achievement,
				(GameGraphics.totalScore / 1000000f) * 100f);
		achievements.put(GameGraphics.score2500000Achievement,
				(GameGraphics.totalScore / 2500000f) * 100f);
		achievements.put(GameGraphics.pollen200Achievement,
				(GameGraphics.totalPollen / 200f) * 100f);
		achievements.put(GameGraphics.pollen500Achievement,
				(GameGraphics.totalPollen / 500f) * 100f);
		achievements.put(GameGraphics.tasks5Achievement,
				(TinyBeeView.bee.getTaskLevel() / 5f) * 100f);
		achievements.put(GameGraphics.tasks10Achievement,
				(TinyBeeView.bee.getTaskLevel() / 10f) * 100f);

		Set<Map.Entry<String, Float>> achievementSet = achievements.entrySet();
		for (Iterator<Map.Entry<String, Float>> it = achievementSet.iterator(); it
				.hasNext();) {
			Map.Entry<String, Float> m = it.next();
			// Sends one progression request per entry, in Hashtable iteration order, with no
			// failure callback.
			new Achievement(m.getKey()).updateProgression(
					m.getValue(),
					new Achievement.UpdateProgressionCB() {
						public void onSuccess(boolean newUnlock) {
						}
					});
		}
	}

	public final boolean isSyncPending() {
		return this.syncPending;
	}

	/**
	 * Loads all statistic values from disk storage back into current game state
	 */
	public final void loadStats() {
		SharedPreferences prefs = tinybee.appContext.getSharedPreferences(
				"Nuromedia_TinyBee_Scores", Context.MODE_PRIVATE);
		// Absent keys read as 0.
		for (int i = 0; i < stats.length; i++) {
			stats[i] = prefs.getInt("STATS" + i, 0);
		}

		// Slot order is 0 score, 1 honey, 2 honeycombs, 3 pollen, 4 sweets, 5 ouchs and 6 task
		// level. addStats and saveTaskLevel depend on the same order.
		GameGraphics.totalScore = stats[0];
		GameGraphics.totalHoney = stats[1];
		GameGraphics.totalHoneycombs = stats[2];
		GameGraphics.totalPollen = stats[3];
		GameGraphics.totalSweets = stats[4];
		GameGraphics.totalOuchs = stats[5];
		GameGraphics.taskLevel = stats[6];
	}

	/**
	 * Internal Facebook Login Callback class
	 */
	static final class FacebookLoginCallback implements
			AppSession.LoginCallback {
		public void onSuccess(Bundle values) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Encodes the best-score bitmap in memory as JPEG at quality 90, so its bytes can go
			// into the bundle as the picture.
			GameGraphics.bestScoreFacebook.compress(Bitmap.CompressFormat.JPEG,
					90, bos);
			byte[] data = bos.toByteArray();
			Bundle bundle = new Bundle();
			bundle.putByteArray("picture", data);

			// The message quotes the stored high score of the level selected by
			// GameGraphics.endlessMode.
			bundle.putString(
					"message",
					"I reached "
							+ tinybee.scoreManager
									.getHighScore(GameGraphics.endlessMode)
							+ " points in Tiny Bee.\nDo you think you can beat this ? ... try it!\n\nhttps://market.android.com/details?id=com.example.tinybee\n\nhttp://apps.facebook.com/tinybee");
			// Toasts are posted through tinybee.handler and shown when its thread runs them, not
			// on the callback's thread.
			tinybee.handler.post(new Runnable() {
				public void run() {
					Toast.makeText(tinybee.appContext,
							"Submitting your best score to facebook...",
							Toast.LENGTH_SHORT).show();
				}
			});
			// The result of the upload is reported by PhotoUploadCallback.
			tinybee.sessionHelper.upload("me/photos", bundle,
					"POST", new PhotoUploadCallback());
		}

		public void onFailure(LoginFailure reason) {
			tinybee.handler.post(new Runnable() {
				public void run() {
					Toast.makeText(tinybee.appContext, "login failed!",
							Toast.LENGTH_SHORT).show();
				}
			});
		}

		/**
		 * A cancelled login shows nothing.
		 */
		public void onCancel() {
		}

		public void onError(LoginError error) {
			tinybee.handler.post(new Runnable() {
				public void run() {
					Toast.makeText(tinybee.appContext, "login failed!",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Internal Photo Upload Callback class
	 */
	static final class PhotoUploadCallback implements
			SessionHelper.UploadCallback {
		public void onComplete() {
			tinybee.handler.post(new Runnable() {
				public void run() {
					Toast.makeText(tinybee.appContext,
							"Submit best score complete!", Toast.LENGTH_SHORT)
							.show();
				}
			});
		}

		/**
		 * onError, onTimeout and onRetryFailed all show the same failure message.
		 */
		public void onError() {
			tinybee.handler.post(new Runnable() {
				public void run() {
					Toast.makeText(tinybee.appContext, "Upload failed",
							Toast.LENGTH_SHORT).show();
				}
			});
		}

		public void onTimeout() {
			tinybee.handler.post(new Runnable() {
				public void run() {
					Toast.makeText(tinybee.appContext, "Upload failed",
							Toast.LENGTH_SHORT).show();
				}
			});
		}

		public void onRetryFailed() {
			tinybee.handler.post(new Runnable() {
				public void run() {
					Toast.makeText(tinybee.appContext, "Upload failed",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
