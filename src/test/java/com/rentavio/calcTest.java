/*
 * Robolectric tests that start calc the way a launcher would and drive it as a user does: pick
 * units in spin1 and spin2, type into ed1, click R_button, then check ed2, the latest toast and
 * the image on R_button. Each test launches a fresh activity, and convert sets both selections
 * before the click that reads them.
 */
package com.rentavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Window;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class calcTest {
	/**
	 * Spinner positions; position 3 is meters, which matches the factor table in
	 * everyUnitConvertsIntoAndOutOfMeters, where index 3 is 1 meter.
	 */
	private static final int MILE = 0, KILOMETER = 1, METER = 3;

	/** Opens calc through the manifest's launcher entry, as a phone's launcher does. */
	private static calc launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.rentavio");
		// Fails early if the launcher entry names a different activity.
		assertEquals(calc.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(calc.class, intent).setup().get();
	}

	private static void assertShows(calc activity, int drawable) {
		// Compares constant states, because each getDrawable call returns a new Drawable while
		// drawables from one resource share a constant state.
		assertSame(activity.getDrawable(drawable).getConstantState(), activity.R_button.getDrawable().getConstantState());
	}

	private static float convert(calc activity, int from, int to) {
		activity.spin1.setSelection(from);
		activity.spin2.setSelection(to);
		// The click runs the conversion, and ed2 is parsed as a float, so text that is not a
		// number would throw NumberFormatException.
		activity.R_button.performClick();
		return Float.parseFloat(activity.ed2.getText().toString());
	}

	@Test
	public void startShowsTheConverterWithoutTitleBar() {
		calc activity = launch();
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertNull(activity.getActionBar());
		assertEquals(8, activity.spin1.getCount());
		assertEquals(8, activity.spin2.getCount());
		assertEquals("", activity.ed1.getText().toString());
		assertEquals("", activity.ed2.getText().toString());
		assertShows(activity, R.drawable.red_b_up);
	}

	@Test
	public void convertWritesTheResultAndSwapsTheButton() {
		calc activity = launch();
		activity.ed1.setText("2");
		// 2 miles times 1.609344 km per mile gives 3.218688.
		assertEquals(3.218688f, convert(activity, MILE, KILOMETER), 1e-5f);
		assertEquals("Converting.... 2.0", ShadowToast.getTextOfLatestToast());
		assertShows(activity, R.drawable.red_b_down);

		activity.ed1.setText("");
		// Empty input counts as zero and is written back to ed1 as "0", and this second click
		// swaps the button back to its up image.
		assertEquals(0f, convert(activity, MILE, KILOMETER), 0f);
		assertEquals("0", activity.ed1.getText().toString());
		assertShows(activity, R.drawable.red_b_up);

		activity.ed1.setText(".");
		assertEquals(0f, convert(activity, MILE, KILOMETER), 0f);
		assertEquals("0", activity.ed1.getText().toString());
	}

	@Test
	public void everyUnitConvertsIntoAndOutOfMeters() {
		float[] meters = {1609.344f, 1000f, 0.9144f, 1f, 0.3048f, 0.0254f, 0.01f, 0.001f};
		calc activity = launch();
		activity.ed1.setText("1");
		for (int unit = 0; unit < meters.length; unit++) {
			String label = (String) activity.spin1.getItemAtPosition(unit);
			// The tolerance is scaled by the factor, so the check allows about one part per
			// million, and the reverse check keeps the same bound on 1/meters.
			assertEquals(label, meters[unit], convert(activity, unit, METER), meters[unit] * 1e-6f);
			assertEquals(label, 1 / meters[unit], convert(activity, METER, unit), 1e-6f / meters[unit]);
		}
	}

	@Test
	public void touchAndDragOutsideTheControlsToastThePoint() {
		calc activity = launch();
		long time = SystemClock.uptimeMillis();
		// The toast text is the action name followed by the raw float coordinates, with no space
		// before Y.
		activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 300f, 0));
		assertEquals("Touching on screen - X= 5.0Y= 300.0", ShadowToast.getTextOfLatestToast());
		activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 6f, 320f, 0));
		assertEquals("Moving on screen - X= 6.0Y= 320.0", ShadowToast.getTextOfLatestToast());
	}
}
