/*
 * Simulates and draws the player bee as it rides a track of points held in LevelTrack. Each tick,
 * updatePhysics applies gravity and moves the bee, then finds the track segment under it and
 * either snaps the bee onto that segment or leaves it airborne, scoring landings through onBounce.
 * updateState then turns airtime and sliding into score, sounds and energy changes, using the
 * onGround and touching flags that updatePhysics left. draw picks a rotated frame from the pitch
 * of the velocity, and drawEffect shows a short feedback image after each landing. Every
 * construction rebuilds the rotated frames in the shared GameGraphics.beeAnimationFrames table,
 * and reset sets a start position, counters and mode 1 for a run.
 */
package com.game.track;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.game.core.DisplayConfig;
import com.game.core.GameGraphics;
import com.game.core.VectorMath;
import com.game.core.Vec2;

import de.pelvavik.android.tinybee.demo.tinybee;
import de.pelvavik.android.tinybee.demo.views.TinyBeeView;

import java.util.Random;

public final class BeeSprite {

	
	private VectorMath physics;
	private Vec2 position;
	private Vec2 velocity;
	
	/**
	 * Selects the first index into beeAnimationFrames; 0 and 1 flap between two frames in draw,
	 * and 2 switches updatePhysics to glide gravity and boosting.
	 */
	private int mode;
	private int ouchCount;
	private int sweetsCount;
	private int comboCount;
	private int bestCombo;
	private int score;
	private int pollenCount;
	private int honeyCount;
	private int honeycombCount;
	/**
	 * Ticks spent off the ground, counted in updateState and cleared on landing; beyond 120 it
	 * pays out score.
	 */
	private int hangTime;
	private int maxHangTime;
	private int slideTime;
	private int maxSlideTime;
	private float maxX;
	private int scoreMultiplier;
	/**
	 * Per-tick additions to velocity.y, where positive y is downward on the canvas: gravity in
	 * normal modes, or glideGravity in mode 2 plus glideLift while still rising.
	 */
	private static float gravity = 0.175f;
	private static float glideGravity = 1.3f;
	private static float glideLift = 0.2f;
	private Paint p;
	private int frameIndex;
	private Random randomGen = new Random();
	private Vec2 segStart;
	private Vec2 segDir;
	private Vec2 relPos;
	private Vec2 projected;
	private Vec2 relVelocity;
	private float angle;
	private float pitch;
	private int angleFrame;
	/**
	 * Clamping pitch to ±49.9 keeps pitch / angleStep within -9..9, so angleFrame stays within
	 * 0..18, the slots buildRotatedFrames fills.
	 */
	private static float minAngle = -49.9f;
	private static float maxAngle = 49.9f;
	private int angleStep = 5;
	/**
	 * Above this y, upward speed is damped by 0.3 per tick rather than stopped.
	 */
	private int ceilingLevel = -350;
	/**
	 * Thresholds for the landing checks: the angle of the projected direction in degrees, and the
	 * downward speed a landing needs before it counts.
	 */
	private int bounceAngle = 180;
	private int minVelocity = 14;
	private boolean onGround;
	private boolean boosting;
	private int frameWidth;
	private int frameHeight;
	private boolean wasHit;
	/**
	 * flapTimer counts down the draws left for the feedback image, and feedbackType picks it: 0
	 * for sweet, 1 for ouch.
	 */
	private int flapTimer;
	private int feedbackType;
	private int flapDuration;
	private int taskLevel;
	/**
	 * Index of the track point that starts the segment under the bee.
	 */
	private int segmentIndex;
	/**
	 * Set while the bee is grounded and held at the minimum speed of 4; updateState counts those
	 * ticks as sliding.
	 */
	private boolean touching;
	
	public BeeSprite() {

		mode = 0;
		scoreMultiplier=2;
		frameIndex = 0;
		angleFrame = 9;
		position = new Vec2(0, 0);
		velocity = new Vec2(0, 0);
		p = new Paint();
		physics = new VectorMath();
		wasHit = false;
		// Feedback images stay up for 20 drawEffect calls.
		flapDuration=20;
		p.setAntiAlias(false);
		buildRotatedFrames();
		// The frame size is read from mode 0's unrotated frame, after the rotated frames are
		// built.
		frameWidth = GameGraphics.beeAnimationFrames[0][9][0].getWidth();
		frameHeight = GameGraphics.beeAnimationFrames[0][9][0].getHeight();
		taskLevel=GameGraphics.taskLevel;
	}

	
	/**
	 * Fills slots 0..8 and 10..18 of each mode with copies of slot 9 turned in 4-degree steps:
	 * slot 9 - x turns by -4x degrees and slot 9 + x by +4x, so x = 9 gives ±36. Modes 0 and 1 get
	 * both flap frames, and modes 2 and 3 get frame 0 only. The crop size comes from mode 1's
	 * unrotated frame for every mode, so each source frame must be at least that large.
	 */
	private static void buildRotatedFrames() {
		int width;
		int height;

		for (int x = 1; x <= 9; x++) {
			// The inner loop repeats identical work once per row of GameGraphics.beeAnimationFrames; the result
			// does not depend on i.
			for (int i = 0; i < GameGraphics.beeAnimationFrames.length; i++) {
				width = GameGraphics.beeAnimationFrames[1][9][0].getWidth();
				height = GameGraphics.beeAnimationFrames[1][9][0].getHeight();
				
				Matrix matrix = new Matrix();
				matrix.postRotate(-(x * 4));
				GameGraphics.beeAnimationFrames[0][9 - x][0] = Bitmap.createBitmap(
						GameGraphics.beeAnimationFrames[0][9][0], 0, 0, width, height, matrix,
						true);
				GameGraphics.beeAnimationFrames[0][9 - x][1] = Bitmap.createBitmap(
						GameGraphics.beeAnimationFrames[0][9][1], 0, 0, width, height, matrix,
						true);
				GameGraphics.beeAnimationFrames[1][9 - x][0] = Bitmap.createBitmap(
						GameGraphics.beeAnimationFrames[1][9][0], 0, 0, width, height, matrix,
						true);
				GameGraphics.beeAnimationFrames[1][9 - x][1] = Bitmap.createBitmap(
						GameGraphics.beeAnimationFrames[1][9][1], 0, 0, width, height, matrix,
						true);
				GameGraphics.beeAnimationFrames[2][9 - x][0] = Bitmap.createBitmap(
						GameGraphics.beeAnimationFrames[2][9][0], 0, 0, width, height, matrix,
						true);
				GameGraphics.beeAnimationFrames[3][9 - x][0] = Bitmap.createBitmap(
						GameGraphics.beeAnimationFrames[3][9][0], 0, 0, width, height, matrix,
						true);

				matrix = new Matrix();
				matrix.postRotate((x * 4));
				GameGraphics.beeAnimationFrames[0][9 + x][0] = Bitmap.createBitmap(
						GameGraphics.beeAnimationFrames[0][9][0], 0, 0, width, height, matrix,
						true);
				GameGraphics.beeAnimationFrames[0][9 + x][1] = Bitmap.createBitmap(
						GameGraphics.beeAnimationFrames[0][9][1], 0, 0, width, height, matrix,
						true);
				GameGraphics.beeAnimationFrames[1][9 + x][0] = Bitmap.createBitmap(
						GameGraphics.beeAnimationFrames[1][9][0], 0, 0, width, height, matrix,
						true);
				GameGraphics.beeAnimationFrames[1][9 + x][1] = Bitmap.createBitmap(
						GameGraphics.beeAnimationFrames[1][9][1], 0, 0, width, height, matrix,
						true);
				GameGraphics.beeAnimationFrames[2][9 + x][0] = Bitmap.createBitmap(
						GameGraphics.beeAnimationFrames[2][9][0], 0, 0, width, height, matrix,
						true);
				GameGraphics.beeAnimationFrames[3][9 + x][0] = Bitmap.createBitmap(
						GameGraphics.beeAnimationFrames[3][9][0], 0, 0, width, height, matrix,
						true);
			}
		}
	}

	
	/**
	 * Chooses a start point by screen tier; if layoutIndex matches no tier, position keeps its
	 * last value.
	 */
	public final void reset() {		
		if (DisplayConfig.layoutIndex == DisplayConfig.tierMax) {
			position = new Vec2(-20, 120);
		} else if (DisplayConfig.layoutIndex == DisplayConfig.tierHuge) {
			position = new Vec2(-16, 120);
		} else if (DisplayConfig.layoutIndex == DisplayConfig.tierXXLarge) {
			position = new Vec2(-12, 120);
		} else if (DisplayConfig.layoutIndex == DisplayConfig.tierXLarge) {
			position = new Vec2(-20, 160);
		} else if (DisplayConfig.layoutIndex == DisplayConfig.tierLarge) {
			position = new Vec2(-20, 160);
		} else if (DisplayConfig.layoutIndex == DisplayConfig.tierMedium) {
			position = new Vec2(-20, 154);
		}else if (DisplayConfig.layoutIndex == DisplayConfig.tierNormal) {
			position = new Vec2(-10, 76);
		}
		else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmall) {
			position = new Vec2(-10, 76);
		} else if (DisplayConfig.layoutIndex == DisplayConfig.tierSmallest) {
			position = new Vec2(-10, 76);
		}

		// The start velocity of 7 upward is written through the shared TinyBeeView.bee reference.
		TinyBeeView.bee.velocity = new Vec2(0f, -7f);
		onGround = false;
		boosting = false;
		wasHit = false;
		hangTime = 0;
		slideTime = 0;
		maxHangTime = 0;
		maxSlideTime = 0;
		maxX = 0;
		ouchCount = sweetsCount = comboCount = bestCombo = score = honeyCount = pollenCount=honeycombCount = 0;
		flapTimer=0;
		taskLevel=GameGraphics.taskLevel;
		mode = 1;
	}

	
	public final void draw(Canvas c) {
		double dx = velocity.x - 0;
		double dy = velocity.y - 0;
		// Pitch is 90 minus the angle between velocity and the +y axis: moving straight right
		// gives 0, and (10, 10), falling at 45 degrees, gives +45. A zero velocity gives NaN,
		// which passes the clamp and casts to 0, so angleFrame becomes 9.
		pitch = (float) (90 - Math.toDegrees(Math.acos(dy / Math.sqrt(dx * dx + dy * dy))));

		if (pitch < minAngle)
			pitch = minAngle;
		else if (pitch > maxAngle)
			pitch = maxAngle;
		// Example: pitch 23 gives (int) 4.6 + 9 = 13; the cast truncates toward zero, so -23 gives
		// -4 + 9 = 5.
		angleFrame = ((int) (pitch / angleStep)+9);
		
		// Modes 0 and 1 alternate between the two flap frames on each draw; other modes hold frame
		// 0.
		if(mode==1 || mode==0)
		{
			if(frameIndex==0)
				frameIndex=1;
			else
				frameIndex=0;
		}
		else
		{
			frameIndex=0;
		}
		// Each bitmap is anchored with its horizontal centre at position.x and its bottom 2 px
		// below position.y.
		if (!wasHit) {
			// Below 8.5 horizontal speed outside mode 2, the bitmap comes from mode 1's row while
			// its offsets are read from the current mode's row.
			if (velocity.x < 8.5f && mode != 2) {
				c.drawBitmap(
						GameGraphics.beeAnimationFrames[1][angleFrame][frameIndex],
						position.x
								- (GameGraphics.beeAnimationFrames[mode][angleFrame][frameIndex]
										.getWidth() / 2),
						position.y + 2
								- (GameGraphics.beeAnimationFrames[mode][angleFrame][frameIndex]
										.getHeight()), null);
			} else {
				c.drawBitmap(
						GameGraphics.beeAnimationFrames[mode][angleFrame][frameIndex],
						position.x
								- (GameGraphics.beeAnimationFrames[mode][angleFrame][frameIndex]
										.getWidth() / 2),
						position.y + 2
								- (GameGraphics.beeAnimationFrames[mode][angleFrame][frameIndex]
										.getHeight()), null);
			}
		} else {
			// After a hit, mode 3's unflapped frame is drawn at the current angle.
			c.drawBitmap(
					GameGraphics.beeAnimationFrames[3][angleFrame][0],
					position.x
							- (GameGraphics.beeAnimationFrames[mode][angleFrame][0]
									.getWidth() / 2),
					position.y + 2
							- (GameGraphics.beeAnimationFrames[mode][angleFrame][frameIndex]
									.getHeight()), null);
		}
	}

	public final void setVelocity(Vec2 arg) {

		// Keeps the caller's Vec2 object, and updatePhysics changes its y in place.
		velocity = arg;
	}

	public final void setHit(boolean arg) {
		// Switches draw to mode 3's frame until reset clears the flag.
		wasHit = true;
	}

	public final Vec2 getPosition() {
		return position;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final Vec2 getVelocity() {
		return velocity;
	}

	public final float getMaxX() {
		return maxX;
	}

	public final void resetHangTime() {
		hangTime = 0;
	}

	public final void addScore(int arg) {
		score += arg;
	}

	public final void addPollen() {
		pollenCount++;
	}

	public final void addHoneycomb() {
		honeycombCount++;
	}

	public final void addHoney() {
		honeyCount++;
	}

	public final int getOuchCount() {
		return ouchCount;
	}

	public final int getSweetsCount() {
		return sweetsCount;
	}

	public final int getJumpCount() {
		return ouchCount;
	}

	public final int getPollenCount() {
		return pollenCount;
	}

	public final int getHoneyCount() {
		return honeyCount;
	}

	public final int getHoneycombCount() {
		return honeycombCount;
	}

	public final int getScore() {

		return score;
	}

	public final int getBestCombo() {

		return bestCombo;
	}

	public final int getHangTime() {
		return hangTime;
	}

	public final int getMaxHangTime() {
		return maxHangTime;
	}

	/**
	 * Sets the task level that getTaskLevel returns; reset and the constructor load it from
	 * GameGraphics.taskLevel.
	 */
	public final void setTaskLevel(int arg) {
		taskLevel = arg;
	}

	private boolean paused;
	
	/**
	 * One physics step: gravity, a minimum ground speed, the move, a soft ceiling, finding the
	 * segment, a snap onto the track with bounce checks, then speed tracking. LevelTrack.removedPoints
	 * is read and written here.
	 */
	public final void updatePhysics() {
		// Mode 2 adds 1.3 per tick, plus a further 0.2 while velocity.y is negative, so upward
		// motion ends sooner; other modes add 0.175.
		if (mode == 2) {
			velocity.y += glideGravity;

			if (velocity.y < 0) {
				velocity.y += glideLift;
			}
		} else {
			velocity.y += gravity;
		}

		// check if bee stopped
		if (onGround
				&& (VectorMath.length(velocity) <= 4 || velocity.x <= 0)) {
			velocity = VectorMath.normalize(velocity);
			velocity = VectorMath.scale(velocity, 4);
			if (velocity.x <= 0) {

				velocity = VectorMath.scale(velocity, -1);
			}
			touching = true;
		} else {
			touching = false;
		}

		position = VectorMath.add(position, velocity);

		// Only upward motion is slowed here, by 0.3 per tick on top of gravity.
		if (position.y <= ceilingLevel) {
			if (velocity.y < 0) {
				velocity.y += 0.3f;
			}
		}
		
		// The search starts at last tick's segment; if the bee is already left of that point, the
		// loop does not run and the point before it starts the segment.
		segmentIndex = LevelTrack.removedPoints;
		// Walks forward from the last used point to the first point past the bee, then steps back
		// one, so the segment runs from segmentIndex to segmentIndex + 1. The track must extend
		// past position.x, or get throws.
		while (((Vec2) LevelTrack.points.get(segmentIndex)).x < position.x) {
			segmentIndex++;
		}
		segmentIndex--;
		segStart = (Vec2) LevelTrack.points.get(segmentIndex);
		segDir = VectorMath.subtract((Vec2) LevelTrack.points.get(segmentIndex + 1), segStart);
		relPos = VectorMath.subtract(position, segStart);
		// Only the z component of these cross products is read; its sign tells which side of the
		// segment line each vector lies on.
		projected = VectorMath.cross(relPos, segDir);

		// Snap onto the segment when below it and moving into it
		relVelocity = VectorMath.cross(velocity, segDir);
		// While boosting, the bee is held on the track whichever side it is on.
		if ((projected.z < 0 && relVelocity.z<0 ) || boosting) {
			// Projects the position onto the segment line: t = (relPos·segDir) / (segDir·segDir).
			// Example: segDir (10, 5) and relPos (4, 7) give t = 75 / 125 = 0.6 and a point 6, 3
			// from segStart. t is not clamped to 0..1.
			position = VectorMath.add(segStart, VectorMath.scale(segDir,
					VectorMath.dot(relPos, segDir)
					/ VectorMath.dot(segDir, segDir)));

			segDir = VectorMath.normalize(segDir);
			
			// Already grounded, and now on a different segment than last tick: the speed is kept
			// and turned along the new segment, with no landing check.
			if (onGround && segmentIndex != LevelTrack.removedPoints) {
				velocity = VectorMath.scale(segDir, (float) VectorMath.length(velocity));
			} else {
				// b is velocity projected onto the unit segment direction, and the angle of b - a
				// decides the landing type.
				Vec2 a = segDir;
				Vec2 b = VectorMath.scale(segDir, VectorMath.dot(segDir, velocity));

				// direction of the projected velocity in degrees
				double dx = b.x - a.x;
				double dy = b.y - a.y;
				double dxa = Math.abs(dx);
				double dya = Math.abs(dy);
				
				// Examples: dx = 1, dy = -1 takes the dx > 0, dy < 0 branch and gives 180 - 45 =
				// 135; dx = 1, dy = 1 gives 360 - 45 = 315.
				if (dy == 0 && dx == 0) {
					angle = 0;
				} else if (dy == 0 && dx > 0) {
					angle = 0;
				} else if (dy == 0 && dx < 0) {
					angle = 180;
				} else if (dy > 0 && dx == 0) {
					angle = 270;
				} else if (dy < 0 && dx == 0) {
					angle = 90;
				} else {
					if (dx > 0 && dy > 0) {// fourth quadrant
						angle = (int) (360 - Math.toDegrees(Math
								.atan(dya / dxa)));
					} else if (dx < 0 && dy > 0) {// 2quad
						angle = (int) (180 + Math.toDegrees(Math
								.atan(dya / dxa)));
					} else if (dx > 0 && dy < 0) {// 1quad
						angle = (int) (180 - Math.toDegrees(Math
								.atan(dya / dxa)));
					} else if (dx < 0 && dy < 0) {// 3quad
						angle = (int) (Math.toDegrees(Math.atan(dya / dxa)));
					} else
						angle = 0;
					// A result of exactly 360 can occur when dya / dxa is so small that atan
					// vanishes beside 360; it is folded back to 0.
					if (angle == 360)
						angle = 0;
				}
				// The first branch also needs more than 2 airborne ticks and breaks the combo; an
				// angle of exactly 180 with hangTime of 2 or less falls through to the second
				// test, which needs the bee not grounded last tick.
				if (angle <= bounceAngle
						&& velocity.y > minVelocity&& hangTime>2) {					
					
					onBounce(1);		
					comboCount = 0;
				} else if (!onGround && angle >= bounceAngle
						&& velocity.y > minVelocity) {
					onBounce(0);
				}
				// Drops the part of the velocity normal to the segment, so the bee slides along it
				// at the projected speed.
				velocity = VectorMath.scale(segDir, VectorMath.dot(segDir,
						velocity));
			}
			// Friction of 0.1% per grounded tick.
			velocity = VectorMath.scale(velocity, 0.999f);
			
			onGround = true;
		} else {
			onGround = false;
		}
		// Boosting lasts while the bee is grounded in mode 2 and holds it on the track next tick.
		if (onGround && mode == 2)
		{
			boosting = true;
		}
		else
		{
			boosting = false;
		}
		
		// Saved as the start of next tick's segment search.
		LevelTrack.removedPoints = segmentIndex;

		// maxX records the top horizontal speed, not a position, and only while unpaused.
		if (!paused) {
			maxX = Math.max(maxX, velocity.x);
		}
	}



	/**
	 * Type 1 is a bad landing: counts as an ouch, drains the meter by 40, shows the "ouch"
	 * feedback. Type 0 is a good landing: adds to the combo, fills the meter by 60, and scores
	 * combo * 25 (a third combo in a row gives 75).
	 */
	private void onBounce(int bounceType) {

		if (bounceType == 1) {
			// Sound and energy changes depend on their flags; the counters and feedback change
			// either way.
			if (GameGraphics.useSounds == true) {
				tinybee.badSounds[randomGen
						.nextInt(tinybee.badSounds.length)].start();
			}
			if (GameGraphics.versionFree == 1) {
				TinyBeeView.track.addEnergy(-40);
			}
			ouchCount++;
			feedbackType = 1;
			// Restarting flapTimer shows the feedback image for flapDuration draws.
			flapTimer = flapDuration;
		} else if (bounceType == 0) {

			if (GameGraphics.useSounds == true) {
				tinybee.sweetSounds[randomGen
						.nextInt(tinybee.sweetSounds.length)].start();
			}
			if (GameGraphics.versionFree == 1) {
				TinyBeeView.track.addEnergy(60);
			}
			sweetsCount++;
			comboCount++;
			bestCombo = Math.max(bestCombo, comboCount);
			feedbackType = 0;
			flapTimer = flapDuration;
			addScore(comboCount * 25);
			

		}
	}

	/**
	 * The image's left edge sits a third of its width left of the bee, and its top sits two
	 * heights above the bee (1.5 on small screens); each call counts flapTimer down.
	 */
	public final void drawEffect(Canvas c) {
		if (flapTimer > 0) {
			if (DisplayConfig.largeScreen == true) {
				if (feedbackType == 1) {
					c.drawBitmap(GameGraphics.feedbackOuch, position.x
							- (GameGraphics.feedbackOuch.getWidth() / 3),
							position.y
									- (GameGraphics.feedbackOuch.getHeight())
									* 2f, null);
				} else if (feedbackType == 0) {
					c.drawBitmap(GameGraphics.feedbackSweet, position.x
							- (GameGraphics.feedbackSweet.getWidth() / 3),
							position.y
									- (GameGraphics.feedbackSweet.getHeight())
									* 2f, null);
				}

			} else {
				if (feedbackType == 1) {
					c.drawBitmap(GameGraphics.feedbackOuch, position.x
							- (GameGraphics.feedbackOuch.getWidth() / 3),
							position.y
									- (GameGraphics.feedbackOuch.getHeight())
									* 1.5f, null);
				} else if (feedbackType == 0) {
					c.drawBitmap(GameGraphics.feedbackSweet, position.x
							- (GameGraphics.feedbackSweet.getWidth() / 3),
							position.y
									- (GameGraphics.feedbackSweet.getHeight())
									* 1.5f, null);
				}
			}

			flapTimer--;
		}
	}

	public final int getTaskLevel() {
		return taskLevel;
	}

	public final void setPaused(boolean pause) {
		paused = pause;
	}

	public final boolean isPaused() {
		return paused;
	}

	/**
	 * Reads the onGround and touching flags set by the latest updatePhysics.
	 */
	public final void updateState() {
		// Plays when hangTime is exactly 3 and the bee is rising faster than 8 per tick.
		if (hangTime == 3
				&& velocity.y < -8
				&& GameGraphics.useSounds == true) {
			tinybee.yeepeeSounds[randomGen
					.nextInt(tinybee.yeepeeSounds.length)].start();
		}

		if (paused == false) {
			if (!onGround) {
				hangTime++;
			} else {
				
				maxHangTime = Math.max(hangTime, maxHangTime);
				
				// Airtime beyond 120 ticks pays scoreMultiplier (2) per extra tick, so a 150-tick
				// jump adds 60.
				if (hangTime > 120) {
					addScore((hangTime - 120) * scoreMultiplier);
				}
				hangTime = 0;
			}

			// Each tick at the forced minimum speed counts as sliding and drains 2 energy; the
			// longest slide is kept once it ends.
			if (touching == true) {
				slideTime++;

				if (GameGraphics.versionFree == 1) {
					TinyBeeView.track.addEnergy(-2);
				}
			} else {
				maxSlideTime = Math.max(slideTime, maxSlideTime);
				slideTime = 0;
			}

		}

	}
}
