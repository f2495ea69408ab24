package dan.naharie.Sidor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The prayers of the Sidor screen, assembled for the day. */
public class PrayerTest extends AppTest {

	/**
	 * today runs before open, so the Sidor screen is built for that moment, and the text is read
	 * from the activity the click started.
	 */
	private static String pray(String moment, int button) throws Exception {
		today(moment);
		Activity sidor = open("SIDOR");
		click(sidor, button);
		return shown(follow(sidor));
	}

	@Test
	public void prayersAreAssembledForTheDay() throws Exception {
		String monday = pray("2026-12-14 10:00:00", R.id.buttonShachrit);
		for (String part : new String[] { "שחרית", "הנחת תפילין", "שיר של יום שני", "משיב הרוח ומוריד הגשם", "תחנון",
				"והוא רחום", "הוצאת ספר תורה", "קריאת התורה - פרשת ויגש", "אין מוסף" })
			assertTrue(part, monday.contains(part));
		assertFalse(monday.contains("הלל"));
		// a Monday without Tachanun: no והוא רחום either
		assertFalse(pray("2026-12-07 10:00:00", R.id.buttonShachrit).contains("והוא רחום"));

		// A day that is both Rosh Chodesh and Chanukah must carry the inserts of both, full
		// Hallel, no Tachanun and the combined reading, and it keeps Musaf.
		String chanukaRoshChodesh = pray("2026-12-11 10:00:00", R.id.buttonShachrit);
		for (String part : new String[] { "יעלה ויבוא לראש חודש", "על הניסים לחנוכה", "הלל שלם", "אין אומרים תחנון",
				"קריאת התורה לראש חודש וחנוכה יום ז", "מוסף" })
			assertTrue(part, chanukaRoshChodesh.contains(part));

		String sukkot = pray("2026-09-28 10:00:00", R.id.buttonShachrit);
		for (String part : new String[] { "קריאת התורה לסוכות יום ג", "הושענות ליום ג", "הקפה ליום ג", "נטילת ארבעה מינים" })
			assertTrue(part, sukkot.contains(part));

		assertTrue(pray("2026-07-02 10:00:00", R.id.buttonMincha).contains("עננו"));
		// Yom HaAtzmaut on a Monday is kept on Tuesday
		assertFalse(pray("2024-05-13 10:00:00", R.id.buttonShachrit).contains("תפילה ליום העצמאות"));
		assertTrue(pray("2024-05-14 10:00:00", R.id.buttonShachrit).contains("תפילה ליום העצמאות"));
		// Shushan Purim's text as the setting says
		assertFalse(pray("2026-03-04 10:00:00", R.id.buttonShachrit).contains("על הניסים לפורים"));
		// The setting is changed before pray, so the next screen is built with listPurim at "2";
		// without it, the same day checked just above must lack the Purim insert.
		setting("listPurim", "2");
		assertTrue(pray("2026-03-04 10:00:00", R.id.buttonShachrit).contains("על הניסים לפורים"));

		// after sunrise Arvit is the next day's: the evening before Rosh Chodesh
		assertTrue(pray("2026-10-10 18:00:00", R.id.buttonArvit).contains("יעלה ויבוא לראש חודש"));
		// On the evening before, no Rosh Chodesh insert may appear at all, so only the insert's
		// opening words are looked for.
		assertFalse(pray("2026-10-09 18:00:00", R.id.buttonArvit).contains("יעלה ויבוא"));
		assertTrue(pray("2026-04-14 18:00:00", R.id.buttonArvit).contains("ספירת העומר"));
		// the Amidah's parts in Mincha and Arvit too; the day before Purim Katan keeps Tachanun
		assertTrue(pray("2026-10-12 10:00:00", R.id.buttonMincha).contains("יעלה ויבוא לראש חודש"));
		assertTrue(pray("2026-12-07 17:00:00", R.id.buttonArvit).contains("על הניסים לחנוכה"));
		assertFalse(pray("2024-02-22 10:00:00", R.id.buttonMincha).contains("אין אומרים תחנון"));
		// abroad, 15 and 22 Nissan are Yom Tov: the next portion read after 10 Nissan is Shmini
		setting("listLive", "2");
		assertTrue(pray("2018-03-26 10:00:00", R.id.buttonShachrit).contains("פרשת שמיני"));
	}

	@Test
	public void tehilimBeforeArvitHataratNedarimAshmoorotAndTheOmer() throws Exception {
		// In the Tehilim before Arvit, chapter קכ must appear and come before chapter קלד; its
		// newline keeps a longer chapter number that starts with קכ from matching.
		String tehilim = pray("2026-09-11 10:00:00", R.id.buttonArvitTehilim);
		int first = tehilim.indexOf("פרק קכ\n");
		assertTrue(first >= 0 && first < tehilim.indexOf("פרק קלד"));
		assertTrue(pray("2026-09-11 10:00:00", R.id.buttonHataratNedarim).contains("התרת נדרים"));

		// The two arrays run in parallel: the first choice, מלא, must open text with the full
		// heading and the second, מקוצר, the short one, and both readings include סליחות.
		String[] choices = { "מלא", "מקוצר" }, texts = { "אשמורות\n", "אשמורות בקיצור" };
		for (int i = 0; i < choices.length; i++) {
			// Ashmoorot first asks in a dialog; the latest dialog is the one this click opened,
			// and choosing must close it before the reading is followed.
			Activity sidor = open("SIDOR");
			click(sidor, R.id.buttonAshmoorot);
			Dialog dialog = ShadowDialog.getLatestDialog();
			// The expected title has two spaces between its first two words, matching the dialog's
			// text exactly.
			assertEquals("בחירת  סוג הקריאה", ((android.widget.TextView) dialog.findViewById(R.id.TitleTextView)).getText().toString());
			click(dialog.findViewById(i == 0 ? R.id.NormalButton : R.id.MekuzarButton));
			assertFalse(dialog.isShowing());
			String ashmoorot = shown(follow(sidor));
			assertTrue(ashmoorot.contains(texts[i]));
			assertTrue(ashmoorot.contains("סליחות"));
		}

		// Sefirat HaOmer from the Sidor screen shows the count for the clock's day; the evening
		// check below expects the next number.
		assertTrue(pray("2026-04-14 10:00:00", R.id.buttonSfiratHaOmerSidor).contains("היום יב ימים לעומר"));
		// after sunset the count is the next day's
		assertTrue(pray("2026-04-14 20:00:00", R.id.buttonSfiratHaOmerSidor).contains("היום יג ימים לעומר"));
	}
}
