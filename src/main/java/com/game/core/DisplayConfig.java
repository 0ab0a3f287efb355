package com.game.core;

import android.view.WindowManager;

import de.pelvavik.android.tinybee.demo.tinybee;

/**
 * This class contains all informations relevant to the current design setup
 */
public final class DisplayConfig {

	/**
	 * flag to indicate that the window flags for 3.x devices have been set
	 */
	public static boolean windowFlagsSet = false;
	/** current index of the screen layout (depending on screen resolution) */
	public static int layoutIndex = -1;
	/**
	 * some flags indicating if the device is considered a large screen device
	 */
	public static boolean largeScreen = false;
	/**
	 * Center of the current screen layout
	 */
	public static int halfWidth, halfHeight;
	/**
	 * Screen resolution values
	 */
	public static int screenWidth, screenHeight;

	/**
	 * Screen layout tier values
	 */
	public static int tierMax = 8;
	/**
	 * Layout indices run in ascending order of screen size, from tierSmallest at 0 to tierMax at
	 * 8; layoutIndex holds one of them.
	 */
	public static int tierHuge = 7;
	public static int tierXXLarge = 6;
	public static int tierXLarge = 5;
	public static int tierLarge = 4;
	public static int tierMedium = 3;
	public static int tierNormal = 2;
	public static int tierSmall = 1;
	public static int tierSmallest = 0;

	/**
	 * Stores the screen resolution and picks the matching layout tier
	 */
	public static void setResolution(int w, int h) {
		// The half values are derived from the stored size, so they only stay in step when the
		// size is set through this method. For 800x480, halfWidth is 400 and halfHeight is 240.
		screenWidth = w;
		screenHeight = h;
		halfWidth = screenWidth / 2;
		halfHeight = screenHeight / 2;

		System.out.println("DISPLAY RESOLUTION: " + screenWidth + "x"
				+ screenHeight);
		// Resolutions must match exactly, in either orientation; any size not listed here ends in
		// the last branch with tierNormal.
		if ((w == 427 && h == 320) || (w == 320 && h == 427)
				|| (w == 320 && h == 240) || (w == 240 && h == 320)
				|| (w == 400 && h == 240) || (w == 400 && h == 240)) {
			/** handle smallest screens here */
			layoutIndex = tierSmallest;
		} else if ((w == 400 && h == 240) || (w == 400 && h == 240)) {
			/** handle small screens here */
			layoutIndex = tierSmall;
		} else if ((w == 480 && h == 320) || (w == 320 && h == 480)) {
			/** handle normal screens here */
			layoutIndex = tierNormal;
		} else if ((w == 533 && h == 320) || (w == 320 && h == 533)
				|| (w == 800 && h == 480) || (w == 480 && h == 800)) {
			/** handle medium screens here */
			/** check if we need to handle 3.x */
			if (tinybee.osVersion.startsWith("3")) {
				// On an OS version starting with "3", the usable height is taken as 48 pixels
				// less, and halfHeight is recomputed so the centre follows. For 800x480 this gives
				// a height of 432 and a halfHeight of 216.
				screenHeight -= 48;
				halfHeight = screenHeight / 2;
			}

			layoutIndex = tierMedium;
		} else if ((w == 569 && h == 320) || (w == 320 && h == 569)
				|| (w == 854 && h == 480) || (w == 480 && h == 854)) {
			/** handle large screens here */
			layoutIndex = tierLarge;
		} else if ((w == 683 && h == 400) || (w == 400 && h == 683)
				|| (w == 960 && h == 540) || (w == 540 && h == 960)) {
			/** handle extra large screens here */
			layoutIndex = tierXLarge;
		} else if ((w == 683 && h == 400) || (w == 400 && h == 683)
				|| (w == 1024 && h == 600) || (w == 600 && h == 1024)) {

			/** check if we need to handle 3.x */
			if (tinybee.osVersion.startsWith("3")) {
				// Records that hardware acceleration was requested on the window for 3.x.
				windowFlagsSet = true;
				tinybee.window.setFlags(
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
				screenHeight -= 48;
				halfHeight = screenHeight / 2;
			}

			/** handle huge screens here */
			layoutIndex = tierXXLarge;
			// Only the three largest branches set largeScreen, and this method never clears it
			// again.
			largeScreen = true;
		} else if ((w == 1280 && h == 752) || (w == 752 && h == 1280)
				|| (w == 752 && h == 1280) || (w == 1280 && h == 752)) {

			/** check if we need to handle 3.x */
			if (tinybee.osVersion.startsWith("3")) {
				windowFlagsSet = true;
				tinybee.window.setFlags(
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
				screenHeight -= 0;
				halfHeight = screenHeight / 2;
			}

			/** handle huge screens here */
			layoutIndex = tierHuge;
			largeScreen = true;
		} else if ((w == 683 && h == 400) || (w == 400 && h == 683)
				|| (w == 1280 && h == 800) || (w == 800 && h == 1280)) {

			/** check if we need to handle 3.x */
			if (tinybee.osVersion.startsWith("3")) {
				windowFlagsSet = true;
				tinybee.window.setFlags(
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
				screenHeight -= 48;
				halfHeight = screenHeight / 2;
			}

			/** handle huge screens here */
			layoutIndex = tierHuge;
			largeScreen = true;
		} else if ((w == 683 && h == 400) || (w == 400 && h == 683)
				|| (w == 1366 && h == 768) || (w == 768 && h == 1366)) {

			/** check if we need to handle 3.x */
			if (tinybee.osVersion.startsWith("3")) {
				windowFlagsSet = true;
				tinybee.window.setFlags(
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
				screenHeight -= 48;
				halfHeight = screenHeight / 2;
			}

			/** handle huge screens here */
			layoutIndex = tierMax;
			largeScreen = true;
		} else {
			/** handle normal screens here */
			layoutIndex = tierNormal;

		}
	}
}
