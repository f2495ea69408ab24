/*
 * Launches the app from its launcher intent and checks the splash screen, then the home screen
 * with its welcome dialog, buttons and menu.
 */
package dan.naharie.Sidor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launch and the home screen. */
public class LaunchTest extends AppTest {

	@Test
	public void splashSavesTheRingerAndOpensTheHomeScreenAfterItsDelay() throws Exception {
		// 15 December 2026 is 5 Tevet 5787. The ringer is set to vibrate so that the splash has a
		// non-default mode to save.
		today("2026-12-15 10:00:00");
		((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		long start = System.currentTimeMillis();
		Activity splash = open(app().getPackageManager().getLaunchIntentForPackage("dan.naharie.Sidor"));
		assertTrue(splash instanceof Splash_Screen);
		// Leaving the splash stores the ringer mode under SilenceModeActive.
		pause(splash);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE,
				app().getSharedPreferences("SilenceModeActive", 0).getInt("SilenceModeActive", -1));
		Intent next;
		// Polls in real time until the splash starts the next screen on its own delay.
		while ((next = shadowOf(splash).getNextStartedActivity()) == null)
			Thread.sleep(50);
		// At least 3.5 seconds must pass from just before launch.
		assertTrue(System.currentTimeMillis() - start >= 3500);

		Activity home = open(next);
		assertTrue(home instanceof startingPoint);
		// The title is the date text padded with five spaces; the bare text is saved under
		// dateTitle.
		assertEquals("     ה טבת התשפז", home.getTitle().toString());
		assertEquals("ה טבת התשפז", app().getSharedPreferences("dateTitle", 0).getString("dateTitle", null));
	}

	@Test
	public void homeScreenWelcomesOnceAndOpensEveryScreen() throws Exception {
		Activity home = open("STARTINGPOINT");
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		// The welcome dialog shows on the first open.
		assertTrue(welcome.isShowing());
		assertEquals("ביטול", welcome.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		click(welcome.getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(follow(home) instanceof Prefs);
		// Clears the recorded dialog, so the next check sees only new ones.
		ShadowAlertDialog.reset();
		home = open("STARTINGPOINT");
		// Reopening the home screen shows no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		int[] buttons = { R.id.buttonSidor, R.id.buttonExtra, R.id.buttonHoomash, R.id.buttonTehilim, R.id.buttonsun_set };
		Class<?>[] screens = { Sidor.class, Extra.class, Piyoot.class, Thilim.class, SunSetRise.class };
		for (int i = 0; i < buttons.length; i++) {
			click(home, buttons[i]);
			assertEquals(screens[i], follow(home).getClass());
		}
		int[] menu = { R.id.AboutMenue, R.id.InstructionMenue, R.id.PrefMenue };
		Class<?>[] menuScreens = { About.class, Instruction.class, Prefs.class };
		for (int i = 0; i < menu.length; i++) {
			// clickMenuItem returns true when the menu handled the item.
			assertTrue(shadowOf(home).clickMenuItem(menu[i]));
			assertEquals(menuScreens[i], follow(home).getClass());
		}
	}
}
