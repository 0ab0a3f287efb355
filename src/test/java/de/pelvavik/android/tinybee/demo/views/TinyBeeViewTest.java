package de.pelvavik.android.tinybee.demo.views;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.game.core.GameGraphics;
import com.game.core.Vec2;
import com.game.track.LevelTrack;

import de.pelvavik.android.tinybee.demo.AppStart;
import de.pelvavik.android.tinybee.demo.R;
import de.pelvavik.android.tinybee.demo.tinybee;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TinyBeeViewTest {

	private boolean down = false;

	private void touch(View game, int action) {
		long now = SystemClock.uptimeMillis();
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 400, 300, 0));
	}

	private void steer(View game) {
		Vec2 bee = TinyBeeView.bee.getPosition();
		float y0 = 0, y1 = 0;
		for (int i = 0; i < LevelTrack.points.size() - 1; i++) {
			Vec2 p = (Vec2) LevelTrack.points.get(i);
			if (p.x >= bee.x + 20) { y0 = p.y; y1 = ((Vec2) LevelTrack.points.get(i + 1)).y; break; }
		}
		boolean dive = y1 > y0;
		if (dive != down) { touch(game, dive ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP); down = dive; }
	}

	@Test
	public void explore() throws Exception {
		android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
		app.getSharedPreferences("Nuromedia_TinyBee_Settings", android.content.Context.MODE_PRIVATE).edit().putBoolean("useMusic", false).commit();
		long t0 = System.currentTimeMillis();
		tinybee activity = AppStart.launch();
		GameGraphics.endlessMode = 0;
		tinybee.showScreen(2);
		View game = ((ViewFlipper) activity.findViewById(R.id.details)).getChildAt(2);
		AppStart.play(activity, 3500);
		int shots = 0; float lastScale = 1;
		for (int f = 0; f < 5000 && AppStart.screen(activity) == 2; f++) {
			steer(game);
			AppStart.play(activity, 25);
			float sc = TinyBeeView.track.camera.getScale();
			if (f % 100 == 0) { System.out.println(f + " t=" + (System.currentTimeMillis() - t0) + " x=" + TinyBeeView.bee.getPosition().x + " y=" + TinyBeeView.bee.getPosition().y + " vx=" + TinyBeeView.bee.getVelocity().x + " e=" + TinyBeeView.track.getEnergy() + " st=" + TinyBeeView.track.getStage() + " sw=" + TinyBeeView.bee.getSweetsCount() + " ou=" + TinyBeeView.bee.getOuchCount() + " coin=" + TinyBeeView.bee.getCoinCount() + " ended=" + TinyBeeView.track.isEnded() + " scale=" + sc + " auto=" + TinyBeeView.bee.isPaused() + " tasks=" + java.util.Arrays.toString(TinyBeeView.getTaskDoneStates()) + " lvl=" + TinyBeeView.bee.getTargetDistance()); t0 = System.currentTimeMillis(); }
			if ((sc < 0.8f && lastScale >= 0.8f && shots < 6) || f == 1000 || f == 1300) AppStart.screenshot(activity, "shot" + (shots++) + "_" + f);
			lastScale = sc;
			if (TinyBeeView.track.isBannerDone()) { AppStart.play(activity, 100); AppStart.screenshot(activity, "result"); break; }
		}
		System.out.println("HS " + tinybee.gameEngine.getHighScore(0) + " stats " + GameGraphics.retryCount + " " + GameGraphics.sessionCount);
	}
}
