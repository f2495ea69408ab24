/*
 * Converts one day between the secular and Hebrew calendars and keeps both views in step. Every
 * entry point builds a KosherJava JewishDate and hands it to accept. accept overwrites the secular
 * date, the Hebrew date, the absolute day and the month-length table together, so no field is left
 * from an earlier day.
 */
package dan.naharie.Sidor.Date;

import com.kosherjava.zmanim.hebrewcalendar.JewishDate;

import java.time.LocalDate;

/**
 * One day, held as a secular date (month from 0), a Hebrew date (Nissan = 0 ... Elul = 5, Tishri =
 * 6 ... Adar = 11, Adar II = 12) and KosherJava's absolute day count. hebMonthDurations holds the
 * lengths of the months of dateHebrew.year in the same numbering.
 */
public class DateHolder {

	public DateData dateSecular = new DateData(), dateHebrew = new DateData();
	public int dateAbsolute;
	public int[] hebMonthDurations;

	public void acceptSecularDate(DateData date) {
		// LocalDate counts months from 1 and the holder from 0, hence the +1.
		accept(new JewishDate(LocalDate.of(date.year, date.month + 1, date.day)));
	}

	/**
	 * The day must exist in that month of that year.
	 */
	void acceptHebrewDate(DateData date) {
		// Hebrew month 0 (Nissan) is month 1 in KosherJava.
		accept(new JewishDate(date.year, date.month + 1, date.day));
	}

	/**
	 * Moves the date by days, forward or back.
	 */
	public void incrementDay(int days) {
		// Stepping goes through LocalDate, so it crosses month and year ends in either direction;
		// the Hebrew side is then recomputed from the result.
		accept(new JewishDate(LocalDate.of(dateSecular.year, dateSecular.month + 1, dateSecular.day).plusDays(days)));
	}

	private void accept(JewishDate date) {
		// KosherJava's Gregorian month already counts from 0, while its Jewish month counts Nissan
		// as 1, so only the Hebrew month is shifted.
		dateSecular.set(date.getGregorianDayOfMonth(), date.getGregorianMonth(), date.getGregorianYear());
		dateHebrew.set(date.getJewishDayOfMonth(), date.getJewishMonth() - 1, date.getJewishYear());
		dateAbsolute = date.getAbsDate();
		// Rebuilt on every accept for the new Hebrew year: 13 entries in a leap year, so index 12
		// exists only then.
		hebMonthDurations = new int[date.isJewishLeapYear() ? 13 : 12];
		for (int month = 0; month < hebMonthDurations.length; month++)
			hebMonthDurations[month] = new JewishDate(date.getJewishYear(), month + 1, 1).getDaysInJewishMonth();
	}
}
