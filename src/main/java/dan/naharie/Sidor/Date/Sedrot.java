/*
 * Looks up the Shabbat portion through KosherJava and maps its Parsha value to MText.SedrotNames.
 * That table's index is the Parsha ordinal less one, because NONE comes first in the enum.
 */
package dan.naharie.Sidor.Date;

import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

/**
 * The weekly portion read on a Shabbat.
 */
public class Sedrot {

	/** The first of the two portions of each joined portion, in KosherJava's order. */
	private static final JewishCalendar.Parsha[] JOINED_FIRST = { JewishCalendar.Parsha.VAYAKHEL,
			JewishCalendar.Parsha.TAZRIA, JewishCalendar.Parsha.ACHREI_MOS, JewishCalendar.Parsha.BEHAR,
			JewishCalendar.Parsha.CHUKAS, JewishCalendar.Parsha.MATOS, JewishCalendar.Parsha.NITZAVIM };

	/**
	 * The portion's name, or the two names of a joined portion, in Israel or abroad as lh says;
	 * null on a day that has no weekly portion.
	 */
	public static String[] getSedrotNames(DateHolder dh, LocationHolder lh) {
		DateData date = dh.dateHebrew;
		JewishCalendar calendar = new JewishCalendar(date.year, date.month + 1, date.day);
		// Israel and abroad can read different portions on the same Shabbat.
		calendar.setInIsrael(lh.inIsrael);
		JewishCalendar.Parsha parsha = calendar.getParshah();
		if (parsha == JewishCalendar.Parsha.NONE)
			return null;
		// Joined portions follow all single ones in the enum, so a negative offset means a single
		// portion. For example, TAZRIA_METZORA gives 1, JOINED_FIRST[1] is TAZRIA, and the result
		// is TAZRIA's name and the name after it.
		int joined = parsha.ordinal() - JewishCalendar.Parsha.VAYAKHEL_PEKUDEI.ordinal();
		if (joined < 0)
			return new String[] { MText.SedrotNames[parsha.ordinal() - 1] };
		int first = JOINED_FIRST[joined].ordinal() - 1;
		return new String[] { MText.SedrotNames[first], MText.SedrotNames[first + 1] };
	}
}
