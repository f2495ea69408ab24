package dan.naharie.Sidor.Date;

/**
 * Adds the next occurrence of each event to eventList, which is kept ordered by absolute date.
 */
class ComingEventsProcessor extends EventProcessor {

    ComingEventsProcessor( DateHolder _targetDateHolder, LocationHolder _targetLocation ) {
        super(_targetDateHolder, _targetLocation);
    }

    boolean processEvent(byte[] eventData, byte flags, byte candleFlags, boolean accomodate, boolean isKatan) {
        int eventMonth = eventData[2];
        // Katan events apply only in years with 13 month durations, and they use the month one
        // lower.
        if( isKatan ) {
            if( targetDateHolder.hebMonthDurations.length < 13 )
                return false;
            eventMonth--;
        }

        DateData targetDate = targetDateHolder.dateHebrew;

        int eventYear = targetDate.year;
        int eventDay = eventData[1];
        // Compares by month, then by day. An event on the current date counts as already passed.
        int tmp = eventMonth-targetDate.month;
        if( tmp == 0 )
            tmp = eventDay-targetDate.day;
        if( tmp > 0 ) {
            //if the event comes later than the current date, it is in the year of the current date,
            //unless the current month is before 6 and the event's month is 6 or later; then it is in the next year.
            if( targetDate.month < 6 && eventMonth >= 6 )
                eventYear++;
        }
        else {
            //if the event comes no later than the current date, it is in the next year,
            //unless the current month is 6 or later and the event's month is before 6.
            if( targetDate.month < 6 || eventMonth >=6 )
                eventYear++;
        }

        // The sixth byte is optional, and variation is 0 when it is absent.
        int variation = 0;
        if( eventData.length > 5 )
            variation = eventData[5];
        DateHolder eventDateHolder = acceptEventDate( eventDay, eventMonth, eventYear, variation, accomodate );
        // An event whose date is not accepted is not added.
        if( eventDateHolder == null ) return false;

        insertEvent( eventData, eventDateHolder, candleFlags, isKatan );
        return true;
    }

    private void insertEvent( byte[] eventData, DateHolder eventDateHolder, byte candleFlags, boolean isKatan ) {
        int index;
        int curEventDateAbsolute = eventDateHolder.dateAbsolute;

        // Finds the last event not later than this one. On an empty list index ends at -1, so the
        // event is inserted at 0, and events with equal dates keep their insertion order.
        for( index = eventList.size(); --index>=0; ) {
            EventData listElement = (EventData)eventList.elementAt(index);
            if( listElement.eventDate.dateAbsolute <= curEventDateAbsolute )
                break;
        }
        EventData listElement = new EventData( eventDateHolder, eventData, candleFlags, isKatan );
        eventList.insertElementAt(listElement, index+1);
        return;
    }
}
