/*
 * Opens the home screen, follows its Hoomash button to the piyyutim list, then taps each of nine
 * buttons in turn and checks that the screen each one opens begins with that piyyut's title.
 */
package dan.naharie.Sidor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/** The nine piyyutim. */
public class PiyootTest extends AppTest {

	@Test
	public void eachPiyootIsRead() throws Exception {
		Object[][] piyyutim = { { R.id.buttonAdonOlamYesod, "אדון עולם" }, { R.id.buttonAhaiMeainBatem, "אחי מעין בטם" },
				{ R.id.buttonAvniEkdah, "אבני אקדח" }, { R.id.buttonBaroochimAtam, "ברוכים אתם" },
				{ R.id.buttonEerochMahlalNibi, "אערוך מהלל ניבי" }, { R.id.buttonShomatiKolTof, "שמעתי קול תוף" },
				{ R.id.buttonShomatiMipateTemon, "שמעתי מפאתי תימן" }, { R.id.buttonShvohAzkirBamizmor, "שבח אזכיר במזמור" },
				{ R.id.buttonYehiShalomBehelenoo, "יהי שלום בחילנו" } };
		Activity home = open("STARTINGPOINT");
		click(home, R.id.buttonHoomash);
		Activity piyoot = follow(home);
		for (Object[] piyyut : piyyutim) {
			click(piyoot, (Integer) piyyut[0]);
			// The newline after the title means a screen whose first line only begins with the
			// same words does not pass.
			assertTrue((String) piyyut[1], shown(follow(piyoot)).startsWith(piyyut[1] + "\n"));
		}
	}
}
