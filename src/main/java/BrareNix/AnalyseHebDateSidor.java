/*
 * Extends the base flags for the siddur screen: weekday, seasonal wording, fasts, Yom_HaAtzmaut
 * and Yom_Yerushalaim, chonantanu and erevKipoor. The constructor does all the work: base setup,
 * then isErevKipoor and installChonantanu on the unshifted dh, then dateTodayforSidor.
 * dateTodayforSidor either moves dh a day ahead (incrementDay) or, at Mincha on days other than
 * "Yom 6", runs a look-ahead over the next day that keeps only whether Tachanun is dropped. It
 * then runs the base dateToday and the subclass steps in order, and in leap years checks the
 * previous day for PurimKatan. Sunset and sunrise from CheckIncrementDaySunsetSunRise decide parts
 * of erevKipoor and chonantanu.
 */
package BrareNix;

import android.content.SharedPreferences;
import android.os.Bundle;

import dan.naharie.Sidor.Date.DateData;
import dan.naharie.Sidor.Date.EventData;
import dan.naharie.Sidor.Date.HebCalendar;

import java.util.Vector;

public class AnalyseHebDateSidor extends AnalyseHebDate {
	

	/**
	 * Set only by the Mincha look-ahead, and applied to shacharitTachanun at the end of
	 * dateTodayforSidor.
	 */
	private boolean toomorowNoTachanun=false;
	protected boolean fullHallelBliBracha = false;
	protected boolean lamenzehAlAyelet = false;
	protected boolean summerTal = false;
	protected boolean summerBracha = false;
	protected boolean Ayt = false;
	protected boolean Taanit = false;
	protected boolean erevKipoor = false;
	protected boolean chonantanu = false;
	protected boolean Atzmaut = false;
	protected boolean tishaaBeav = false;
	protected boolean monThu = false;
	protected boolean fri = false;	
	protected boolean thu = false;
	protected boolean wed = false;
	protected boolean tue = false;
	protected boolean mon = false;
	protected boolean sun = false;


	

	public AnalyseHebDateSidor(Bundle recive, SharedPreferences getDate, SharedPreferences getPref) {
		super(recive, getDate);
		this.isErevKipoor(getPref);
		this.installChonantanu(getPref);
		this.dateTodayforSidor();
	}
	
	/**
	 * Month 6 day 9 always sets the flag; day 8 sets it only once the clock is past local sunset.
	 */
	private void isErevKipoor(SharedPreferences getPref) {
		if (dh.dateHebrew.month == 6) {
			if (dh.dateHebrew.day == 9) {
				erevKipoor = true;
			}

			else if (CheckIncrementDaySunsetSunRise
					.CheckIncrementDaySunsetPast(getPref))
				if (dh.dateHebrew.day == 8)
					erevKipoor = true;
		}
	}
	
	/**
	 * Sets the flag on "Shabbat", on "Yom 1" before sunrise, and on fixed month and day pairs,
	 * each being one day plus the next day before sunrise.
	 */
	private void installChonantanu(SharedPreferences getPref) {
		DateData dd = dh.dateHebrew;
		String DofW = HebCalendar
				.getDayOfWeekName(HebCalendar.getDayOfWeek(dh
						.dateAbsolute));
		
		boolean SunRiseNotPast  = true;

		// Compares the clock with today's sunrise, whichever day dh holds.
		if(CheckIncrementDaySunsetSunRise.CheckIncrementDaySunrisePast(getPref))
			SunRiseNotPast = false;

		if( DofW.equals("Shabbat") || ( DofW.equals("Yom 1") && SunRiseNotPast) )chonantanu = true;//Shabbat, and Yom 1 until sunrise

		else if(dd.month == 6 && dd.day == 2)chonantanu = true;
		else if(dd.month == 6 && dd.day == 3 && SunRiseNotPast)chonantanu = true;
		else if(dd.month == 6 && dd.day == 10)chonantanu = true;
		else if(dd.month == 6 && dd.day == 11 && SunRiseNotPast)chonantanu = true;

		else if(isreal){
			
			// isreal picks this table, and the non-isreal table shifts each pair one day later;
			// for example month 6 days 15 and 16 become 16 and 17.
			if(dd.month == 6 && dd.day == 15)chonantanu = true;
			else if(dd.month == 6 && dd.day == 16 && SunRiseNotPast)chonantanu = true;
			else if(dd.month == 6 && dd.day == 22)chonantanu = true;
			else if(dd.month == 6 && dd.day == 23 && SunRiseNotPast)chonantanu = true;

			else if(dd.month == 0 && dd.day == 15)chonantanu = true;
			else if(dd.month == 0 && dd.day == 16  && SunRiseNotPast)chonantanu = true;
			else if(dd.month == 0 && dd.day == 21)chonantanu = true;
			else if(dd.month == 0 && dd.day == 22 && SunRiseNotPast)chonantanu = true;

			else if(dd.month == 2 && dd.day == 6)chonantanu = true;
			else if(dd.month == 2 && dd.day == 7 && SunRiseNotPast)chonantanu = true;

		}
		else if(!isreal){
			if(dd.month == 6 && dd.day == 16)chonantanu = true;
			else if(dd.month == 6 && dd.day == 17 && SunRiseNotPast)chonantanu = true;
			else if(dd.month == 6 && dd.day == 23)chonantanu = true;
			else if(dd.month == 6 && dd.day == 24 && SunRiseNotPast)chonantanu = true;

			else if(dd.month == 0 && dd.day == 16)chonantanu = true;
			else if(dd.month == 0 && dd.day == 17  && SunRiseNotPast)chonantanu = true;
			else if(dd.month == 0 && dd.day == 22)chonantanu = true;
			else if(dd.month == 0 && dd.day == 23 && SunRiseNotPast)chonantanu = true;

			else if(dd.month == 2 && dd.day == 7)chonantanu = true;
			else if(dd.month == 2 && dd.day == 8 && SunRiseNotPast)chonantanu = true;
		} 
	}
	
	/**
	 * Sets Atzmaut when today lists Yom_HaAtzmaut on a weekday other than "Yom 2", or when
	 * yesterday listed it on "Yom 2". So an event listed on Yom 2 is marked on Yom 3. The local
	 * list shadows the field, so the field's events are untouched.
	 */
	private void installAtzmaut(){
		Vector<String> CurrentEvents = GetCurrentEvents(EventData.getEventNamesForDate(dh,lh, false));
		if (CurrentEvents != null)
			if(CurrentEvents.contains("Yom_HaAtzmaut")){
				if(!HebCalendar
						.getDayOfWeekName(HebCalendar.getDayOfWeek(dh
								.dateAbsolute)).equals("Yom 2"))
					this.Atzmaut = true;//when it falls on Yom 2 it is kept on the following day
			}
		dh.incrementDay(-1);
		CurrentEvents = GetCurrentEvents(EventData.getEventNamesForDate(dh,lh, false));
		if (CurrentEvents != null)
			if(CurrentEvents.contains("Yom_HaAtzmaut")){
				if(HebCalendar
						.getDayOfWeekName(HebCalendar.getDayOfWeek(dh
								.dateAbsolute)).equals("Yom 2"))
					this.Atzmaut = true;
			}
		dh.incrementDay(1);
	}
	
	public void dateTodayforSidor()
	{
		if (recive.getString("Tfilaname")!= null)
			if (recive.getString("Tfilaname").equals("Mincha"))this.Tfilin = false;
		// Any exception in this block is discarded, and processing continues with the base
		// dateToday.
		try{
			// fixRH reads the same key, so its calendar moves one day as well.
			if (recive.getBoolean("incrementDay"))dh.incrementDay(1);

			else if (recive.getString("Tfilaname")!= null)
				if(recive.getString("Tfilaname").equals("Mincha"))	{
					// On "Yom 6" at Mincha, Tachanun is dropped directly with no look-ahead.
					if (!HebCalendar.getDayOfWeekName(HebCalendar.getDayOfWeek(dh.dateAbsolute)).equals("Yom 6")) 
						MinchaToomorowNoTachanunCheck();				
					else shacharitTachanun = false;//Yom 6, erev Shabbat
				}
		}
		catch(Exception e){}		

		// Assigns dateHebrew and CurrentEvents, which days, talBracha, spaicalDaysforSidor and
		// HolidaysforSidor all read.
		super.dateToday();
		days();
		talBracha();	
		spaicalDaysforSidor();



		if (CurrentEvents != null)
			HolidaysforSidor(CurrentEvents,purimMokfin);


		// Only in leap years, a PurimKatan event on the previous day also marks today; dh is
		// restored afterwards.
		if (HebCalendar.isLeapYear(dh.dateHebrew.year)){
			dh.incrementDay(-1);
			CurrentEvents = GetCurrentEvents(EventData.getEventNamesForDate(dh,lh, false));
			if (CurrentEvents != null)
				if(CurrentEvents.contains("PurimKatan"))
					this.PurimKatan = true;
			dh.incrementDay(1);
		}

		if(toomorowNoTachanun)shacharitTachanun = false;
		if(this.PurimKatan)shacharitTachanun = false;
	}


	/**
	 * Computes every flag for the next day to learn whether Tachanun is dropped then, then resets
	 * the flags and returns dh to today. It is skipped when today is month 6 day 8 or month 5 day
	 * 28.
	 */
	private void MinchaToomorowNoTachanunCheck() {

		this.dateHebrew = dh.dateHebrew;

		boolean CurrentValue = this.recive.getBoolean("incrementDay");
		// incrementDay is set so that fixRH, called from spaicalDays below, looks at tomorrow.
		this.recive.putBoolean("incrementDay", true);

		if(this.dateHebrew.month != 6 || this.dateHebrew.day != 8 ) //not 8 Tishrei
			if(this.dateHebrew.month != 5 || this.dateHebrew.day != 28 ) //not 28 Elul


				{


					dh.incrementDay(1);
					this.dateHebrew = dh.dateHebrew;
					// The field now holds tomorrow's events; the later super.dateToday call
					// replaces them with today's.
					this.CurrentEvents =  GetCurrentEvents(EventData.getEventNamesForDate(dh,lh, false));

					days();
					talBracha();	
					spaicalDays();
					spaicalDaysforSidor();


					if (CurrentEvents != null){
						Holidays(CurrentEvents,purimMokfin);
						HolidaysforSidor(CurrentEvents,purimMokfin);}

					// Tomorrow counts only when Tachanun is dropped for a reason other than
					// PurimKatan.
					if(!shacharitTachanun && !PurimKatan)this.toomorowNoTachanun=true;

					// reset the flags set for tomorrow

					this.Tfilin = false;
					this.summerTal = false;
					this.summerBracha = false;
					
					this.Ayt = false;
					this.mizmorLeAsaf = false;
					this.lamenzehAlAyelet = false;
					this.migdol = false;
					this.fullHallelBliBracha = false;
					// ============= Holiday ============
					this.Chanuka = false;
					this.Purim = false;
					this.PurimKatan = false;
					this.Taanit = false;

					this.hallel = false;
					this.fullHallel = false;
					this.Atzmaut = false;		
					this.Musaf = false;
					this.SeferTora = false;
					this.tishaaBeav = false;
					this.monThu	= false;
					// ============= day ============
					this.fri = false;					//in Yom 6
					this.thu = false;					//in Yom 5
					this.wed = false;					//in Yom 4
					this.tue = false;					//in Yom 3
					this.mon = false;					//in Yom 2
					this.sun = false;					//in Yom 1
					// ============= Holiday ============
					this.Pesach = false;
					this.Sucot = false;
					this.roashHodesh = false;

					this.shacharitTachanun = true;

					// Puts back the incrementDay value saved on entry.
					this.recive.putBoolean("incrementDay", CurrentValue);

					dh.incrementDay(-1);
					this.dateHebrew = dh.dateHebrew;
				}

	}

	/**
	 * Parses the number after the four-character "Yom " prefix; for example "Yom 5" gives 5, which
	 * sets thu, monThu and SeferTora. "Shabbat" fails to parse, the exception is discarded, and no
	 * flag is set.
	 */
	public void days() {
		
		 
		String DofW = HebCalendar.getDayOfWeekName(HebCalendar.getDayOfWeek(dh.dateAbsolute));
		try{
		int num = Integer.parseInt(DofW.substring(4));//Yom 1
		
		switch(num){
		
		case 1 : sun = true;			
		break;
		
		case 2 : mon = true;
		monThu  = true;
		SeferTora = true;//קורין
		break;
		
		case 3 : tue = true;
		break;
		
		case 4 : wed = true;
		break;
		
		case 5 : thu = true;
		monThu  = true;
		SeferTora = true;//קורין
		break;
		
		case 6 : fri = true;
		break;
		
					}
		}catch(Exception e){}
		}
	
	/**
	 * Reads the dateHebrew field, so it must run after that field is assigned. Flags are only ever
	 * set true: for example month 6 day 22 leaves summerTal false but sets summerBracha.
	 */
	public void talBracha() {

		if(dateHebrew.month >  0 && dateHebrew.month < 6 ) //Iyar to Elul
			summerTal = true;
		else if(dateHebrew.month == 0 && dateHebrew.day > 14) //from 15 Nisan
			summerTal = true;
		else if(dateHebrew.month == 6 && dateHebrew.day < 22) //until 21 Tishrei
			summerTal = true;


		if(dateHebrew.month >  0 && dateHebrew.month < 7 ) //Iyar to Tishrei
			summerBracha = true;
		else if(dateHebrew.month == 0 && dateHebrew.day > 15) //from 16 Nisan
			summerBracha = true;
		else if(dateHebrew.month == 7 && dateHebrew.day < 7) //until 6 Cheshvan
			summerBracha = true;
	}

	public void spaicalDaysforSidor(){

		// In month 6, days below 10 set Ayt, and day 9 or any day above 10 drops Tachanun.
		if(this.dateHebrew.month == 6 ){
			if(this.dateHebrew.day < 10 ) //עשרת ימי תשובה
				Ayt = true;
			if(this.dateHebrew.day > 10 ) //אחרי יום כיפור
				shacharitTachanun = false;
			if(this.dateHebrew.day == 9 ) //ערב יום כיפור
				shacharitTachanun = false;
		}

		if(this.dateHebrew.month == 5 && this.dateHebrew.day == 29 ) //29 באלול
			shacharitTachanun = false;

		if(this.dateHebrew.month == 0 ) //חודש ניסן
			shacharitTachanun = false;

		if(this.dateHebrew.month == 1 && this.dateHebrew.day == 14 ) //פסח שני
			shacharitTachanun = false;

		if(this.dateHebrew.month == 2 && this.dateHebrew.day >= 1 && this.dateHebrew.day <= 12) //א-יב בסיון
			shacharitTachanun = false;

		// installAtzmaut reads dh, which during the look-ahead holds tomorrow.
		installAtzmaut();
		try{
			// Hallel is set without fullHallel, fullHallelBliBracha is set instead, and Musaf is
			// cleared.
			if(Atzmaut) {
				shacharitTachanun = false;
				hallel=true;
				this.Musaf = false;
				fullHallelBliBracha = true;
			}}
		catch(Exception e){}

	}
	
	public void HolidaysforSidor(Vector<String> currentEvents, String purimMok) {

		if (currentEvents.contains("LG_BaOmer") || currentEvents.contains("TU_b'Av")||currentEvents.contains("TU_b'Shevat") ){shacharitTachanun = false;}

		if (currentEvents.contains("Yom_Yerushalaim") ) {
			this.shacharitTachanun = false;
			this.hallel=true;
			this.Musaf =false;
			// Yom_Yerushalaim also sets Atzmaut, so later readers treat both days alike.
			this.Atzmaut = true;
			fullHallelBliBracha = true;	
		}

		if ((currentEvents.contains("Asarah_b'Tevet") || currentEvents.contains("Tzom_Gedaliah")
				|| currentEvents.contains("Shiva_Asar_B'Tammuz")|| currentEvents.contains("Ta'annit_Esther"))) {

			// On these fasts Tfilin is true except at Mincha.
			if (recive.getString("Tfilaname") != null && recive.getString("Tfilaname").equals("Mincha")) {
					this.Tfilin = false;// no tefillin at Mincha
				} else this.Tfilin = true;

			this.Taanit = true;
			this.SeferTora = true;

			// Ta'annit_Esther takes lamenzehAlAyelet; the other fasts take mizmorLeAsaf.
			if (currentEvents.contains("Ta'annit_Esther")) {
				this.lamenzehAlAyelet = true;
			} else this.mizmorLeAsaf = true;
		}

		// The reverse of the other fasts: Tfilin is true only at Mincha.
		if (currentEvents.contains("Tisha_b'Av")) {// on Tisha b'Av tefillin only at Mincha
			if (recive.getString("Tfilaname") != null && recive.getString("Tfilaname").equals("Mincha")) {
					this.Tfilin = true;
				} else this.Tfilin = false;
			this.tishaaBeav = true;
			this.Taanit = true;
			this.SeferTora = true;
		}
	}

}
