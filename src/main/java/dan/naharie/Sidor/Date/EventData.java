/*
 * Builds the list of event names shown for a day from a static table of Hebrew-calendar rows.
 * getEventNamesForDate filters the table by location and hands each row to a ComingEventsProcessor
 * started just before the day. It then reads back the EventData objects that processor collected
 * in eventList. Each EventData fixes its display name and erev name when it is constructed, using
 * the nameForm shared by all instances.
 */
package dan.naharie.Sidor.Date;

import java.util.Vector;

/**
 * One event on its date, and the table of the year's events. A row of the table is {type letter,
 * day, month, index into MText.HolidayNames, day of the holiday (0 = none), variation (see
 * EventProcessor), flags}.
 */
public class EventData {

	/** Flags: the day before has an erev name; kept in Israel only; abroad only; also kept as
	 *  katan in Adar I of a leap year. */
	static final byte EREV = 1, ISRAEL = 2, ABROAD = 4, KATAN = 8;

	/**
	 * Built once: the holiday rows first, then the generated Rosh Chodesh rows, so a day's
	 * holidays come before its Rosh Chodesh in table order.
	 */
	static final byte[][] EVENTS;

	static {
		byte[][] holidays = {
				{ 'A', 1, 6, 12, 1, 0, EREV }, { 'A', 2, 6, 12, 2, 0, 0 },
				{ 'A', 10, 6, 14, 0, 0, EREV },
				{ 'A', 15, 6, 15, 1, 0, EREV }, { 'A', 16, 6, 15, 2, 0, 0 }, { 'A', 17, 6, 15, 3, 0, 0 },
				{ 'A', 18, 6, 15, 4, 0, 0 }, { 'A', 19, 6, 15, 5, 0, 0 }, { 'A', 20, 6, 15, 6, 0, 0 },
				{ 'A', 21, 6, 16, 0, 0, 0 }, { 'A', 22, 6, 17, 0, 0, 0 },
				{ 'A', 22, 6, 18, 0, 0, ISRAEL }, { 'A', 23, 6, 18, 0, 0, ABROAD },
				{ 'A', 15, 0, 2, 1, 0, EREV }, { 'A', 16, 0, 2, 2, 0, 0 }, { 'A', 17, 0, 2, 3, 0, 0 },
				{ 'A', 18, 0, 2, 4, 0, 0 }, { 'A', 19, 0, 2, 5, 0, 0 }, { 'A', 20, 0, 2, 6, 0, 0 },
				{ 'A', 21, 0, 2, 7, 0, 0 }, { 'A', 22, 0, 2, 8, 0, ABROAD },
				{ 'A', 6, 2, 8, 1, 0, EREV }, { 'A', 7, 2, 8, 2, 0, ABROAD },
				{ 'A', 14, 12, 23, 0, 0, EREV | KATAN },
				{ 'B', 25, 8, 19, 1, 0, EREV }, { 'B', 26, 8, 19, 2, 0, 0 }, { 'B', 27, 8, 19, 3, 0, 0 },
				{ 'B', 28, 8, 19, 4, 0, 0 }, { 'B', 29, 8, 19, 5, 0, 0 },
				{ 'B', 1, 9, 19, 6, EventProcessor.AFTER_KISLEV, 0 },
				{ 'B', 2, 9, 19, 7, EventProcessor.AFTER_KISLEV, 0 },
				{ 'B', 3, 9, 19, 8, EventProcessor.AFTER_KISLEV, 0 },
				{ 'B', 15, 12, 24, 0, 0, KATAN },
				{ 'B', 13, 12, 22, 0, EventProcessor.SHABBAT_TO_THURSDAY, 0 },
				{ 'B', 14, 0, 1, 0, EventProcessor.SHABBAT_TO_THURSDAY, EREV },
				{ 'B', 3, 6, 13, 0, EventProcessor.SHABBAT_TO_SUNDAY, 0 },
				{ 'B', 17, 3, 9, 0, EventProcessor.SHABBAT_TO_SUNDAY, 0 },
				{ 'B', 9, 4, 10, 0, EventProcessor.SHABBAT_TO_SUNDAY, 0 },
				{ 'B', 15, 10, 21, 0, 0, 0 }, { 'B', 15, 4, 11, 0, 0, 0 }, { 'B', 18, 1, 6, 0, 0, 0 },
				{ 'C', 27, 0, 3, 0, EventProcessor.YOM_HASHOAH, 0 },
				{ 'C', 4, 1, 4, 0, EventProcessor.YOM_HAZIKARON, 0 },
				{ 'C', 5, 1, 5, 0, EventProcessor.YOM_HAATZMAUT, 0 },
				{ 'C', 28, 1, 7, 0, 0, 0 } };
		// Rosh Chodesh follows Chanukah: on the 1st of every month but Tishri, and on the 30th of
		// a month that has one.
		EVENTS = new byte[holidays.length + 25][];
		System.arraycopy(holidays, 0, EVENTS, 0, holidays.length);
		int row = holidays.length;
		// Months 0 to 12 give twelve 1st-of-month rows (month 6 is skipped) and thirteen 30th
		// rows, which fills the 25 extra slots exactly.
		for (byte month = 0; month <= 12; month++) {
			if (month != 6)
				EVENTS[row++] = new byte[] { 'B', 1, month, 0, 0, 0, 0 };
			// A 30th row in a 29-day month is dropped by acceptEventDate unless accomodate is set.
			EVENTS[row++] = new byte[] { 'B', 30, month, 0, 0, 0, 0 };
		}
	}

	/** Which of MText.HolidayNames' two names an event is called by: 0 the full name. */
	private static int nameForm = 0;

	public DateHolder eventDate;
	String name;
	/** The name listed on the day before, or null. */
	String erevName;

	public EventData(DateHolder eventDate, byte[] eventData, byte candleFlags, boolean isKatan) {
		this.eventDate = eventDate;
		String[] names = MText.HolidayNames[eventData[3]];
		// The row's type letter starts the name, e.g. 'A' followed by the chosen name form.
		name = (char) eventData[0] + names[nameForm];
		if (isKatan)
			name += MText.TitleKatan[0];
		// Only rows with a nonzero day number get the suffix; the tests expect, for example,
		// "BChanukah,  day 5".
		if (eventData[4] != 0)
			name += MText.TxtHagDay + eventData[4];
		// The erev name takes the letter four places on ('A' becomes 'E', 'B' becomes 'F') and
		// always uses the second name form. A katan event never gets an erev name.
		if ((eventData[6] & EREV) != 0 && !isKatan)
			erevName = (char) (eventData[0] + 4) + MText.TitleErev + names[1];
	}

	public static void resetDisplaySettings() {
		nameForm = 0;
	}

	/**
	 * The names of the events on that date in table order, then the erev names of the next day's
	 * events.
	 */
	public static Vector<String> getEventNamesForDate(DateHolder date, LocationHolder location, boolean accomodate) {
		// Started two days early, so that a row moved to the day after its date is found in this
		// year as well.
		DateHolder start = new DateHolder();
		start.acceptSecularDate(date.dateSecular);
		start.incrementDay(-2);
		ComingEventsProcessor processor = new ComingEventsProcessor(start, location);
		// Rows kept only in the other place are skipped; in Israel that means every ABROAD row.
		byte elsewhere = location.inIsrael ? ABROAD : ISRAEL;
		for (byte[] row : EVENTS) {
			if ((row[6] & elsewhere) != 0)
				continue;
			// A KATAN row is offered a second time with isKatan set, so one row can yield a katan
			// event as well.
			processor.processEvent(row, row[6], (byte) 0, accomodate, false);
			if ((row[6] & KATAN) != 0)
				processor.processEvent(row, row[6], (byte) 0, accomodate, true);
		}
		Vector<String> names = new Vector<String>(), erevNames = new Vector<String>();
		// Days are compared by absolute day count only.
		for (EventData event : processor.eventList) {
			// month 12 is Adar in a common year as well, so its Rosh Chodesh may come twice
			if (event.eventDate.dateAbsolute == date.dateAbsolute && !names.contains(event.name))
				names.add(event.name);
			else if (event.eventDate.dateAbsolute == date.dateAbsolute + 1 && event.erevName != null)
				erevNames.add(event.erevName);
		}
		// Erev names always come after the day's own names, whatever their order in eventList.
		names.addAll(erevNames);
		return names;
	}
}
