/*
 * Checks conversion between chapter numbers and Hebrew letter numerals, and the three checks
 * applied to a typed list of chapters.
 */
package BrareNix;

import static org.junit.Assert.*;

import dan.naharie.Sidor.Date.HebDateClac;

import org.junit.Test;

/** The chapter patterns that the Tehilim search and the saved chapters accept. */
public class RulesTest {

	@Test
	public void chapterLettersAndPatterns() {
		// 15 is written טו (9 + 6); a pair in the wrong order, like אי, gives an empty string.
		assertEquals("15", HebDateClac.get_number_for_tehilim("טו"));
		assertEquals("116", HebDateClac.get_number_for_tehilim("קטז"));
		assertEquals("123", HebDateClac.get_number_for_tehilim("קכג"));
		assertEquals("", HebDateClac.get_number_for_tehilim("אי"));
		assertEquals("115", HebDateClac.get_number_of_name("קטו"));
		assertEquals("קמט", HebDateClac.numberToChar(149));

		// Letters separated by commas or spaces, and ranges with a hyphen, pass; digits and a
		// leading hyphen fail.
		assertTrue(regExp.checkRegExpString("א,ג-ה, קנ"));
		assertFalse(regExp.checkRegExpString("1-5"));
		assertFalse(regExp.checkRegExpString("-א"));
		assertTrue(regExp.checkStringPateren("יא-טו לא"));
		assertFalse(regExp.checkStringPateren("ה-ה"));
		assertFalse(regExp.checkStringPateren("ה-"));
		assertFalse(regExp.checkStringPateren("א-ב-ג"));
		// A range may run backwards; 151 and 161 lie past the last chapter, 150.
		assertTrue(regExp.checkExistChapter("קנ-א"));
		assertFalse(regExp.checkExistChapter("א-קנא"));
		assertFalse(regExp.checkExistChapter("קסא"));
	}
}
