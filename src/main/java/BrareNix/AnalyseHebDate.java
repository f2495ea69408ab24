/*
 * Works out which parts of the day's prayers apply and records each answer in a boolean flag. The
 * constructor turns the device's current date into a DateHolder and reads the Purim and location
 * preferences. dateToday then fetches the event names for that date, reduces them with
 * GetCurrentEvents, and lets spaicalDays and then Holidays assign flags. Each flag keeps its
 * default until one of these methods assigns it, and later assignments win, so the order of calls
 * matters. fixRH asks a separate JewishCalendar built from the clock, moved one day ahead when the
 * bundle's incrementDay is true.
 */
package BrareNix;

import android.content.SharedPreferences;
import android.os.Bundle;

import dan.naharie.Sidor.Date.DateData;
import dan.naharie.Sidor.Date.DateHolder;
import dan.naharie.Sidor.Date.EventData;
import dan.naharie.Sidor.Date.LocationHolder;
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

public class AnalyseHebDate {

	protected DateData dateHebrew;
	protected Vector<String> CurrentEvents;
	/**
	 * Set by Holidays; subclasses also read it when deciding Tachanun.
	 */
	protected boolean PurimKatan = false;
	protected boolean isreal = true;

	protected boolean mizmorLeAsaf = false;
	protected boolean Chanuka = false;
	protected boolean Purim = false;
	protected boolean hallel = false;
	protected boolean fullHallel = false;
	protected boolean migdol = false;
	protected boolean Musaf = false;
	protected boolean SeferTora = false;
	protected boolean Pesach = false;
	protected boolean Sucot = false;
	protected boolean roashHodesh = false;
	/**
	 * Defaults to true, unlike most flags, and holidays switch it off.
	 */
	protected boolean Tfilin = true;
	protected boolean shacharitTachanun = true;
	
	/**
	 * Holds "1", "2" or "3". "1" or "3" enables the Purim flags on the Purim event, and "2" or "3"
	 * on Shushah_Purim.
	 */
	protected String purimMokfin;
	protected DateHolder dh;
	protected LocationHolder lh;
	/**
	 * Read by fixRH for "incrementDay"; a missing key reads as false, so the clock's own day is
	 * used.
	 */
	protected Bundle recive;

	
	public AnalyseHebDate(Bundle recive, SharedPreferences getDate)
	{

		this.recive = recive;
		// Display settings are reset before any events are fetched for this date.
		EventData.resetDisplaySettings();
		// initilize date 
		dh = new DateHolder();

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());

		// Calendar.MONTH is passed unchanged, so it is zero-based (January is 0).
		DateData dateSecular = new DateData( calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.YEAR) );

		dh.acceptSecularDate(dateSecular);
	

		purimMokfin = getDate.getString("listPurim", "1");

		// Any value other than "1" selects the non-isreal location; the default "1" gives isreal
		// true.
		if(getDate.getString("listLive", "1").equals("1"))
			isreal = true;
		else
			isreal = false;

		lh = new LocationHolder(isreal);

	}
	
	/**
	 * Relies on dh being set by the constructor; a subclass may move dh before calling this.
	 */
	public void dateToday()
	{	
	
		dateHebrew = dh.dateHebrew;
		CurrentEvents = GetCurrentEvents( EventData.getEventNamesForDate(dh,lh, false) );
		spaicalDays();
		// GetCurrentEvents returns null on most days with no events, and Holidays is then skipped.
		if (CurrentEvents != null)
			this.Holidays(CurrentEvents,purimMokfin);

	}
	
	
	/**
	 * When the clock's date (or the next day) is Rosh Chodesh, this sets partial hallel, Musaf and
	 * the Torah reading, and drops Tachanun.
	 */
	protected void spaicalDays() {
		if (fixRH()){
			this.migdol =true;
			this.roashHodesh=true;
			this.hallel=true;
			this.fullHallel=false;
			this.Musaf = true;
			this.shacharitTachanun = false;
			this.SeferTora = true;
			
		}
	}
	
	protected void Holidays(Vector<String> currentEvents, String purimMok) {

		if (currentEvents.contains("Rosh_HaShanah")){
			this.roashHodesh=true;
			this.hallel=true;
			this.fullHallel=false;
			this.Musaf = true;
			this.shacharitTachanun = false;
			this.SeferTora = true;
		}


		if (currentEvents.contains("Pesach")){
			this.Pesach = true;
			this.hallel=true;
			this.fullHallel=false;
			this.Musaf = true;
			this.SeferTora = true;
			this.Tfilin = false;
			this.shacharitTachanun = false;
			this.migdol = true;
		}

		if (currentEvents.contains("Sukkot")||currentEvents.contains("Hoshanah_Rabah") ){
			this.Sucot = true;
			this.hallel=true;
			this.fullHallel=true;
			this.Musaf = true;
			this.SeferTora = true;
			this.Tfilin = false;
			this.shacharitTachanun = false;
			this.migdol = true;
		}


		if (currentEvents.contains("Chanukah")){
			this.Chanuka = true;
			this.hallel=true;
			this.fullHallel=true;

			// Musaf is set only when the day is also Rosh Chodesh; otherwise it is cleared, which
			// overrides an earlier true.
			if(currentEvents.contains("Rosh_Chod")||this.fixRH()){
				this.Musaf = true;
				this.roashHodesh=true;

			}
			else
				this.Musaf = false;
			this.shacharitTachanun = false;
			this.SeferTora = true;
			this.migdol = true;
		}

		if (currentEvents.contains("Purim")){
			this.shacharitTachanun = false;
			if (purimMok.equals("1") || purimMok.equals("3")){
				this.Purim = true;
				this.SeferTora = true;
				this.mizmorLeAsaf = true;
				this.migdol = true;
			}
		}

		if (currentEvents.contains("Shushah_Purim")){
			this.shacharitTachanun = false;
			if (purimMok.equals("2") || purimMok.equals("3")){
				this.Purim = true;
				this.SeferTora = true;
				this.mizmorLeAsaf = true;	
				this.migdol = true;
			}

		}
		if(currentEvents.contains("PurimKatan")){
			this.shacharitTachanun = false;
			this.PurimKatan = true;
		}

	}
	
	/**
	 * Uses the clock rather than dh, and both follow incrementDay, so the two dates agree only
	 * while they start on the same day.
	 */
	private boolean fixRH() {

		Calendar calendar = Calendar.getInstance();
		JewishCalendar jc = new JewishCalendar(calendar);
		if(recive.getBoolean("incrementDay"))
			jc.forward(Calendar.DATE, 1);

		if(jc.isRoshChodesh())return true;

		return false;
	}

	/**
	 * Each event name loses its first character and is cut at the first space, period or comma;
	 * for example "*Chanukah 3" becomes "Chanukah".
	 */
	protected Vector<String> GetCurrentEvents(Vector currentEvents) {
		int s = currentEvents.size();
		String toStrip;
		Vector<String> Answers = new Vector<String>();

		// With no events, the list holds only "Asarah_b'Tevet" when the clock's date is the tenth
		// of Tevet; otherwise the result is null.
		if(s <= 0)// no event
		{
			// With no listed event, the calendar for the clock's date is asked directly. The tenth
			// of Tevet yields a list holding only "Asarah_b'Tevet"; any other day yields null.
			Calendar calendar = Calendar.getInstance();
			JewishCalendar jc = new JewishCalendar(calendar);
			if (jc.getYomTovIndex() == JewishCalendar.TENTH_OF_TEVES)
				Answers.add("Asarah_b'Tevet");
			else
				Answers = null;
		}

		else if( ((String)currentEvents.elementAt(0)).substring(1).equals("Asarah_b'Tevet"))
			Answers = null;

		else 
		{
			for(int i=0; i< s; i++)
			{
				toStrip = ((String)currentEvents.elementAt(i)).substring(1);//strip the first character

				StringTokenizer str = new StringTokenizer(toStrip, " .,");//keep only the first word of the event name
				// An entry that is empty after stripping, or made only of delimiters, makes
				// nextToken throw.
				Answers.add(str.nextToken());
			}
		}

		return Answers;
	}

}
