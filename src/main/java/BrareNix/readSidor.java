/*
 * Renders text assets into a TextView as colored, sized spans, driven by directive lines inside
 * the assets. read decodes a file line by line and buffers styled text, flushing it to the view
 * before each include or jump marker and at the end of the file. An include line names another
 * asset and an optional condition token, which checkAndRead tests against flags on the
 * AnalyseHebDateSidor instance before calling read again. The "Kria" and "Hoshanot" conditions go
 * to helpers that compute today's date and event names through the date package and pick numbered
 * assets. Color, size and same-line state are inherited fields, so they carry across nested reads.
 */
package BrareNix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import dan.naharie.Sidor.Date.DateData;
import dan.naharie.Sidor.Date.DateHolder;
import dan.naharie.Sidor.Date.EventData;
import dan.naharie.Sidor.Date.HebCalendar;
import dan.naharie.Sidor.Date.LocationHolder;
import dan.naharie.Sidor.Date.Sedrot;
import dan.naharie.Sidor.myObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class readSidor extends readImmediately
{
	/**
	 * Holds the flags that checkAndRead and kriaCheck test, plus the date holder dh that the omer
	 * conditions read.
	 */
	AnalyseHebDateSidor	testRead;
	/**
	 * Supplies "numberOfCandel" for the chanukaBrachot heading and for the "chanuka1" condition.
	 */
	Bundle				extras;
	/**
	 * Used only to reach the default SharedPreferences, whose "listLive" value chooses the
	 * LocationHolder flag in the date helpers.
	 */
	Context				baseContext;

	public readSidor(String fileNamePrivate, String Prefix, TextView text, int color, int WriteColor1,
			int HeadersColor1, int MarksColor2, myObject objv, AnalyseHebDateSidor test, AssetManager assAsset,
			Bundle ex, Context base, SharedPreferences setting)
	{
		// Display colors, the asset manager, the prefix and the settings go to the superclass;
		// read uses its Assets, prefix, myText and color fields.
		super(fileNamePrivate, Prefix, text, color, WriteColor1, HeadersColor1, MarksColor2, objv, assAsset, setting);
		testRead = test;
		extras = ex;
		baseContext = base;
	}

	@Override
	public void startRead()
	{
		// Nothing is rendered unless the inherited flag is set; fileName is the asset passed to
		// the constructor.
		if (flag) read(fileName);
	}

	@Override
	protected void read(String fileNamepath)
	{
		try (InputStream stream = Assets.open(prefix + fileNamepath))
		{
			// Any exception here, including a missing asset, is swallowed. Text appended to the
			// view before the failure stays. Text still pending in help since the last flush is
			// dropped, and so is the rest of the file.
			// Assets are decoded as windows-1255. Reading them with another charset would garble
			// the Hebrew text.
			InputStreamReader InputReader = new InputStreamReader(stream, "windows-1255");
			// Each call opens its own stream, so a nested read for an included file does not
			// disturb the reader of the file that includes it.
			BufferedReader reader = new BufferedReader(InputReader);
			String line = "Test";

			// Text collects here until a flush. Flushing before each include and each jump marker
			// keeps the view's text in file order, because nested reads append straight to myText.
			SpannableStringBuilder help = new SpannableStringBuilder();

			// The heading is colored with MarksColor and goes before the file's own text. A count
			// of 1 uses its own fixed string, and any other count is spliced into a second string;
			// a missing key reads as 0 from getInt.
			if (fileNamepath.equals("chanukaBrachot"))
			{
				// this is chanuka, read the number
				if (extras.getInt("numberOfCandel") == 1)
				{
					line = "\u05d4\u05d9\u05d5\u05dd \u05de\u05d3\u05dc\u05d9\u05e7\u05d9\u05dd \u05e0\u05e8 1:\n";
				}
				else
				{
					line = "\u05d4\u05d9\u05d5\u05dd \u05de\u05d3\u05dc\u05d9\u05e7\u05d9\u05dd "
							+ extras.getInt("numberOfCandel") + " \u05e0\u05e8\u05d5\u05ea:\n";
				}
				SpannableString a = new SpannableString(line);
				a.setSpan(new ForegroundColorSpan(MarksColor), 0, line.length(), 0);
				help.append(a);
			}

			line = reader.readLine();
			while (line != null)
			{
				// Lines shorter than two characters cannot carry a directive, so an empty or
				// one-character line is written as text with the current style.
				if (line.length() > 1)
				{
					// The first two characters select a directive. A directive line is never
					// displayed itself.
					String sub = line.substring(0, 2); // If line starts with
														// (), read other file
					// / after it check if read or not according to variable

					if (sub.equals("()"))
					{
						// if some text was written already, write it to the
						// screen
						myText.append(help);
						help = new SpannableStringBuilder();
						// The rest of the line is "name [condition]". For example, "()foo rh"
						// reads foo only when roashHodesh is set.
						String file = line.substring(2);
						checkAndRead(file);
					}
					else if (sub.equals("(:"))
					{
						// A color marker sets poscolor for every later text line until the next
						// marker, including lines in files read afterwards. Both closing markers
						// restore WriteColor.
						poscolor = HeadersColor;
					}
					else if (sub.equals("(["))
					{
						poscolor = MarksColor;
					}
					else if (sub.equals(":)"))
					{
						poscolor = WriteColor;
					}
					else if (sub.equals("])"))
					{
						poscolor = WriteColor;
					}
					else if (sub.equals("$#"))
					{
						// Size switches the same way: "$#" to smallSize and "#$" back to
						// regularSize.
						Size = smallSize;
					}
					else if (sub.equals("#$"))
					{
						Size = regularSize;
					}
					else if (sub.equals("__"))
					{
						// While sameLine is set, text lines end with a space instead of a newline.
						// "~~" clears it and adds the newline that the joined run skipped.
						sameLine = true;
					}
					else if (sub.equals("~~"))
					{
						sameLine = false;
						help.append("\n");
					}
					else
					{
						// check if next line for the screen
						if (line.length() > 4)
						{
							// Only lines of five or more characters can be jump markers. Shorter
							// non-directive lines take the plain text branch below.
							String firstFive = line.substring(0, 5);
							if (firstFive.equals("-----"))
							{

								// next key should go to specific point on the
								// screen.
								// write if any text on the help
								myText.append(help);
								help = new SpannableStringBuilder();

								// The text is flushed first so getLineCount counts everything
								// before the marker. The name after the dashes is stored with the
								// last line's index; for example, 12 lines in the view record
								// index 11.
								obj.add(line.substring(5), myText.getLineCount() - 1);

							}
							else
							{
								// write the line to the temp help
								SpannableString a = new SpannableString(line);
								// The color and size are read when the span is built, so a later
								// marker does not change text that is already buffered.
								a.setSpan(new ForegroundColorSpan(poscolor), 0, line.length(), 0);
								a.setSpan(new AbsoluteSizeSpan(Size), 0, a.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
								help.append(a);
								if (!sameLine) help.append("\n");
								else help.append(" ");
							}
						}
						else
						{
							// write the line to the temp help
							SpannableString a = new SpannableString(line);
							a.setSpan(new ForegroundColorSpan(poscolor), 0, line.length(), 0);
							a.setSpan(new AbsoluteSizeSpan(Size), 0, a.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							help.append(a);
							if (!sameLine) help.append("\n");
							else help.append(" ");
						}

					}
				}
				else
				{
					// write the line to the temp help
					SpannableString a = new SpannableString(line);
					a.setSpan(new ForegroundColorSpan(poscolor), 0, line.length(), 0);
					a.setSpan(new AbsoluteSizeSpan(Size), 0, a.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					help.append(a);
					if (!sameLine) help.append("\n");
					else help.append(" ");
				}

				// read the next line
				line = reader.readLine();
			}
			// The last buffered text is written only when the loop reaches the end of the file
			// normally.
			myText.append(help);

			InputReader.close();
			reader.close();
			stream.close();

		}
		catch (Exception e)
		{
		}

	}

	/**
	 * The first token is the asset name and the optional second token is the condition. Tokens
	 * after the second are ignored. An unknown condition reads nothing. An empty string makes
	 * nextToken throw, and read's catch then ends the calling file.
	 */
	private void checkAndRead(String str)
	{
		StringTokenizer st = new StringTokenizer(str);
		if (st != null)
		{
			String filename = st.nextToken();
			if (st.hasMoreTokens())
			{
				// check if it in the tests offered or not.
				String temp = st.nextToken();
				// Most conditions read the file when their flag is true. Their "no" forms, and
				// "winterBracha" and "winterTal", read it when the flag is false.
				if (temp.equals("rh"))
				{
					if (testRead.roashHodesh) read(filename);
				}
				else if (temp.equals("sucot"))
				{
					if (testRead.Sucot) read(filename);
				}
				else if (temp.equals("noSucot"))
				{
					if (!testRead.Sucot) read(filename);
				}
				else if (temp.equals("pesach"))
				{
					if (testRead.Pesach) read(filename);
				}
				else if (temp.equals("noSucotPesach"))
				{
					// Reads only when neither Pesach nor Sucot is set.
					if (!testRead.Pesach && !testRead.Sucot) read(filename);
				}
				else if (temp.equals("fri"))
				{
					if (testRead.fri) read(filename);
				}
				else if (temp.equals("thu"))
				{
					if (testRead.thu) read(filename);
				}
				else if (temp.equals("wed"))
				{
					if (testRead.wed) read(filename);
				}
				else if (temp.equals("tue"))
				{
					if (testRead.tue) read(filename);
				}
				else if (temp.equals("mon"))
				{
					if (testRead.mon) read(filename);
				}
				else if (temp.equals("sun"))
				{
					if (testRead.sun) read(filename);
				}
				else if (temp.equals("monThu"))
				{
					if (testRead.monThu) read(filename);
				}
				else if (temp.equals("tishaaBeav"))
				{
					if (testRead.tishaaBeav) read(filename);
				}
				else if (temp.equals("noTishaaBeav"))
				{
					if (!testRead.tishaaBeav) read(filename);
				}
				else if (temp.equals("shacharitTachanun"))
				{
					if (testRead.shacharitTachanun) read(filename);
				}
				else if (temp.equals("noShacharitTachanun"))
				{
					if (!testRead.shacharitTachanun) read(filename);
				}
				else if (temp.equals("musaf"))
				{
					if (testRead.Musaf) read(filename);
				}
				else if (temp.equals("noMusaf"))
				{
					if (!testRead.Musaf) read(filename);
				}
				else if (temp.equals("ayt"))
				{
					if (testRead.Ayt) read(filename);
				}
				else if (temp.equals("noayt") || temp.equals("noAyt"))
				{
					if (!testRead.Ayt) read(filename);
				}
				else if (temp.equals("tora"))
				{
					if (testRead.SeferTora) read(filename);
				}
				else if (temp.equals("Tfilin"))
				{
					if (testRead.Tfilin) read(filename);
				}
				else if (temp.equals("hallel"))
				{
					if (testRead.hallel) read(filename);
				}
				else if (temp.equals("atzmaut"))
				{
					if (testRead.Atzmaut) read(filename);
				}
				else if (temp.equals("fullHallel"))
				{
					if (testRead.fullHallel) read(filename);
				}
				else if (temp.equals("fullHallelBliBracha"))
				{
					if (testRead.fullHallelBliBracha) read(filename);
				}
				else if (temp.equals("taanit"))
				{
					if (testRead.Taanit) read(filename);
				}
				else if (temp.equals("purim"))
				{
					if (testRead.Purim) read(filename);
				}
				else if (temp.equals("chanuka"))
				{
					if (testRead.Chanuka) read(filename);
				}
				else if (temp.equals("summerBracha"))
				{
					if (testRead.summerBracha) read(filename);
				}
				else if (temp.equals("winterBracha"))
				{
					if (!testRead.summerBracha) read(filename);
				}
				else if (temp.equals("summerTal"))
				{
					if (testRead.summerTal) read(filename);
				}
				else if (temp.equals("winterTal"))
				{
					if (!testRead.summerTal) read(filename);
				}
				else if (temp.equals("omer"))
				{
					int num = HebCalendar.getOmerDay(testRead.dh);
					// Reads only for counts 1 through 49. A count outside that range, for example
					// 0, skips the file.
					if (num > 0 && num < 50) read(filename);
				}
				else if (temp.equals("omerday"))
				{
					int num = HebCalendar.getOmerDay(testRead.dh);
					// The count is appended to the name with no range check. "Omer/day omerday" on
					// count 12 reads "Omer/day12", and a count of 0 reads "Omer/day0".
					read(filename + num);
				}
				else if (temp.equals("MizmorLeAsaf"))
				{
					if (testRead.mizmorLeAsaf) read(filename);
				}
				else if (temp.equals("LamenzehAlAyelet"))
				{
					if (testRead.lamenzehAlAyelet) read(filename);
				}
				else if (temp.equals("chonantanu"))
				{
					if (testRead.chonantanu) read(filename);
				}
				else if (temp.equals("nochonantanu"))
				{
					if (!testRead.chonantanu) read(filename);
				}
				else if (temp.equals("chanuka1"))
				{
					if (extras.getInt("numberOfCandel") == 1)
					{
						// this is chanuka,
						read(filename);
					}
				}
				else if (temp.equals("chanuka1"))
				{
					if (extras.getInt("numberOfCandel") == 1)
					{
						// this is chanuka,
						read(filename);
					}
				}
				else if (temp.equals("Kria"))
				{
					// Kria and Hoshanot ignore the file name given in the line; their helpers
					// choose the assets.
					kriaCheck();
				}
				else if (temp.equals("Hoshanot"))
				{
					HoshanotCheck();
				}
				else if (temp.equals("magdil"))
				{
					// "magdil" reads when migdol is false, and "migdol" reads when it is true.
					if (!testRead.migdol) read(filename);
				}
				else if (temp.equals("migdol"))
				{
					if (testRead.migdol) read(filename);
				}
				else if (temp.equals("erevKipoor"))
				{
					// "erevKipoor" reads when the flag is false, while "onlyErevKipoor" reads when
					// it is true.
					if (!testRead.erevKipoor) read(filename);
				}
				else if (temp.equals("onlyErevKipoor"))
				{
					if (testRead.erevKipoor) read(filename);
				}

			}
			else
			{
				read(filename);
			}
		}
	}

	/**
	 * Only the first matching flag is used, so the combined Rosh Hodesh and Chanuka case has to be
	 * tested before either flag alone. monThu is reached only when no holiday flag matched, and
	 * with no matching flag nothing is read.
	 */
	private void kriaCheck()
	{
		if (testRead.roashHodesh && testRead.Chanuka)
		{
			readChanukaRoashHodesh();
		}
		else if (testRead.roashHodesh)
		{
			read("Parasha/roshHodeshKria");
		}
		else if (testRead.Chanuka)
		{
			readChanuka();
		}
		else if (testRead.Pesach)
		{
			readPesach();
		}
		else if (testRead.Sucot)
		{
			readSukot();
		}
		else if (testRead.tishaaBeav)
		{
			read("Parasha/tishaBeaveKria");
		}
		else if (testRead.Taanit)
		{
			read("Parasha/taanitKria");
		}
		else if (testRead.Purim)
		{
			read("Parasha/purimKria");
		}
		else if (testRead.monThu)
		{
			checkParash();
		}
	}

	/**
	 * The date comes from the device clock, not from testRead.dh. The first event name is parsed
	 * from character 14 on as a day number: day 6 reads pesachKria6, days 7 and 1 read nothing,
	 * and any other day may shift down by one. For example, day 4 with a weekday of 2 gives 3 < 4,
	 * so pesachKria3 is read. A parse failure or an empty event list is caught and nothing is
	 * read.
	 */
	private void readPesach()
	{
		// first check if chol or shvii shel pesach or last days.
		EventData.resetDisplaySettings();
		DateHolder dh = new DateHolder();
		Calendar clnd = Calendar.getInstance();
		clnd.setTime(new Date());
		DateData d = new DateData(clnd.get(Calendar.DAY_OF_MONTH), clnd.get(Calendar.MONTH), clnd.get(Calendar.YEAR));
		dh.acceptSecularDate(d);
		String str = HebCalendar.getDayOfWeekName(HebCalendar.getDayOfWeek(dh.dateAbsolute));
		try
		{
			// The weekday number is taken from character 4 of the name that getDayOfWeekName
			// returns.
			int dayofweek = Integer.parseInt(str.substring(4));
			LocationHolder lh;
			// The preference defaults to "1", which gives LocationHolder(true). Any other stored
			// value gives false.
			if (PreferenceManager.getDefaultSharedPreferences(baseContext).getString("listLive", "1").equals("1"))
			{
				lh = new LocationHolder(true);
			}
			else
			{
				lh = new LocationHolder(false);
			}

			int holyToday = Integer.parseInt(EventData.getEventNamesForDate(dh, lh, false).elementAt(0).toString()
					.substring(14));
			if (holyToday == 6)
			{
				read("Parasha/pesachKria6");
			}
			else if (holyToday == 7 || holyToday == 1)
			{

			}
			else
			{
				if (dayofweek + 1 < holyToday)
					read("Parasha/pesachKria" + (holyToday - 1));
				else read("Parasha/pesachKria" + holyToday);
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * The number after character 16 of the first event name picks the file. A number of 6, for
	 * example, reads "Parasha/hanukaRoshHodeshKria6". Parse failures are caught and nothing is
	 * read.
	 */
	private void readChanukaRoashHodesh()
	{
		EventData.resetDisplaySettings();
		DateHolder dh = new DateHolder();
		Calendar clnd = Calendar.getInstance();
		clnd.setTime(new Date());
		DateData d = new DateData(clnd.get(Calendar.DAY_OF_MONTH), clnd.get(Calendar.MONTH), clnd.get(Calendar.YEAR));
		dh.acceptSecularDate(d);
		// One of the chanukah days
		try
		{
			LocationHolder lh;
			if (PreferenceManager.getDefaultSharedPreferences(baseContext).getString("listLive", "1").equals("1"))
			{
				lh = new LocationHolder(true);
			}
			else
			{
				lh = new LocationHolder(false);
			}
			String first = EventData.getEventNamesForDate(dh, lh, false).elementAt(0).toString();
			// should be Chanuka 1 etc
			int holy = Integer.parseInt(first.substring(16));
			read("Parasha/hanukaRoshHodeshKria" + holy);
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Same lookup as readChanukaRoashHodesh, but with the "Parasha/hanukaKria" prefix.
	 */
	private void readChanuka()
	{
		EventData.resetDisplaySettings();
		DateHolder dh = new DateHolder();
		Calendar clnd = Calendar.getInstance();
		clnd.setTime(new Date());
		DateData d = new DateData(clnd.get(Calendar.DAY_OF_MONTH), clnd.get(Calendar.MONTH), clnd.get(Calendar.YEAR));
		dh.acceptSecularDate(d);
		// One of the chanukah days

		try
		{
			LocationHolder lh;
			if (PreferenceManager.getDefaultSharedPreferences(baseContext).getString("listLive", "1").equals("1"))
			{
				lh = new LocationHolder(true);
			}
			else
			{
				lh = new LocationHolder(false);
			}
			String first = EventData.getEventNamesForDate(dh, lh, false).elementAt(0).toString();
			// should be Chanuka 1 etc
			int holy = Integer.parseInt(first.substring(16));
			read("Parasha/hanukaKria" + holy);
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * "AHoshanah_Rabah" counts as day 7. Any other name is parsed from character 14 on. Days 1 and
	 * 8 read nothing, and every other day n reads "Parasha/sukotKria" followed by n, with no
	 * weekday shift.
	 */
	private void readSukot()
	{
		// first check if chol hamoed, hoshana rabah or the holiday itself.
		EventData.resetDisplaySettings();
		DateHolder dh = new DateHolder();
		Calendar clnd = Calendar.getInstance();
		clnd.setTime(new Date());
		DateData d = new DateData(clnd.get(Calendar.DAY_OF_MONTH), clnd.get(Calendar.MONTH), clnd.get(Calendar.YEAR));
		dh.acceptSecularDate(d);
		String str = HebCalendar.getDayOfWeekName(HebCalendar.getDayOfWeek(dh.dateAbsolute));
		try
		{
			int dayofweek = Integer.parseInt(str.substring(4));
			LocationHolder lh;
			if (PreferenceManager.getDefaultSharedPreferences(baseContext).getString("listLive", "1").equals("1"))
			{
				lh = new LocationHolder(true);
			}
			else
			{
				lh = new LocationHolder(false);
			}
			String first = EventData.getEventNamesForDate(dh, lh, false).elementAt(0).toString();
			int holyToday;
			if (first.equals("AHoshanah_Rabah")) holyToday = 7;
			else holyToday = Integer.parseInt(first.substring(14));
			if (holyToday == 8 || holyToday == 1)
			{

			}
			else
			{
				read("Parasha/sukotKria" + holyToday);
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Runs only when Sucot is set. Hoshanah Rabah reads hoshaano_7 alone. Any other day n except 1
	 * and 8 reads a hoshaano file, shifted down one under the same weekday test as readPesach, and
	 * then an unshifted hakafa file. For example, n = 5 with a weekday of 3 reads hoshaano_4 and
	 * then hakafa_5.
	 */
	private void HoshanotCheck()
	{
		// first check if sukot.
		if (testRead.Sucot)
		{
			EventData.resetDisplaySettings();
			DateHolder dh = new DateHolder();
			Calendar clnd = Calendar.getInstance();
			clnd.setTime(new Date());
			DateData d =
					new DateData(clnd.get(Calendar.DAY_OF_MONTH), clnd.get(Calendar.MONTH), clnd.get(Calendar.YEAR));
			dh.acceptSecularDate(d);
			String str = HebCalendar.getDayOfWeekName(HebCalendar.getDayOfWeek(dh.dateAbsolute));
			try
			{
				int dayofweek = Integer.parseInt(str.substring(4));

				LocationHolder lh;
				if (PreferenceManager.getDefaultSharedPreferences(baseContext).getString("listLive", "1").equals("1"))
				{
					lh = new LocationHolder(true);
				}
				else
				{
					lh = new LocationHolder(false);
				}

				String first = EventData.getEventNamesForDate(dh, lh, false).elementAt(0).toString();
				if (first.equals("AHoshanah_Rabah"))
				{
					read("hoshaano_7");
				}
				else
				{
					int holyToday = Integer.parseInt(first.substring(14));
					if (holyToday == 8 || holyToday == 1)
					{

					}
					else
					{
						if (dayofweek + 1 < holyToday) read("hoshaano_" + (holyToday - 1));
						else read("hoshaano_" + holyToday);
						read("hakafa_" + holyToday);
					}
				}
			}
			catch (Exception e)
			{

			}
		}

	}

	/**
	 * When getSedrotNames returns null for today, the date moves forward by increaseDays, then a
	 * week at a time until a name appears, unless the Hebrew month is 6. In that case
	 * vezotHaberaca is read directly. Only element 0 of the returned names is passed to
	 * readParasha.
	 */
	private void checkParash()
	{
		EventData.resetDisplaySettings();
		DateHolder dh = new DateHolder();
		Calendar clnd = Calendar.getInstance();
		clnd.setTime(new Date());
		DateData d = new DateData(clnd.get(Calendar.DAY_OF_MONTH), clnd.get(Calendar.MONTH), clnd.get(Calendar.YEAR));
		dh.acceptSecularDate(d);
		LocationHolder lh;

		if (PreferenceManager.getDefaultSharedPreferences(baseContext).getString("listLive", "1").equals("1"))
		{
			lh = new LocationHolder(true);
		}
		else
		{
			lh = new LocationHolder(false);
		}
		String[] parash = null;
		parash = Sedrot.getSedrotNames(dh, lh);
		String strNow = null;
		if (parash != null)
		{
			strNow = parash[0];
		}
		else
		{
			// no parasha for today, move forward to the coming Shabbat.
			int howMuchDays = increaseDays(dh);

			dh.incrementDay(howMuchDays);
			parash = Sedrot.getSedrotNames(dh, lh);
			if (parash != null)
			{
				strNow = parash[0];
			}
			else
			{
				if (dh.dateHebrew.month != 6)
				{
					int days = 0;
					while (parash == null)
					{
						dh.incrementDay(7);
						parash = Sedrot.getSedrotNames(dh, lh);
						days = days + 7;
					}
					strNow = parash[0];
					// The weekly steps are undone on the local holder, and the increaseDays offset
					// is removed afterwards.
					dh.incrementDay(-days);
				}
				else read("Parasha/vezotHaberaca");
				dh.incrementDay(-howMuchDays);

			}
		}

		if (strNow != null) readParasha(strNow);
	}

	/**
	 * Returns 7 minus the weekday for weekdays 1 through 6; for example, weekday 2 gives 5.
	 * Weekday 7, any other value or a name that fails to parse gives 0, so the date is not moved.
	 */
	private int increaseDays(DateHolder dh)
	{
		String str = HebCalendar.getDayOfWeekName(HebCalendar.getDayOfWeek(dh.dateAbsolute));
		try
		{
			int dayofweek = Integer.parseInt(str.substring(4));
			switch (dayofweek)
			{
				case 1:
					return 6;
				case 2:
					return 5;
				case 3:
					return 4;
				case 4:
					return 3;
				case 5:
					return 2;
				case 6:
					return 1;
				default:
					return 0;
			}
		}
		catch (Exception e)
		{

		}
		// not yom rishon, sheni, shlishi reviee, hamishi or shishi
		return 0;
	}

	/**
	 * Matches the sedra name exactly, including its spaces and hyphen, and reads the matching
	 * asset under "Parasha/". A name with no match reads nothing.
	 */
	private void readParasha(String str)
	{
		if (str.equals("בראשית"))
		{
			read("Parasha/bereshit");
		}
		else if (str.equals("נוח"))
		{
			read("Parasha/noah");
		}
		else if (str.equals("לך-לך"))
		{
			read("Parasha/lecLeca");
		}
		else if (str.equals("ויירא"))
		{
			read("Parasha/vayera");
		}
		else if (str.equals("חיי שרה"))
		{
			read("Parasha/hayeSara");
		}
		else if (str.equals("תולדות"))
		{
			read("Parasha/toladot");
		}
		else if (str.equals("ויצא"))
		{
			read("Parasha/vayeze");
		}
		else if (str.equals("וישלח"))
		{
			read("Parasha/vayishlah");
		}
		else if (str.equals("וישב"))
		{
			read("Parasha/vayeshev");
		}
		else if (str.equals("מקץ"))
		{
			read("Parasha/mikech");
		}
		else if (str.equals("ויגש"))
		{
			read("Parasha/vayigash");
		}
		else if (str.equals("ויחי"))
		{
			read("Parasha/vayehi");
		}
		else if (str.equals("שמות"))
		{
			read("Parasha/shemot");
		}
		else if (str.equals("וארא"))
		{
			read("Parasha/vaera");
		}
		else if (str.equals("בוא"))
		{
			read("Parasha/bo");
		}
		else if (str.equals("בשלח"))
		{
			read("Parasha/beshalah");
		}
		else if (str.equals("יתרו"))
		{
			read("Parasha/yitro");
		}
		else if (str.equals("משפטים"))
		{
			read("Parasha/mishpatim");
		}
		else if (str.equals("תרומה"))
		{
			read("Parasha/troma");
		}
		else if (str.equals("תצוה"))
		{
			read("Parasha/tezave");
		}
		else if (str.equals("כי תשא"))
		{
			read("Parasha/kiTisa");
		}
		else if (str.equals("ויקהל"))
		{
			read("Parasha/vayakhel");
		}
		else if (str.equals("פקודי"))
		{
			read("Parasha/pekoode");
		}
		else if (str.equals("ויקרא"))
		{
			read("Parasha/vayikra");
		}
		else if (str.equals("צו"))
		{
			read("Parasha/zave");
		}
		else if (str.equals("שמיני"))
		{
			read("Parasha/shmini");
		}
		else if (str.equals("תזריע"))
		{
			read("Parasha/tazria");
		}
		else if (str.equals("מצורע"))
		{
			read("Parasha/mezora");
		}
		else if (str.equals("אחרי מות"))
		{
			read("Parasha/ahare");
		}
		else if (str.equals("קדושים"))
		{
			read("Parasha/kedoshim");
		}
		else if (str.equals("אמור"))
		{
			read("Parasha/amor");
		}
		else if (str.equals("בהר סיני"))
		{
			read("Parasha/bahar");
		}
		else if (str.equals("בחוקותי"))
		{
			read("Parasha/behookotay");
		}
		else if (str.equals("במדבר"))
		{
			read("Parasha/bemidbar");
		}
		else if (str.equals("נשוא"))
		{
			read("Parasha/naso");
		}
		else if (str.equals("בהעלותך"))
		{
			read("Parasha/bahaalotca");
		}
		else if (str.equals("שלח לך"))
		{
			read("Parasha/shelacLeca");
		}
		else if (str.equals("קורח"))
		{
			read("Parasha/korah");
		}
		else if (str.equals("חוקת"))
		{
			read("Parasha/hookat");
		}
		else if (str.equals("בלק"))
		{
			read("Parasha/balak");
		}
		else if (str.equals("פנחס"))
		{
			read("Parasha/pinchas");
		}
		else if (str.equals("מטות"))
		{
			read("Parasha/matot");
		}
		else if (str.equals("מסעי"))
		{
			read("Parasha/mase");
		}
		else if (str.equals("דברים"))
		{
			read("Parasha/devarim");
		}
		else if (str.equals("ואתחנן"))
		{
			read("Parasha/vaethanan");
		}
		else if (str.equals("עקב"))
		{
			read("Parasha/ekeve");
		}
		else if (str.equals("ראה"))
		{
			read("Parasha/reeh");
		}
		else if (str.equals("שופטים"))
		{
			read("Parasha/shoftim");
		}
		else if (str.equals("כי תצא"))
		{
			read("Parasha/kiTeze");
		}
		else if (str.equals("כי תבוא"))
		{
			read("Parasha/kiTavo");
		}
		else if (str.equals("ניצבים"))
		{
			read("Parasha/nizavim");
		}
		else if (str.equals("וילך"))
		{
			read("Parasha/vayelec");
		}
		else if (str.equals("האזינו"))
		{
			read("Parasha/hazinoo");
		}
	}

}
