/*
 * Holds the fixed English and Hebrew-script display text for the date code: month, weekday,
 * weekly-reading, holiday and daily-time names, plus a few title fragments. Most tables are
 * package-private static arrays read by index, and some come in pairs whose entries match by
 * index. Two small helpers build count phrases for days and nights, choosing singular or plural
 * wording.
 */
package dan.naharie.Sidor.Date;

public class MText {
	/**
	 * Index 0 is Nissan and index 6 is Tishri, so lookups use this order rather than the
	 * civil-year order. Indices 11 to 13 hold the three Adar forms.
	 */
	static final String[] MonthNamesHebrew = { "Nissan", "Iyar", "Sivan",
			"Tammuz", "Av", "Elul", "Tishri", "Cheshvan", "Kislev", "Tevet",
			"Shevat", "Adar", "AdarB", "AdarA" };

	/**
	 * One byte per entry of MonthNamesHebrew, matched by index, so both arrays must keep 14
	 * entries in the same order.
	 */
	static final byte[] MonthNamesHebrewShortLength = { 3, 0, 3, 3, 0, 0, 4, 4,
			3, 3, 4, 0, 18, 18 };

	/**
	 * Index 0 is January, so a 1-based month number needs one subtracted before lookup.
	 */
	static final String MonthNamesSecular[] = { "January", "February", "March",
			"April", "May", "June", "July", "August", "September", "October",
			"November", "December" };
	/**
	 * Matched by index to MonthNamesSecular; every one of the 12 entries is 3.
	 */
	static final byte[] MonthNamesSecularShortLength = { 3, 3, 3, 3, 3, 3, 3,
			3, 3, 3, 3, 3 };
	// DAY NAMES
	// default Day Names
	static final String DowNamesCommon[] = { "Sunday", "Monday", "Tuesday",
			"Wednesday", "Thursday", "Friday", "Saturday" };

	/**
	 * Matched by index to DowNamesCommon, from index 0 for Sunday to index 6 for Saturday, so both
	 * arrays must stay at seven entries.
	 */
	static final String DowNamesHebrew[] = { "Yom 1", "Yom 2", "Yom 3",
			"Yom 4", "Yom 5", "Yom 6", "Shabbat" };

	/**
	 * The entries are Hebrew-script strings written as Unicode escapes, with a Latin
	 * transliteration comment after each one except the last. Array order is the lookup order.
	 */
	static final String SedrotNames[] = { 
			"\u05d1\u05e8\u05d0\u05e9\u05d9\u05ea", // "BeReShiT",
			"\u05e0\u05d5\u05d7", // "NoaH",
			"\u05dc\u05da-\u05dc\u05da", // "LeCHA-LeCHA",
			"\u05d5\u05d9\u05d9\u05e8\u05d0", // "VaYERA",
			"\u05d7\u05d9\u05d9 \u05e9\u05e8\u05d4", // "CHaYaY SARaH",
			"\u05ea\u05d5\u05dc\u05d3\u05d5\u05ea", // "ToLDoT",
			"\u05d5\u05d9\u05e6\u05d0", // "ViYTZe",
			"\u05d5\u05d9\u05e9\u05dc\u05d7", // "ViYSHLaCH",
			"\u05d5\u05d9\u05e9\u05d1", // "ViYSHe/ViYaSheV",
			"\u05de\u05e7\u05e5", // "MiKeTZ",
			"\u05d5\u05d9\u05d2\u05e9", // "ViYiGaSH",
			"\u05d5\u05d9\u05d7\u05d9", // "ViYHi",
			"\u05e9\u05de\u05d5\u05ea", // "SHeMoT",
			"\u05d5\u05d0\u05e8\u05d0", // "VaE-ERa",
			"\u05d1\u05d5\u05d0", // "BO",
			"\u05d1\u05e9\u05dc\u05d7", // "BeSHaLaCH",
			"\u05d9\u05ea\u05e8\u05d5", // "YiTRO",
			"\u05de\u05e9\u05e4\u05d8\u05d9\u05dd", // "MiSHPaTiM",
			"\u05ea\u05e8\u05d5\u05de\u05d4", // "TeRUMaH",
			"\u05ea\u05e6\u05d5\u05d4", // "TeTZaVeH",
			"\u05db\u05d9 \u05ea\u05e9\u05d0", // "Ki TiSA",
			"\u05d5\u05d9\u05e7\u05d4\u05dc", // "ViYaKHeL",
			"\u05e4\u05e7\u05d5\u05d3\u05d9", // "PeKuDe",
			"\u05d5\u05d9\u05e7\u05e8\u05d0", // "ViYiKRa",
			"\u05e6\u05d5", // "TZawH",
			"\u05e9\u05de\u05d9\u05e0\u05d9", // "SHeMiNi",
			"\u05ea\u05d6\u05e8\u05d9\u05e2", // "TaZRIaH",
			"\u05de\u05e6\u05d5\u05e8\u05e2", // "MeTZoRa",
			"\u05d0\u05d7\u05e8\u05d9 \u05de\u05d5\u05ea", // "AHaRe",
			"\u05e7\u05d3\u05d5\u05e9\u05d9\u05dd", // "KeDoSHiM",
			"\u05d0\u05de\u05d5\u05e8", // "EMoR",
			"\u05d1\u05d4\u05e8 \u05e1\u05d9\u05e0\u05d9", // "BeHaR Sinay",
			"\u05d1\u05d7\u05d5\u05e7\u05d5\u05ea\u05d9", // "BeCHuKoTaY",
			"\u05d1\u05de\u05d3\u05d1\u05e8", // "BeMiDBaR",
			"\u05e0\u05e9\u05d5\u05d0", // "NaSO",
			"\u05d1\u05d4\u05e2\u05dc\u05d5\u05ea\u05da", // "BeHa'aLoTeCHa",
			"\u05e9\u05dc\u05d7 \u05dc\u05da", // "SHeLaH",
			"\u05e7\u05d5\u05e8\u05d7", // "KoRaH",
			"\u05d7\u05d5\u05e7\u05ea", // "ChuKaT",
			"\u05d1\u05dc\u05e7", // "BaLaK",
			"\u05e4\u05e0\u05d7\u05e1", // "PiNCHaS",
			"\u05de\u05d8\u05d5\u05ea", // "MaTOT",
			"\u05de\u05e1\u05e2\u05d9", // "MaSaYaY",
			"\u05d3\u05d1\u05e8\u05d9\u05dd", // "DeVaRIM",
			"\u05d5\u05d0\u05ea\u05d7\u05e0\u05df", // "VaEHeNaN",
			"\u05e2\u05e7\u05d1", // "EKeV",
			"\u05e8\u05d0\u05d4", // "ReEH",
			"\u05e9\u05d5\u05e4\u05d8\u05d9\u05dd", // "SHoFeTiM",
			"\u05db\u05d9 \u05ea\u05e6\u05d0", // "Ki TeTZe",
			"\u05db\u05d9 \u05ea\u05d1\u05d5\u05d0", // "Ki TaVo",
			"\u05e0\u05d9\u05e6\u05d1\u05d9\u05dd", // "NiTZaViM",
			"\u05d5\u05d9\u05dc\u05da", // "VaYeLaCH",
			"\u05d4\u05d0\u05d6\u05d9\u05e0\u05d5", };

	// Names of the Jewish Holidays
	// full name and short name
	static final String[][] HolidayNames = {
			{ "Rosh_Chod.", "Rosh" },
			{ "Ta'annit Bechorot", "T'nit Bechrt" },
			{ "Pesach", "Pesach" },
			{ "Yom_HaShoah", "Y.HaShoah" },
			{ "Yom_HaZikaron", "Y.Zikaron" },
			{ "Yom_HaAtzmaut", "Y.Atzmaut" },
			{ "LG_BaOmer", "L\"G BaOmer" },
			{ "Yom_Yerushalaim", "Y.Yerush'm" },
			{ "Shavuot", "Shavuot" },
			{ "Shiva_Asar_B'Tammuz", "17 b'Tammuz" },
			{ "Tisha_b'Av", "Tisha b'Av" },
			{ "TU_b'Av", "T\"U b'Av" },
			{ "Rosh_HaShanah", "Rsh Shanah" },
			{ "Tzom_Gedaliah", "Tzm Gdliah" },
			{ "Yom_Kippur", "Yom Kippur" },
			{ "Sukkot", "Sukkot" },
			{ "Hoshanah_Rabah", "Hshnah Rbah" },
			{ "Shmini_Atzeret", "Shmini Atz't" },
			{ "Simchat_Torah", "Smch'Torah" },
			{ "Chanukah", "Chanukah" },
			{ "Asarah_b'Tevet", "10 b'Tevet" },
			{ "TU_b'Shevat", "T\"U b'Shevat" },
			{ "Ta'annit_Esther", "T'nit Esther" },
			{ "Purim", "Purim" },
			{ "Shushah_Purim", "Shshah Purim" }
	};

	// Special Shabbat Names
	static final String[] ShabbathPesachNames = { "Shekalim", "Zahor", "Parah",
			"HaChodesh", "HaGadol" };

	/**
	 * Holds two names, read by index like the other special-Shabbat tables.
	 */
	static final String[] ShabbathTishaBAvNames = { "Hazon", "Nachamu" };

	/**
	 * Public, so code outside this package can read it along with the other public constants.
	 */
	public static final String TxtUnnamed = "Unnamed";
	public static final String TxtNameDefault = "Default";
	/**
	 * Starts with a comma and two spaces so that a day number can be appended straight after a
	 * holiday name.
	 */
	public static final String TxtHagDay = ",  day ";
	/**
	 * Ends with an underscore, matching the underscore-joined full names in HolidayNames.
	 */
	public static final String TitleErev = "Erev_";
	/**
	 * The trailing space lets a special-Shabbat name be concatenated directly after it.
	 */
	static final String TitleShabbat = "Shabbat ";
	/**
	 * Holds a single name, but is kept as an array so it is read by index like the other
	 * special-Shabbat tables.
	 */
	static final String ShabbathRoshHaShanaNames[] = { "Shuva", };
	/** Katan : short form */
	public static final String TitleKatan[] = { "Katan", " Ktn" };
	/** days */
	public static String getDaysText(int days) {
		// Only exactly 1 takes the singular: 1 gives "1 day", while 0 gives "0 days" and 3 gives
		// "3 days".
		return days + " " + (days == 1 ? "day" : "days");
	}
	/** next night : in n nights */
	public static String getInNightsText(int nights) {
		// A value of 1 gives "next night" with no number, 4 gives "in 4 nights", and 0 falls
		// through to "in 0 nights".
		return nights == 1 ? "next night" : "in " + nights + " nights"; 
	}
	/**
	 * Holds 22 short labels ordered through the day from dawn to midnight. Lookups use this index
	 * order. Embedded double quotes are escaped, as in "SZ Shma G\"H".
	 */
	public static final String ZmanimNamesShort[] = { "Alot(Dawn)",
			"Early Talit", "Sunrise",
			"SZ Shma M A", "SZ Shma G\"H", "SZ Tfila M A", "SZ Tfila G\"H",
			"Midday", // =Chatzot
			"Mincha Gdola", "MinGdola M A", "Mincha Ktana", "MinKtana M A",
			"Plag Mincha", "Plag Min.M A", "Candle Light", "Shkia(Sunset)",
			"Dusk Gro", "Dusk Gaonim", "Chazon Ish", "Havdalah", "Dusk R\"Taam", "Midnight" };
}
