/*
 * Turns a row's Hebrew day and month in a chosen year into a concrete date, applying the row's
 * weekday rule. Subclasses implement processEvent: they pick the year, call acceptEventDate and
 * add the resulting events to eventList. Callers read eventList afterwards.
 */
package dan.naharie.Sidor.Date;

import java.util.Vector;

/**
 * Base of the processors that place the rows of the event table around targetDateHolder. An
 * event's year is chosen by the processor; acceptEventDate turns the row's day and month in that
 * year into a date.
 */
abstract class EventProcessor {

	/** Variations: how a row's date moves by the weekday it falls on. */
	static final int SHABBAT_TO_THURSDAY = 1;
	static final int SHABBAT_TO_SUNDAY = 2;
	/** Friday to Thursday, Sunday to Monday. */
	static final int YOM_HASHOAH = 3;
	/** Friday or Shabbat to Thursday. */
	static final int YOM_HAATZMAUT = 4;
	/** A row on the day before 5 Iyar: the day before Yom HaAtzmaut as it is moved. */
	static final int YOM_HAZIKARON = 5;
	/** A row in Tevet: one day earlier when Kislev has 30 days (Chanukah from day 6 on). */
	static final int AFTER_KISLEV = 6;

	DateHolder targetDateHolder;
	LocationHolder targetLocation;
	Vector<EventData> eventList = new Vector<EventData>();

	EventProcessor(DateHolder _targetDateHolder, LocationHolder _targetLocation) {
		targetDateHolder = _targetDateHolder;
		targetLocation = _targetLocation;
	}

	abstract boolean processEvent(byte[] eventData, byte flags, byte candleFlags, boolean accomodate, boolean isKatan);

	/**
	 * The event's date in that Hebrew year, or null when the month lacks the day and accomodate
	 * does not let it run on into the next month. Month 12 is the last Adar, 11 in a common year.
	 */
	DateHolder acceptEventDate(int day, int month, int year, int variation, boolean accomodate) {
		// Rows use 12 for the last Adar. In a common year that maps to Adar (11), so rows for
		// months 11 and 12 land on the same day.
		if (month == 12 && !HebCalendar.isLeapYear(year))
			month = 11;
		DateHolder eventDate = new DateHolder();
		// Starts from the 1st of the month and adds day - 1 later, so an accepted day past the
		// month's end runs on into the next month.
		eventDate.acceptHebrewDate(new DateData(1, month, year));
		int monthLength = eventDate.hebMonthDurations[month];
		if (day > monthLength && !accomodate)
			return null;

		// Weekday of the row's own day before any move: the absolute day of the 1st plus day - 1.
		int dayOfWeek = HebCalendar.getDayOfWeek(eventDate.dateAbsolute + day - 1);
		int shift = 0;
		switch (variation) {
		case SHABBAT_TO_THURSDAY:
			// Shabbat (6) moves back two days, to Thursday.
			if (dayOfWeek == 6) shift = -2;
			break;
		case SHABBAT_TO_SUNDAY:
			if (dayOfWeek == 6) shift = 1;
			break;
		case YOM_HASHOAH:
			if (dayOfWeek == 5) shift = -1;
			else if (dayOfWeek == 0) shift = 1;
			break;
		case YOM_HAZIKARON:
			// moved with the day after it
			dayOfWeek = (dayOfWeek + 1) % 7;
		case YOM_HAATZMAUT:
			if (dayOfWeek == 5) shift = -1;
			else if (dayOfWeek == 6) shift = -2;
			break;
		case AFTER_KISLEV:
			// For a Tevet row (9), month - 1 is Kislev; a 30-day Kislev pulls the row back one
			// day, onto 30 Kislev.
			if (eventDate.hebMonthDurations[month - 1] == 30) shift = -1;
			break;
		}
		// incrementDay refreshes every field of eventDate, including hebMonthDurations when the
		// move crosses into another year.
		eventDate.incrementDay(day - 1 + shift);
		return eventDate;
	}
}
