/*
 * Holds the game's shared, mutable static state: decoded bitmaps, per-language task and error
 * texts, settings flags, running totals and numeric ids for score and achievement reporting. Two
 * loaders fill the bitmap fields through loadBitmap, which decodes drawable resources using
 * tinybee.appContext. loadGraphics chooses images by DisplayConfig.layoutIndex, currentLanguage,
 * DisplayConfig.windowFlagsSet and DisplayConfig.largeScreen, and loadTextures chooses tile
 * textures and per-level scenery by layoutIndex alone. The context, those DisplayConfig values and
 * currentLanguage must therefore be set before either loader runs, because a later change does not
 * reload anything. Until a loader runs, bitmap fields are null or arrays of nulls, and each call
 * replaces the earlier references with freshly decoded bitmaps.
 */
package com.game.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.pelvavik.android.tinybee.demo.R;
import de.pelvavik.android.tinybee.demo.tinybee;

/**
 * Final and made up only of static members, so every caller reads and writes the same single copy
 * of each field through the class name, and nothing here guards concurrent access.
 */
public final class GameGraphics {
	
	/**
	 * One texture per slot: slot i is decoded from the texture_(i+1) resource in the size
	 * loadTextures picks for the layout tier, so all 20 slots are filled after that call.
	 */
	public static Bitmap[] textureBitmaps = new Bitmap[20];
	
	/**
	 * Indexed [state][row][frame]. Only row 9 is ever assigned here: state 0 gets two fast-fly
	 * frames, state 1 two slow-fly frames, and states 2 (speed) and 3 (dead) get a single frame
	 * each. Slots [2][9][1] and [3][9][1], and every row other than 9, stay null.
	 */
	public static Bitmap[][][] beeAnimationFrames = new Bitmap[4][19][2];
	
	/**
	 * Created as a fresh two-slot array at the start of each loadGraphics call and null before
	 * that: slot 0 is the splash image and slot 1 the loading image.
	 */
	public static Bitmap[] splashBitmaps;
	/**
	 * Sky image whose pixel width loadGraphics matches to the tier, from 320 px on the smallest
	 * tier up to 1366 px on tierMax.
	 */
	public static Bitmap skyBackground;
	
	/**
	 * Assigned in the sprite block of loadGraphics, with the reduced resource on the two smallest
	 * tiers and the full one on every other tier.
	 */
	public static Bitmap weatherRaincloudsImage;
	
	/**
	 * Slots 0, 1 and 2 hold the small, middle and big cloud; the two smallest tiers get the 320
	 * variants and every other tier gets the default ones.
	 */
	public static Bitmap[] cloudImages = new Bitmap[3];
	
	/**
	 * Slot 0 is a small honey icon sized per tier (22, 28 or 42 px), slot 1 is the very same
	 * object as slot 0, slot 2 is a single big drop at 24 or 48 px, and slots 3 and 4 are the
	 * double and triple drops at one fixed size.
	 */
	public static Bitmap[] honeyIcons = new Bitmap[5];
	
	/**
	 * Set by loadTextures rather than loadGraphics, with the cut resource below tierMedium and the
	 * high-resolution cut from tierMedium up.
	 */
	public static Bitmap darkCloudCut;
	
	/**
	 * Decoded from leef_1 on the three smallest tiers and from leef_1_hires on all other tiers.
	 */
	public static Bitmap leafImage;
	
	/**
	 * These two flags start false, and neither loader here reads them; size choices are made from
	 * the DisplayConfig values instead.
	 */
	public static boolean useHiRes = false;
	public static boolean useTablet = false;
	
	/**
	 * Three plain package-name strings that this class itself neither reads nor compares.
	 */
	public static String bumbleBeePackage = "de.nuromedia.android.bumblebee";
	public static String tinyBeePackage = "de.pelvavik.android.tinybee";
	public static String demoPackage = "de.pelvavik.android.tinybee.demo";
	
	/**
	 * Defaults to on; the loaders here do not consult it.
	 */
	public static boolean useMusic = true;
	
	public static String unknownLabel = "unknown";
	
	/**
	 * Language codes 0, 1 and 2. The text tables below have their first dimension in this same
	 * order, and loadGraphics only ever tests for langGerman, so langEnglish and langOther both
	 * get the English image set.
	 */
	public static int langEnglish = 0;
	public static int langGerman = 1;
	public static int langOther = 2;
	
	/**
	 * Read by loadGraphics to choose German or English images, so it must hold its final value
	 * before that call; switching it later changes no bitmap until the loader is called again.
	 */
	public static int currentLanguage = langEnglish;
	
	/**
	 * Stays null until some caller assigns it.
	 */
	public static String countryCode;

	/**
	 * Shaped [language][task][line] as [3][2][3]. Each task spans three strings, and the first two
	 * end in a conjunction, so read in order they form one sentence. The row for langOther repeats
	 * the English text word for word, and the second task in each language points the reader to
	 * the full version instead of naming a goal.
	 */
	public static String[][][] demoTaskTexts = {{{
		"Finish Level 1 and","Do 8 Sweet's in Level 1 and", "Collect all Honey Drops in Level 1"}
		,{
		"check out full version","for more", "tasks."
	}}, {{
		"Beende Level 1 und","Mache 8 Sweet's in Level 1 und", "Sammel alle Honigtropfen in Level 1"}
	,{
		"Probiere die Vollversion","wenn du lust auf mehr", "Aufgaben hast."
	}}, {{
		"Finish Level 1 and","Do 8 Sweet's in Level 1 and", "Collect all Honey Drops in Level 1"}
	,{
		"check out full version","for more", "tasks."
	}}};
	
	/**
	 * Shaped [language][task][line] as [3][16][3]: 15 goal entries followed by a final entry that
	 * congratulates the player on finishing every task. As in the demo table, the third-language
	 * block is a copy of the English one, so an index of 2 shows English. Any edit to a task must
	 * be made in all three blocks to keep them in line.
	 */
	public static String[][][] taskTexts = {{{
		"Finish Level 1 and","Do 8 Sweet's in Level 1 and", "Collect all Honey Drops in Level 1"}
	,{
		"Reach Level 3 and","Collect 150 Honey Drops and", "Do 15 Sweet's"
	},{
		"Finish Level 3 and","Collect all Honey from Level 2 and", "Do 25 Sweet's"
	},{
		"Reach Level 5 and","Reach 2.7 sec. Air Time and", "Collect 200 Honey Drops and 10 Pollen"
	},{
		"Finish Level 6 and","Collect 250 Honey Drops and 15 Pollen and", "Do 30 Sweet's, but less than 8 Ouch's"
	},{
		"Do 5 Sweet's in a row and","Collect 400 Honey Drops and", "Collect 10 Honey Combs"
	},{
		"Collect all Honey till Level 4 and","Do 40 Sweet's, but less than 12 Ouch's and", "Collect 350 Honey Drops and 12 Pollen"
	},{
		"Reach 3.0 sec. Air Time and","Do 15 Sweet's in one Row and", "Collect 15 Honey Combs"
	},{
		"Finish Level 7 and","Collect all Honey in Level 2 and 6 and", "Do 80 Sweet's"
	},{
		"Collect all Honey till Level 5 and","Collect 20 Pollen and", "Collect 20 Honey Combs"
	},{
		"Finish Level 12 and","Do 20 Sweet in a row and", "Collect 500 honey drops"
	},{
		"Do 50 Sweet but less than 20 Ouch's and","reach 3.3 sec. Air Time and", "Collect all Honey in Level 10 and 15"
	},{
		"Reach Level 16 and","Do 25 Sweet in a row and", "Collect 25 Honey Combs"
	},{
		"Turn the Device Upside down while","Collect 20 Pollen and", "do 60 Sweet's but less than 20 Ouch's"
	},{
		"Collect all Honey in Level 9 and Level 18 and","Collect 40 Pollen and", "Collect 40 Honey Combs"
	},{
		"you finished","all the tasks!", "good job ;)"
	}}, {{
		"Beende Level 1 und","Mache 8 Sweet's in Level 1 und", "Sammel alle Honigtropfen in Level 1"}
	,{
		"Erreiche Level 3 und","Sammel 150 Honigtropfen und", "Mache 15 Sweet's"
	},{
		"Beende Level 3 und","Sammel alle Honigtropfen in Level 2 und", "Mache 25 Sweet's"
	},{
		"Erreiche Level 5 und","Erreiche 2.7 sek. Flugzeit und", "Sammel 200 Honig und 10 Pollen"
	},{
		"Beende Level 6 und","Sammel 250 Honigtropfen und 15 Pollen und", "Mache 30 Sweet's, aber weniger als 8 Ouch's"
	},{
		"Mache 5 Sweet's in einer Reihe und","Sammel 400 Honigtropfen und", "Sammel 10 Honigwaben"
	},{
		"Sammel alle Honig bis Level 4 und","Mache 40 Sweet's, aber weniger als 12 Ouch's und", "Sammel 350 Honigtropfen und 12 Pollen"
	},{
		"Erreiche 3.0 sek. Flugzeit und","Mache 15 Sweet's in einer Reihe und", "Sammel 15 Honigwaben"
	},{
		"Beende Level 7 und","Sammel alle Honig in Level 2 und 6 und", "Mache 80 Sweet's"
	},{
		"Sammel alle Honig bis Level 5 und","Sammel 20 Pollen und", "Sammel 20 Honigwaben"
	},{
		"Beende Level 12 und","Mache 20 Sweet in einer Reihe und", "Sammel 500 Honigtropfen"
	},{
		"Mache 50 Sweet aber weniger als 20 Ouch's und","Erreiche 3.3 sek. Flugzeit und", "Sammel alle Honig in Level 10 und 15"
	},{
		"Erreiche Level 16 und","Mache 25 Sweet in einer Reihe und", "Sammel 25 Honigwaben"
	},{
		"Dreh das Ger\u00e4t auf den Kopf und","Sammel 20 Pollen und", "Mache 60 Sweet's aber weniger als 20 Ouch's"
	},{
		"Sammel alle Honig in Level 9 und Level 18 und","Sammel 40 Pollen und", "Sammel 40 Honigwaben"
	},{
		"Du hast alle Aufgaben","erf\u00fcllt!", "Gut gemacht! ;)"
	}}, {{
		"Finish Level 1 and","Do 8 Sweet's in Level 1 and", "Collect all Honey Drops in Level 1"}
	,{
		"Reach Level 3 and","Collect 150 Honey Drops and", "Do 15 Sweet's"
	},{
		"Finish Level 3 and","Collect all Honey from Level 2 and", "Do 25 Sweet's"
	},{
		"Reach Level 5 and","Reach 2.7 sec. Air Time and", "Collect 200 Honey Drops and 10 Pollen"
	},{
		"Finish Level 6 and","Collect 250 Honey Drops and 15 Pollen and", "Do 30 Sweet's, but less than 8 Ouch's"
	},{
		"Do 5 Sweet's in a row and","Collect 400 Honey Drops and", "Collect 10 Honey Combs"
	},{
		"Collect all Honey till Level 4 and","Do 40 Sweet's, but less than 12 Ouch's and", "Collect 350 Honey Drops and 12 Pollen"
	},{
		"Reach 3.0 sec. Air Time and","Do 15 Sweet's in one Row and", "Collect 15 Honey Combs"
	},{
		"Finish Level 7 and","Collect all Honey in Level 2 and 6 and", "Do 80 Sweet's"
	},{
		"Collect all Honey till Level 5 and","Collect 20 Pollen and", "Collect 20 Honey Combs"
	},{
		"Finish Level 12 and","Do 20 Sweet in a row and", "Collect 500 honey drops"
	},{
		"Do 50 Sweet but less than 20 Ouch's and","reach 3.3 sec. Air Time and", "Collect all Honey in Level 10 and 15"
	},{
		"Reach Level 16 and","Do 25 Sweet in a row and", "Collect 25 Honey Combs"
	},{
		"Turn the Device Upside down while","Collect 20 Pollen and", "do 60 Sweet's but less than 20 Ouch's"
	},{
		"Collect all Honey in Level 9 and Level 18 and","Collect 40 Pollen and", "Collect 40 Honey Combs"
	},{
		"you finished","all the tasks!", "good job ;)"
	}}};
	
	/**
	 * One row per level with three scenery images: row n-1 belongs to level n. loadTextures
	 * decodes rows 0 to 9 and row 19, and points rows 10 to 18 at bitmaps that earlier rows
	 * already hold.
	 */
	public static Bitmap[][] levelAssets = new Bitmap[20][3];
	
	/**
	 * demoFlag starts at 0, a value equal to neither versionFree (1) nor versionFull (2).
	 * loadGraphics loads the demo banner only while demoFlag is exactly 0.
	 */
	public static int versionFree = 1;
	public static int versionFull = 2;
	public static int demoFlag = 0;
	
	/**
	 * Starts at 0; this class never changes it.
	 */
	public static int endlessMode = 0;
	
	/**
	 * The sound and vibration flags start on and the trial flag starts off; no loader here reads
	 * any of them.
	 */
	public static boolean useSounds = true;
	
	public static boolean useVibration = true;
	public static boolean trialExpired = false;
	
	/**
	 * Running counters that all start at zero. As plain ints they wrap to negative past
	 * Integer.MAX_VALUE (2,147,483,647), which is far above the largest amount named among the
	 * achievement fields below (2,500,000 points).
	 */
	public static int taskLevel = 0;
	public static int totalScore = 0;
	public static int totalHoney = 0;
	public static int totalPollen = 0;
	public static int totalSweets = 0;
	public static int totalOuchs = 0;
	public static int totalHoneycombs = 0;
	
	/**
	 * Five numeric ids kept as plain data, which this class passes nowhere itself.
	 */
	public static int[] leaderboardIds = {713007, 766436, 766456, 713017, 775876};
	/**
	 * These ints are not final. The achievement strings below copy ids 3 to 12 into decimal text
	 * once, during class initialization, which works only because the ints are declared above
	 * them; a later change to an int does not update its string, and ids 1 and 2 have no string
	 * form at all.
	 */
	public static int achievementId1 = 929082;
	public static int achievementId2 = 929092;
	public static int achievementId3 = 929102;
	public static int achievementId4 = 929112;
	public static int achievementId5 = 929122;
	public static int achievementId6 = 929142;
	public static int achievementId7 = 929242;
	public static int achievementId8 = 929262;
	public static int achievementId9 = 929272;
	public static int achievementId10 = 929282;
	public static int achievementId11 = 929432;
	public static int achievementId12 = 929442;
	// achievement ids as ScoreManager.reportAchievementProgress sends them (ids 3 to 12)
	public static String honey5000Achievement = "" + achievementId3, honey12000Achievement = "" + achievementId4,
		sweets1000Achievement = "" + achievementId5, sweets2500Achievement = "" + achievementId6,
		score1000000Achievement = "" + achievementId7, score2500000Achievement = "" + achievementId8,
		pollen200Achievement = "" + achievementId9, pollen500Achievement = "" + achievementId10,
		tasks5Achievement = "" + achievementId11, tasks10Achievement = "" + achievementId12;
	
	/**
	 * Like most two-slot button arrays here, slot 0 holds the normal image and slot 1 the active
	 * one. The play images are chosen by both language and window flags.
	 */
	public static Bitmap[] playButtons = new Bitmap[2];
	public static Bitmap[] endlessButtons = new Bitmap[2];
	public static Bitmap[] moreGamesButtons = new Bitmap[2];
	public static Bitmap[] scoresButtons = new Bitmap[2];
	/**
	 * The social background and its three buttons depend only on the window flags, so both
	 * languages share them.
	 */
	public static Bitmap socialBackground;
	public static Bitmap openFeintButton;
	public static Bitmap facebookButton;
	public static Bitmap twitterButton;
	/**
	 * These option, help and credits pairs follow the same normal-then-active order and are chosen
	 * by the window flags only.
	 */
	public static Bitmap[] optionsButtons = new Bitmap[2];
	public static Bitmap[] helpButtons = new Bitmap[2];
	public static Bitmap[] creditsButtons = new Bitmap[2];
	/**
	 * For music and sound, slot 0 is decoded from the active resource and slot 1 from the normal
	 * one, which is the reverse of the other pairs. Code that picks a slot from a flag has to
	 * follow this order.
	 */
	public static Bitmap[] musicButtons = new Bitmap[2];
	public static Bitmap[] soundButtons = new Bitmap[2];
	
	/**
	 * A single water image decoded for every tier, language and window setting.
	 */
	public static Bitmap waterBackground;
	
	public static Bitmap[] backButtons = new Bitmap[2];
	/**
	 * One shared button backing image, with a separate tablet resource when the window flags call
	 * for large images.
	 */
	public static Bitmap buttonBackground;
	
	/**
	 * Slot 0 holds the digit 1, slot 1 the digit 2 and slot 2 the digit 3, so showing the number n
	 * means reading slot n-1; for example, the 3 at the start of a countdown is slot 2.
	 */
	public static Bitmap[] countdownImages = new Bitmap[3];
	/**
	 * A single pause image chosen by the window flags, separate from the two-slot pauseButtons
	 * that the layout tier chooses.
	 */
	public static Bitmap pauseIcon;
	
	/**
	 * Confirmation buttons stored as normal-then-active pairs and chosen by the window flags.
	 */
	public static Bitmap[] yesButtons = new Bitmap[2];
	public static Bitmap[] noButtons = new Bitmap[2];
	
	/**
	 * The two bee animation images, with tablet versions when the window flags call for large
	 * images.
	 */
	public static Bitmap[] beeAnimImages = new Bitmap[2];
	
	/**
	 * The game-over image depends only on the window flags, while the game-completed image also
	 * has German variants.
	 */
	public static Bitmap gameOverImage;
	public static Bitmap gameCompletedImage;
	
	/**
	 * The help image follows the window flags. The base, raincloud and bee images follow the
	 * layout tier, and the hive overlay is loaded only on the branch that handles tierXXLarge and
	 * above, so it stays null on every other tier.
	 */
	public static Bitmap weatherHelpImage;
	public static Bitmap weatherBaseImage;
	public static Bitmap weatherHiveOverlay;
	public static Bitmap weatherBeeImage;
	public static Bitmap hiveImage;
	
	/**
	 * Slot 0 is decoded from the not-done icon and slot 1 from the done icon, so a boolean done
	 * maps to slot done ? 1 : 0.
	 */
	public static Bitmap newLevelImage;
	public static Bitmap[] taskDoneIcons = new Bitmap[2];
	
	/**
	 * Feedback images decoded once at one size for all configurations; the _sml variants are
	 * separate resources, not scaled copies.
	 */
	public static Bitmap feedbackOuch;
	public static Bitmap feedbackSweet;
	public static Bitmap feedbackOuchSmall;
	public static Bitmap feedbackSweetSmall;
	public static Bitmap feedbackTasks;
	public static Bitmap cloudWithStripes;
	public static Bitmap cloudStripesBig;
	/**
	 * Filled from the demo-named resource on both window branches.
	 */
	public static Bitmap multiplierTasksBar;
	
	/**
	 * Despite the similar purpose, these come from the language-specific bnt_scores resources,
	 * while scoresButtons comes from the btn_scores resources, which depend on the window flags
	 * only.
	 */
	public static Bitmap[] scoresMenuButtons = new Bitmap[2];
	public static Bitmap[] statsButtons = new Bitmap[2];
	public static Bitmap[] taskTabButtons = new Bitmap[2];
	/**
	 * The task help button depends only on the window flags; the new-highscore icon also has
	 * German variants.
	 */
	public static Bitmap taskHelpButton;
	public static Bitmap newHighscoreIcon;
	
	/**
	 * Normal-then-active pairs chosen by both language and window flags.
	 */
	public static Bitmap[] controlButtons = new Bitmap[2];
	public static Bitmap[] itemsButtons = new Bitmap[2];
	public static Bitmap[] aimButtons = new Bitmap[2];
	
	/**
	 * Not a normal and active pair: slot 0 is the press info image and slot 1 the do-not-press
	 * info image.
	 */
	public static Bitmap[] pressInfoImages = new Bitmap[2];
	
	/**
	 * These six pairs all come from the language and window branch of loadGraphics in
	 * normal-then-active order; abortBackground is loaded in the same block.
	 */
	public static Bitmap[] newButtons = new Bitmap[2];
	public static Bitmap[] taskMenuButtons = new Bitmap[2];
	public static Bitmap abortBackground;
	public static Bitmap[] resumeButtons = new Bitmap[2];
	public static Bitmap[] menu2Buttons = new Bitmap[2];
	public static Bitmap[] againButtons = new Bitmap[2];
	public static Bitmap[] menuButtons = new Bitmap[2];
	
	/**
	 * Stays null unless demoFlag is 0 when loadGraphics runs.
	 */
	public static Bitmap demoBanner;
	
	/**
	 * Both slots refer to one bitmap object, loaded per layout tier: the usml image on the two
	 * smallest tiers, the plain image on tierNormal and the hires image on every other tier, so
	 * the pressed state looks the same as the idle state.
	 */
	public static Bitmap[] pauseButtons = new Bitmap[2];
	/**
	 * With largeScreen set this is the exit-fullscreen image; otherwise it holds a separate decode
	 * of the leef_1 leaf resource.
	 */
	public static Bitmap fullscreenButton;
	
	// endless / story mode buttons
	public static Bitmap[] modeButtons = new Bitmap[2];
	
	public static Bitmap pollenImage;
	/**
	 * Slot 0 is never assigned and stays null. Slots 1 to 5 are honey, a triple drop at 32 px,
	 * pollen, sweet and ouch.
	 */
	public static Bitmap[] honeyTypeIcons = new Bitmap[6];
	
	/**
	 * A fixed value of 40 that neither loader here reads.
	 */
	public static int spriteSize = 40;
	
	/**
	 * Both message arrays follow the language order English, German, other, with the third entry
	 * repeating the English text.
	 */
	private static String[] sdCardErrorMessages = {"Can't find sdcard?","Kann keine SD-Karte finden.", "Can't find sdcard?"};
	
	public static String[] networkErrorMessages = {"No internet connection available.","Fehler bei der Verbindung zum Internet.", "No internet connection available."};
	
	/**
	 * Difficulty background varies by language and window flags; the best-score image is one
	 * resource for all configurations.
	 */
	public static Bitmap difficultyBackground;
	public static Bitmap bestScoreFacebook;
	
	/**
	 * Decodes one drawable through tinybee.appContext's Resources, so that context must already be
	 * set or the call fails before decoding. Only dithering is changed from the default options,
	 * so decodeResource's usual density scaling of drawables still applies. BitmapFactory returns
	 * null when the data cannot be decoded, and that null is stored as is in whichever field the
	 * caller assigns.
	 */
	private static Bitmap loadBitmap(int resourceId) {
		
		final Resources res = tinybee.appContext.getResources();
		final BitmapFactory.Options opt = new BitmapFactory.Options();
	    
	    opt.inDither = false;
	    
	    return BitmapFactory.decodeResource(res, resourceId, opt);
	}
	
	/**
	 * Decodes every interface image in fixed phases: splash and sky by tier, bee sprites and
	 * weather images by tier, clouds, then language and window images, honey icons, window-only
	 * images, and finally images common to all configurations. The phases must keep this order,
	 * because the honey icon phase copies a slot that the sprite phase fills.
	 */
	public static void loadGraphics() {
		
		// A new array on every call, so a second call replaces the splash references rather than
		// reusing the old array; the old bitmaps are not recycled here.
		splashBitmaps = new Bitmap[2];
		
		// load the right set of graphics for every screen size
		if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) {
			// The smallest tier pairs the 480 splash and loading images with the 320 sky and
			// cloud-stripe images and the usml pause button.
			splashBitmaps[0] = loadBitmap(R.drawable.splash_screen_480px);
			splashBitmaps[1] = loadBitmap(R.drawable.loading_480px);
			skyBackground = loadBitmap(R.drawable.sky_bg_320px);
			cloudWithStripes = loadBitmap(R.drawable.cloud_with_stripes_320px);
			cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_320px);
			leafImage = loadBitmap(R.drawable.leef_1);
			pauseButtons[0] = loadBitmap(R.drawable.btn_pause_usml);
			// Copying the same reference into slot 1 gives the pause button a single image for
			// both states; the same line ends every tier branch.
			pauseButtons[1] = pauseButtons[0];
		}
		else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) {
			// The small tier uses the same images as the smallest tier except for the 480 sky and
			// cloud-stripe images.
			splashBitmaps[0] = loadBitmap(R.drawable.splash_screen_480px);
			splashBitmaps[1] = loadBitmap(R.drawable.loading_480px);
			skyBackground = loadBitmap(R.drawable.sky_bg_480px);
			cloudWithStripes = loadBitmap(R.drawable.cloud_with_stripes_480px);
			cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_480px);
			leafImage = loadBitmap(R.drawable.leef_1);
			pauseButtons[0] = loadBitmap(R.drawable.btn_pause_usml);
			pauseButtons[1] = pauseButtons[0];
		}
		else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) {
			// The normal tier differs from the small tier only by loading the regular pause button
			// instead of the usml one.
			splashBitmaps[0] = loadBitmap(R.drawable.splash_screen_480px);
			splashBitmaps[1] = loadBitmap(R.drawable.loading_480px);
			skyBackground = loadBitmap(R.drawable.sky_bg_480px);
			cloudWithStripes = loadBitmap(R.drawable.cloud_with_stripes_480px);
			cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_480px);
			leafImage = loadBitmap(R.drawable.leef_1);
			pauseButtons[0] = loadBitmap(R.drawable.btn_pause);
			pauseButtons[1] = pauseButtons[0];
		}
		else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium) {
			// From this tier up, the leaf and pause images switch to the hires versions.
			splashBitmaps[0] = loadBitmap(R.drawable.splash_screen_533px);
			// The German loading image exists only for the 533 and 569 sizes, so only this tier,
			// tierLarge, tierXLarge and the fallback branch check the language here.
			if (currentLanguage == langGerman)
				splashBitmaps[1] = loadBitmap(R.drawable.loading_533px_de);
			else
				splashBitmaps[1] = loadBitmap(R.drawable.loading_533px);
			skyBackground = loadBitmap(R.drawable.sky_bg_800px);
			cloudWithStripes = loadBitmap(R.drawable.cloud_with_stripes_800px);
			cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_800px);
			leafImage = loadBitmap(R.drawable.leef_1_hires);
			pauseButtons[0] = loadBitmap(R.drawable.btn_pause_hires);
			pauseButtons[1] = pauseButtons[0];
		}
		else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) {
			// tierLarge is the only tier using the 569 splash and loading images, paired with the
			// 854 sky.
			splashBitmaps[0] = loadBitmap(R.drawable.splash_screen_569px);
			
			if (currentLanguage == langGerman)
				splashBitmaps[1] = loadBitmap(R.drawable.loading_569px_de);
			else
				splashBitmaps[1] = loadBitmap(R.drawable.loading_569px);
			
			skyBackground = loadBitmap(R.drawable.sky_bg_854px);
			cloudWithStripes = loadBitmap(R.drawable.cloud_with_stripes_854px);
			cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_854px);
			leafImage = loadBitmap(R.drawable.leef_1_hires);
			pauseButtons[0] = loadBitmap(R.drawable.btn_pause_hires);
			pauseButtons[1] = pauseButtons[0];
		}
		else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) {
			// tierXLarge reuses the 533 splash and loading images from tierMedium but pairs them
			// with the 960 sky and cloud stripes.
			splashBitmaps[0] = loadBitmap(R.drawable.splash_screen_533px);
			
			if (currentLanguage == langGerman)
				splashBitmaps[1] = loadBitmap(R.drawable.loading_533px_de);
			else
				splashBitmaps[1] = loadBitmap(R.drawable.loading_533px);
			
			skyBackground = loadBitmap(R.drawable.sky_bg_960px);
			cloudWithStripes = loadBitmap(R.drawable.cloud_with_stripes_960px);
			cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_960px);
			leafImage = loadBitmap(R.drawable.leef_1_hires);
			pauseButtons[0] = loadBitmap(R.drawable.btn_pause_hires);
			pauseButtons[1] = pauseButtons[0];
		}
		else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) {
			// The three tablet tiers (XXLarge, Huge, Max) load one splash and one loading image
			// each, with no German loading variant.
			splashBitmaps[0] = loadBitmap(R.drawable.splash_screen_tablet_1024);
			splashBitmaps[1] = loadBitmap(R.drawable.loading_tablet_1024);
			skyBackground = loadBitmap(R.drawable.sky_bg_1024px);
			cloudWithStripes = loadBitmap(R.drawable.cloud_with_stripes_1024px);
			cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_1024px);
			leafImage = loadBitmap(R.drawable.leef_1_hires);
			pauseButtons[0] = loadBitmap(R.drawable.btn_pause_hires);
			pauseButtons[1] = pauseButtons[0];
		}
		else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) {
			splashBitmaps[0] = loadBitmap(R.drawable.splash_screen_tablet_1280x752);
			splashBitmaps[1] = loadBitmap(R.drawable.loading_tablet_1280x752);
			skyBackground = loadBitmap(R.drawable.sky_bg_1280px);
			cloudWithStripes = loadBitmap(R.drawable.cloud_with_stripes_1280px);
			cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_1280px);
			leafImage = loadBitmap(R.drawable.leef_1_hires);
			pauseButtons[0] = loadBitmap(R.drawable.btn_pause_hires);
			pauseButtons[1] = pauseButtons[0];
		}
		else if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) {
			splashBitmaps[0] = loadBitmap(R.drawable.splash_screen_tablet_1366);
			splashBitmaps[1] = loadBitmap(R.drawable.loading_tablet_1366);
			skyBackground = loadBitmap(R.drawable.sky_bg_1366px);
			cloudWithStripes = loadBitmap(R.drawable.cloud_with_stripes_1366px);
			cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_1366px);
			leafImage = loadBitmap(R.drawable.leef_1_hires);
			pauseButtons[0] = loadBitmap(R.drawable.btn_pause_hires);
			pauseButtons[1] = pauseButtons[0];
		}
		else {
			// Catches any layoutIndex that matches none of the nine named tiers, for example an
			// unset or out-of-range value, and gives it the same images as tierMedium.
			splashBitmaps[0] = loadBitmap(R.drawable.splash_screen_533px);
			
			if (currentLanguage == langGerman)
				splashBitmaps[1] = loadBitmap(R.drawable.loading_533px_de);
			else
				splashBitmaps[1] = loadBitmap(R.drawable.loading_533px);
			
			skyBackground = loadBitmap(R.drawable.sky_bg_800px);
			cloudWithStripes = loadBitmap(R.drawable.cloud_with_stripes_800px);
			cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_800px);
			leafImage = loadBitmap(R.drawable.leef_1_hires);
			pauseButtons[0] = loadBitmap(R.drawable.btn_pause_hires);
			pauseButtons[1] = pauseButtons[0];
		}
		
		// load sprites
		if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) {
			// Both of the two smallest tiers load the usml bee frames, the reduced (umsl) weather
			// images and the 22 px honey icon.
			beeAnimationFrames[0][9][0] = loadBitmap(R.drawable.bee_fast_fly_1_usml);
			beeAnimationFrames[0][9][1] = loadBitmap(R.drawable.bee_fast_fly_2_usml);
			beeAnimationFrames[1][9][0] = loadBitmap(R.drawable.bee_slow_fly_1_usml);
			beeAnimationFrames[1][9][1] = loadBitmap(R.drawable.bee_slow_fly_2_usml);
			beeAnimationFrames[2][9][0] = loadBitmap(R.drawable.bee_speed_usml);
			beeAnimationFrames[3][9][0] = loadBitmap(R.drawable.bee_dead_usml);
			
			weatherBaseImage = loadBitmap(R.drawable.info_weather_base_umsl);
			weatherRaincloudsImage = loadBitmap(R.drawable.info_weather_rainclouds2_umsl);
			weatherBeeImage = loadBitmap(R.drawable.info_weather_bee2_umsl);
			
			// The tier-sized honey icon set here is later copied into honeyIcons[1].
			honeyIcons[0] = loadBitmap(R.drawable.honey_small_22px);
		}
		else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) {
			beeAnimationFrames[0][9][0] = loadBitmap(R.drawable.bee_fast_fly_1_usml);
			beeAnimationFrames[0][9][1] = loadBitmap(R.drawable.bee_fast_fly_2_usml);
			beeAnimationFrames[1][9][0] = loadBitmap(R.drawable.bee_slow_fly_1_usml);
			beeAnimationFrames[1][9][1] = loadBitmap(R.drawable.bee_slow_fly_2_usml);
			beeAnimationFrames[2][9][0] = loadBitmap(R.drawable.bee_speed_usml);
			beeAnimationFrames[3][9][0] = loadBitmap(R.drawable.bee_dead_usml);
			
			weatherBaseImage = loadBitmap(R.drawable.info_weather_base_umsl);
			weatherRaincloudsImage = loadBitmap(R.drawable.info_weather_rainclouds2_umsl);
			weatherBeeImage = loadBitmap(R.drawable.info_weather_bee2_umsl);
			
			honeyIcons[0] = loadBitmap(R.drawable.honey_small_22px);
		}
		else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) {
			// tierNormal uses the sml bee frames with the full weather images and a 28 px honey
			// icon.
			beeAnimationFrames[0][9][0] = loadBitmap(R.drawable.bee_fast_fly_1_sml);
			beeAnimationFrames[0][9][1] = loadBitmap(R.drawable.bee_fast_fly_2_sml);
			beeAnimationFrames[1][9][0] = loadBitmap(R.drawable.bee_slow_fly_1_sml);
			beeAnimationFrames[1][9][1] = loadBitmap(R.drawable.bee_slow_fly_2_sml);
			beeAnimationFrames[2][9][0] = loadBitmap(R.drawable.bee_speed_sml);
			beeAnimationFrames[3][9][0] = loadBitmap(R.drawable.bee_dead_sml);
			
			weatherBaseImage = loadBitmap(R.drawable.info_weather_base);
			weatherRaincloudsImage = loadBitmap(R.drawable.info_weather_rainclouds2);
			weatherBeeImage = loadBitmap(R.drawable.info_weather_bee2);
			
			honeyIcons[0] = loadBitmap(R.drawable.honey_small_28px);
		}
		else if (DisplayConfig.layoutIndex >= DisplayConfig.tierXXLarge) {
			// This test uses >= rather than ==, so it also covers any tier whose value is
			// numerically at or above tierXXLarge. Only this branch decodes weatherHiveOverlay.
			beeAnimationFrames[0][9][0] = loadBitmap(R.drawable.bee_fast_fly_1);
			beeAnimationFrames[0][9][1] = loadBitmap(R.drawable.bee_fast_fly_2);
			beeAnimationFrames[1][9][0] = loadBitmap(R.drawable.bee_slow_fly_1);
			beeAnimationFrames[1][9][1] = loadBitmap(R.drawable.bee_slow_fly_2);
			beeAnimationFrames[2][9][0] = loadBitmap(R.drawable.bee_speed);
			beeAnimationFrames[3][9][0] = loadBitmap(R.drawable.bee_dead);
			
			weatherBaseImage = loadBitmap(R.drawable.info_weather_base);
			weatherRaincloudsImage = loadBitmap(R.drawable.info_weather_rainclouds2);
			weatherHiveOverlay = loadBitmap(R.drawable.weather_base_hive_overlay);
			weatherBeeImage = loadBitmap(R.drawable.info_weather_bee2);
			
			honeyIcons[0] = loadBitmap(R.drawable.honey_small_42px);
		}
		else {
			// Reached by tierMedium, tierLarge, tierXLarge and any other value not caught above.
			// It matches the previous branch except that it skips the hive overlay, which keeps
			// whatever it held before (null on a first call).
			beeAnimationFrames[0][9][0] = loadBitmap(R.drawable.bee_fast_fly_1);
			beeAnimationFrames[0][9][1] = loadBitmap(R.drawable.bee_fast_fly_2);
			beeAnimationFrames[1][9][0] = loadBitmap(R.drawable.bee_slow_fly_1);
			beeAnimationFrames[1][9][1] = loadBitmap(R.drawable.bee_slow_fly_2);
			beeAnimationFrames[2][9][0] = loadBitmap(R.drawable.bee_speed);
			beeAnimationFrames[3][9][0] = loadBitmap(R.drawable.bee_dead);
			
			weatherBaseImage = loadBitmap(R.drawable.info_weather_base);
			weatherRaincloudsImage = loadBitmap(R.drawable.info_weather_rainclouds2);
			weatherBeeImage = loadBitmap(R.drawable.info_weather_bee2);
			
			honeyIcons[0] = loadBitmap(R.drawable.honey_small_42px);
		}
		
		// Only the two smallest tiers get the 320 clouds; every other tier, including the
		// fallback, gets the default clouds.
		if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest || DisplayConfig.layoutIndex == DisplayConfig.tierSmall) {
			cloudImages[0] = loadBitmap(R.drawable.cloud_small_320);
			cloudImages[1] = loadBitmap(R.drawable.cloud_middle_320);
			cloudImages[2] = loadBitmap(R.drawable.cloud_big_320);
		}
		else {
			cloudImages[0] = loadBitmap(R.drawable.cloud_small);
			cloudImages[1] = loadBitmap(R.drawable.cloud_middle);
			cloudImages[2] = loadBitmap(R.drawable.cloud_big);
		}
		
		// Progress messages go to standard output only, one after each loading phase.
		System.out.println("done loading dev-spec-graphics...");
		
		// loading graphics depending on language and window flag
		if (currentLanguage == langGerman) {
			// The phone-sized set is used only when both windowFlagsSet and largeScreen are false.
			// If either is true, the tablet set is loaded; for example, windowFlagsSet alone
			// switches even a small screen to the tablet images.
			if (!DisplayConfig.windowFlagsSet && !DisplayConfig.largeScreen) {
				// German phone images; the _de2 difficulty background and the bnt_ tab resources
				// are names that exist as written.
				endlessButtons[0] = loadBitmap(R.drawable.btn_endless_normal_de);
				endlessButtons[1] = loadBitmap(R.drawable.btn_endless_active_de);
				
				playButtons[0] = loadBitmap(R.drawable.btn_play_normal_de);
				playButtons[1] = loadBitmap(R.drawable.btn_play_active_de);
				
				difficultyBackground = loadBitmap(R.drawable.difficulty_bg_de2);
				
				scoresMenuButtons[0] = loadBitmap(R.drawable.bnt_scores_normal_de);
				scoresMenuButtons[1] = loadBitmap(R.drawable.bnt_scores_active_de);
				
				statsButtons[0] = loadBitmap(R.drawable.bnt_stats_normal_de);
				statsButtons[1] = loadBitmap(R.drawable.bnt_stats_active_de);
				
				taskTabButtons[0] = loadBitmap(R.drawable.bnt_tasks_normal_de);
				taskTabButtons[1] = loadBitmap(R.drawable.bnt_tasks_active_de);
				
				controlButtons[0] = loadBitmap(R.drawable.btn_control_normal_de);
				controlButtons[1] = loadBitmap(R.drawable.btn_control_active_de);
				
				itemsButtons[0] = loadBitmap(R.drawable.btn_items_normal_de);
				itemsButtons[1] = loadBitmap(R.drawable.btn_items_active_de);
				
				aimButtons[0] = loadBitmap(R.drawable.btn_aim_normal_de);
				aimButtons[1] = loadBitmap(R.drawable.btn_aim_active_de);
				
				pressInfoImages[0] = loadBitmap(R.drawable.press_info_de);
				pressInfoImages[1] = loadBitmap(R.drawable.dont_press_info_de);
				
				newButtons[0] = loadBitmap(R.drawable.btn_new_normal_de);
				newButtons[1] = loadBitmap(R.drawable.btn_new_active_de);
				
				taskMenuButtons[0] = loadBitmap(R.drawable.btn_tasks_normal_de);
				taskMenuButtons[1] = loadBitmap(R.drawable.btn_tasks_active_de);
				
				resumeButtons[0] = loadBitmap(R.drawable.btn_resume_normal_de);
				resumeButtons[1] = loadBitmap(R.drawable.btn_resume_active_de);
				
				menu2Buttons[0] = loadBitmap(R.drawable.btn_menu2_normal_de);
				menu2Buttons[1] = loadBitmap(R.drawable.btn_menu2_active_de);
				
				abortBackground = loadBitmap(R.drawable.abort_bg_de);
				
				againButtons[0] = loadBitmap(R.drawable.btn_again_normal_de);
				againButtons[1] = loadBitmap(R.drawable.btn_again_active_de);
				
				menuButtons[0] = loadBitmap(R.drawable.btn_menu_normal_de);
				menuButtons[1] = loadBitmap(R.drawable.btn_menu_active_de);
				
				gameCompletedImage = loadBitmap(R.drawable.game_completed_de2);
				
				newHighscoreIcon = loadBitmap(R.drawable.new_highscore_icon_de);
			}
			else {
				// German tablet set, the same fields as the branch above loaded from the
				// _de_tablet resources.
				endlessButtons[0] = loadBitmap(R.drawable.btn_endless_normal_de_tablet);
				endlessButtons[1] = loadBitmap(R.drawable.btn_endless_active_de_tablet);
				
				playButtons[0] = loadBitmap(R.drawable.btn_play_normal_de_tablet);
				playButtons[1] = loadBitmap(R.drawable.btn_play_active_de_tablet);
				
				difficultyBackground = loadBitmap(R.drawable.difficulty_bg_de_tablet);
				
				scoresMenuButtons[0] = loadBitmap(R.drawable.bnt_scores_normal_de_tablet);
				scoresMenuButtons[1] = loadBitmap(R.drawable.bnt_scores_active_de_tablet);
				
				statsButtons[0] = loadBitmap(R.drawable.bnt_stats_normal_de_tablet);
				statsButtons[1] = loadBitmap(R.drawable.bnt_stats_active_de_tablet);
				
				taskTabButtons[0] = loadBitmap(R.drawable.bnt_tasks_normal_de_tablet);
				taskTabButtons[1] = loadBitmap(R.drawable.bnt_tasks_active_de_tablet);
				
				controlButtons[0] = loadBitmap(R.drawable.btn_control_normal_de_tablet);
				controlButtons[1] = loadBitmap(R.drawable.btn_control_active_de_tablet);
				
				itemsButtons[0] = loadBitmap(R.drawable.btn_items_normal_de_tablet);
				itemsButtons[1] = loadBitmap(R.drawable.btn_items_active_de_tablet);
				
				aimButtons[0] = loadBitmap(R.drawable.btn_aim_normal_de_tablet);
				aimButtons[1] = loadBitmap(R.drawable.btn_aim_active_de_tablet);
				
				pressInfoImages[0] = loadBitmap(R.drawable.press_info_de_tablet);
				pressInfoImages[1] = loadBitmap(R.drawable.dont_press_info_de_tablet);
				
				newButtons[0] = loadBitmap(R.drawable.btn_new_normal_de_tablet);
				newButtons[1] = loadBitmap(R.drawable.btn_new_active_de_tablet);
				
				taskMenuButtons[0] = loadBitmap(R.drawable.btn_tasks_normal_de_tablet);
				taskMenuButtons[1] = loadBitmap(R.drawable.btn_tasks_active_de_tablet);
				
				resumeButtons[0] = loadBitmap(R.drawable.btn_resume_normal_de_tablet);
				resumeButtons[1] = loadBitmap(R.drawable.btn_resume_active_de_tablet);
				
				menu2Buttons[0] = loadBitmap(R.drawable.btn_menu2_normal_de_tablet);
				menu2Buttons[1] = loadBitmap(R.drawable.btn_menu2_active_de_tablet);
				
				abortBackground = loadBitmap(R.drawable.abort_bg_de_tablet);
				
				againButtons[0] = loadBitmap(R.drawable.btn_again_normal_de_tablet);
				againButtons[1] = loadBitmap(R.drawable.btn_again_active_de_tablet);
				
				menuButtons[0] = loadBitmap(R.drawable.btn_menu_normal_de_tablet);
				menuButtons[1] = loadBitmap(R.drawable.btn_menu_active_de_tablet);
				
				gameCompletedImage = loadBitmap(R.drawable.game_completed_de_tablet);
				
				newHighscoreIcon = loadBitmap(R.drawable.new_highscore_icon_de_tablet);
			}
		}
		else {
			// Reached by langEnglish and also by langOther, since only langGerman is tested above;
			// the same window flag test then picks phone or tablet images.
			if (!DisplayConfig.windowFlagsSet && !DisplayConfig.largeScreen) {
				playButtons[0] = loadBitmap(R.drawable.btn_play_normal);
				playButtons[1] = loadBitmap(R.drawable.btn_play_active);
				
				difficultyBackground = loadBitmap(R.drawable.difficulty_bg2);
				
				endlessButtons[0] = loadBitmap(R.drawable.btn_endless_normal);
				endlessButtons[1] = loadBitmap(R.drawable.btn_endless_active);
				
				scoresMenuButtons[0] = loadBitmap(R.drawable.bnt_scores_normal);
				scoresMenuButtons[1] = loadBitmap(R.drawable.bnt_scores_active);
				
				statsButtons[0] = loadBitmap(R.drawable.bnt_stats_normal);
				statsButtons[1] = loadBitmap(R.drawable.bnt_stats_active);
				
				taskTabButtons[0] = loadBitmap(R.drawable.bnt_tasks_normal);
				taskTabButtons[1] = loadBitmap(R.drawable.bnt_tasks_active);
				
				controlButtons[0] = loadBitmap(R.drawable.btn_control_normal);
				controlButtons[1] = loadBitmap(R.drawable.btn_control_active);
				
				itemsButtons[0] = loadBitmap(R.drawable.btn_items_normal);
				itemsButtons[1] = loadBitmap(R.drawable.btn_items_active);
				
				aimButtons[0] = loadBitmap(R.drawable.btn_aim_normal);
				aimButtons[1] = loadBitmap(R.drawable.btn_aim_active);
				
				pressInfoImages[0] = loadBitmap(R.drawable.press_info);
				pressInfoImages[1] = loadBitmap(R.drawable.dont_press_info);
				
				newButtons[0] = loadBitmap(R.drawable.btn_new_normal);
				newButtons[1] = loadBitmap(R.drawable.btn_new_active);
				
				taskMenuButtons[0] = loadBitmap(R.drawable.btn_tasks_normal);
				taskMenuButtons[1] = loadBitmap(R.drawable.btn_tasks_active);
				
				resumeButtons[0] = loadBitmap(R.drawable.btn_resume_normal);
				resumeButtons[1] = loadBitmap(R.drawable.btn_resume_active);
				
				menu2Buttons[0] = loadBitmap(R.drawable.btn_menu2_normal);
				menu2Buttons[1] = loadBitmap(R.drawable.btn_menu2_active);
				
				abortBackground = loadBitmap(R.drawable.abort_bg);
				
				againButtons[0] = loadBitmap(R.drawable.btn_again_normal);
				againButtons[1] = loadBitmap(R.drawable.btn_again_active);
				
				menuButtons[0] = loadBitmap(R.drawable.btn_menu_normal);
				menuButtons[1] = loadBitmap(R.drawable.btn_menu_active);
				
				gameCompletedImage = loadBitmap(R.drawable.game_completed);
				
				newHighscoreIcon = loadBitmap(R.drawable.new_highscore_icon);
			}
			else {
				// English tablet set, the same fields as the phone branch loaded from the _tablet
				// resources.
				playButtons[0] = loadBitmap(R.drawable.btn_play_normal_tablet);
				playButtons[1] = loadBitmap(R.drawable.btn_play_active_tablet);
				
				difficultyBackground = loadBitmap(R.drawable.difficulty_bg_tablet);
				
				endlessButtons[0] = loadBitmap(R.drawable.btn_endless_normal_tablet);
				endlessButtons[1] = loadBitmap(R.drawable.btn_endless_active_tablet);
				
				scoresMenuButtons[0] = loadBitmap(R.drawable.bnt_scores_normal_tablet);
				scoresMenuButtons[1] = loadBitmap(R.drawable.bnt_scores_active_tablet);
				
				statsButtons[0] = loadBitmap(R.drawable.bnt_stats_normal_tablet);
				statsButtons[1] = loadBitmap(R.drawable.bnt_stats_active_tablet);
				
				taskTabButtons[0] = loadBitmap(R.drawable.bnt_tasks_normal_tablet);
				taskTabButtons[1] = loadBitmap(R.drawable.bnt_tasks_active_tablet);
				
				controlButtons[0] = loadBitmap(R.drawable.btn_control_normal_tablet);
				controlButtons[1] = loadBitmap(R.drawable.btn_control_active_tablet);
				
				itemsButtons[0] = loadBitmap(R.drawable.btn_items_normal_tablet);
				itemsButtons[1] = loadBitmap(R.drawable.btn_items_active_tablet);
				
				aimButtons[0] = loadBitmap(R.drawable.btn_aim_normal_tablet);
				aimButtons[1] = loadBitmap(R.drawable.btn_aim_active_tablet);
				
				pressInfoImages[0] = loadBitmap(R.drawable.press_info_tablet);
				pressInfoImages[1] = loadBitmap(R.drawable.dont_press_info_tablet);
				
				newButtons[0] = loadBitmap(R.drawable.btn_new_normal_tablet);
				newButtons[1] = loadBitmap(R.drawable.btn_new_active_tablet);
				
				taskMenuButtons[0] = loadBitmap(R.drawable.btn_tasks_normal_tablet);
				taskMenuButtons[1] = loadBitmap(R.drawable.btn_tasks_active_tablet);
				
				resumeButtons[0] = loadBitmap(R.drawable.btn_resume_normal_tablet);
				resumeButtons[1] = loadBitmap(R.drawable.btn_resume_active_tablet);
				
				menu2Buttons[0] = loadBitmap(R.drawable.btn_menu2_normal_tablet);
				menu2Buttons[1] = loadBitmap(R.drawable.btn_menu2_active_tablet);
				
				abortBackground = loadBitmap(R.drawable.abort_bg_tablet);
				
				againButtons[0] = loadBitmap(R.drawable.btn_again_normal_tablet);
				againButtons[1] = loadBitmap(R.drawable.btn_again_active_tablet);
				
				menuButtons[0] = loadBitmap(R.drawable.btn_menu_normal_tablet);
				menuButtons[1] = loadBitmap(R.drawable.btn_menu_active_tablet);
				
				gameCompletedImage = loadBitmap(R.drawable.game_completed_tablet);
				
				newHighscoreIcon = loadBitmap(R.drawable.new_highscore_icon_tablet);
			}
		}
		
		// Must run after the sprite phase, which fills honeyIcons[0]; run earlier, it would copy
		// null. Afterwards slots 0 and 1 are one shared bitmap object.
		honeyIcons[1] = honeyIcons[0];
		// The same window flag test picks the single big honey drop: 24 px for the phone set and
		// 48 px for the tablet set.
		if (!DisplayConfig.windowFlagsSet && !DisplayConfig.largeScreen)
			honeyIcons[2] = loadBitmap(R.drawable.honey_big_single_24px);
		else
			honeyIcons[2] = loadBitmap(R.drawable.honey_big_single_48px);
		
		// The double and triple drops use one fixed size, 41 px and 47 px, on every tier and
		// window setting.
		honeyIcons[3] = loadBitmap(R.drawable.honey_big_double_41px);
		honeyIcons[4] = loadBitmap(R.drawable.honey_big_triple_47px);
		
		// Marks the end of the language-dependent phase on standard output.
		System.out.println("done loading lang-spec-graphics...");
		
		// loading graphics depending on window flags
		if (!DisplayConfig.windowFlagsSet && !DisplayConfig.largeScreen) {
			// These images depend on the window flags but not on the language, so German and
			// English share them.
			moreGamesButtons[0] = loadBitmap(R.drawable.btn_moregames_normal);
			moreGamesButtons[1] = loadBitmap(R.drawable.btn_moregames_active);
			
			scoresButtons[0] = loadBitmap(R.drawable.btn_scores_normal);
			scoresButtons[1] = loadBitmap(R.drawable.btn_scores_active);
			
			socialBackground = loadBitmap(R.drawable.social_bg);
			
			optionsButtons[0] = loadBitmap(R.drawable.btn_options_normal);
			optionsButtons[1] = loadBitmap(R.drawable.btn_options_active);
			
			helpButtons[0] = loadBitmap(R.drawable.btn_help_normal);
			helpButtons[1] = loadBitmap(R.drawable.btn_help_active);
			
			creditsButtons[0] = loadBitmap(R.drawable.btn_credits_normal);
			creditsButtons[1] = loadBitmap(R.drawable.btn_credits_active);
			
			// The active image goes into slot 0 and the normal image into slot 1 for both music
			// and sound, as the field comments describe.
			musicButtons[0] = loadBitmap(R.drawable.btn_music_active);
			musicButtons[1] = loadBitmap(R.drawable.btn_music_normal);
			
			soundButtons[0] = loadBitmap(R.drawable.btn_sound_active);
			soundButtons[1] = loadBitmap(R.drawable.btn_sound_normal);
			
			backButtons[0] = loadBitmap(R.drawable.btn_back_normal);
			backButtons[1] = loadBitmap(R.drawable.btn_back_active);
			
			openFeintButton = loadBitmap(R.drawable.btn_social_openfeint);
			facebookButton = loadBitmap(R.drawable.btn_social_facebook);
			twitterButton = loadBitmap(R.drawable.btn_social_twitter2);
			
			buttonBackground = loadBitmap(R.drawable.btn_bg);
			
			weatherHelpImage = loadBitmap(R.drawable.weather_info_help2);
			
			// The countdown resources end in b on the phone set; slot order runs from digit 1 to
			// digit 3.
			countdownImages[0] = loadBitmap(R.drawable.countdown_1b);
			countdownImages[1] = loadBitmap(R.drawable.countdown_2b);
			countdownImages[2] = loadBitmap(R.drawable.countdown_3b);
			
			pauseIcon = loadBitmap(R.drawable.pause2);
			
			noButtons[0] = loadBitmap(R.drawable.btn_no_normal);
			noButtons[1] = loadBitmap(R.drawable.btn_no_active);
		
			yesButtons[0] = loadBitmap(R.drawable.btn_yes_normal);
			yesButtons[1] = loadBitmap(R.drawable.btn_yes_active);
			
			hiveImage = loadBitmap(R.drawable.hive);
			
			beeAnimImages[0] = loadBitmap(R.drawable.bee_anim_1);
			beeAnimImages[1] = loadBitmap(R.drawable.bee_anim_2);
			
			gameOverImage = loadBitmap(R.drawable.game_over);
			
			taskHelpButton = loadBitmap(R.drawable.btn_taskhelp);
			
			// Slot 0 is the endless-mode button and slot 1 the story-mode button.
			modeButtons[0] = loadBitmap(R.drawable.btn_endless);
			modeButtons[1] = loadBitmap(R.drawable.btn_story);
			
			newLevelImage = loadBitmap(R.drawable.new_level);
			
			// The tasks bar comes from the demo-named resource on both window branches.
			multiplierTasksBar = loadBitmap(R.drawable.multiplier_tasks_bar_demo);
		}
		else {
			// Tablet set for the window-only images; note that the countdown resources are named
			// coutdown_*_tablet.
			moreGamesButtons[0] = loadBitmap(R.drawable.btn_moregames_normal_tablet);
			moreGamesButtons[1] = loadBitmap(R.drawable.btn_moregames_active_tablet);
			
			scoresButtons[0] = loadBitmap(R.drawable.btn_scores_normal_tablet);
			scoresButtons[1] = loadBitmap(R.drawable.btn_scores_active_tablet);
			
			socialBackground = loadBitmap(R.drawable.social_bg_tablet);
			
			optionsButtons[0] = loadBitmap(R.drawable.btn_options_normal_tablet);
			optionsButtons[1] = loadBitmap(R.drawable.btn_options_active_tablet);
			
			helpButtons[0] = loadBitmap(R.drawable.btn_help_normal_tablet);
			helpButtons[1] = loadBitmap(R.drawable.btn_help_active_tablet);
			
			creditsButtons[0] = loadBitmap(R.drawable.btn_credits_normal_tablet);
			creditsButtons[1] = loadBitmap(R.drawable.btn_credits_active_tablet);
			
			musicButtons[0] = loadBitmap(R.drawable.btn_music_active_tablet);
			musicButtons[1] = loadBitmap(R.drawable.btn_music_normal_tablet);
			
			soundButtons[0] = loadBitmap(R.drawable.btn_sound_active_tablet);
			soundButtons[1] = loadBitmap(R.drawable.btn_sound_normal_tablet);
			
			backButtons[0] = loadBitmap(R.drawable.btn_back_normal_tablet);
			backButtons[1] = loadBitmap(R.drawable.btn_back_active_tablet);
			
			openFeintButton = loadBitmap(R.drawable.btn_social_openfeint_tablet);
			facebookButton = loadBitmap(R.drawable.btn_social_facebook_tablet);
			twitterButton = loadBitmap(R.drawable.btn_social_twitter2_tablet);
			
			buttonBackground = loadBitmap(R.drawable.btn_bg_tablet);
			
			weatherHelpImage = loadBitmap(R.drawable.weather_info_help_tablet);
			
			// Same slot order as the phone countdown: slot 0 is digit 1, up to slot 2 for digit 3.
			countdownImages[0] = loadBitmap(R.drawable.coutdown_1_tablet);
			countdownImages[1] = loadBitmap(R.drawable.coutdown_2_tablet);
			countdownImages[2] = loadBitmap(R.drawable.coutdown_3_tablet);
			
			pauseIcon = loadBitmap(R.drawable.pause2_tablet);
			
			noButtons[0] = loadBitmap(R.drawable.btn_no_normal_tablet);
			noButtons[1] = loadBitmap(R.drawable.btn_no_active_tablet);
		
			yesButtons[0] = loadBitmap(R.drawable.btn_yes_normal_tablet);
			yesButtons[1] = loadBitmap(R.drawable.btn_yes_active_tablet);
			
			beeAnimImages[0] = loadBitmap(R.drawable.bee_anim_1_tablet);
			beeAnimImages[1] = loadBitmap(R.drawable.bee_anim_2_tablet);
			
			hiveImage = loadBitmap(R.drawable.hive_tablet);
			
			gameOverImage = loadBitmap(R.drawable.game_over_tablet);
			
			taskHelpButton = loadBitmap(R.drawable.btn_taskhelp_tablet);
			
			modeButtons[0] = loadBitmap(R.drawable.btn_endless_tablet);
			modeButtons[1] = loadBitmap(R.drawable.btn_story_tablet);
			
			newLevelImage = loadBitmap(R.drawable.new_level_tablet);
			
			multiplierTasksBar = loadBitmap(R.drawable.multiplier_tasks_bar_tablet_demo);
		}
		
		// From here on, each image is decoded from one resource regardless of tier, language or
		// window flags, except the fullscreen button and the demo banner.
		waterBackground = loadBitmap(R.drawable.water_back);
		
		// Slot 0 not done, slot 1 done.
		taskDoneIcons[0] = loadBitmap(R.drawable.icon_notdone);
		taskDoneIcons[1] = loadBitmap(R.drawable.icon_done);
		
		// Slot 0 of honeyTypeIcons is left unassigned and stays null.
		honeyTypeIcons[1] = loadBitmap(R.drawable.icon_honey);
		honeyTypeIcons[2] = loadBitmap(R.drawable.honey_big_triple_32px);
		honeyTypeIcons[3] = loadBitmap(R.drawable.icon_polle);
		honeyTypeIcons[4] = loadBitmap(R.drawable.icon_sweet);
		honeyTypeIcons[5] = loadBitmap(R.drawable.icon_ouch);
		
		pollenImage = loadBitmap(R.drawable.pollen);
		
		// Large and small feedback images are decoded separately; the small ones are not scaled
		// from the large.
		feedbackOuch = loadBitmap(R.drawable.feedback_ouch);
		feedbackSweet = loadBitmap(R.drawable.feedback_sweet);
		
		feedbackOuchSmall = loadBitmap(R.drawable.feedback_ouch_sml);
		feedbackSweetSmall = loadBitmap(R.drawable.feedback_sweet_sml);
		
		feedbackTasks = loadBitmap(R.drawable.feedback_tasks);
		
		// Only largeScreen is tested here, not windowFlagsSet, so windowFlagsSet alone still gives
		// the leaf image.
		if (DisplayConfig.largeScreen)
			fullscreenButton = loadBitmap(R.drawable.btn_fullscreen_exit);
		else
			fullscreenButton = loadBitmap(R.drawable.leef_1);
		
		bestScoreFacebook = loadBitmap(R.drawable.bestscore_facebook);
		
		// The banner is decoded only when demoFlag is exactly 0; with any other value demoBanner
		// keeps its earlier reference, which is null on a first call.
		if (demoFlag == 0) {
			demoBanner = loadBitmap(R.drawable.demo_banner);
		}
		
		// The last two messages print back to back once every phase has finished.
		System.out.println("done loading default-graphics...");
		
		System.out.println("done loading graphics!");
	}
	
	/**
	 * Fills textureBitmaps, darkCloudCut and levelAssets from layoutIndex alone, with no language
	 * or window flag input, so it can be called apart from loadGraphics as long as the context and
	 * layoutIndex are already set.
	 */
	public static void loadTextures() {
		
		// Texture sizes: 256 px for tierXXLarge and any value at or above it, 96 px for tierLarge
		// only, and 128 px for everything else. So tierMedium and tierXLarge both get 128 while
		// tierLarge, between them, gets the smaller 96.
		if (DisplayConfig.layoutIndex >= DisplayConfig.tierXXLarge) {
			textureBitmaps[0] = loadBitmap(R.drawable.texture_1_256);
			textureBitmaps[1] = loadBitmap(R.drawable.texture_2_256);
			textureBitmaps[2] = loadBitmap(R.drawable.texture_3_256);
			textureBitmaps[3] = loadBitmap(R.drawable.texture_4_256);
			textureBitmaps[4] = loadBitmap(R.drawable.texture_5_256);
			textureBitmaps[5] = loadBitmap(R.drawable.texture_6_256);
			textureBitmaps[6] = loadBitmap(R.drawable.texture_7_256);
			textureBitmaps[7] = loadBitmap(R.drawable.texture_8_256);
			textureBitmaps[8] = loadBitmap(R.drawable.texture_9_256);
			textureBitmaps[9] = loadBitmap(R.drawable.texture_10_256);
			textureBitmaps[10] = loadBitmap(R.drawable.texture_11_256);
			textureBitmaps[11] = loadBitmap(R.drawable.texture_12_256);
			textureBitmaps[12] = loadBitmap(R.drawable.texture_13_256);
			textureBitmaps[13] = loadBitmap(R.drawable.texture_14_256);
			textureBitmaps[14] = loadBitmap(R.drawable.texture_15_256);
			textureBitmaps[15] = loadBitmap(R.drawable.texture_16_256);
			textureBitmaps[16] = loadBitmap(R.drawable.texture_17_256);
			textureBitmaps[17] = loadBitmap(R.drawable.texture_18_256);
			textureBitmaps[18] = loadBitmap(R.drawable.texture_19_256);
			textureBitmaps[19] = loadBitmap(R.drawable.texture_20_256);
		}
		else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) {
			// The 96 px set used only by tierLarge, one resource per slot from texture_1 to
			// texture_20.
			textureBitmaps[0] = loadBitmap(R.drawable.texture_1_96);
			textureBitmaps[1] = loadBitmap(R.drawable.texture_2_96);
			textureBitmaps[2] = loadBitmap(R.drawable.texture_3_96);
			textureBitmaps[3] = loadBitmap(R.drawable.texture_4_96);
			textureBitmaps[4] = loadBitmap(R.drawable.texture_5_96);
			textureBitmaps[5] = loadBitmap(R.drawable.texture_6_96);
			textureBitmaps[6] = loadBitmap(R.drawable.texture_7_96);
			textureBitmaps[7] = loadBitmap(R.drawable.texture_8_96);
			textureBitmaps[8] = loadBitmap(R.drawable.texture_9_96);
			textureBitmaps[9] = loadBitmap(R.drawable.texture_10_96);
			textureBitmaps[10] = loadBitmap(R.drawable.texture_11_96);
			textureBitmaps[11] = loadBitmap(R.drawable.texture_12_96);
			textureBitmaps[12] = loadBitmap(R.drawable.texture_13_96);
			textureBitmaps[13] = loadBitmap(R.drawable.texture_14_96);
			textureBitmaps[14] = loadBitmap(R.drawable.texture_15_96);
			textureBitmaps[15] = loadBitmap(R.drawable.texture_16_96);
			textureBitmaps[16] = loadBitmap(R.drawable.texture_17_96);
			textureBitmaps[17] = loadBitmap(R.drawable.texture_18_96);
			textureBitmaps[18] = loadBitmap(R.drawable.texture_19_96);
			textureBitmaps[19] = loadBitmap(R.drawable.texture_20_96);
		}
		else {
			// The 128 px set, reached by the smallest, small, normal, medium and XLarge tiers and
			// by any value not matched above.
			textureBitmaps[0] = loadBitmap(R.drawable.texture_1_128);
			textureBitmaps[1] = loadBitmap(R.drawable.texture_2_128);
			textureBitmaps[2] = loadBitmap(R.drawable.texture_3_128);
			textureBitmaps[3] = loadBitmap(R.drawable.texture_4_128);
			textureBitmaps[4] = loadBitmap(R.drawable.texture_5_128);
			textureBitmaps[5] = loadBitmap(R.drawable.texture_6_128);
			textureBitmaps[6] = loadBitmap(R.drawable.texture_7_128);
			textureBitmaps[7] = loadBitmap(R.drawable.texture_8_128);
			textureBitmaps[8] = loadBitmap(R.drawable.texture_9_128);
			textureBitmaps[9] = loadBitmap(R.drawable.texture_10_128);
			textureBitmaps[10] = loadBitmap(R.drawable.texture_11_128);
			textureBitmaps[11] = loadBitmap(R.drawable.texture_12_128);
			textureBitmaps[12] = loadBitmap(R.drawable.texture_13_128);
			textureBitmaps[13] = loadBitmap(R.drawable.texture_14_128);
			textureBitmaps[14] = loadBitmap(R.drawable.texture_15_128);
			textureBitmaps[15] = loadBitmap(R.drawable.texture_16_128);
			textureBitmaps[16] = loadBitmap(R.drawable.texture_17_128);
			textureBitmaps[17] = loadBitmap(R.drawable.texture_18_128);
			textureBitmaps[18] = loadBitmap(R.drawable.texture_19_128);
			textureBitmaps[19] = loadBitmap(R.drawable.texture_20_128);
		}
		
		// Like the >= test above, this < test works only because the tier constants are ordered
		// numerically; tiers below tierMedium get the low-resolution scenery.
		if (DisplayConfig.layoutIndex < DisplayConfig.tierMedium) {
			// Loaded here rather than in loadGraphics, so it stays null until loadTextures runs.
			darkCloudCut = loadBitmap(R.drawable.cloud_dark_cut);
			
			// level 1
			levelAssets[0][0] = loadBitmap(R.drawable.level1_asset1_low);
			// Levels 1 to 9 each decode three separate low-resolution images, and their rows must
			// be filled before the reuse rows below copy from them, or the copies would be null.
			levelAssets[0][1] = loadBitmap(R.drawable.level1_asset2_low);
			levelAssets[0][2] = loadBitmap(R.drawable.level1_asset3_low);
			
			// level 2
			levelAssets[1][0] = loadBitmap(R.drawable.level2_asset1_low);
			levelAssets[1][1] = loadBitmap(R.drawable.level2_asset2_low);
			levelAssets[1][2] = loadBitmap(R.drawable.level2_asset3_low);
			
			// level 3
			levelAssets[2][0] = loadBitmap(R.drawable.level3_asset1_low);
			levelAssets[2][1] = loadBitmap(R.drawable.level3_asset2_low);
			levelAssets[2][2] = loadBitmap(R.drawable.level3_asset3_low);
			
			// level 4
			levelAssets[3][0] = loadBitmap(R.drawable.level4_asset1_low);
			levelAssets[3][1] = loadBitmap(R.drawable.level4_asset2_low);
			levelAssets[3][2] = loadBitmap(R.drawable.level4_asset3_low);
			
			// level 5
			levelAssets[4][0] = loadBitmap(R.drawable.level5_asset1_low);
			levelAssets[4][1] = loadBitmap(R.drawable.level5_asset2_low);
			levelAssets[4][2] = loadBitmap(R.drawable.level5_asset3_low);
			
			// level 6
			levelAssets[5][0] = loadBitmap(R.drawable.level6_asset1_low);
			levelAssets[5][1] = loadBitmap(R.drawable.level6_asset2_low);
			levelAssets[5][2] = loadBitmap(R.drawable.level6_asset3_low);
			
			// level 7
			levelAssets[6][0] = loadBitmap(R.drawable.level7_asset1_low);
			levelAssets[6][1] = loadBitmap(R.drawable.level7_asset2_low);
			levelAssets[6][2] = loadBitmap(R.drawable.level7_asset3_low);
			
			// level 8
			levelAssets[7][0] = loadBitmap(R.drawable.level8_asset1_low);
			levelAssets[7][1] = loadBitmap(R.drawable.level8_asset2_low);
			levelAssets[7][2] = loadBitmap(R.drawable.level8_asset3_low);
			
			// level 9
			levelAssets[8][0] = loadBitmap(R.drawable.level9_asset1_low);
			levelAssets[8][1] = loadBitmap(R.drawable.level9_asset2_low);
			levelAssets[8][2] = loadBitmap(R.drawable.level9_asset3_low);
			
			// level 10
			levelAssets[9][0] = loadBitmap(R.drawable.level10_asset1_low);
			levelAssets[9][1] = loadBitmap(R.drawable.level10_asset2_low);
			// Level 10 has only two images of its own, so its third slot shares the first; for
			// example, levelAssets[9][2] and levelAssets[9][0] are one object.
			levelAssets[9][2] = levelAssets[9][0];
			
			// level 11
			levelAssets[10][0] = levelAssets[7][1];
			// Level 11 (row 10) reuses level 8 (row 7): slots 0 and 1 both show level 8's second
			// image and slot 2 shows its third. These are shared references, so recycling or
			// editing one of these bitmaps changes both levels.
			levelAssets[10][1] = levelAssets[7][1];
			levelAssets[10][2] = levelAssets[7][2];
			
			// level 12
			levelAssets[11][0] = levelAssets[4][1];
			// Level 12 (row 11) reuses level 5: its second image twice, then its third.
			levelAssets[11][1] = levelAssets[4][1];
			levelAssets[11][2] = levelAssets[4][2];
			
			// level 13
			levelAssets[12][0] = levelAssets[5][0];
			// Level 13 (row 12) reuses level 6: its first image, then its second image twice.
			levelAssets[12][1] = levelAssets[5][1];
			levelAssets[12][2] = levelAssets[5][1];
			
			// level 14
			levelAssets[13][0] = levelAssets[4][0];
			// Level 14 (row 13) fills all three slots with level 5's first image.
			levelAssets[13][1] = levelAssets[4][0];
			levelAssets[13][2] = levelAssets[4][0];
			
			// level 15
			levelAssets[14][0] = levelAssets[5][2];
			// Level 15 (row 14) mixes levels: level 6's third image in slots 0 and 2 and level 1's
			// third image in slot 1.
			levelAssets[14][1] = levelAssets[0][2];
			levelAssets[14][2] = levelAssets[5][2];
			
			// level 16
			levelAssets[15][0] = levelAssets[7][0];
			// Level 16 (row 15) fills all three slots with level 8's first image.
			levelAssets[15][1] = levelAssets[7][0];
			levelAssets[15][2] = levelAssets[7][0];
			
			// level 17
			levelAssets[16][0] = levelAssets[0][1];
			// Level 17 (row 16) reuses level 1: second, first, then second image again.
			levelAssets[16][1] = levelAssets[0][0];
			levelAssets[16][2] = levelAssets[0][1];
			
			// level 18
			levelAssets[17][0] = levelAssets[3][0];
			// Levels 18 and 19 (rows 17 and 18) copy the full rows of levels 4 and 7 in the same
			// slot order.
			levelAssets[17][1] = levelAssets[3][1];
			levelAssets[17][2] = levelAssets[3][2];
			
			// level 19
			levelAssets[18][0] = levelAssets[6][0];
			levelAssets[18][1] = levelAssets[6][1];
			levelAssets[18][2] = levelAssets[6][2];
			
			// level 20
			levelAssets[19][0] = loadBitmap(R.drawable.level20_asset1);
			levelAssets[19][1] = loadBitmap(R.drawable.level20_asset2);
			levelAssets[19][2] = loadBitmap(R.drawable.level20_asset3);
		}
		else {
			// From tierMedium up, darkCloudCut and levels 1 to 10 come from the full-resolution
			// resources.
			darkCloudCut = loadBitmap(R.drawable.cloud_dark_hires_cut);
			
			// level 1
			levelAssets[0][0] = loadBitmap(R.drawable.level1_asset1);
			levelAssets[0][1] = loadBitmap(R.drawable.level1_asset2);
			levelAssets[0][2] = loadBitmap(R.drawable.level1_asset3);
			
			// level 2
			levelAssets[1][0] = loadBitmap(R.drawable.level2_asset1);
			levelAssets[1][1] = loadBitmap(R.drawable.level2_asset2);
			levelAssets[1][2] = loadBitmap(R.drawable.level2_asset3);
			
			// level 3
			levelAssets[2][0] = loadBitmap(R.drawable.level3_asset1);
			levelAssets[2][1] = loadBitmap(R.drawable.level3_asset2);
			levelAssets[2][2] = loadBitmap(R.drawable.level3_asset3);
			
			// level 4
			levelAssets[3][0] = loadBitmap(R.drawable.level4_asset1);
			levelAssets[3][1] = loadBitmap(R.drawable.level4_asset2);
			levelAssets[3][2] = loadBitmap(R.drawable.level4_asset3);
			
			// level 5
			levelAssets[4][0] = loadBitmap(R.drawable.level5_asset1);
			levelAssets[4][1] = loadBitmap(R.drawable.level5_asset2);
			levelAssets[4][2] = loadBitmap(R.drawable.level5_asset3);
			
			// level 6
			levelAssets[5][0] = loadBitmap(R.drawable.level6_asset1);
			levelAssets[5][1] = loadBitmap(R.drawable.level6_asset2);
			levelAssets[5][2] = loadBitmap(R.drawable.level6_asset3);
			
			// level 7
			levelAssets[6][0] = loadBitmap(R.drawable.level7_asset1);
			levelAssets[6][1] = loadBitmap(R.drawable.level7_asset2);
			levelAssets[6][2] = loadBitmap(R.drawable.level7_asset3);
			
			// level 8
			levelAssets[7][0] = loadBitmap(R.drawable.level8_asset1);
			levelAssets[7][1] = loadBitmap(R.drawable.level8_asset2);
			levelAssets[7][2] = loadBitmap(R.drawable.level8_asset3);
			
			// level 9
			levelAssets[8][0] = loadBitmap(R.drawable.level9_asset1);
			levelAssets[8][1] = loadBitmap(R.drawable.level9_asset2);
			levelAssets[8][2] = loadBitmap(R.drawable.level9_asset3);
			
			// level 10
			levelAssets[9][0] = loadBitmap(R.drawable.level10_asset1);
			levelAssets[9][1] = loadBitmap(R.drawable.level10_asset2);
			// This branch repeats the same sharing as the low-resolution branch: level 10's third
			// slot is its first image, and rows 10 to 18 copy references from rows 0 to 7.
			levelAssets[9][2] = levelAssets[9][0];
			
			// level 11
			levelAssets[10][0] = levelAssets[7][1];
			// The same row mapping as before: level 11 from level 8, 12 from 5, 13 from 6, 14 from
			// 5, 15 from 6 and 1, 16 from 8, 17 from 1, 18 from 4 and 19 from 7.
			levelAssets[10][1] = levelAssets[7][1];
			levelAssets[10][2] = levelAssets[7][2];
			
			// level 12
			levelAssets[11][0] = levelAssets[4][1];
			levelAssets[11][1] = levelAssets[4][1];
			levelAssets[11][2] = levelAssets[4][2];
			
			// level 13
			levelAssets[12][0] = levelAssets[5][0];
			levelAssets[12][1] = levelAssets[5][1];
			levelAssets[12][2] = levelAssets[5][1];
			
			// level 14
			levelAssets[13][0] = levelAssets[4][0];
			levelAssets[13][1] = levelAssets[4][0];
			levelAssets[13][2] = levelAssets[4][0];
			
			// level 15
			levelAssets[14][0] = levelAssets[5][2];
			levelAssets[14][1] = levelAssets[0][2];
			levelAssets[14][2] = levelAssets[5][2];
			
			// level 16
			levelAssets[15][0] = levelAssets[7][0];
			levelAssets[15][1] = levelAssets[7][0];
			levelAssets[15][2] = levelAssets[7][0];
			
			// level 17
			levelAssets[16][0] = levelAssets[0][1];
			levelAssets[16][1] = levelAssets[0][0];
			levelAssets[16][2] = levelAssets[0][1];
			
			// level 18
			levelAssets[17][0] = levelAssets[3][0];
			levelAssets[17][1] = levelAssets[3][1];
			levelAssets[17][2] = levelAssets[3][2];
			
			// level 19
			levelAssets[18][0] = levelAssets[6][0];
			levelAssets[18][1] = levelAssets[6][1];
			levelAssets[18][2] = levelAssets[6][2];
			
			// level 20
			levelAssets[19][0] = loadBitmap(R.drawable.level20_asset1);
			levelAssets[19][1] = loadBitmap(R.drawable.level20_asset2);
			levelAssets[19][2] = loadBitmap(R.drawable.level20_asset3);
		}
	}
}
