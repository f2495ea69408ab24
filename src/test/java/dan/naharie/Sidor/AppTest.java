/*
 * Base class for screen tests. Its helpers write libfaketime's control file, store default
 * preferences, open activities through the package manager, follow started intents, drive pause
 * and resume, and click views. Tests share state through the app's preferences and the clock file;
 * realClock resets the clock after each test. Every action ends with idle, so work posted to the
 * main looper has run before assertions.
 */
package dan.naharie.Sidor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Instrumentation;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Runs the app as a user does: screens are opened by the intents the app sends, resolved through
 * the manifest, and the date is set with libfaketime (target/faketime).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** The clock reads this moment ("yyyy-MM-dd HH:mm:ss", UTC) and runs on from it. */
	static void today(String moment) throws IOException {
		try (Writer clock = new FileWriter("target/faketime")) {
			// "@" fixes the starting moment and lets the clock run on from there; "+0" is a zero
			// offset, the real time.
			clock.write(moment == null ? "+0\n" : "@" + moment + "\n");
		}
	}

	@After
	public void realClock() throws IOException {
		today(null);
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static void setting(String key, Object value) {
		android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app()).edit();
		// Only Booleans and Strings are stored; any other type fails the String cast.
		if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
		else editor.putString(key, (String) value);
		// commit writes synchronously, so the next screen opened reads the value.
		editor.commit();
	}

	/** Opens the screen that the manifest resolves the intent to, through resume. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		// Fails the test when no activity in the manifest answers the intent.
		ResolveInfo target = app().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no screen for " + intent, target);
		Class<T> screen = (Class<T>) Class.forName(target.activityInfo.name);
		// setup drives the activity through create, start and resume and makes its window visible.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	static <T extends Activity> T open(String action) throws ClassNotFoundException {
		// For example, "EXTRA" becomes android.intent.action.EXTRA.
		return open(new Intent("android.intent.action." + action));
	}

	/** The screen that from asked for last. */
	static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
		// Takes the intent out of the shadow's queue, so the next follow sees the next screen
		// started.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, next);
		return open(next);
	}

	/** The user leaves the screen: another app comes to the front. */
	static void pause(Activity activity) {
		new Instrumentation().callActivityOnPause(activity);
		idle();
	}

	/** The user comes back to the screen. */
	static void resume(Activity activity) {
		new Instrumentation().callActivityOnResume(activity);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	static void click(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		assertNotNull("no " + text, view);
		click(view);
	}

	static View find(View view, String text) {
		// Searches depth-first in child order and returns the first view whose whole text equals
		// text.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The angle, in degrees, that a bitmap was turned by when it was made from another. */
	static double turnedBy(Bitmap bitmap) {
		float[] matrix = new float[9];
		shadowOf(bitmap).getCreatedFromMatrix().getValues(matrix);
		// For a rotation by θ with any uniform scale, MSCALE_X is proportional to cos θ and
		// MSKEW_Y to sin θ, so atan2 recovers θ.
		return Math.toDegrees(Math.atan2(matrix[Matrix.MSKEW_Y], matrix[Matrix.MSCALE_X]));
	}

	/** The text of the reading screen. */
	static String shown(Activity screen) {
		return ((TextView) screen.findViewById(R.id.textViewShow)).getText().toString();
	}
}
