/*
 * Opens the Extra screen under a faked clock. It checks which date-bound buttons show, what candle
 * count the Chanukah text gives, and that each button opens its text or screen. Every check opens
 * a new Extra after setting the clock, so the screen reads that day.
 */
package dan.naharie.Sidor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

/** The Extra screen. */
public class ExtraTest extends AppTest {

	@Test
	public void theDaysButtonShowsOnItsDays() throws Exception {
		// date, then the Chanukah, Megillat Ester and Bedikat Chametz buttons shown
		Object[][] days = { { "2026-12-04", true, false, false }, { "2026-12-11", true, false, false },
				{ "2026-12-12", false, false, false }, { "2026-03-02", false, true, false },
				{ "2026-03-04", false, true, false }, { "2026-03-31", false, false, true },
				{ "2026-04-01", false, false, true }, { "2026-04-02", false, false, false } };
		int[] buttons = { R.id.buttonBercatHanuka, R.id.buttonEster, R.id.buttonBedikaVebeoorHamech };
		String[] texts = { "הדלקת נרות חנוכה", "מגילת אסתר", "בדיקת חמץ וביעורו" };
		// 4 and 11 December 2026 are 24 Kislev and 1 Tevet, and 12 December is 2 Tevet. 2 and 4
		// March are 13 and 15 Adar; 31 March to 2 April are 13 to 15 Nisan.
		for (Object[] day : days) {
			today(day[0] + " 10:00:00");
			Activity extra = open("EXTRA");
			for (int i = 0; i < buttons.length; i++) {
				// A hidden button must be GONE, not INVISIBLE.
				assertEquals(day[0] + " button " + i, (Boolean) day[i + 1] ? View.VISIBLE : View.GONE,
						extra.findViewById(buttons[i]).getVisibility());
				if ((Boolean) day[i + 1]) {
					click(extra, buttons[i]);
					// The reading screen that opens must contain the button's title.
					assertTrue(day[0] + " " + texts[i], shown(follow(extra)).contains(texts[i]));
				}
			}
		}
	}

	@Test
	public void chanukahCandlesAreCounted() throws Exception {
		today("2026-12-04 10:00:00");
		Activity extra = open("EXTRA");
		click(extra, R.id.buttonBercatHanuka);
		String first = shown(follow(extra));
		assertTrue(first.startsWith("הדלקת נרות חנוכה\n"));
		// On 24 Kislev the text gives one candle and includes shehecheyanu.
		assertTrue(first.contains("היום מדליקים נר 1:\nברכות הדלקת הנרות"));
		assertTrue(first.contains("שהחיינו"));

		today("2026-12-08 10:00:00");
		extra = open("EXTRA");
		click(extra, R.id.buttonBercatHanuka);
		String fourth = shown(follow(extra));
		// On 28 Kislev the text gives five candles and no shehecheyanu.
		assertTrue(fourth.contains("היום מדליקים 5 נרות:\nברכות הדלקת הנרות"));
		assertFalse(fourth.contains("שהחיינו"));
	}

	@Test
	public void everyButtonOpensItsText() throws Exception {
		today("2026-12-14 10:00:00");
		// 14 December 2026 is a Monday, an ordinary weekday.
		Object[][] buttons = { { R.id.buttonBerchatHamzon, "ברכת המזון\n" }, { R.id.buttonMazonAvele, "נחם לאבלים" },
				{ R.id.buttonBerchatHamzonAndShevaBracot, "ברכת המזון ושבע ברכות" }, { R.id.buttonMainShalosh, "ברכה מעין שלוש" },
				{ R.id.buttonHaderech, "תפילת הדרך" }, { R.id.buttonShmaAlHamita, "קריאת שמע על המיטה" },
				{ R.id.buttonAsherYatzar, "אשר יצר" }, { R.id.buttonLevana, "ברכת הלבנה" },
				{ R.id.buttonBoreNefashot, "בורא נפשות" }, { R.id.buttonIlanot, "ברכת האילנות" },
				{ R.id.buttonTfilotLimood, "תפילות לפני הלימוד ואחריו" }, { R.id.buttonHafrashatHala, "הפרשת חלה" },
				{ R.id.buttonSederBritMila, "סדר ברית מילה" }, { R.id.buttonShevaBracot, "שבע ברכות" } };
		for (Object[] button : buttons) {
			// A fresh Extra is opened each time, since follow takes the single intent each click
			// starts.
			Activity extra = open("EXTRA");
			click(extra, (Integer) button[0]);
			assertTrue((String) button[1], shown(follow(extra)).contains((String) button[1]));
		}
		// Mazon on a weekday: "magdil", not "migdol"
		Activity extra = open("EXTRA");
		click(extra, R.id.buttonBerchatHamzon);
		String mazon = shown(follow(extra));
		assertTrue(mazon.contains("מגדיל ישועות"));
		assertFalse(mazon.contains("מגדול"));
		// Shushan Purim kept as Purim: "migdol"
		setting("listPurim", "2");
		today("2026-03-04 10:00:00");
		Activity shushan = open("EXTRA");
		click(shushan, R.id.buttonBerchatHamzon);
		mazon = shown(follow(shushan));
		assertTrue(mazon.contains("על הניסים לפורים") && mazon.contains("מגדול ישועות"));

		// The first Extra is reused here; these two buttons open their own screen classes.
		click(extra, R.id.buttonHafrashotTrumotVemaasrot);
		assertTrue(follow(extra) instanceof HafrashotTrumotVemaasrot);
		click(extra, R.id.buttonYomHashna);
		assertTrue(follow(extra) instanceof YomHashana);
	}
}
