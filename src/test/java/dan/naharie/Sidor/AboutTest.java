/*
 * Sets the text and header colours as "r, g, b" strings, then opens About and Instruction from the
 * home menu. For each screen it checks the colour spans and the font of the shown text.
 */
package dan.naharie.Sidor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;

/** About and Instruction, in the chosen colours and font. */
public class AboutTest extends AppTest {

	@Test
	public void aboutAndInstructionShowTheirTextsInTheChosenColoursAndFont() throws Exception {
		setting("ColorWrite", "0, 128, 0");
		setting("listColorWriteHeaders", "128, 64, 0");
		Activity home = open("STARTINGPOINT");
		for (int item : new int[] { R.id.AboutMenue, R.id.InstructionMenue }) {
			shadowOf(home).clickMenuItem(item);
			Activity screen = follow(home);
			TextView text = screen.findViewById(R.id.textViewAbout);
			Spanned shown = (Spanned) text.getText();
			assertTrue(shown.length() > 100);
			// Each span's colour is stored at its start index, so a later span starting at the
			// same index overwrites an earlier one, and positions where no span starts stay 0.
			int[] colours = new int[shown.length()];
			for (ForegroundColorSpan span : shown.getSpans(0, shown.length(), ForegroundColorSpan.class))
				colours[shown.getSpanStart(span)] = span.getForegroundColor();
			// The first character must be in the text colour, and at least one span must carry the
			// header colour.
			assertEquals(Color.rgb(0, 128, 0), colours[0]);
			assertTrue(java.util.Arrays.stream(colours).anyMatch(c -> c == Color.rgb(128, 64, 0)));
			// The text must use a set typeface, not the default one.
			assertNotEquals(Typeface.DEFAULT, text.getTypeface());
			assertNotNull(text.getTypeface());
		}
	}
}
