package dan.naharie.Sidor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import org.junit.Test;

/** The day's times. */
public class ZmanimTest extends AppTest {

	private static Activity zmanim(String moment) throws Exception {
		today(moment);
		Activity home = open("STARTINGPOINT");
		click(home, R.id.buttonsun_set);
		return follow(home);
	}

	private static String text(Activity zmanim) {
		return ((TextView) zmanim.findViewById(R.id.textViewSunSetRise)).getText().toString();
	}

	@Test
	public void datesPortionLocationAndTimesThenANewFix() throws Exception {
		Activity friday = zmanim("2026-12-18 10:00:00");
		String text = text(friday);
		for (String line : new String[] { "ח טבת התשפז - 18/12/2026\n", "שבת פרשת: ויגש\n",
				"מיקומך האחרון:\n(31.777756, 35.23501)\n", "דף יומי: מסכת ", "זריחה:  ", "שקיעה:  ",
				"זמן הדלקת נרות:  ", "ס''ז קידוש לבנה עד תאריך  " })
			assertTrue(line, text.contains(line));

		// A fix simulated through Robolectric's LocationManager shadow reaches the open screen
		// once idle runs the main looper. The screen must then show the new place, drop the old
		// heading, and save it under LatLon as latitude/longitude.
		Location haifa = new Location(LocationManager.GPS_PROVIDER);
		haifa.setLatitude(32.8);
		haifa.setLongitude(35.0);
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(haifa);
		idle();
		text = text(friday);
		assertTrue(text.contains("מיקומך החדש:\n(32.8, 35.0)\n"));
		assertFalse(text.contains("מיקומך האחרון"));
		assertEquals("32.8/35.0", app().getSharedPreferences("LatLon", 0).getString("LatLon", null));

		// A plain Tuesday shows no candle lighting line.
		assertFalse(text(zmanim("2026-12-15 10:00:00")).contains("זמן הדלקת נרות"));
		// erev yom tov lights candles too
		assertTrue(text(zmanim("2026-09-25 10:00:00")).contains("זמן הדלקת נרות"));
		assertTrue(text(zmanim("2026-06-24 10:00:00")).contains("שבת פרשת: בלק\n"));
	}

	@Test
	public void comingHolidayInPlaceOfAPortionAndReversedNumbers() throws Exception {
		assertTrue(text(zmanim("2026-09-21 10:00:00")).contains("שבת פרשת: חג סוכות\n"));
		assertTrue(text(zmanim("2026-09-28 10:00:00")).contains("שבת פרשת: שמחת תורה\n"));
		assertTrue(text(zmanim("2026-09-30 10:00:00")).contains("שבת פרשת: שמחת תורה\n"));

		setting("NUMFix", true);
		String reversed = text(zmanim("2026-12-18 10:00:00"));
		// With NUMFix on, 18/12 is shown as 21/81, while the year 2026 stays as it is.
		assertTrue(reversed.contains("ח טבת התשפז - 21/81/2026\n"));
	}
}
