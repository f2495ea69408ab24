package dan.naharie.Sidor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

/** The Sidor screen's date buttons. */
public class SidorTest extends AppTest {

	@Test
	public void dateButtonsShowOnTheirDays() throws Exception {
		// date, then Ashmoorot, Hatarat Nedarim, Sefirat HaOmer shown
		Object[][] days = { { "2026-08-20", true, false, false }, // 7 Elul
				{ "2026-09-11", true, true, false }, // 29 Elul, erev Rosh HaShana
				{ "2026-09-20", true, false, false }, // 9 Tishri
				{ "2026-09-21", false, false, false }, // 10 Tishri
				{ "2026-04-03", false, false, true }, // 16 Nissan, omer day 1
				{ "2026-05-21", false, false, true }, // 5 Sivan, omer day 49
				{ "2026-05-22", false, false, false } }; // Shavuot
		// Column i+1 of a row is the expected state of buttons[i]: true means VISIBLE and false
		// means GONE, so INVISIBLE never passes.
		for (Object[] day : days) {
			today(day[0] + " 10:00:00");
			Activity sidor = open("SIDOR");
			int[] buttons = { R.id.buttonAshmoorot, R.id.buttonHataratNedarim, R.id.buttonSfiratHaOmerSidor };
			for (int i = 0; i < buttons.length; i++)
				assertEquals(day[0] + " button " + i, (Boolean) day[i + 1] ? View.VISIBLE : View.GONE,
						sidor.findViewById(buttons[i]).getVisibility());
			assertEquals(View.GONE, sidor.findViewById(R.id.buttonTfilin).getVisibility());
		}
	}
}
