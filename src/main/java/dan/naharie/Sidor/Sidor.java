/*
 * Home screen for prayer readings: onCreate lays out the buttons and initilize shows the seasonal
 * ones, based on today's Hebrew date, its event names and the omer count. Each reading handler
 * clears silenceMode and starts a reading screen through an action-string Intent. The Intent's
 * Bundle names the text and a path prefix, and adds incrementDay once the current time is past
 * sunrise or sunset at the stored location. silenceMode is shared between the handlers and the
 * onResume/onPause pair: resume silences the ringer, and pause restores the saved mode only when
 * the user left by some other route.
 */
package dan.naharie.Sidor;

import BrareNix.CheckIncrementDaySunsetSunRise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import dan.naharie.Sidor.Date.DateData;
import dan.naharie.Sidor.Date.DateHolder;
import dan.naharie.Sidor.Date.EventData;
import dan.naharie.Sidor.Date.HebCalendar;
import dan.naharie.Sidor.Date.LocationHolder;
import com.kosherjava.zmanim.util.GeoLocation;
import com.kosherjava.zmanim.ZmanimCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

public class Sidor extends Activity{
		
	private  Dialog dialog;
	/**
	 * True while this screen is in front; every in-app navigation and the back key clear it, so
	 * onPause restores the ringer only on other departures with the screen on.
	 */
	private  boolean silenceMode = true;
	private  TextView title;
	private  Button normal,mekuzar;
	private boolean PurimKatan;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sidor);
		// The tefillin button from the shared layout is hidden on this screen.
		Button btn = (Button)findViewById(R.id.buttonTfilin);
		btn.setVisibility(View.GONE);
		
		initilize();
		
	}
	
	private void initilize(){
		
		EventData.resetDisplaySettings();
		DateHolder dh = new DateHolder();
		Calendar clnd = Calendar.getInstance();
		clnd.setTime(new Date());
		// Calendar.MONTH is zero-based, January being 0, and is passed on unchanged.
		DateData d = new DateData(clnd.get(Calendar.DATE),clnd.get(Calendar.MONTH), clnd.get(Calendar.YEAR));
		dh.acceptSecularDate(d);
		// && binds tighter than ||, so the button shows for all of month 5 and for days below 10
		// of month 6; month 6 day 12, for instance, keeps it hidden.
		if (dh.dateHebrew.month==5 ||
				(dh.dateHebrew.month==6) && (dh.dateHebrew.day < 10)){
			Button btn = (Button)findViewById(R.id.buttonAshmoorot);
			btn.setVisibility(View.VISIBLE);}

		//set Hatarat nedarim visible
		LocationHolder lh = new LocationHolder(true);
		
		// The button below appears only when the returned names include that exact string,
		// spelling and case as written.
		Vector<String> eventNames = EventData.getEventNamesForDate(dh, lh, false);
		if ((eventNames.size() > 0) && eventNames.contains("EErev_Rsh Shanah")) {
			Button btn = (Button)findViewById(R.id.buttonHataratNedarim);
			btn.setVisibility(View.VISIBLE);}
		
		//set Omer visible
		int num=HebCalendar.getOmerDay(dh);
		// Only counts 1 to 49 show the button; 0, negatives and 50 or more leave it hidden.
		if ((num>0) && (num<50)){
			Button btn = (Button)findViewById(R.id.buttonSfiratHaOmerSidor);
			btn.setVisibility(View.VISIBLE);}
		
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cleared after the back navigation so the pause that follows does not restore the ringer.
		silenceMode=false;
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-armed on every return, including from the screens the handlers open.
		silenceMode=true;
		// silence mode
				if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SilenceMode", false)){                 					 
	                //reterive AudiManager
					AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			         // The ringer is changed only when the SilenceMode preference is on and it is
			         // not already silent.
			         if (audiomanage.getRingerMode() != AudioManager.RINGER_MODE_SILENT)
			             audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		        }
	}
	
	@Override
	 protected void onPause() {
	  PowerManager pm = ((PowerManager)getSystemService(POWER_SERVICE));
	  // The restore runs only while the screen is on, so turning the screen off leaves the ringer
	  // silent.
	  if (pm.isScreenOn()){
		  //silent Mode back from the other mode
		  if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SilenceMode", false))
		//reterive AudiManager
		    {AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);     			       	 
	     		 if (silenceMode){
	     			 //restore the saved ringer mode
	     				SharedPreferences getPref= getSharedPreferences("SilenceModeActive",Activity.MODE_PRIVATE);
	     				// Puts back the ringer mode Splash_Screen stored under SilenceModeActive
	     				// when it paused, or normal mode if nothing was stored.
	     				audiomanage.setRingerMode(getPref.getInt("SilenceModeActive",AudioManager.RINGER_MODE_NORMAL));  
	     			 }  	     				    		 
		    }
	 	}   
	     super.onPause();
	 }
	
	//Create menu-------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.shortcut, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);
		// Unknown item ids fall through, and the method still reports the event as handled.
		switch (item.getItemId()){
		case R.id.AboutMenue: About();break;
		case R.id.PrefMenue: Prefs();break;
		case R.id.InstructionMenue: Instruction();break; 
		}
		return true;
	}
	
	/**
	 * Prefs, About and Instruction clear silenceMode before starting, so this screen's onPause
	 * does not restore the ringer.
	 */
	public void Prefs(){
		silenceMode=false;
		Intent openStartingPoint = new Intent("android.intent.action.PREFS");
		startActivity(openStartingPoint);
	}
	
	public void About(){
		silenceMode=false;
		Intent openStartingPoint = new Intent("android.intent.action.ABOUT");
		startActivity(openStartingPoint);
	}
	
	public void Instruction(){
		silenceMode=false;
		Intent openStartingPoint = new Intent("android.intent.action.INSTRUCTION");
		startActivity(openStartingPoint);
	}
	
	/**
	 * Reading launchers share one pattern: startForRead names the text, pefix gives a path prefix
	 * and ReadSidor the reading mode; the key names, pefix included, must stay spelled exactly as
	 * here.
	 */
	public void Shachrit(View view) {
		silenceMode=false;
		String name ="em_shacharit";
		Bundle send = new Bundle();
		send.putBoolean("ReadSidor",true);
		send.putString("startForRead", name);
		send.putString("pefix","Sidor/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
 		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}
	
	public void Mincha(View view) {
		silenceMode=false;
		String name ="em_mincha";
		Bundle send = new Bundle();
		send.putBoolean("ReadSidor",true);
		send.putString("startForRead", name);
		// Only Mincha adds a Tfilaname extra.
		send.putString("Tfilaname","Mincha");
		send.putString("pefix","Sidor/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
 		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}
	
	public void Arvit(View view) {
		silenceMode=false;
		String name ="em_arvit";
		Bundle send = new Bundle();
		send.putBoolean("ReadSidor",true);
		// incrementDay is added only when CheckIncrementDaySunrisePast approves for the stored
		// LatLon preferences; otherwise the key is absent rather than false.
		send.putString("startForRead", name);
		if (CheckIncrementDaySunsetSunRise.CheckIncrementDaySunrisePast(getSharedPreferences("LatLon", Activity.MODE_PRIVATE)))
			send.putBoolean("incrementDay", true);
		send.putString("pefix","Sidor/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
 		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}
	
	public void Compass(View view) {
		silenceMode=false;
		Intent openStartingPoint = new Intent("android.intent.action.COMPASS");
		startActivity(openStartingPoint);
	}
	
	public void ArvitTehilim(View view) {
		silenceMode=false;
		String name ="thilimLifneArvit";
		Bundle send = new Bundle();
		send.putBoolean("ReadSidor",true);
		send.putString("startForRead", name);
		// Uses this class's own sunrise comparison; with sunrise at 05:42, for example, 05:43 adds
		// incrementDay and 05:42 does not.
		if (CheckIncrementDay("em_arvit")==true)
			send.putBoolean("incrementDay", true);
		send.putBoolean("PurimKatan",PurimKatan);
		send.putString("pefix","Tehilim/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
 		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}
	
	public void HataratNedarim(View view) {
		silenceMode=false;
		String name ="hatarat_nedarim";
		Bundle send = new Bundle();
		send.putBoolean("ReadImmediately",true);
		send.putString("startForRead", name);
		send.putString("pefix","Sidor/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
 		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}
	
	public void Ashmoorot(View view) {
		
		 myAlert();
	}
	
	//alert for type of ashmorot
	private void myAlert(){
		
		// Every call builds a new dialog and replaces the title and button fields.
		dialog = new Dialog(this);
      	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      	dialog.setCancelable(true);
      	dialog.setContentView(R.layout.ashmoorot_dialog);
      	dialog.setCanceledOnTouchOutside(true);
      	
		title = (TextView) dialog.findViewById(R.id.TitleTextView);
		normal = (Button) dialog.findViewById(R.id.NormalButton);
		mekuzar = (Button) dialog.findViewById(R.id.MekuzarButton);
		
		title.setText("בחירת  סוג הקריאה");
		  
		normal.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				// Both choices go through ashmorotCall, with the full or the short text name, and
				// then close the dialog.
				ashmorotCall("ashmoorotFull");
				dialog.cancel();
			}	
		});
		
		mekuzar.setOnClickListener(new View.OnClickListener() {					 
			 @Override
			 public void onClick(View v) {
				 ashmorotCall("ashmoorotShort");
				 dialog.cancel();
			 }
		 });

		dialog.show();
	}
	
	private void ashmorotCall(String name){
		
		silenceMode=false;
		Bundle send = new Bundle();
		send.putBoolean("ReadSidor",true);
		// Unlike Arvit, the day advances after sunset rather than after sunrise.
		send.putString("startForRead", name);
		if (CheckIncrementDaySunsetSunRise.CheckIncrementDaySunsetPast(getSharedPreferences("LatLon", Activity.MODE_PRIVATE)))
			send.putBoolean("incrementDay", true);
		send.putString("pefix","Sidor/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
 		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}
	
	public void SfiratHaomer(View view) {
		silenceMode=false;
		String name ="em_omer";
		Bundle send = new Bundle();
		send.putBoolean("ReadSidor",true);
		// Same sunset rule as ashmorotCall, but the text is taken with the Addition/ prefix.
		if (CheckIncrementDaySunsetSunRise.CheckIncrementDaySunsetPast(getSharedPreferences("LatLon", Activity.MODE_PRIVATE)))
			send.putBoolean("incrementDay", true);
		send.putString("startForRead", name);
		send.putString("pefix","Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
 		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}
	
	/**
	 * Returns null rather than an empty vector when there are no events. Otherwise each name loses
	 * its first character and is cut at the first space, dot or comma, so "EErev_Rsh Shanah"
	 * becomes "Erev_Rsh". A name with nothing but delimiters after its first character makes
	 * nextToken throw NoSuchElementException.
	 */
	private Vector<String> GetCurrentEvents(Vector eventNames) {
		Vector<String> currEvents ;
		String s;
		
		int count = eventNames.size();
		if (count == 0) 
			currEvents = null;
		else {
			currEvents = new Vector<String> ();
			for (int i = 0 ; i < count ; i++){
				s=(String)(eventNames.elementAt(i));
				StringTokenizer st = new StringTokenizer(s.substring(1), " .,");   				    		
				currEvents.add(st.nextToken());
			}
		}
		return currEvents;
	}
	
	// check if we need to increment the date of the day for the reading- after sunset\sunrise
	private boolean CheckIncrementDay(String tfila) {
		// Compares the current wall-clock hour and minute with today's sunrise (for em_arvit) or
		// sunset (for ashmoorot) as computed by ZmanimCalendar; any other name returns false.
		Calendar cal = new GregorianCalendar();
		int hour24 = cal.get(Calendar.HOUR_OF_DAY);
		int min = cal.get(Calendar.MINUTE);
		GeoLocation location = new GeoLocation();
		double lat;
		double lon ;
		SharedPreferences getPref = getSharedPreferences("LatLon",Activity.MODE_PRIVATE);
		// The stored value holds latitude then longitude, separated by spaces or slashes; for
		// example "32.1/34.8" gives lat 32.1 and lon 34.8.
		StringTokenizer str = new StringTokenizer(getPref.getString("LatLon",""),
				" /");
		
		//Jerusalem
		lon =  35.235010;
		
		//Parse latitude and longitude  
		try {	
			// Any failure here leaves both coordinates at their fallback values. The catch resets
			// lat even if it had already parsed, and lon is assigned only when its own token
			// parses.
			lat = new Double(str.nextToken());
			lon = new Double(str.nextToken());
		}catch (Exception e){
			lat = 31.777755;
		}

		location.setLatitude(lat);
		location.setLongitude(lon);
		
		ZmanimCalendar zmanim = new ZmanimCalendar(location);
		boolean increment = false;
		
		if (tfila.equals("em_arvit")){
			int sunriseH = zmanim.getSunrise().getHours();
			int sunriseM = zmanim.getSunrise().getMinutes();
			// The minute must be strictly past: at the exact sunrise minute the day does not
			// advance, while any later hour that day does.
			if ( (hour24 == sunriseH && min > sunriseM) || (hour24 > sunriseH) )
				increment = true;
		}else if (tfila.equals("ashmoorot")){
			int sunseteH = zmanim.getSunset().getHours();
			int sunseteM = zmanim.getSunset().getMinutes();
			if ( (hour24 == sunseteH && min > sunseteM) || (hour24 > sunseteH) )
				increment = true;
		}
		return increment;	
	}
	
}
