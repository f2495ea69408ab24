/*
 * Checks where EventData's table lands on given secular dates, in Israel unless stated, and also
 * covers portions, Hebrew date text and the Omer. Each date is built fresh through DateHolder.
 * Event lookups pass accomodate as false, so a 30th row in a 29-day month is dropped.
 */
package dan.naharie.Sidor.Date;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The event table as ComingEventsProcessor places it, and the weekly portion. */
public class CalendarTest {

	private static DateHolder day(int year, int month, int day) {
		DateHolder date = new DateHolder();
		// Tests write months from 1; DateHolder counts from 0.
		date.acceptSecularDate(new DateData(day, month - 1, year));
		return date;
	}

	private static List<String> events(int year, int month, int day, boolean israel) {
		return EventData.getEventNamesForDate(day(year, month, day), new LocationHolder(israel), false);
	}

	private static List<String> events(int year, int month, int day) {
		return events(year, month, day, true);
	}

	@Test
	public void chanukahRunsIntoTevetAfterA29Or30DayKislev() {
		// Kislev 5784 has 29 days
		assertEquals(Arrays.asList("FErev_Chanukah"), events(2023, 12, 7));
		assertEquals(Arrays.asList("BChanukah,  day 5"), events(2023, 12, 12));
		// 13 December is 1 Tevet: the Tevet day-6 row is not shifted, and Rosh Chodesh follows it
		// in table order.
		assertEquals(Arrays.asList("BChanukah,  day 6", "BRosh_Chod."), events(2023, 12, 13));
		assertEquals(Arrays.asList("BChanukah,  day 8"), events(2023, 12, 15));
		assertEquals(Arrays.asList(), events(2023, 12, 16));
		// Kislev 5785 has 30 days
		assertEquals(Arrays.asList("BChanukah,  day 6", "BRosh_Chod."), events(2024, 12, 31));
		assertEquals(Arrays.asList("BChanukah,  day 7", "BRosh_Chod."), events(2025, 1, 1));
		assertEquals(Arrays.asList("BChanukah,  day 8"), events(2025, 1, 2));
	}

	@Test
	public void fastsAndIsraeliDaysMoveByTheirWeekday() {
		assertEquals(Arrays.asList(), events(2025, 7, 12)); // 17 Tammuz on Shabbat
		// SHABBAT_TO_SUNDAY moves the 12 July fast to 13 July.
		assertEquals(Arrays.asList("BShiva_Asar_B'Tammuz"), events(2025, 7, 13));
		// 13 Adar II 5784 is Shabbat, 23 March, so the fast moves back two days. The Purim erev
		// name stays on 23 March.
		assertEquals(Arrays.asList("BTa'annit_Esther"), events(2024, 3, 21)); // 11 Adar II, Thursday
		assertEquals(Arrays.asList("EErev_Purim"), events(2024, 3, 23));
		assertEquals(Arrays.asList("CYom_HaShoah"), events(2025, 4, 24)); // Friday to Thursday
		assertEquals(Arrays.asList("CYom_HaShoah"), events(2024, 5, 6)); // Sunday to Monday
		// 4 Iyar 5785 is a Friday; read as Shabbat, it moves two days back to Wednesday 30 April.
		assertEquals(Arrays.asList("CYom_HaZikaron"), events(2025, 4, 30));
		assertEquals(Arrays.asList("CYom_HaAtzmaut"), events(2025, 5, 1)); // Shabbat to Thursday
		assertEquals(Arrays.asList("CYom_HaAtzmaut"), events(2024, 5, 13)); // Monday stays
	}

	@Test
	public void leapYearsKeepPurimKatanAndTheLastAdar() {
		assertEquals(Arrays.asList("APurimKatan"), events(2024, 2, 23));
		assertEquals(Arrays.asList("BShushah_PurimKatan"), events(2024, 2, 24));
		assertEquals(Arrays.asList("APurim"), events(2024, 3, 24));
		// In a leap year, month 12 rows fall in Adar II.
		assertEquals(Arrays.asList("BRosh_Chod."), events(2024, 3, 11)); // 1 Adar II
		// The rows for months 11 and 12 both fall on 1 Adar 5786, but the name is listed once.
		assertEquals(Arrays.asList("BRosh_Chod."), events(2026, 2, 18)); // 1 Adar, once
		assertEquals(Arrays.asList("APurim"), events(2026, 3, 3));
	}

	@Test
	public void israelAndAbroadDiffer() {
		// 22 Nisan 5786 has only an ABROAD row.
		assertEquals(Arrays.asList(), events(2026, 4, 9));
		assertEquals(Arrays.asList("APesach,  day 8"), events(2026, 4, 9, false));
		// In Israel 22 Tishri has both rows; abroad the second row is on 23 Tishri.
		assertEquals(Arrays.asList("AShmini_Atzeret", "ASimchat_Torah"), events(2026, 10, 3));
		assertEquals(Arrays.asList("AShmini_Atzeret"), events(2026, 10, 3, false));
		assertEquals(Arrays.asList("ASimchat_Torah"), events(2026, 10, 4, false));
		assertEquals(Arrays.asList("AShavuot,  day 2"), events(2026, 5, 23, false));
	}

	@Test
	public void erevNamesFollowTheDaysOwnEvents() {
		// 29 Elul: the 1 Tishri row carries EREV.
		assertEquals(Arrays.asList("EErev_Rsh Shanah"), events(2026, 9, 11));
		assertEquals(Arrays.asList("FErev_T'nit Bechrt"), events(2026, 3, 31));
		assertEquals(Arrays.asList("BTa'annit Bechorot", "EErev_Pesach"), events(2026, 4, 1));
		// 20 Tishri: the next day's row has no EREV flag, so no erev name is listed.
		assertEquals(Arrays.asList("ASukkot,  day 6"), events(2026, 10, 1));
	}

	@Test
	public void thePastOccurrenceMayBeTheTargetDayItself() {
		DateHolder pesach = day(2026, 4, 2); // 15 Nisan
		PastEventsProcessor past = new PastEventsProcessor(pesach, new LocationHolder(true));
		// Returns true and places the row on 15 Nisan itself, the target day.
		assertTrue(past.processEvent(new byte[] { 'A', 15, 0, 2, 1, 0, 0 }, (byte) 0, (byte) 0, false, false));
		assertEquals(pesach.dateAbsolute, past.eventList.get(0).eventDate.dateAbsolute);
	}

	@Test
	public void weeklyPortionOnShabbatOnly() {
		LocationHolder israel = new LocationHolder(true), abroad = new LocationHolder(false);
		assertArrayEquals(new String[] { "\u05ea\u05d6\u05e8\u05d9\u05e2", "\u05de\u05e6\u05d5\u05e8\u05e2" },
				Sedrot.getSedrotNames(day(2026, 4, 18), israel));
		assertArrayEquals(new String[] { "\u05d5\u05d9\u05d2\u05e9" }, Sedrot.getSedrotNames(day(2026, 12, 19), israel));
		// 15 December 2026 is a Tuesday, with no portion.
		assertNull(Sedrot.getSedrotNames(day(2026, 12, 15), israel));
		assertNull(Sedrot.getSedrotNames(day(2026, 4, 4), israel)); // Pesach
		// the last day of Pesach abroad is Shabbat
		assertArrayEquals(new String[] { "\u05d0\u05d7\u05e8\u05d9 \u05de\u05d5\u05ea" },
				Sedrot.getSedrotNames(day(2022, 4, 23), israel));
		// The same Shabbat, 22 Nisan 5782, gives a portion in Israel and none abroad.
		assertNull(Sedrot.getSedrotNames(day(2022, 4, 23), abroad));
	}

	@Test
	public void hebrewDatesAndTheOmer() {
		// The two dates are 14 Adar I 5784 and 14 Adar 5786.
		assertEquals("\u05d9\u05d3 \u05d0\u05d3\u05e8 \u05d0 \u05d4\u05ea\u05e9\u05e4\u05d3", HebDateClac.dateToTextHebrew(day(2024, 2, 23)));
		assertEquals("\u05d9\u05d3 \u05d0\u05d3\u05e8 \u05d4\u05ea\u05e9\u05e4\u05d5", HebDateClac.dateToTextHebrew(day(2026, 3, 3)));
		// 15 Nisan gives 0, 16 Nisan 1, 5 Sivan 49 and 6 Sivan 0.
		assertEquals(0, HebCalendar.getOmerDay(day(2026, 4, 2)));
		assertEquals(1, HebCalendar.getOmerDay(day(2026, 4, 3)));
		assertEquals(49, HebCalendar.getOmerDay(day(2026, 5, 21)));
		assertEquals(0, HebCalendar.getOmerDay(day(2026, 5, 22)));
		DateHolder date = day(2026, 9, 11);
		// 29 Elul plus one day is 1 Tishri: month 6, and a Shabbat (6).
		date.incrementDay(1);
		assertEquals(6, date.dateHebrew.month);
		assertEquals(1, date.dateHebrew.day);
		assertEquals("Shabbat", HebCalendar.getDayOfWeekName(HebCalendar.getDayOfWeek(date.dateAbsolute)));
	}
}
