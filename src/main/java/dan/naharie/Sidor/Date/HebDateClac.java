/*
 * Turns Hebrew calendar dates and numbers into Hebrew letter numerals, and reads such numerals
 * back into decimal strings. dateToTextHebrew builds the full date text from the HebrewDays table,
 * a month name chosen from the key that HebCalendar gives, and yearCalc, which relies on
 * numberToChar. The reverse path runs through get_number_of_name(char), the single-letter value
 * table that the two string parsers call. Every method is static, and the only shared state is the
 * constant day table.
 */
package dan.naharie.Sidor.Date;

public class HebDateClac {
	/**
	 * Indexed by day minus one, so it covers days 1 to 30; entries 15 and 16 use the 9-letter plus
	 * 6- or 7-letter form, the same form numberToChar builds.
	 */
	static final String[] HebrewDays = { /* 1 */"\u05d0",/* 2 */
	"\u05d1",/* 3 */
	"\u05d2",/* 4 */
	"\u05d3",/* 5 */
	"\u05d4",/* 6 */
	"\u05d5",/* 7 */
	"\u05d6",/* 8 */
	"\u05d7",/* 9 */
	"\u05d8",/* 10 */
	"\u05d9",/* 11 */
	"\u05d9\u05d0",/* 12 */
	"\u05d9\u05d1",/* 13 */
	"\u05d9\u05d2",/* 14 */
	"\u05d9\u05d3",/* 15 */
	"\u05d8\u05d5",/* 16 */
	"\u05d8\u05d6",/* 17 */
	"\u05d9\u05d6",/* 18 */
	"\u05d9\u05d7",/* 19 */
	"\u05d9\u05d8",/* 20 */
	"\u05db",/* 21 */
	"\u05db\u05d0",/* 22 */
	"\u05db\u05d1",/* 23 */
	"\u05db\u05d2",/* 24 */
	"\u05db\u05d3",/* 25 */
	"\u05db\u05d4",/* 26 */
	"\u05db\u05d5",/* 27 */
	"\u05db\u05d6",/* 28 */
	"\u05db\u05d7",/* 29 */
	"\u05db\u05d8",/* 30 */
	"\u05dc" };

	/**
	 * The thousands are dropped and replaced by one fixed prefix letter, the one
	 * get_number_of_name values at 5; for example 5784 keeps 784 and gives the prefix followed by
	 * the letters for 400, 300, 80 and 4, while a multiple of 1000 gives only the prefix.
	 */
	public static String yearCalc(int year) {
		String data = "\u05d4";
		year %= 1000;

		data += numberToChar(year);
		return data;
	}

	// Converts a number to Hebrew letter numerals, largest letter value first
	public static String numberToChar(int number) {
		String data = "";
		// Each pass appends the largest letter that fits and keeps the remainder, so 0 yields an
		// empty string.
		while (number != 0) {
			if ((number / 400) != 0 || number == 400) {
				data += '\u05ea';
				number %= 400;
			} else if ((number / 300) != 0 || number == 300) {
				data += '\u05e9';
				number %= 300;
			} else if ((number / 300) != 0 || number == 300) {
				data += '\u05e9';
				number %= 300;
			} else if ((number / 200) != 0 || number == 200) {
				data += '\u05e8';
				number %= 200;
			} else if ((number / 100) != 0 || number == 100) {
				data += '\u05e7';
				number %= 100;
			} else if ((number / 90) != 0 || number == 90) {
				data += '\u05e6';
				number %= 90;
			} else if ((number / 80) != 0 || number == 80) {
				data += '\u05e4';
				number %= 80;
			} else if ((number / 70) != 0 || number == 70) {
				data += '\u05e2';
				number %= 70;
			} else if ((number / 60) != 0 || number == 60) {
				data += '\u05e1';
				number %= 60;
			} else if ((number / 50) != 0 || number == 50) {
				data += '\u05e0';
				number %= 50;
			} else if ((number / 40) != 0 || number == 40) {
				data += '\u05de';
				number %= 40;
			} else if ((number / 30) != 0 || number == 30) {
				data += '\u05dc';
				number %= 30;
			} else if ((number / 20) != 0 || number == 20) {
				data += '\u05db';
				number %= 20;
			} else if (number == 16) {
				data += '\u05d8';
				number = 0;
				data += '\u05d6';

			} else if (number == 15) {
				data += '\u05d8';
				number = 0;
				data += '\u05d5';

			} else if ((number / 10) != 0 || number == 10) {
				data += '\u05d9';
				number %= 10;
				if ((number / 10) != 0 || number == 10) {
					data += '\u05d9';
					number %= 10;
				}
			} else if ((number / 9) != 0 || number == 9) {
				data += '\u05d8';
				number %= 9;
			} else if ((number / 8) != 0 || number == 8) {
				data += '\u05d7';
				number %= 8;
			} else if ((number / 7) != 0 || number == 7) {
				data += '\u05d6';
				number %= 7;
			} else if ((number / 6) != 0 || number == 6) {
				data += '\u05d5';
				number %= 6;
			} else if ((number / 5) != 0 || number == 5) {
				data += '\u05d4';
				number %= 5;
			} else if ((number / 4) != 0 || number == 4) {
				data += '\u05d3';
				number %= 4;
			} else if ((number / 3) != 0 || number == 3) {
				data += '\u05d2';
				number %= 3;
			} else if ((number / 2) != 0 || number == 2) {
				data += '\u05d1';
				number %= 2;
			} else if ((number / 1) != 0 || number == 1) {
				data += '\u05d0';
				number %= 1;
			}
		}
		return data;
	}

	// Numeric value of a single Hebrew letter, final forms included; "" if not a letter
	public static String get_number_of_name(char name) {
		// Units come back zero-padded ("01" to "09"); callers pass them through Integer.parseInt,
		// so the padding does not change the value.
		String number = "";
		if (name == '\u05d0') {
			number = "01";
		} else if (name == '\u05d1') {
			number = "02";
		} else if (name == '\u05d2') {
			number = "03";
		} else if (name == '\u05d3') {
			number = "04";
		} else if (name == '\u05d4') {
			number = "05";
		} else if (name == '\u05d5') {
			number = "06";
		} else if (name == '\u05d6') {
			number = "07";
		} else if (name == '\u05d7') {
			number = "08";
		} else if (name == '\u05d8') {
			number = "09";
		} else if (name == '\u05d9') {
			number = "10";
		} else if (name == '\u05db' || name == '\u05da') {
			number = "20";
		} else if (name == '\u05dc') {
			number = "30";
		} else if (name == '\u05de' || name == '\u05dd') {
			number = "40";
		} else if (name == '\u05e0' || name == '\u05df') {
			number = "50";
		} else if (name == '\u05e1') {
			number = "60";
		} else if (name == '\u05e2') {
			number = "70";
		} else if (name == '\u05e4' || name == '\u05e3') {
			number = "80";
		} else if (name == '\u05e6' || name == '\u05e5') {
			number = "90";
		} else if (name == '\u05e7') {
			number = "100";
		} else if (name == '\u05e8') {
			number = "200";
		} else if (name == '\u05e9') {
			number = "300";
		} else if (name == '\u05ea') {
			number = "400";
		}

		return number;
	}

	public static String get_number_for_tehilim(String name) {
		String number = "";
		int cut = name.length();
		// Only lengths 1 to 3 are parsed; any other length, including empty, returns "".
		switch (cut) {
		case 1: {
			number = get_number_of_name(name.charAt(0));
			break;
		}
		case 2: {
			if (name.equals("\u05d8\u05d5")) {
				number = "15";
				break;
			}
			if (name.equals("\u05d8\u05d6")) {
				number = "16";
				break;
			}
			// A character with no letter value gives "" here, and parseInt then throws
			// NumberFormatException.
			int f = Integer.parseInt(get_number_of_name(name.charAt(0)));
			int s = Integer.parseInt(get_number_of_name(name.charAt(1)));
			// Accepts only tens plus units or hundreds plus anything below 100; other pairs, such
			// as two units, leave the result "".
			if (f < 100 && f > 9 && s < 10) {
				number = (f + s) + "";
			} else if (f > 99 && s < 100) {
				number = (f + s) + "";
			}
			break;
		}
		case 3: {
			int f = Integer.parseInt(get_number_of_name(name.charAt(0)));
			if (name.substring(1).equals("\u05d8\u05d5")) {
				number = (f + 15) + "";
				break;
			}
			if (name.substring(1).equals("\u05d8\u05d6")) {
				number = (f + 16) + "";
				break;
			}
			int s = Integer.parseInt(get_number_of_name(name.charAt(1)));
			int t = Integer.parseInt(get_number_of_name(name.charAt(2)));
			// Requires hundreds, tens and units in that order, e.g. 100+20+1 gives "121"; any
			// other order returns "".
			if (f > 99 && s < 100 && s > 9 && t < 10) {
				number = (f + s + t) + "";
			}
			break;
		}
		}
		return number;
	}

	/**
	 * Sums the letter values in order and skips characters with no value, such as spaces or quote
	 * marks, so an empty string gives "0".
	 */
	public static String get_number_of_name(String name) {
		int number = 0;
		for (int i = 0; i < name.length(); i++) {
			// When the rest of the string is the 15 pair, its value is added as a whole and the
			// loop stops, so the pair is not counted letter by letter.
			if (name.substring(i).equals("\u05d8\u05d5")) {
				number += 15;
				break;
			}
			if (name.substring(i).equals("\u05d8\u05d5")) {
				number += 16;
				break;
			}
			String temp = get_number_of_name(name.charAt(i));
			if (!temp.equals("")) {
				number += Integer.parseInt(temp);
			}
		}

		return number + "";
	}

	public static String dateToTextHebrew(DateHolder dh) {
		DateData dd = dh.dateHebrew;
		String mounthName = "";
		// The month key comes from HebCalendar and is matched as an English spelling below.
		String monthKey = HebCalendar.getMonthName(dd.month);
		if (HebCalendar.isLeapYear(dh.dateHebrew.year)) {
			// In a leap year both "Adar" and "AdarA" get the first-Adar label and "AdarB" gets the
			// second; in other years Adar goes through intallTheRest and gets the plain name.
			if (monthKey.equals("Adar") || monthKey.equals("AdarA")) {
				mounthName = "\u05d0\u05d3\u05e8 \u05d0";
			} else if (monthKey.equals("AdarB")) {
				mounthName = "\u05d0\u05d3\u05e8 \u05d1";
			} else {
				mounthName = intallTheRest(monthKey);
			}
		} else {
			mounthName = intallTheRest(monthKey);
		}
		// A day outside 1 to 30 falls outside HebrewDays and throws
		// ArrayIndexOutOfBoundsException.
		return HebrewDays[dd.day - 1] + " " + mounthName + " "
				+ yearCalc(dd.year);
	}

	/**
	 * A key with no matching name returns "", so the date text then has an empty month between its
	 * spaces.
	 */
	protected static String intallTheRest(String monthKey) {
		String mounthName = "";
		if (monthKey.equals("Nissan")) {
			mounthName = "\u05e0\u05d9\u05e1\u05df";
		} else if (monthKey.equals("Iyar")) {
			mounthName = "\u05d0\u05d9\u05d9\u05e8";
		} else if (monthKey.equals("Sivan")) {
			mounthName = "\u05e1\u05d9\u05d5\u05df";
		} else if (monthKey.equals("Tammuz")) {
			mounthName = "\u05ea\u05de\u05d5\u05d6";
		} else if (monthKey.equals("Av")) {
			mounthName = "\u05d0\u05d1";
		} else if (monthKey.equals("Elul")) {
			mounthName = "\u05d0\u05dc\u05d5\u05dc";
		} else if (monthKey.equals("Tishri")) {
			mounthName = "\u05ea\u05e9\u05e8\u05d9";
		} else if (monthKey.equals("Cheshvan")) {
			mounthName = "\u05d7\u05e9\u05d5\u05df";
		} else if (monthKey.equals("Kislev")) {
			mounthName = "\u05db\u05e1\u05dc\u05d5";
		} else if (monthKey.equals("Tevet")) {
			mounthName = "\u05d8\u05d1\u05ea";
		} else if (monthKey.equals("Shevat")) {
			mounthName = "\u05e9\u05d1\u05d8";
		} else if (monthKey.equals("Adar")) {
			mounthName = "\u05d0\u05d3\u05e8";
		}
		return mounthName;
	}

}
