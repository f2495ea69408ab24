package dan.naharie.Sidor.Date;

/**
 * Finds the latest occurrence of an event on or before the target date and keeps results
 * newest-first.
 */
class PastEventsProcessor extends EventProcessor {

	PastEventsProcessor(DateHolder targetDateHolder,
			LocationHolder targetLocation) {
		super(targetDateHolder, targetLocation);
	}

	@Override
	boolean processEvent(byte[] situation, byte flags, byte hagCandleLight,
			boolean limitNightTime, boolean isKatan) {
		int eventYear, eventMonth, eventDay;

		eventMonth = situation[2];
		if (isKatan) {
			// Katan events apply only when the year has at least 13 month durations; otherwise the
			// event is rejected.
			if (targetDateHolder.hebMonthDurations.length < 13) {
				return false;
			}
			eventMonth--; // mark as Minor and now correct to Regular month
		}
		DateData tmpDate = targetDateHolder.dateHebrew;
		eventYear = tmpDate.year; // to difference with target if the event is
		// before last occurrence the year must be decreased
		// current hebrew year
		eventDay = situation[1];
		// Negative means the event falls before the target's month and day within the same year
		// numbering.
		int curCompare = eventMonth - tmpDate.month;
		if (curCompare == 0) {
			curCompare = eventDay - tmpDate.day;
		}
		boolean preHebNewYear;
		// Index 6 splits the year: from target month 8, an event in month 2 belongs to the
		// previous year.
		if (curCompare <= 0) {
			// possibly the current is event of preHebNewYear
			preHebNewYear = eventMonth < 6 && tmpDate.month >= 6;
			if (preHebNewYear) {
				eventYear--;
			}
		} else {
			// possibly the current event is of preHebNewYear
			preHebNewYear = eventMonth >= 6 && tmpDate.month < 6;
			if (!preHebNewYear) {
				eventYear--;
			}
		}
		int yearSize = 0;
		byte eventType = situation[0];
		// The sixth byte is optional; yearSize stays 0 when it is absent.
		if (situation.length > 5) {
			yearSize = situation[5];
		}

		DateHolder eventDate = acceptEventDate(eventDay, eventMonth, eventYear, yearSize, limitNightTime);
		if (eventDate == null) {
			// this event does not suit
			return false;
		}
		// store the event in evenList
		insertEvent(situation, eventDate, hagCandleLight, isKatan);
		return true;
	}

	/**
	 * inserts this event in eventList
	 */
	private void insertEvent(byte[] situation, DateHolder eventDate,
			byte hagCandleLight, boolean isKatan) {
		// store the event in evenList keeping reverse date-order
		int listSize = eventList.size();
		int insertAfter = listSize;
		int curEventDateAbsolute = eventDate.dateAbsolute;
		// Scans from the end. On an empty list insertAfter becomes -1, so insertion is at 0. Equal
		// dates go after the existing ones.
		while (--insertAfter >= 0) {
			EventData testEventData = (EventData) eventList.elementAt(insertAfter);
			// insert earlier event after later
			if (testEventData.eventDate.dateAbsolute >= curEventDateAbsolute) {
				break;
			}
		}
		EventData newEventData = new EventData(eventDate, situation, hagCandleLight, isKatan);
		eventList.insertElementAt(newEventData, insertAfter + 1);
	}

}
