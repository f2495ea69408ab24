package dan.naharie.Sidor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;

/** Silent while the app is in use, the saved ringer mode back when the app is left. */
public class SilenceTest extends AppTest {

	@Test
	public void ringerIsSilentBetweenTheAppsScreensAndRestoredWhenTheAppIsLeft() throws Exception {
		setting("SilenceMode", true);
		AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		pause(open(app().getPackageManager().getLaunchIntentForPackage("dan.naharie.Sidor")));

		Activity home = open("STARTINGPOINT");
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		click(home, R.id.buttonTehilim);
		// A pause that follows a click starting another screen must leave the ringer silent.
		pause(home);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		Activity tehilim = follow(home);
		shadowOf(tehilim).clickMenuItem(R.id.PrefMenue);
		pause(tehilim);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

		// The settings screen is paused with no new screen started, and the saved vibrate mode
		// must come back.
		Activity prefs = follow(tehilim);
		pause(prefs);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());

		Activity extra = open("EXTRA");
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		// On the EXTRA screen, back followed by pause must still leave the ringer silent.
		extra.onBackPressed();
		pause(extra);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

		// the memorial form's next, with nothing filled in, opens no screen
		Activity form = open("YOMHASHANA");
		click(form, "המשך");
		pause(form);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
	}
}
