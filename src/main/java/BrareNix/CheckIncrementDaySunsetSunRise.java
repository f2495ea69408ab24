/*
 * Tells whether the clock time is past today's sunset or sunrise at the location in the "LatLon"
 * preference. Each public method first calls initilze, which refreshes the static fields, then
 * compares hour and minute.
 */
package BrareNix;

import android.content.SharedPreferences;

import com.kosherjava.zmanim.util.GeoLocation;
import com.kosherjava.zmanim.ZmanimCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

public  class CheckIncrementDaySunsetSunRise {

	/**
	 * Hold the values from the most recent initilze call and are shared by all callers.
	 */
	static int hour24,min;
	static int sunsetH;
	static int sunsetM;
	static int sunriseH;
	static int sunriseM;
	
    private static void initilze(SharedPreferences getPref) {
		Calendar cal = new GregorianCalendar();
		hour24 = cal.get(Calendar.HOUR_OF_DAY);
		min = cal.get(Calendar.MINUTE);
		
		GeoLocation location = new GeoLocation();
		double lat,lon;
		// Expects two numbers separated by a space or slash; if either is missing or fails to
		// parse, both fall back to the fixed coordinates below.
		StringTokenizer str = new StringTokenizer(getPref.getString("LatLon", "") ," /");
		try{
			lat = new Double(str.nextToken());
			lon = new Double(str.nextToken());}
		catch(Exception e){
			// default: Jerusalem
			lat = 31.777755;
			lon = 35.235010;
		}
		location.setLatitude(lat);
		location.setLongitude(lon);

		ZmanimCalendar zmanim = new ZmanimCalendar(location);
		sunsetH = zmanim.getSunset().getHours();
		sunsetM= zmanim.getSunset().getMinutes();
		
		sunriseH = zmanim.getSunrise().getHours();
		sunriseM= zmanim.getSunrise().getMinutes();
	}
	
	public static boolean CheckIncrementDaySunsetPast(SharedPreferences getPref){	
	    initilze(getPref);
		// Past means a later hour, or the same hour and a later minute; with sunset at 19:05,
		// 19:05 gives false and 19:06 gives true.
		if((hour24 == sunsetH && min>sunsetM ) ||hour24 >  sunsetH )return true;
		else return false;	
	}
	
	public static boolean CheckIncrementDaySunrisePast(SharedPreferences getPref){		
	    initilze(getPref);
		if((hour24 == sunriseH && min>sunriseM ) ||hour24 >  sunriseH )return true;
		else return false;	
	}
	

}
