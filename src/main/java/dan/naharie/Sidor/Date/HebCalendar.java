/*
 * Thin wrappers that answer Hebrew-calendar questions in DateHolder's 0-based month numbering,
 * delegating to KosherJava and the MText name tables.
 */
package dan.naharie.Sidor.Date;

import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;
import com.kosherjava.zmanim.hebrewcalendar.JewishDate;

/**
 * Hebrew calendar lookups in DateHolder's numbering; the arithmetic is KosherJava's.
 */
public class HebCalendar {

	public static boolean isLeapYear(int hebrewYear) {
		// Any day of the year would do; 1 Tishrei always exists.
		return new JewishDate(hebrewYear, JewishDate.TISHREI, 1).isJewishLeapYear();
	}

	public static String getMonthName(int month) {
		return MText.MonthNamesHebrew[month];
	}

	/**
	 * 0 for Sunday ... 6 for Shabbat.
	 */
	public static int getDayOfWeek(int absolute) {
		// A pure modulus of the absolute count; e.g. 1 Tishri 5787 gives 6, Shabbat.
		return absolute % 7;
	}

	public static String getDayOfWeekName(int dayOfWeek) {
		return MText.DowNamesHebrew[dayOfWeek];
	}

	/**
	 * 1 on 16 Nissan ... 49 on 5 Sivan, 0 on any other day.
	 */
	public static int getOmerDay(DateHolder dh) {
		DateData date = dh.dateHebrew;
		// KosherJava returns -1 outside the Omer, which max turns into 0. The month is shifted to
		// KosherJava's numbering, Nissan = 1.
		return Math.max(new JewishCalendar(date.year, date.month + 1, date.day).getDayOfOmer(), 0);
	}
}
