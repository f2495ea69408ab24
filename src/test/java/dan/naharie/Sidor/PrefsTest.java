package dan.naharie.Sidor;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import org.junit.Test;

/** The settings screen. */
public class PrefsTest extends AppTest {

	@Test
	public void everySettingHasItsDefaultAndSilenceModeAppliesAtOnce() throws Exception {
		PreferenceActivity prefs = open("PREFS");
		SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(app());
		// Values are compared with what getAll returns using equals, so a default saved with the
		// wrong type, such as the string "true" for a boolean, fails.
		Object[][] defaults = { { "SilenceMode", false }, { "HorizntalOrPortrait", false }, { "FullScreen", false },
				{ "AutoScrollMode", true }, { "RTLFix", false }, { "NUMFix", false }, { "ScreenBackroundImage", true },
				{ "listImageBackround", "1" }, { "ColorWriteStyleRGB", true }, { "ColorWrite", "0, 0, 0" },
				{ "ColorWriteRGB", "0, 0, 0" }, { "listColorWriteHeadersStyleRGB", true },
				{ "listColorWriteHeaders", "0, 0, 255" }, { "listColorWriteHeadersRGB", "0, 0, 255" },
				{ "listColorWriteMarksStyleRGB", true }, { "listColorWriteMarks", "255, 0, 0" },
				{ "listColorWriteValueRGB", "255, 0, 0" }, { "listColorWriteBackroundStyleRGB", true },
				{ "listColorWriteBackround", "255, 255, 255" }, { "listColorWriteBackroundRGB2", "255, 255, 255" },
				{ "listFonts", "Fonts/davidbd.ttf" }, { "FontSize", "20" }, { "FontSmallSize", "80" },
				{ "listPurim", "1" }, { "listLive", "1" }, { "CompassStyle", "1" } };
		for (Object[] setting : defaults) {
			// The assertion message names the key, so a failure shows which setting is missing or
			// has a different default.
			assertNotNull((String) setting[0], prefs.findPreference((String) setting[0]));
			assertEquals((String) setting[0], setting[1], saved.getAll().get(setting[0]));
		}

		AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
		// The ringer starts in normal mode, so the first tap's change to silent can be seen.
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		CheckBoxPreference silence = (CheckBoxPreference) prefs.findPreference("SilenceMode");
		// The tap is simulated as an item click on the preference screen's list, with the
		// checkbox's order used as its position.
		prefs.getPreferenceScreen().onItemClick(null, null, silence.getOrder(), 0);
		assertTrue(saved.getBoolean("SilenceMode", false));
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		// The second tap clears the setting, and the ringer must go back to the normal mode set
		// above.
		prefs.getPreferenceScreen().onItemClick(null, null, silence.getOrder(), 0);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
	}
}
