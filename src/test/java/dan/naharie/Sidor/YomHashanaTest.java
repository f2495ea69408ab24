package dan.naharie.Sidor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The memorial form and its reading. */
public class YomHashanaTest extends AppTest {

	@Test
	public void formAsksForEachFieldThenReadsTheNamesLetters() throws Exception {
		Activity form = open("YOMHASHANA");
		String[] messages = { "יש להכניס  את שם הנפטר", "יש להכניס  את שם האב", "יש לבחור את מין הנפטר", "יש לבחור את מנהגך" };
		// fill[i] fills exactly the field whose message is messages[i], so each press of המשך
		// stops at the next empty field in order.
		Runnable[] fill = { () -> ((EditText) form.findViewById(R.id.editTextName)).setText("דוד"),
				() -> ((EditText) form.findViewById(R.id.editTextFatherName)).setText("אברהם"),
				() -> ((RadioButton) form.findViewById(R.id.radioButtonMale)).setChecked(true),
				() -> ((RadioButton) form.findViewById(R.id.radioButtonBoth)).setChecked(true) };
		for (int i = 0; i < messages.length; i++) {
			click(form, "המשך");
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
			// No activity may be started while a field is still missing.
			assertNull(shadowOf(form).getNextStartedActivity());
			fill[i].run();
		}
		click(form, "המשך");
		String text = shown(follow(form));
		// The parts must appear in this order; the mishnayot sections follow the letters ד, ו, ד
		// of the name entered above.
		String[] inOrder = { "דוד בן אברהם \n", "משניות לאות ד", "משניות לאות ו", "משניות לאות ד",
				"משנה: שלושה מתריסין", "משנה: יש מעלין", "תהילים קיט לאות ד", "תהילים קיט לאות ו",
				"תהילים קיט לאות נ", "תהילים קיט לאות ש", "תהילים קיט לאות מ", "תהילים קיט לאות ה", "השכבה לאיש",
				"רבון העולמים לעילוי נשמת אב" };
		int at = 0;
		for (String part : inOrder) {
			int next = text.indexOf(part, at);
			assertTrue(part, next >= at);
			// The search resumes after the end of each match, so a repeated part, such as the
			// second לאות ד, must occur again further on.
			at = next + part.length();
		}
	}

	@Test
	public void femaleAndEachCustomReadTheirOwnTexts() throws Exception {
		String[] customs = { "radioButtonYeshMalin", "radioButtonShloshaMatrisin" };
		int[] ids = { R.id.radioButtonYeshMalin, R.id.radioButtonShloshaMatrisin };
		// read[i] is the mishna heading expected for ids[i], and notRead[i] is the other custom's
		// text, which must be absent.
		String[] read = { "משנה: יש מעלין", "משנה: שלושה מתריסין" }, notRead = { "שלושה מתריסין", "יש מעלין" };
		for (int i = 0; i < ids.length; i++) {
			Activity form = open("YOMHASHANA");
			((EditText) form.findViewById(R.id.editTextName)).setText("רחל");
			((EditText) form.findViewById(R.id.editTextFatherName)).setText("יעקב");
			((RadioButton) form.findViewById(R.id.radioButtonFamele)).setChecked(true);
			((RadioButton) form.findViewById(ids[i])).setChecked(true);
			click(form, "המשך");
			String text = shown(follow(form));
			assertTrue(customs[i], text.contains("רחל בת יעקב \n") && text.contains(read[i]) && !text.contains(notRead[i]));
			// The male heading is looked for with its newline, so the female heading, which begins
			// with the same words, does not count.
			assertTrue(text.contains("השכבה לאישה") && text.contains("לעילוי נשמת אם") && !text.contains("השכבה לאיש\n"));
			assertTrue(text.contains("משניות לאות ר") && text.contains("משניות לאות ח") && text.contains("משניות לאות ל"));
		}
	}
}
