/*
 * Checks the shop screen (screen 5): its entry list comes from AdController in a fixed order, each
 * entry's detail being a package name, and tapping a row opens a market search for that package. A
 * second test draws the shop with the Canvas set to the clip behaviour of newer Android versions.
 */
package de.pelvavik.android.tinybee.demo.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.game.core.AdController;
import com.game.core.GameEntry;
import com.game.core.GameGraphics;
import com.game.track.ListPanel;

import de.pelvavik.android.tinybee.demo.AppStart;
import de.pelvavik.android.tinybee.demo.R;
import de.pelvavik.android.tinybee.demo.tinybee;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ShopViewTest {

	@Test
	public void shopListsTheShippedEntriesAndATapOpensTheirMarketSearch() {
		tinybee activity = AppStart.launch();
		tinybee.showScreen(5);
		AppStart.play(activity, 100);

		// AdController's list is static and filled when the shop is shown.
		assertEquals(2, AdController.getItemCount());
		assertEquals(GameGraphics.tinyBeePackage, ((GameEntry) AdController.items.elementAt(0)).getDetail());
		assertEquals(GameGraphics.bumbleBeePackage, ((GameEntry) AdController.items.elementAt(1)).getDetail());

		View shop = ((ViewFlipper) activity.findViewById(R.id.details)).getCurrentView();
		ListPanel list = ReflectionHelpers.getField(shop, "itemList");
		float x = (list.getLeft() + list.getRight()) / 2;
		// Half a row into row index 1 lands in the middle of the second entry: with 60-pixel rows,
		// 90 pixels below the list's top.
		float y = list.getTop() + list.getRowHeight() * 1.5f;
		long now = SystemClock.uptimeMillis();
		shop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		shop.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

		// This takes the recorded intent and removes it, so each tap's intent is seen once.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=" + GameGraphics.bumbleBeePackage, intent.getDataString());
	}

	@Test
	public void theListDrawsUnderTheClipRulesOfNewerAndroidVersions() {
		tinybee activity = AppStart.launch();
		tinybee.showScreen(5);
		// The current value is kept so the finally block can restore it for later tests in the
		// same runtime.
		int version = ReflectionHelpers.getStaticField(Canvas.class, "sCompatibilityVersion");
		// Android 9 and later refuse clip operations that widen the clip
		ReflectionHelpers.callStaticMethod(Canvas.class, "setCompatibilityVersion", ClassParameter.from(int.class, 28));
		try {
			// There is no assertion: the test fails only if drawing throws under the stricter clip
			// rules.
			AppStart.play(activity, 100);
		} finally {
			ReflectionHelpers.callStaticMethod(Canvas.class, "setCompatibilityVersion", ClassParameter.from(int.class, version));
		}
	}
}
