/*
 * Builds a side-scrolling track as a buffer of points, scatters honey, pollen and hazards along
 * it, draws it all and runs the per-frame stage, energy and game-over logic. The constructor picks
 * screen-tier constants, and reset must follow to pregenerate the buffer before update is called
 * once per frame. update moves the camera, launches the bee toward each stage start, advances the
 * stage, rebuilds the visible path polygon, trims and refills the buffer and handles honey
 * pickups. Track height is a sum of four sine waves chosen per stage, with a drop and climb before
 * each stage start every 22500 units.
 */
package com.game.track;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.game.core.DisplayConfig;
import com.game.core.GameGraphics;
import com.game.core.Particle;
import com.game.core.VectorMath;
import com.game.core.Vec2;

import de.pelvavik.android.tinybee.demo.tinybee;
import de.pelvavik.android.tinybee.demo.views.TinyBeeView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;

/**
 * This class is responsible for the level display and generation.
 */
public final class LevelTrack
{
/* track switches */
private static int[] palette_1 =                                                                                        // define border colors for track rendering
{
    Color.rgb(69, 140, 22), Color.rgb(178, 134, 54), Color.rgb(153, 210, 232), Color.rgb(77, 63, 43), Color.rgb(158, 118, 53),
    Color.rgb(140, 180, 0), Color.rgb(107, 113, 116), Color.rgb(210, 137, 77), Color.rgb(100, 156, 178), Color.rgb(51, 123, 14),
    Color.rgb(66, 52, 29), Color.rgb(191, 131, 33), Color.rgb(50, 116, 13), Color.rgb(94, 84, 73), Color.rgb(159, 129, 44),
    Color.rgb(221, 177, 43), Color.rgb(69, 140, 22), Color.rgb(47, 28, 17), Color.rgb(114, 119, 123), Color.rgb(147, 170, 187),
};
/**
 * One row per stage index (20 rows), one column per sine component; each value is added as a
 * constant, so row 0 gives a base height of 150 + 0 + 0 + 0.
 */
private static int[][] wave_offsets =                                                                                   // define the offset
{
    { 150, 0, 0, 0 }, { 150, 0, 0, 0 }, { 150, 0, 0, 0 }, { 150, 0, 0, 0 }, { 150, 10, 0, 0 }, { 150, 0, 0, 0 },     // base wave form
    { 150, 0, 0, 0 }, { 150, 0, -10, 0 }, { 150, 0, 0, -10 }, { 150, 0, 0, -10 }, { 150, 0, 0, 0 }, { 150, 0, 0, 0 },
    { 150, 0, 0, 0 }, { 150, 0, 0, 0 }, { 150, 10, 0, 0 }, { 150, 0, 0, 0 }, { 150, 0, 0, 0 }, { 150, 0, -10, 0 },
    { 150, 0, 0, -10 }, { 150, 0, 0, 10 },
};
/**
 * Per-component sine amplitude for each stage row; row 0 uses only the first component, so height
 * swings 60 above and below its offset.
 */
private static int[][] wave_amplitudes =                                                                                // define the waveform amplitude, offsets have no influence on form
{
    { 60, 0, 0, 0 }, { 60, 20, 0, 0 }, { 60, 20, 10, 0 }, { 40, 40, 10, 0 }, { 10, 30, 20, 25 }, { 30, 30, 0, -30 },
    { 60, 10, 0, 0 }, { 32, 34, 25, 20 }, { 32, 34, 45, 10 }, { 10, 24, 50, 60 }, { 50, 20, 0, 0 }, { 60, 20, 0, 0 },
    { 50, 20, 10, 0 }, { 40, 40, 10, 0 }, { 40, 20, 0, 0 }, { 20, 30, 0, -50 }, { 50, 10, 0, 0 }, { 62, 40, 0, 30 },
    { 32, 34, 40, 40 }, { 10, 30, 30, 40 },
};
/**
 * Added straight into the sine argument, so the values act as radians: a phase of 5 shifts that
 * component by 5 radians, not 5 degrees.
 */
private static int[][] wave_phases =                                                                                    // define the waveform cycle start
{
    { 5, 5, 5, 5 }, { 3, 83, 3, 3 }, { 44, 44, 64, 44 }, { 38, 28, 28, 28 }, { 12, 32, 12, 12 }, { 20, -70, -100, 0 },
    { 10, 30, 10, 10 }, { 0, 20, 35, 50 }, { 3, 180, 364, 20 }, { 15, 95, 58, 25 }, { 0, 0, 0, 0 }, { 0, 80, 0, 0 },
    { 0, 30, 0, 0 }, { 10, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, -50, -100, 0 }, { 0, 20, 0, 0 }, { 0, 20, 20, 0 },
    { 0, 180, 0, 20 }, { 0, 50, 43, 40 },
};
/**
 * Divides 2π times levelXPos, so a component repeats every period units of track; row 0's first
 * component repeats every 650 units.
 */
private static final int[][] wave_periods_1 =                                                                           // define the waveform frequencies for larger screens
{
    { 650, 200, 200, 200 }, { 650, 450, 200, 200 }, { 650, 500, 300, 200 }, { 650, 500, 300, 200 },
    { 750, 750, 700, 240 }, { 550, 800, 200, 2000 }, { 500, 800, 200, 200 }, { 320, 450, 260, 550 },
    { 320, 300, 1400, 1170 }, { 500, 500, 300, 500 }, { 650, 500, 200, 200 }, { 650, 450, 200, 200 },
    { 700, 500, 300, 200 }, { 650, 500, 300, 200 }, { 400, 600, 100, 200 }, { 550, 1000, 200, 2000 },
    { 500, 300, 200, 200 }, { 620, 400, 200, 300 }, { 320, 340, 4000, 800 }, { 500, 600, 400, 4000 },
};
/**
 * Each entry is exactly half of the matching wave_periods_1 entry, so the same shapes repeat twice
 * as often along the track on the smaller tiers.
 */
private static final int[][] wave_periods_2 =                                                                           // define the waveform frequencies for smaller screens
{
    { 325, 100, 100, 100 }, { 325, 225, 100, 100 }, { 325, 250, 150, 100 }, { 325, 250, 150, 100 },
    { 375, 375, 350, 120 }, { 275, 400, 100, 1000 }, { 250, 400, 100, 100 }, { 160, 225, 130, 275 },
    { 160, 150, 700, 585 }, { 250, 250, 150, 250 }, { 325, 250, 100, 100 }, { 325, 225, 100, 100 },
    { 350, 250, 150, 100 }, { 325, 250, 150, 100 }, { 200, 300, 50, 100 }, { 275, 500, 100, 1000 },
    { 250, 150, 100, 100 }, { 310, 200, 100, 150 }, { 160, 170, 2000, 400 }, { 250, 300, 200, 2000 },
};
/**
 * The same sequence update produces for nextStageStart: 20000, then a step of 22500 per stage.
 */
private final int[] stages =                                                                                            // define the start of each level section
{ 20000, 42500, 65000, 87500, 110000, 132500, 155000, 177500, 200000, 222500, 245000, 267500, 290000, 312500,
        335000, 357500, 380000, 402500, 425000, 447500 };
/**
 * Points at one of the two period tables, chosen by screen tier in the constructor.
 */
private int[][]    wave_periods;
/**
 * Once removedPoints exceeds this, checkPointFilled drops old points and refills the buffer; it is
 * static, so the last constructed instance sets it.
 */
private static int maxpoints                   = 0;
/**
 * Most energy moved from storedBonus into energy per updateTimer call.
 */
private static float rate                      = 5;
/**
 * Upper and lower edge of the water band drawn by drawProgressBar.
 */
private static int top                         = 0;
private static int bottom                      = 0;
/**
 * Twice the screen width, read once when the class loads; it is the lead distance over which
 * advancePath carves the drop before a stage start, and the water band's extent.
 */
private static int width                       = DisplayConfig.screenWidth * 2;
/**
 * Per-step change in yspeed during the drop and the climb back in advancePath.
 */
private static float yaccel                    = 0;

/* render switches */
private static int triggerStart;
/**
 * With triggerStart this bounds the bee's distance to the next stage start in which update calls
 * launchStage; distances in between, e.g. 1680 to 1840 on the largest tier, trigger it.
 */
private static int triggerEnd;
/**
 * Distance past a stage start after which update clears the bee's paused flag.
 */
private int  steering_offset;
/**
 * Scales only the y of stored points, so 0.5 halves every track height on the smaller tiers.
 */
private float pathScale;
private int number_offset;
private int level_bar_y;
private int text_size;

/* view coordinates */
private int viewSizeX                          = DisplayConfig.screenWidth * 2;
/**
 * Width and height of the camera view used for visibility tests and for the path polygon's
 * corners.
 */
private int viewSizeY                          = DisplayConfig.screenHeight * 2;
/**
 * Loaded from the app's assets at construction, so the application context must already exist.
 */
private Typeface font                          = Typeface.createFromAsset(tinybee.appContext.getAssets(), "font.otf");

/* track coordinates and generation */
private int lineOffset;
/**
 * Buffer size cached by buildPath for its loop bound.
 */
private int pointCount                         = 0;
private int stageTotal                         = 0;
/**
 * stageTotal is still 0 when this initializer runs, so the array is empty and isStageDone answers
 * false until reset replaces it.
 */
private boolean[] stagesDone                   = new boolean[this.stageTotal];
/**
 * Starting energy when versionFree is 1, and the base that doSpeedBonus scales into storedBonus.
 */
private int distanceLong                       = 1840;
/**
 * Starting energy when versionFree is 0.
 */
private int distanceShort                      = 400;
/**
 * Its getX and getY give the left and top edge of the view in track coordinates.
 */
public Camera camera                           = new Camera();
private boolean reserved                       = false;

/* render values */
private Path trackPath                         = new Path();
/**
 * Screen position of the hive bitmap drawn while the camera is near the level start.
 */
private int hiveX;
private int hiveY;
/**
 * View rectangle in track coordinates, refreshed at the start of each buildPath.
 */
private float viewLeft                         = 0;
private float viewTop                          = 0;
private float viewRight                        = 0;
private float viewBottom                       = 0;
/**
 * Raw list of Vec2 track points in ascending x, one per pixelStep, with y already multiplied by
 * pathScale.
 */
public static ArrayList points;
/**
 * Counter that checkPointFilled works down; each unit above maxpoints costs one point from the
 * buffer's head.
 */
public static int removedPoints;

/* honey bonus values */
private int simPoints;                                                                                                  // number of simulation points pregenerated
private int honeyRowSpacer                     = 2500;                                                                  // distance between honey rows
/**
 * Every 5000 units of levelXPos an index-4 honey item is placed at bonusSpawnY.
 */
private int honeySpacer                        = 5000;
/**
 * Every 4000 units of levelXPos one pollen item is spawned.
 */
private int pollemSpacer                       = 4000;
/**
 * Height above the track point at which regular honey is placed.
 */
private float hoverOffset;
private int spawnRange;                                                                                                 // value to determine when honey is spawned on the track
/**
 * Fixed y for the index-4 honey item, independent of track height.
 */
private int bonusSpawnY;
/**
 * Keys are stage indices 0 to 19 boxed as Integer, filled by reset.
 */
private Hashtable stageQuotas;                                                                                          // honey count needed to complete each stage

/* in game values */
private int levelShift;
/**
 * Scan cursor into points, used only while buildPath runs.
 */
private int pathIndex;
private int stage;
/**
 * Counts stage completions in endless mode; with endlessMode 0 it stays 0.
 */
private int cycle;
/**
 * Track x of the next stage start; prevStageStart holds the one before, used for the steering
 * check in update.
 */
private float nextStageStart;
private float prevStageStart;
/**
 * Share of distanceLong credited per endless stage completion, lowered by doSpeedBonus.
 */
private float decayFactor;
private LinearGradient upGradient;
private LinearGradient downGradient;
private BitmapShader patternShader;
/**
 * Countdown that ends the game when it reaches zero in updateTimer.
 */
private float energy;
/**
 * Honey of index 0 collected in the current stage, compared against stageQuotas when the stage is
 * left.
 */
private int stageHits;
private int countZones;
private int bannerSpeed                        = 5;
/**
 * Track x near the head of the buffer, computed in drawProgressBar and read by drawStageLabel.
 */
private int offset;
/**
 * Start, end and midpoint of the water zone; the first zone is centred on the first stage start at
 * 20000.
 */
private int zoneStart;
private int zoneEnd;
private int zoneCenter;
private int maxTiles;
/**
 * Energy waiting to be paid out by updateTimer at rate per call.
 */
private float storedBonus;
/**
 * 2π times levelXPos, the shared sine argument before dividing by each period.
 */
private double timer;
private int levelSection;

/* honey hive rampage */
private boolean gameEnd                        = false;
/**
 * Set together with gameEnd when the last stage is passed outside endless mode; a lost game leaves
 * it false.
 */
private boolean gameCompleted                  = false;
/**
 * Part of the cloud bitmap still hidden left of the view; it shrinks by bannerSpeed per frame
 * after a loss.
 */
private int bannerWidth;
/**
 * Horizontal velocity given to the bee by launchStage.
 */
private float forwardSpeed                     = 0;
private boolean bannerFinished                 = false;
/**
 * Each element is a Particle whose position moves and whose lifetime counts down per frame.
 */
private ArrayList rainParticles;                                                                                        // rain particles
private ArrayList particles;                                                                                            // background leafes

/* graphic helpers */
private Random randGenerator                   = new Random();
private Paint paint                            = new Paint();
private Paint paintBorder                      = new Paint();
private Paint paintShadow                      = new Paint();
private Paint paintGradient                    = new Paint();
private Paint paintText                        = new Paint();

/* math helpers */
private VectorMath vectorMath                  = new VectorMath();

/**
 * CenteredImage items whose index is 0 for row honey and 4 for the periodic bonus; the index also
 * selects the HONEY_BONUS score.
 */
private ArrayList honey                        = new ArrayList();
private ArrayList entities                     = new ArrayList();                                                       // floating bonus texts
private ArrayList pollen                       = new ArrayList();
private ArrayList hazards                      = new ArrayList();
/**
 * Frames a background leaf lives before drawParticles drops it.
 */
private int particleLife;                                                                                               // lifetime
private Vec2 vect;
private int distanceToStart;                                                                                            // horizontal distance of the next stage start from the right edge of the view
private int beeDistanceToStart;                                                                                         // horizontal distance of the next stage start from the bee
/**
 * Consecutive honey pickups; picks the note sound and falls back to 0 after two seconds without a
 * pickup.
 */
private int combo                              = 0;
/**
 * Wall-clock milliseconds of the last honey pickup.
 */
private double lastTime;
private int spacerX;                                                                                                    // spawn spacing x grid
private int popUpLifeTime;

/**
 * Number of note sounds the combo cycles through, so the ninth pickup replays the first note.
 */
private int soundMaxLength                     = 8;

/* level split and scrolling */
private float yspeed                           = 0;
/**
 * Track x of the newest generated point, which advances by pixelStep per advancePath call.
 */
private float levelXPos                        = 0;
/**
 * Track height before pathScale is applied.
 */
private float levelYPos                        = 0;
private int pixelStep;                                                                                                  // horizontal distance between two generated points

/*
 * default constructor to initialize all rendering constants and prepare the textures
 */
public LevelTrack()
{
    // Anti-aliased text paint with the asset font; it is also reused for shape drawing with
    // different styles.
    this.paintText.setAntiAlias(true);
    this.paintText.setTypeface(this.font);

    this.paintGradient.setStyle(Paint.Style.FILL);
    this.paint.setStyle(Paint.Style.FILL);
    this.paintBorder.setStyle(Paint.Style.STROKE);
    this.paintBorder.setStrokeWidth(2);
    this.paintBorder.setTypeface(this.font);

    // Medium and larger tiers use the long periods; normal, small and smallest use the halved
    // ones, and any other tier value falls back to the long ones.
    if (DisplayConfig.layoutIndex == DisplayConfig.tierMax
            || DisplayConfig.layoutIndex == DisplayConfig.tierHuge
            || DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge
            || DisplayConfig.layoutIndex == DisplayConfig.tierXLarge
            || DisplayConfig.layoutIndex == DisplayConfig.tierLarge
            || DisplayConfig.layoutIndex == DisplayConfig.tierMedium)
    {

        this.wave_periods = wave_periods_1;
    }
    else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal)
    {
        this.wave_periods = wave_periods_2;
    }
    else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall)
    {
        this.wave_periods = wave_periods_2;
    }
    else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest)
    {
        this.wave_periods = wave_periods_2;
    }
    else
    {
        this.wave_periods = wave_periods_1;
    }

    // Per-tier layout and gameplay constants; several of these fields are static, so each
    // construction overwrites them for every instance.
    if (DisplayConfig.layoutIndex == DisplayConfig.tierMax)
    {
        this.spawnRange = 500;
        // The launch window runs from triggerStart down to triggerEnd units before the stage
        // start, 160 units wide on this tier.
        this.triggerStart = 1840;
        this.hiveX = -100;
        this.hiveY = -210;
        this.popUpLifeTime = 24;
        this.bonusSpawnY = -80;
        this.hoverOffset = 32;
        this.spacerX = 12;
        this.triggerEnd = 1680;
        this.forwardSpeed = 48f;
        this.yaccel = 0.1f;
        this.top = 280;
        this.bottom = 1500;
        this.lineOffset = 6;
        this.maxpoints = 15;
        this.steering_offset = 1580;
        this.pathScale = 1f;
        this.number_offset = 78;
        this.level_bar_y = 168;
        this.text_size = 56;
    }
    else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge)
    {
        this.spawnRange = 500;
        this.triggerStart = 1640;
        this.hiveX = -100;
        this.hiveY = -210;
        this.popUpLifeTime = 24;
        this.bonusSpawnY = -80;
        this.hoverOffset = 32;
        this.spacerX = 12;
        this.triggerEnd = 1480;
        this.forwardSpeed = 42f;
        this.yaccel = 0.1f;
        this.top = 280;
        this.bottom = 1500;
        this.lineOffset = 6;
        this.maxpoints = 15;
        this.steering_offset = 1480;
        this.pathScale = 1f;
        this.number_offset = 78;
        this.level_bar_y = 168;
        this.text_size = 56;
    }

    else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge)
    {
        this.hiveX = -200;
        this.hiveY = -210;
        this.popUpLifeTime = 24;
        this.bonusSpawnY = -80;
        this.hoverOffset = 32;
        this.spacerX = 12;
        this.spawnRange = 500;
        this.triggerStart = 1440;
        this.triggerEnd = 1280;
        this.forwardSpeed = 38f;
        this.yaccel = 0.1f;
        this.top = 280;
        this.bottom = 1000;
        this.lineOffset = 6;
        this.maxpoints = 15;
        this.steering_offset = 1380;
        this.pathScale = 1f;
        this.number_offset = 78;
        this.level_bar_y = 168;
        this.text_size = 56;
    }
    else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge)
    {
        this.hiveX = -160;
        this.hiveY = -106;
        this.popUpLifeTime = 24;
        this.bonusSpawnY = -80;
        this.hoverOffset = 32;
        this.spacerX = 12;
        this.spawnRange = 500;
        this.triggerStart = 1040;
        this.triggerEnd = 880;
        this.forwardSpeed = 32f;
        this.yaccel = 0.1f;
        this.top = 280;
        this.bottom = 500;
        this.lineOffset = 6;
        this.maxpoints = 15;
        this.steering_offset = 1020;
        this.pathScale = 1f;
        this.number_offset = 68;
        this.level_bar_y = 148;
        this.text_size = 56;
    }
    else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge)
    {
        this.hiveX = -160;
        this.hiveY = -106;
        this.popUpLifeTime = 24;
        this.bonusSpawnY = -80;
        this.hoverOffset = 32;
        this.spacerX = 12;
        this.spawnRange = 500;
        this.triggerStart = 1000;
        this.triggerEnd = 880;
        this.forwardSpeed = 28f;
        this.yaccel = 0.1f;
        this.top = 280;
        this.bottom = 500;
        this.lineOffset = 6;
        this.maxpoints = 15;
        this.steering_offset = 1000;
        this.pathScale = 1f;
        this.number_offset = 68;
        this.level_bar_y = 148;
        this.text_size = 56;
    }
    else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium)
    {
        this.hiveX = -160;
        this.hiveY = -106;
        this.popUpLifeTime = 24;
        this.bonusSpawnY = -80;
        this.hoverOffset = 32;
        this.spacerX = 12;
        this.spawnRange = 500;
        this.triggerStart = 940;
        this.triggerEnd = 820;
        this.forwardSpeed = 27f;
        this.yaccel = 0.1f;
        this.top = 280;
        this.bottom = 500;
        this.lineOffset = 6;
        // This tier keeps a shorter buffer before trimming: 10 points instead of 15.
        this.maxpoints = 10;
        this.steering_offset = 1000;
        this.pathScale = 1f;
        this.number_offset = 68;
        this.level_bar_y = 148;
        this.text_size = 56;
    }
    else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal)
    {
        this.hiveX = -100;
        this.hiveY = -106;
        this.popUpLifeTime = 16;
        this.bonusSpawnY = -60;
        this.hoverOffset = 20;
        this.spacerX = 8;
        this.spawnRange = 325;
        this.triggerStart = 840;
        this.triggerEnd = 720;
        this.steering_offset = 820;
        this.forwardSpeed = 17.5f;
        this.yaccel = 0.30f;
        this.top = 160;
        this.bottom = 380;
        this.lineOffset = 5;
        this.maxpoints = 15;
        // Smaller tiers halve stored point heights and use a steeper yaccel, so drops descend
        // faster per step.
        this.pathScale = 0.5f;
        this.number_offset = 48;
        this.level_bar_y = 128;
        this.text_size = 48;
    }
    else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall)
    {
        this.hiveX = -100;
        this.hiveY = -106;
        this.popUpLifeTime = 16;
        this.bonusSpawnY = -60;
        this.hoverOffset = 20;
        this.spacerX = 8;
        this.spawnRange = 325;
        this.triggerStart = 840;
        this.triggerEnd = 720;
        this.steering_offset = 820;
        this.forwardSpeed = 17.5f;
        this.yaccel = 0.30f;
        this.top = 160;
        this.bottom = 380;
        this.lineOffset = 5;
        this.maxpoints = 15;
        this.pathScale = 0.5f;
        this.number_offset = 48;
        this.level_bar_y = 128;
        this.text_size = 48;
    }
    else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest)
    {
        this.hiveX = -80;
        this.hiveY = -58;
        this.popUpLifeTime = 12;
        this.bonusSpawnY = -40;
        this.hoverOffset = 14;
        this.spacerX = 6;
        this.spawnRange = 250;
        this.triggerStart = 680;
        this.triggerEnd = 540;
        // The smallest tier hands steering back much sooner after a stage start than the others.
        this.steering_offset = 380;
        this.forwardSpeed = 17.5f;
        this.yaccel = 0.325f;
        this.top = 120;
        this.bottom = 340;
        this.lineOffset = 3;
        this.maxpoints = 15;
        this.pathScale = 0.5f;
        this.number_offset = 34;
        this.level_bar_y = 114;
        this.text_size = 32;
    }
    else
    {
        /* default values */
        this.hiveX = -160;
        this.hiveY = -106;
        this.popUpLifeTime = 24;
        this.bonusSpawnY = -80;
        this.hoverOffset = 32;
        this.spacerX = 12;
        this.spawnRange = 500;
        this.triggerStart = 940;
        this.triggerEnd = 820;
        this.forwardSpeed = 27f;
        this.yaccel = 0.1f;
        this.top = 280;
        this.bottom = 500;
        this.lineOffset = 6;
        this.maxpoints = 15;
        this.steering_offset = 1000;
        this.pathScale = 1f;
        this.number_offset = 68;
        this.level_bar_y = 148;
        this.text_size = 56;
    }
}

/**
 * reset function to reinitialize an existing level object
 */
public final void reset()
{
    // advancePath below appends to the static points list and reads TinyBeeView.track.stage, so
    // the list must exist and the track must be registered before reset runs.
    this.camera.reset();
    this.pixelStep = 10;
    // Buffer length covers 2.5 screen widths; with a screen width of 800 this is 2000 / 10 = 200
    // points spanning 2000 units.
    this.simPoints = (int) (DisplayConfig.screenWidth * 2.5f) / this.pixelStep;
    this.prevStageStart = 0;
    // The first stage starts at 20000; update moves each later start 22500 further.
    this.nextStageStart = 20000;
    this.stage = 0;
    this.cycle = 0;
    this.storedBonus = 0;
    this.yspeed = 0;
    this.levelXPos = 0;
    this.levelYPos = 0;
    // Static counter reset through the instance, so the first checkPointFilled after reset does no
    // trimming.
    this.removedPoints = 0;
    this.gameEnd = false;
    this.gameCompleted = false;
    this.bannerFinished = false;
    
    // Starting energy is 400 or 1840 by version flag; any other flag value keeps the previous
    // energy.
    if (GameGraphics.versionFree == 0)
        energy = this.distanceShort;
    else if (GameGraphics.versionFree == 1)
        energy = this.distanceLong;

    // Pregenerates the buffer; with levelXPos at 0 the first new point lands at x 10.
    for (int i = 0; i < this.simPoints; i++)
        this.advancePath();

    // Endless bonus credit starts at 70 percent of distanceLong.
    this.decayFactor = 0.7f;
    this.hazards = new ArrayList();
    this.honey = new ArrayList();
    this.entities = new ArrayList();
    this.pollen = new ArrayList();
    // Texture and border colour are picked by stage index, here stage 0.
    this.patternShader = new BitmapShader(GameGraphics.textureBitmaps[this.stage], Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT);
    this.paint.setShader(patternShader);
    this.paintBorder.setColor(this.palette_1[0]);
    // Gradients span fixed y 200 to 350; the blue one fills the water band and the clear-to-dark
    // one shades the track.
    this.upGradient = new LinearGradient(0, 200, 0, 350, 0xFF00AAFF, 0xFF006496, Shader.TileMode.CLAMP);
    this.paintGradient.setShader(this.upGradient);
    this.downGradient = new LinearGradient(0, 200, 0, 350, 0x00000000, 0xAA000000, Shader.TileMode.CLAMP);
    this.paintShadow.setShader(this.downGradient);
    this.countZones = 0;
    // Zone 18000 to 22000 has its centre at 20000, matching the first stage start, and
    // drawProgressBar moves it by 22500 in step with later stages.
    this.zoneStart = 18000;
    this.zoneEnd = 22000;
    this.rainParticles = new ArrayList();
    this.particles = new ArrayList();

    // Four stages when demoFlag is 0 and twenty when it is 1; other values keep the previous
    // total.
    if (GameGraphics.demoFlag == 0)
        this.stageTotal = 4;
    else if (GameGraphics.demoFlag == 1)
        this.stageTotal = 20;

    this.stageHits = 0;
    this.stagesDone = new boolean[this.stageTotal];
    // The full cloud width keeps the game-over cloud out of view until drawDarkCloud slides it in.
    this.bannerWidth = GameGraphics.darkCloudCut.getWidth();
    this.stageQuotas = new Hashtable();

    // Quotas are 56 for stage 0 and 64 for stages 1 to 19 in this mode, 48 and 56 otherwise.
    if (!DisplayConfig.windowFlagsSet)
    {
        this.stageQuotas.put(0, 56);
        for (int i = 1; i < 20; i++)
            this.stageQuotas.put(i, 64);
        return;
    }

    this.stageQuotas.put(0, 48);
    for (int i = 1; i < 20; i++)
        this.stageQuotas.put(i, 56);
}

public final void addEnergy(float i)
{
    // No clamp here; energy below zero only ends the game at the next updateTimer call.
    this.energy += i;
}

// add a honey object
private void addHoney(float x, float y, int index)
{
    // The index picks the honey kind; doHexagonCollision uses it for the score lookup.
    this.honey.add(new CenteredImage(x, y, index));
}

// add a hazard object
private void addHazard(float x, float y, int index)
{
    // The index picks one of the current stage's hazard assets.
    this.hazards.add(new CharacterSprite(x, y, index));
}

public final void draw(Canvas c)
{
    // In this mode each point becomes a textured vertical strip 800 units deep, then a coloured
    // outline is stroked over it; x is shifted into screen space by camera x and xOffset.
    if (DisplayConfig.windowFlagsSet)
    {
        /* draw vectorized level background */
        this.paintText.setStyle(Paint.Style.FILL);
        this.paintText.setStrokeWidth(this.pixelStep);
        this.paintText.setShader(this.patternShader);

        this.paintShadow.setStyle(Paint.Style.FILL);
        this.paintShadow.setStrokeWidth(this.pixelStep);
        // Near the level start, the area left of the first point is filled with the texture.
        if (this.camera.getX() < 300)
            c.drawRect(new Rect(0, 50, (int) (85 + TinyBeeView.xOffset - camera.getX()), 500), paint);

        // Strips are drawn for points 0 through size minus 3; the last two buffered points are not
        // drawn.
        for (int i = 1; i < this.points.size() - 1; i++)
        {
            c.drawLine(((Vec2) points.get(i - 1)).x - this.camera.getX() + TinyBeeView.xOffset,
                    ((Vec2) this.points.get(i - 1)).y - 2,
                    ((Vec2) this.points.get(i - 1)).x - this.camera.getX() + TinyBeeView.xOffset, 800
                            + ((Vec2) this.points.get(i - 1)).y, this.paintText);
        }

        this.paintText.setShader(null);
        this.paintText.setStyle(Paint.Style.STROKE);
        // The outline colour follows the stage, one palette entry per stage.
        this.paintText.setColor(this.palette_1[this.stage]);
        this.paintText.setStrokeWidth(7.0f);
        // Segments join consecutive points, from point 0 up to point size minus 2.
        for (int i = 1; i < this.points.size() - 1; i++)
        {
            c.drawLine(((Vec2) points.get(i - 1)).x - this.camera.getX() + TinyBeeView.xOffset, ((Vec2) points.get(i - 1)).y,
                    ((Vec2) points.get(i)).x - this.camera.getX() + TinyBeeView.xOffset, ((Vec2) points.get(i)).y,
                    this.paintText);
        }
    }
    else
    {
        // Fills the polygon buildPath made with the texture, optionally shades it, then strokes
        // its border.
        c.drawPath(this.trackPath, this.paint);
        // Shading is skipped on two named device models and on large screens.
        if (!tinybee.deviceModel.equalsIgnoreCase("ideos x5") && !tinybee.deviceModel.equalsIgnoreCase("milestone")
                && !DisplayConfig.largeScreen)
            c.drawPath(this.trackPath, this.paintShadow);
        c.drawPath(this.trackPath, this.paintBorder);
    }

    /* draw honey hive at start of level */
    if (this.camera.getX() < 300)
        c.drawBitmap(GameGraphics.hiveImage, this.hiveX, this.hiveY, null);

    // Background leaves follow the same device and screen exclusion as the shading.
    if (!tinybee.deviceModel.equalsIgnoreCase("ideos x5") && !tinybee.deviceModel.equalsIgnoreCase("milestone")
            && !DisplayConfig.largeScreen)
    {
        /* spawn particles in level background */
        if (this.camera.getX() > 300 && this.levelXPos % 200 == 0)
        {

            if (DisplayConfig.largeScreen)
                this.particleLife = 180;
            else
                this.particleLife = 120;

            // New leaves start at the view's right edge, up to 239 units below its top.
            this.particles.add(new Particle(new Vec2(this.camera.getX() + this.viewSizeX, this.camera.getY()
                    + this.randGenerator.nextInt(240)), new Vec2(0, 0), this.particleLife));
        }

        /* draw particles in level background */
        this.drawParticles(c);
    }
}

public final boolean isStageDone(int index)
{
    // An empty array answers false; otherwise index must be below stageTotal.
    return this.stagesDone.length == 0 ? false : this.stagesDone[index];
}

public final void updateTimer()
{
    // With versionFree 0 energy rises with forward speed and falls with stage: at x velocity 15 in
    // stage 0 it changes by 15 / 1.5 - 5.5 = +4.5 per call.
    if (GameGraphics.versionFree == 0)
        this.energy += (TinyBeeView.bee.getVelocity().x / 1.5f) - (5.5f + this.stage);
    else if (GameGraphics.versionFree == 1)
    {
        // With versionFree 1 energy drains by 1 per call while stored bonus flows in at up to rate
        // per call.
        this.energy -= 1;
        // With 7.5 stored, 7 - 5 > 0 moves 5 and leaves 2.5; on the next call 2 - 5 fails, so the
        // branch below moves the last 2.5.
        if ((int) this.storedBonus - rate > 0)
        {
            this.energy += rate;
            this.storedBonus -= rate;
        }

        else if ((int) storedBonus > 0)
        {
            this.energy += this.storedBonus;
            this.storedBonus = 0;
        }
    }

    // At zero or below the music pauses, the game-over sound starts once, energy is clamped to 0
    // and gameEnd is set.
    if (this.energy <= 0)
    {
        if (tinybee.ingameMusic != null && tinybee.ingameMusic.isPlaying())
            tinybee.ingameMusic.pause();

        if (tinybee.gameOverSound != null && GameGraphics.useSounds && !tinybee.gameOverSound.isPlaying())
            tinybee.gameOverSound.start();

        this.energy = 0;
        this.gameEnd = true;
    }
}

// pollen collision, removal and drawing
public final void drawPollem(Canvas c)
{
    // Items left more than 50 units behind the camera are removed; the item that slides into slot
    // i is then handled in the same pass.
    for (int i = 0; i < this.pollen.size(); i++)
    {
        if (((CenteredSprite) this.pollen.get(i)).getPosX() < this.camera.getX() - 50)
            this.pollen.remove(i);

        // Leaves the loop when a removal has emptied the tail of the list.
        if (i >= this.pollen.size())
            break;

        // Only items overlapping the view horizontally are moved, tested and drawn.
        if (((CenteredSprite) this.pollen.get(i)).getPosX() + ((CenteredSprite) this.pollen.get(i)).getWidth() > this.camera
                .getX()
                && ((CenteredSprite) this.pollen.get(i)).getPosX() < this.camera.getX() + viewSizeX)
        {
            // Each unpaused frame shifts a visible pollen item 5.5 units toward higher x.
            if (!TinyBeeView.paused)
            {
                ((CenteredSprite) this.pollen.get(i)).setPosX(((CenteredSprite) this.pollen.get(i)).getPosX() + 5.5f);

                /* check if pollen object collided with the bee */
                if (TinyBeeView.bee.getPosition().x + 24 > ((CenteredSprite) this.pollen.get(i)).getPosX()
                        && TinyBeeView.bee.getPosition().x + 24 < ((CenteredSprite) this.pollen.get(i)).getPosX()
                                + ((CenteredSprite) this.pollen.get(i)).getWidth()
                        && TinyBeeView.bee.getPosition().y > ((CenteredSprite) this.pollen.get(i)).getPosY())
                {
                    if (TinyBeeView.bee.getPosition().y < ((CenteredSprite) this.pollen.get(i)).getPosY()
                            + ((CenteredSprite) this.pollen.get(i)).getHeight())
                    {
                        if (GameGraphics.useSounds && tinybee.pollemSound != null)
                            tinybee.pollemSound.start();

                        // The floating text shows the resource bonus times task level plus one at
                        // the item's position.
                        TinyBeeView.bee.addPollen();
                        TinyBeeView.bee.addScore(tinybee.appContext.getResources().getInteger(
                                de.pelvavik.android.tinybee.demo.R.integer.POLLEM_BONUS));

                        // add floating number to score
                        this.entities.add(new FloatingText((int) ((CenteredSprite) this.pollen.get(i)).getPosX() + 24,
                                (int) ((CenteredSprite) this.pollen.get(i)).getPosY() - 24, ""
                                        + (tinybee.appContext.getResources().getInteger(
                                                de.pelvavik.android.tinybee.demo.R.integer.POLLEM_BONUS)
                                                * (TinyBeeView.bee.getTaskLevel() + 1)), this.popUpLifeTime));

                        // After this removal slot i holds the following item, if any, which is
                        // then drawn below without its own move or hit test this frame.
                        this.pollen.remove(i);
                    }
                }

                // Stops when the removed item was the last one, so the draw below never reads past
                // the end.
                if (i >= this.pollen.size())
                    return;
            }

            ((CenteredSprite) this.pollen.get(i)).draw(c);
        }
    }
}

// draw visible hazards and remove the passed ones
public final void drawHazards(Canvas c)
{
    // Hazards more than 120 units behind the camera are dropped; the next one takes slot i and is
    // tested in this same iteration.
    for (int i = 0; i < this.hazards.size(); i++)
    {
        if (((CharacterSprite) this.hazards.get(i)).getX() < this.camera.getX() - 120)
        {
            this.hazards.remove(i);
            // Stops if the removed hazard was the last one.
            if (i >= this.hazards.size())
                return;
        }

        // Draws only hazards overlapping the view horizontally.
        if (((CharacterSprite) this.hazards.get(i)).getX() + ((CharacterSprite) this.hazards.get(i)).getWidth() > this.camera
                .getX()
                && ((CharacterSprite) this.hazards.get(i)).getX() < this.camera.getX() + viewSizeX)
            ((CharacterSprite) this.hazards.get(i)).draw(c);
    }
}

// initialize level start
private void launchStage()
{
    // Starts the launch sound, then sets the bee's velocity from its height.
    if (GameGraphics.useSounds && tinybee.startGameSound != null)
        tinybee.startGameSound.start();
    // Upward speed grows as the bee sits lower: y -150 gets -4.5, y 100 gets -8.5, and y 150 or
    // more gets -10.5.
    if (TinyBeeView.bee.getPosition().y < -100)
        TinyBeeView.bee.setVelocity(new Vec2(forwardSpeed, -4.5f));
    else if (TinyBeeView.bee.getPosition().y < 0)
        TinyBeeView.bee.setVelocity(new Vec2(forwardSpeed, -6.5f));
    else if (TinyBeeView.bee.getPosition().y < 150)
        TinyBeeView.bee.setVelocity(new Vec2(forwardSpeed, -8.5f));
    else
        TinyBeeView.bee.setVelocity(new Vec2(forwardSpeed, -10.5f));
    // The bee stays paused until update clears the flag once it passes steering_offset beyond a
    // stage start.
    TinyBeeView.bee.setPaused(true);
    TinyBeeView.bee.resetHangTime();
    TinyBeeView.bee.setMode(0);
}

// honey collision and removal
private void doHexagonCollision(Canvas canvas)
{
    // Only visible honey is tested for a hit; the bee's horizontal probe is its x plus half the
    // height of one animation frame.
    for (int i = 0; i < this.honey.size(); i++)
    {
        if (((CenteredImage) this.honey.get(i)).getX() + ((CenteredImage) this.honey.get(i)).getWidth() > this.camera
                .getX()
                && ((CenteredImage) this.honey.get(i)).getX() < this.camera.getX() + viewSizeX)
        {
            /* check if honey object collided with the bee */
            if (TinyBeeView.bee.getPosition().x + GameGraphics.beeAnimationFrames[0][9][0].getHeight() / 2 > ((CenteredImage) this.honey
                    .get(i)).getX()
                    && TinyBeeView.bee.getPosition().x + GameGraphics.beeAnimationFrames[0][9][0].getHeight() / 2 < ((CenteredImage) this.honey
                            .get(i)).getX()
                            + ((CenteredImage) this.honey.get(i)).getWidth())
            {
                // The bee's y must lie strictly inside the item's vertical span.
                if (TinyBeeView.bee.getPosition().y > ((CenteredImage) this.honey.get(i)).getY()
                        && TinyBeeView.bee.getPosition().y < ((CenteredImage) this.honey.get(i)).getY()
                                + ((CenteredImage) this.honey.get(i)).getHeight())
                {

                    // The note played cycles with the combo count: pickups 0 through 7 use notes 0
                    // through 7, and pickup 8 uses note 0 again.
                    if (GameGraphics.useSounds && tinybee.noteSounds[this.combo % this.soundMaxLength] != null)
                        tinybee.noteSounds[this.combo % this.soundMaxLength].start();

                    this.lastTime = System.currentTimeMillis();

                    this.combo++;

                    // Only index-0 honey counts toward the stage quota; any other index counts as
                    // a honeycomb.
                    if (((CenteredImage) this.honey.get(i)).getIndex() == 0)
                    {
                        this.stageHits++;
                        TinyBeeView.bee.addHoney();
                    }
                    else
                        TinyBeeView.bee.addHoneycomb();

                    // The score comes from the HONEY_BONUS resource array, indexed by the item's
                    // index, so the array needs entries up to index 4.
                    TinyBeeView.bee.addScore(tinybee.appContext.getResources().getIntArray(
                            de.pelvavik.android.tinybee.demo.R.array.HONEY_BONUS)[((CenteredImage) this.honey
                            .get(i)).getIndex()]);

                    // add floating number to score
                    this.entities.add(new FloatingText((int) ((CenteredImage) this.honey.get(i)).getX() + 24,
                            (int) ((CenteredImage) this.honey.get(i)).getY() - 24, ""
                                    + (tinybee.appContext.getResources().getIntArray(
                                            de.pelvavik.android.tinybee.demo.R.array.HONEY_BONUS)[((CenteredImage) this.honey
                                            .get(i)).getIndex()] * (TinyBeeView.bee.getTaskLevel() + 1)), this.popUpLifeTime));

                    // After removal slot i holds the next item, which is drawn below in this
                    // iteration without its own hit test.
                    this.honey.remove(i);
                }
            }
        }

        // Checked on every iteration, so the combo drops to 0 once more than 2000 ms pass without
        // a pickup, but only while honey items exist.
        if (System.currentTimeMillis() - this.lastTime > 2000)
        {
            this.combo = 0;
        }

        // Breaks out when a removal left i past the end.
        if (i < this.honey.size())
            ((CenteredImage) this.honey.get(i)).draw(canvas);
        else
            break;

        // Items more than 50 units behind the camera are dropped after being drawn.
        if (((CenteredImage) this.honey.get(i)).getX() < this.camera.getX() - 50)
        {
            this.honey.remove(i);
        }
    }

    // lifetime of bonus text
    for (int i = 0; i < this.entities.size(); i++)
    {
        ((FloatingText) this.entities.get(i)).draw(canvas);
        ((FloatingText) this.entities.get(i)).tick();

        // Floating texts are drawn and aged each frame and removed once their lifetime runs out.
        if (((FloatingText) this.entities.get(i)).getLifetime() <= 0)
            this.entities.remove(i);
    }
}

// draw particles for background
private void drawParticles(Canvas c)
{
    Iterator i = this.particles.iterator();
    /*
     * move the particles to the left
     */
    while (i.hasNext())
    {
        Particle curParticle = (Particle) i.next();

        // Leaves move 15 units left per frame with a random vertical jitter from -12 to +11.
        curParticle.position = VectorMath.add(curParticle.position,
                new Vec2(-15, this.randGenerator.nextInt(24) - 12));

        c.drawBitmap(GameGraphics.leafImage, curParticle.position.x, curParticle.position.y, null);

        // remove particles when it dies.
        curParticle.lifetime--;
        // Removal goes through the iterator so the list can shrink while it is being walked.
        if (curParticle.lifetime <= 0)
            i.remove();
    }
}

// spawn hexagonal shaped bonus elements
private void spawnBonus()
{
    // Each stage has eight honey rows at offsets i times honeyRowSpacer.
    for (int i = 0; i < 8; i++)
    {
        if (GameGraphics.endlessMode == 0)
        {
            // Eight honey rows per stage, each starting honeyRowSpacer (2500) apart from the stage origin at
            // stage times 22500; within spawnRange after each start a honey is placed every
            // spacerX step, e.g. row 2 of stage 1 spans 27500 to 28000.
            if (this.levelXPos > this.honeyRowSpacer * i + this.stage * 22500f
                    && this.levelXPos < this.honeyRowSpacer * i + this.spawnRange + this.stage * 22500f)
            {
                // With steps of 10 and spacerX 12 this matches every 60 units, so a 500-unit row
                // from 27500 places honey at 27540 through 27960: eight items, sixty-four per
                // stage.
                if (this.levelXPos % this.spacerX == 0)
                    this.addHoney(((Vec2) this.points.get(this.points.size() - 1)).x,
                            ((Vec2) this.points.get(this.points.size() - 1)).y - this.hoverOffset, 0);
            }
        }
        else
        {
            // Endless mode anchors rows on cycle instead of stage, so rows keep appearing after
            // stage wraps to 0.
            if (this.levelXPos > this.honeyRowSpacer * i + this.cycle * 22500f
                    && this.levelXPos < this.honeyRowSpacer * i + this.spawnRange + this.cycle * 22500f)
            {
                if (this.levelXPos % this.spacerX == 0)
                    this.addHoney(((Vec2) this.points.get(this.points.size() - 1)).x,
                            ((Vec2) this.points.get(this.points.size() - 1)).y - this.hoverOffset, 0);
            }
        }
    }

    // The periodic bonus honey uses index 4 at the fixed bonusSpawnY height.
    if (this.levelXPos % honeySpacer == 0)
        this.addHoney(((Vec2) this.points.get(this.points.size() - 1)).x, this.bonusSpawnY, 4);
}

// spawn pollen bonus item
private void spawnPollem()
{
    // random location pollem
    float xpos = ((Vec2) this.points.get(this.points.size() - 1)).x;
    // Pollen sits at the newest point's x, from 0 to 299 units above the track.
    float ypos = ((Vec2) this.points.get(this.points.size() - 1)).y
            - this.randGenerator.nextInt(300);

    this.pollen.add(new CenteredSprite(xpos, ypos));
}

// advance level path generation
private void advancePath()
{
    // Steps the frontier by pixelStep and measures how far the next stage start lies beyond the
    // view's right edge.
    levelXPos += this.pixelStep;
    distanceToStart = (int) ((this.nextStageStart - this.camera.getX()) - this.viewSizeX);

    // Once the stage start has scrolled into view and a further stage exists, levelShift makes
    // waveHeight use the next stage's wave row.
    if ((distanceToStart) < 0 && this.stage < stageTotal - 1)
        levelShift = 1;
    else
        levelShift = 0;

    // Within width before the stage start the track drops with growing speed, e.g. 0.1, 0.2, 0.3
    // per step with yaccel 0.1.
    if ((distanceToStart) < width && (distanceToStart) > 0)
    {
        yspeed += yaccel;
        levelYPos += yspeed;

        // yspeed only grows inside this branch, so this only fires on the first step of a drop,
        // when the add above has raised it from zero to yaccel (0.1).
        if (yspeed == yaccel)
        {
            this.addHazard(this.levelXPos, this.levelYPos, this.randGenerator.nextInt(GameGraphics.levelAssets[TinyBeeView.track.stage].length));
        }
    }
    else
    {
        // After the drop the track climbs back, speed shrinking by yaccel and each step scaled by
        // 1.1, while still below the wave and speed remains.
        if (yspeed > 0 && this.levelYPos > this.waveHeight())
        {
            yspeed -= yaccel;
            this.levelYPos -= yspeed * 1.1f;
        }
        else
        {
            // Otherwise the track follows the wave; the first step back on the wave after a drop
            // gets a hazard, and the speed resets.
            this.levelYPos = this.waveHeight();
            if (yspeed != 0)
            {
                this.addHazard(this.levelXPos, this.levelYPos, this.randGenerator.nextInt(GameGraphics.levelAssets[TinyBeeView.track.stage].length));
            }
            yspeed = 0;
        }
    }

    // x stays unscaled while y is scaled by pathScale, so honey and pollen spawned from this point
    // inherit the scaled height.
    points.add(new Vec2(this.levelXPos, this.levelYPos * this.pathScale));

    // hazard spawning
    if (this.levelXPos % ((this.randGenerator.nextInt(10) * 30) + 200) == 0.0f)
        this.addHazard(((Vec2) this.points.get(this.points.size() - 1)).x,
                ((Vec2) this.points.get(this.points.size() - 1)).y,
                this.randGenerator.nextInt(GameGraphics.levelAssets[TinyBeeView.track.stage].length));

    if (this.levelXPos % this.pollemSpacer == 0.0f)
        this.spawnPollem();

    // Bonus placement runs once per generated point so its modulo tests see every frontier
    // position.
    this.spawnBonus();
}

// calculate the waveheight
private float waveHeight()
{
    // determine the x position at the time
    timer = 2 * Math.PI * this.levelXPos;

    // determine the current height tendency
    levelSection = this.stage + levelShift;

    // compute the new height as the combined sin waves
    float height = wave_offsets[levelSection][0]
            + wave_amplitudes[levelSection][0]
                    * (float) Math.sin((wave_phases[levelSection][0]) + (timer / wave_periods[levelSection][0]));

    // Each component adds offset plus amplitude times sine; for row 0 on long periods the sum is
    // 150 + 60 sin(5 + 2πx / 650), between 90 and 210.
    height = (wave_offsets[levelSection][1]
            + wave_amplitudes[levelSection][1]
                    * (float) Math.sin(wave_phases[levelSection][1] + (timer / wave_periods[levelSection][1])))
            + height;

    height = (wave_offsets[levelSection][2]
            + wave_amplitudes[levelSection][2]
                    * (float) Math.sin(wave_phases[levelSection][2] + (timer / wave_periods[levelSection][2])))
            + height;

    height = (wave_offsets[levelSection][3]
            + wave_amplitudes[levelSection][3]
                    * (float) Math.sin(wave_phases[levelSection][3] + (timer / wave_periods[levelSection][3])))
            + height;

    return height;
}

// check if buffer is at max then generate new points
private void checkPointFilled()
{
    // With maxpoints 15 and a counter of 17, two head points are removed and the buffer refilled
    // after each, leaving the counter at 15.
    while (removedPoints > this.maxpoints)
    {
        this.points.remove(0);
        removedPoints--;

        // Refilling keeps the buffer at simPoints, generating new track, honey and hazards ahead
        // of the view.
        while (this.points.size() < this.simPoints)
            this.advancePath();
    }
}

// store an energy bonus that is added over time
private void doSpeedBonus()
{
    // Only versionFree 1 uses stored bonus; with versionFree 0 a stage completion adds nothing
    // here.
    if (GameGraphics.versionFree == 1)
    {
        if (GameGraphics.endlessMode == 0)
        {
            // Normal mode credits 1840 times 0.3, 0.5 or 0.7 by versionFull value: 552, 920 or
            // 1288.
            if (GameGraphics.versionFull == 2)
                this.storedBonus += this.distanceLong * 0.3f;
            else if (GameGraphics.versionFull == 1)
                this.storedBonus += this.distanceLong * 0.5f;
            else if (GameGraphics.versionFull == 0)
                this.storedBonus += this.distanceLong * 0.7f;
        }
        else
        {
            // update calls this before raising cycle, so the first completion credits 1288 and,
            // with cycle 0, lowers the factor to 0.6.
            this.storedBonus += this.distanceLong * this.decayFactor;
            
            // The factor drops by 0.1 on cycles divisible by 5 and stops lowering once it reaches
            // about 0.2.
            if (this.cycle % 5 == 0 && this.decayFactor > 0.2f)
                this.decayFactor -= 0.1f;
        }
    }
}

public final int getStage()
{
    return this.stage;
}

public final int getCycle()
{
    return this.cycle;
}

public final void drawProgressBar(Canvas canvas)
{
    // levelXPos minus the buffer's span gives roughly the x of the oldest buffered point;
    // drawStageLabel reads it too, so this method must run first each frame.
    this.offset = (int) (this.levelXPos - this.simPoints * this.pixelStep);
    /*
     * draw countdown bar
     */
    this.zoneCenter = (int) (this.zoneStart + ((this.zoneEnd - (float) this.zoneStart) / 1f * 0.5f));
    // The blue band spans from width before the centre to 1.5 width after it, between top and
    // bottom.
    canvas.drawRect(this.zoneCenter - width, this.top, width * 1.5f + this.zoneCenter, this.bottom, paintGradient);

    // Tile count covers 2.5 widths; any remainder smaller than one tile is left to the gradient.
    this.maxTiles = (int) ((width * 2.5f) / GameGraphics.waterBackground.getWidth());

    for (int i = 0; i < this.maxTiles; i++)
    {
        canvas.drawBitmap(GameGraphics.waterBackground,
                this.zoneCenter - width + GameGraphics.waterBackground.getWidth() * i, this.top, null);
    }

    /*
     * update countdown positions
     */
    if (this.offset > this.zoneEnd)
    {
        // Once offset passes the zone end, the zone moves 22500 ahead, the same step as stage
        // starts.
        this.countZones++;
        this.zoneStart += 22500f;
        this.zoneEnd += 22500f;
    }
}

public final float getEnergy()
{
    return this.energy;
}

public final void drawStageLabel(Canvas canvas)
{
    /*
     * draw new level display
     */
    if (this.offset >= this.zoneCenter && this.offset <= this.zoneEnd)
    {
        canvas.drawBitmap(GameGraphics.newLevelImage, DisplayConfig.halfWidth
                - GameGraphics.newLevelImage.getWidth() / 2, 80, null);
        this.paintText.setStyle(Paint.Style.FILL);
        this.paintText.setTextSize(this.text_size);
        this.paintText.setColor(Color.WHITE);

        // Normal mode numbers by stage and endless mode by cycle, both one-based.
        if (GameGraphics.endlessMode == 0)
            canvas.drawText("" + (this.stage + 1), DisplayConfig.halfWidth + this.number_offset, this.level_bar_y,
                    this.paintText);
        else if (GameGraphics.endlessMode == 1)
            canvas.drawText("" + (this.cycle + 1), DisplayConfig.halfWidth + this.number_offset, this.level_bar_y,
                    this.paintText);
    }
}

public final int getTotalLength()
{
    // Returns the starting energy for the current version flag.
    return GameGraphics.versionFree == 0 ? this.distanceShort : this.distanceLong;
}
/*
 * update the game state and draw all the elements using the given canvas.
 */

public final void update 
(final Canvas canvas)
{
    // Runs once per frame; the camera moves first so every later test and draw uses its new
    // position.
    this.camera.update();

    /*
     * check if the bee must be launched into the next stage
     */
    if (!this.gameEnd)
    {
        // Each frame the bee is inside the launch window, launchStage runs again and resets its
        // velocity.
        this.beeDistanceToStart = (int) (this.nextStageStart - TinyBeeView.bee.getPosition().x);

        if (this.beeDistanceToStart < this.triggerStart  && this.beeDistanceToStart > this.triggerEnd)
        {
            launchStage();
        }

        /* check level advancement */
        if (TinyBeeView.bee.getPosition().x > this.nextStageStart)
        {
            TinyBeeView.xOffset = 0;

            if (GameGraphics.useSounds && tinybee.reachGoalSound != null
                    && !tinybee.reachGoalSound.isPlaying())
                tinybee.reachGoalSound.start();

            if (GameGraphics.versionFree == 0)
                TinyBeeView.bee.addScore((int) this.energy / 100);
            else if (GameGraphics.versionFree == 1)
                TinyBeeView.bee.addScore((int) this.energy / 10);

            if (this.stage < this.stageTotal - 1)
            {
                // The stage counts as done only when hits equal the quota exactly.
                if (this.stageHits == ((Integer) this.stageQuotas.get(this.stage)).intValue())
                    this.stagesDone[this.stage] = true;

                this.stageHits = 0;

                this.doSpeedBonus();

                this.stage++;

                if (GameGraphics.endlessMode == 1)
                    this.cycle++;

                this.prevStageStart = this.nextStageStart;
                // Next stage start moves 22500 on; zones and honey rows use the same spacing.
                this.nextStageStart += 22500;

                // New texture for the new stage; the shared paint picks it up below.
                this.patternShader = new BitmapShader(GameGraphics.textureBitmaps[this.stage], Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT);
            }
            else if (GameGraphics.endlessMode == 0)
            {
                // Passing the last stage in normal mode ends the game as completed, with energy
                // zeroed.
                this.gameCompleted = true;
                this.gameEnd = true;
                this.energy = 0;
            }
            else if (GameGraphics.endlessMode == 1)
            {
                // In endless mode the last stage wraps to stage 0 while cycle keeps counting up.
                this.doSpeedBonus();

                this.cycle++;
                this.stage = 0;

                this.prevStageStart = this.nextStageStart;
                this.nextStageStart += 22500;
                this.patternShader = new BitmapShader(GameGraphics.textureBitmaps[this.stage], Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT);
            }

            this.paint.setShader(this.patternShader);
            this.paintBorder.setColor(this.palette_1[this.stage]);
        }

        // activate manual steering
        if (this.stage > 0
                && TinyBeeView.bee.getPosition().x > (this.levelShift == 1 ? this.nextStageStart : this.prevStageStart) + this.steering_offset)
        {
            TinyBeeView.bee.setPaused(false);
        }
    }

    // Order matters: the cloud draws first, buildPath refreshes the polygon draw uses, trimming
    // then refills points, and honey handling draws on top.
    this.drawDarkCloud(canvas);
    this.buildPath();

    if (!DisplayConfig.windowFlagsSet)
        this.draw(canvas);

    this.checkPointFilled();

    this.doHexagonCollision(canvas);
}

public final boolean isCompleted()
{
    return this.gameCompleted;
}

public final boolean isEnded()
{
    return this.gameEnd;
}

public final boolean isBannerDone()
{
    return this.bannerFinished;
}

/*
 * draw the dark cloud and its rain once the game is lost
 */
private void drawDarkCloud(Canvas canvas)
{
    // Only a lost game shows the cloud; a completed one also sets gameEnd but skips this.
    if (this.gameEnd && !this.gameCompleted)
    {
        // The banner slides in by bannerSpeed per frame; once fully shown bannerFinished is set.
        if (this.bannerWidth - this.bannerSpeed > 0)
            this.bannerWidth -= this.bannerSpeed;
        else
        {
            this.bannerWidth = 0;
            this.bannerFinished = true;
        }

        if (GameGraphics.darkCloudCut != null)
        {
            // Drawn at camera x minus the hidden width, so the cloud slides in from the left edge.
            canvas.drawBitmap(GameGraphics.darkCloudCut, TinyBeeView.track.camera.getX() - this.bannerWidth, TinyBeeView.track.camera.getY(), null);

            int life = DisplayConfig.largeScreen ? 50 : 30;

            // The shrink above runs first, so the random bound is at least bannerSpeed and stays
            // positive; drops fall only under the visible part of the cloud.
            this.rainParticles.add(new Particle(new Vec2(this.camera.getX() - 120 + this.randGenerator
                    .nextInt(GameGraphics.darkCloudCut.getWidth() - this.bannerWidth), this.camera.getY() + 40),
                    new Vec2(0, 0), life));

            Iterator j = this.rainParticles.iterator();
            this.paintText.setStyle(Paint.Style.STROKE);
            this.paintText.setStrokeWidth(2);
            this.paintText.setColor(Color.WHITE);
            /*
             * move the particles and draw them as short lines
             */
            while (j.hasNext())
            {
                Particle curParticle = (Particle) j.next();

                // Each drop moves 4 units left and 10 down per frame, drawn as a short slanted
                // line lineOffset long on each axis.
                curParticle.position = VectorMath.add(curParticle.position, new Vec2(-4, 10));

                canvas.drawLine(curParticle.position.x, curParticle.position.y, this.lineOffset + curParticle.position.x,
                        curParticle.position.y - this.lineOffset, this.paintText);

                curParticle.lifetime--;
                if (curParticle.lifetime <= 0)
                    j.remove();
            }
            // Returns once rain is handled; nothing follows in the method.
            return;
        }
    }
}

/*
 * draw the points on the screen from the last visited point up to the last point generated
 */
private void buildPath()
{
    // View bounds are taken in track coordinates from the camera each frame.
    this.viewLeft = this.camera.getX();
    this.viewTop = this.camera.getY();
    this.viewRight = this.viewLeft + this.viewSizeX;
    this.viewBottom = this.viewTop + this.viewSizeY;

    // draw all points within the point ArrayList that aren't hidden
    this.pathIndex = 0;
    // Finds the first point at or past the view's left edge, then steps back one so the path
    // starts just off screen; the first buffered point must lie left of the view or index -1 is
    // read.
    while (((Vec2) this.points.get(this.pathIndex)).x < this.viewLeft)
        this.pathIndex++;

    this.pathIndex--;
    this.vect = (Vec2) this.points.get(this.pathIndex);

    // A new Path each frame replaces the one draw fills.
    this.trackPath = new Path();
    this.trackPath.moveTo(this.vect.x, this.vect.y);

    this.pointCount = this.points.size();
    // Adds points up to the first one past the view's right edge, or to the end of the buffer.
    while (((Vec2) this.points.get(this.pathIndex)).x < this.viewRight && this.pointCount > this.pathIndex + 1)
    {
        this.pathIndex++;
        this.vect = (Vec2) this.points.get(this.pathIndex);

        this.trackPath.lineTo(this.vect.x, this.vect.y);
    }

    // Closes the polygon through the view's bottom corners, 20 units past the left edge, so the
    // fill covers everything under the track.
    this.trackPath.lineTo(this.viewRight, this.viewBottom);
    this.trackPath.lineTo(this.viewLeft - 20, this.viewBottom);
    this.trackPath.close();
}

}
