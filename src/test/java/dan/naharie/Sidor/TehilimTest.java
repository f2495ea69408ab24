package dan.naharie.Sidor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tehilim. */
public class TehilimTest extends AppTest {

	/** The chapters' titles in the order they are shown. */
	private static void assertChapters(String text, String... chapters) {
		// Each title is searched for from just past the previous match, so the titles must appear
		// in the given order; the trailing newline keeps קמ from matching קמא.
		int at = 0;
		for (String chapter : chapters) {
			int next = text.indexOf("פרק " + chapter + "\n", at);
			// indexOf returns -1 when a title is missing, which is below at, so a missing or
			// out-of-order title fails with the whole text in the message.
			assertTrue(chapter + " in " + text, next >= at);
			at = next + 1;
		}
	}

	/**
	 * Writes the pattern into the most recent dialog and presses its search button; the dialog is
	 * returned so a test can check whether it closed.
	 */
	private static Dialog ask(Activity screen, String chapters) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.SearchEditText)).setText(chapters);
		click(dialog.findViewById(R.id.SearchButton));
		return dialog;
	}

	@Test
	public void searchChecksThePatternAndTheChaptersThenReadsThemInOrder() throws Exception {
		Activity tehilim = open("THILIM");
		click(tehilim, R.id.buttonSearch);
		ask(tehilim, "abc");
		// A range whose two ends are the same is rejected with the same message as Latin letters.
		assertEquals("התבנית שהוכנסה לא נכונה", ShadowToast.getTextOfLatestToast());
		ask(tehilim, "א-א");
		assertEquals("התבנית שהוכנסה לא נכונה", ShadowToast.getTextOfLatestToast());
		// קנא matches the pattern but is not an existing chapter, and the dialog must stay open
		// after the message.
		Dialog dialog = ask(tehilim, "קנא");
		assertEquals("פרק לא קיים", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		// The descending range קנ-קמח is read from its first end down to its second, after the
		// single chapters listed before it.
		ask(tehilim, "א,ג-ה,קנ-קמח");
		assertFalse(dialog.isShowing());
		assertChapters(shown(follow(tehilim)), "א", "ג", "ד", "ה", "קנ", "קמט", "קמח");
	}

	@Test
	public void savedChaptersAreAddedOpenedAndDeleted() throws Exception {
		Activity tehilim = open("THILIM");
		click(tehilim, R.id.buttonSavedChapters);
		Activity saved = follow(tehilim);
		LinearLayout list = saved.findViewById(R.id.LinearLayoutDaynamicListButtons);
		click(saved, R.id.buttonAddChapter);
		// A range with no end is rejected; a space separates items as a comma does, and the saved
		// button shows them joined by a comma and a space.
		ask(saved, "קנ-");
		assertEquals("התבנית שהוכנסה לא נכונה", ShadowToast.getTextOfLatestToast());
		ask(saved, "א-ג ק");
		click(saved, R.id.buttonAddChapter);
		ask(saved, "כג");
		assertEquals(2, list.getChildCount());
		assertEquals("א-ג, ק", ((Button) list.getChildAt(0)).getText().toString());
		assertEquals("כג", ((Button) list.getChildAt(1)).getText().toString());

		click(list.getChildAt(0));
		assertChapters(shown(follow(saved)), "א", "ב", "ג", "ק");

		// In delete mode, shown by the remove_off_pic image, a tap on a saved button removes it
		// instead of opening it.
		click(saved, R.id.buttonDeleteChapter);
		assertEquals(R.drawable.remove_off_pic,
				org.robolectric.Shadows.shadowOf(saved.findViewById(R.id.buttonDeleteChapter).getBackground()).getCreatedFromResId());
		click(list.getChildAt(0));
		assertEquals(1, list.getChildCount());
		assertEquals("כג", ((Button) list.getChildAt(0)).getText().toString());
		// Reopening the saved chapters screen shows that the deletion was stored, not only removed
		// from the view.
		saved = open("THILIM_SAVED_CHAPTERS");
		list = saved.findViewById(R.id.LinearLayoutDaynamicListButtons);
		assertEquals(1, list.getChildCount());
		click(list.getChildAt(0));
		assertChapters(shown(follow(saved)), "כג");
	}

	/**
	 * Opens Tehilim, taps a collection button by its text, then a choice by its text, and returns
	 * the text of the reading.
	 */
	private static String choose(String collection, String button) throws Exception {
		Activity tehilim = open("THILIM");
		click(tehilim, collection);
		Activity choice = follow(tehilim);
		click(choice, button);
		return shown(follow(choice));
	}

	@Test
	public void partsBooksDaysAndMonthDays() throws Exception {
		today("2026-12-15 10:00:00"); // Yom 3, 5 Tevet
		// Only the first and last chapters of each reading are checked, in that order.
		assertChapters(choose("חלקי תהילים", "חלק יא"), "קמא", "קנ");
		assertChapters(choose("ספרי תהילים", "ספר ב"), "מב", "עב");
		assertChapters(choose("תהילים לפי ימי השבוע", "היום"), "נא", "עב");
		assertChapters(choose("תהילים לפי ימי השבוע", "יום שבת"), "קכ", "קנ");
		assertChapters(choose("תהילים לפי ימי החודש", "היום"), "כט", "לד");
		assertChapters(choose("תהילים לפי ימי החודש", "יום כה"), "קיט");

		today("2023-12-12 10:00:00"); // 29 Kislev of a 29-day Kislev
		// On the 29th of the 29-day month the reading runs through קמה to קנ.
		assertChapters(choose("תהילים לפי ימי החודש", "היום"), "קמ", "קמה", "קנ");
		today("2026-12-09 10:00:00"); // 29 Kislev of a 30-day Kislev
		String twentyNinth = choose("תהילים לפי ימי החודש", "היום");
		// On the 29th of the 30-day month the reading stops at קמד, so קמה must be absent.
		assertChapters(twentyNinth, "קמ", "קמד");
		assertFalse(twentyNinth.contains("פרק קמה"));
	}
}
