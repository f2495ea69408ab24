/*
 * Builds one screen of text for today: a date header, the weekly parasha or coming holiday, the
 * daf yomi and a list of times the zmanim library computes for a latitude and longitude. onCreate
 * reads display preferences and the last saved coordinates, then instalDate, a location line and
 * print each append colored spans to the shared builder, and print pushes the builder into the
 * text view. onResume can force the ringer silent and registers a GPS and a network listener, and
 * onPause can restore the ringer. The first location fix rebuilds the whole text for the new
 * coordinates and saves them for the next launch.
 */
package dan.naharie.Sidor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import dan.naharie.Sidor.Date.DateData;
import dan.naharie.Sidor.Date.DateHolder;
import dan.naharie.Sidor.Date.EventData;
import dan.naharie.Sidor.Date.HebCalendar;
import dan.naharie.Sidor.Date.HebDateClac;
import dan.naharie.Sidor.Date.LocationHolder;
import dan.naharie.Sidor.Date.Sedrot;
import com.kosherjava.zmanim.ComplexZmanimCalendar;
import com.kosherjava.zmanim.util.GeoLocation;
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

public class SunSetRise extends Activity{
	
	/**
	 * Shared buffer that instalDate, the location lines and print append to in that order; print
	 * hands the finished buffer to the text view.
	 */
	SpannableStringBuilder builder;

	private LocationManager _loc;
	private MyLocationListener _locListener;
	/**
	 * Coordinates behind every computed time; loaded from preferences in onCreate and replaced by
	 * the listener on a fix.
	 */
	double lat=0.0,lon=0.0;
	
	/**
	 * Color of the plain time lines; initilizeTextView sets it to the same value as WriteColor.
	 */
	int poscolor=Color.rgb(0, 0, 0);
	int WriteColor=0,HeadersColor=Color.BLUE ,MarksColor=Color.RED;
	
	/**
	 * When true, reverse flips every date and time string before it is shown.
	 */
	boolean numfix=false;
	private TextView myText;
	
	private static final long MINIMUM_TIME_BETWEEN_UPDATES = 1000;
	private static final long MINIMUM_DISTANCE_CHANGE_FOR_UPDATES = 1;
	
	/**
	 * Set true on each resume and false on back press; onPause restores the saved ringer mode only
	 * while it is true, so leaving with the back button skips the restore.
	 */
	private boolean silenceMode=true;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
				
			// Orientation and the no-title feature are applied here because Android requires
			// requestWindowFeature before setContentView.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

			if(prefs.getBoolean("HorizntalOrPortrait", false))
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			else
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			if(prefs.getBoolean("FullScreen", false))
			{
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		    }		

			setContentView(R.layout.sun_set_rise);
						
			// myText must be found before initilizeTextView, which styles it and clears it to an
			// empty spannable text.
			myText = (TextView) findViewById(R.id.textViewSunSetRise);

			initilizeTextView(PreferenceManager.getDefaultSharedPreferences(getBaseContext()));
			
			SharedPreferences getPref = getSharedPreferences("LatLon", MODE_PRIVATE);
			String latlon=getPref.getString("LatLon","31.777755/35.23501");
			// Splits on space or slash, so the default "31.777755/35.23501" gives lat 31.777755
			// and lon 35.23501; a stored value with fewer than two numeric tokens throws here.
			StringTokenizer tokenizer = new StringTokenizer(latlon," /");
			lat=new Double(tokenizer.nextToken());
			lon=new Double(tokenizer.nextToken());
			
			_loc = (LocationManager) getSystemService(LOCATION_SERVICE);
			_locListener = new MyLocationListener();
           				
			// The builder has to exist before instalDate and print, since both append to it.
			builder = new SpannableStringBuilder();
					
			instalDate();
									
			String s="מיקומך האחרון:";
			SpannableString ss=new SpannableString(s);
			
			ForegroundColorSpan fcs = new ForegroundColorSpan(MarksColor);
			
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
		
			// Casting to float shortens the printed coordinates; the full doubles stay in lat and
			// lon for the calculations.
			s="\n("+(float)lat+", "+(float)lon+")\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(HeadersColor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
			
			print();
		}
		
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			silenceMode=false;
		}

	 @Override
	    protected void onResume() {

	    	// Re-armed on every resume so a later pause restores the ringer unless back is pressed
	    	// first.
	    	silenceMode=true;
	    	
	    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			boolean silence=prefs.getBoolean("SilenceMode", false);
			if(silence==true)
			{
				AudioManager audiomanage;
				audiomanage = (AudioManager) getSystemService(this.AUDIO_SERVICE);
				if(audiomanage.getRingerMode()!=AudioManager.RINGER_MODE_SILENT)
				   audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			}
	    	
	    	try 
	    	{
	    		// Updates are limited to one per second and one meter; if the GPS request throws,
	    		// the network request is skipped and only the toast appears.
	    		_loc.requestLocationUpdates( LocationManager.GPS_PROVIDER, MINIMUM_TIME_BETWEEN_UPDATES, MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, _locListener);	    		
	    		_loc.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, MINIMUM_TIME_BETWEEN_UPDATES, MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, _locListener);
	    	} catch (Exception e) {
	    		Toast.makeText(this, "בעיה בקליטת נתוני ג'י.פי.אס", Toast.LENGTH_LONG).show();
	    	}
	    		   	
	    	super.onResume();
	    }

	    @Override
	    protected void onPause() {
	    	// The ringer is restored only when the screen is on, the SilenceMode preference is set
	    	// and silenceMode is still true.
	    	super.onPause();
	    	
	    	PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
	    	if(pm.isScreenOn())
	    	{
	    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	    		boolean silence=prefs.getBoolean("SilenceMode", false);
	    		if(silence==true)
	    		{
	    			AudioManager audiomanage=(AudioManager)getSystemService(this.AUDIO_SERVICE);
	    			if(silenceMode)
	    			{
	    				SharedPreferences sp=getSharedPreferences("SilenceModeActive", MODE_PRIVATE);
	    				// Restores the ringer mode stored under "SilenceModeActive", falling back
	    				// to RINGER_MODE_NORMAL when nothing was stored.
	    				int silenceModeActive=sp.getInt("SilenceModeActive", AudioManager.RINGER_MODE_NORMAL);
	    				audiomanage.setRingerMode(silenceModeActive);
	    			}
	    		}
	    	}
	    	
	    	// Always unregisters the listener so no fix arrives while paused; onResume registers
	    	// it again.
	    	_loc.removeUpdates(_locListener);
	    }
	    
	    private int Color(String mystring)
	    {
	    	// Parses "R, G, B" with space and comma as delimiters, so "0, 0, 255" becomes
	    	// Color.rgb(0, 0, 255); fewer than three tokens or a non-number throws.
	    	StringTokenizer st = new StringTokenizer(mystring," ,");
	    	int R=Integer.parseInt(st.nextToken());
	    	int G=Integer.parseInt(st.nextToken());
	    	int B=Integer.parseInt(st.nextToken());
	    	return Color.rgb(R, G, B);
	    }
	    
	    public void initilizeTextView(SharedPreferences prefs)
	    {
	      	boolean rtlfix=prefs.getBoolean("RTLFix", false);
			if(rtlfix)
				myText.setGravity(Gravity.RIGHT);
			
			boolean NUMfix=prefs.getBoolean("NUMFix", false);
			if(NUMfix)
			{		
				numfix=true;
		  	}
			// These three parses run outside the try below, so a malformed color preference
			// escapes this method.
			poscolor=WriteColor=Color(prefs.getString("ColorWrite", "0, 0, 0"));
			HeadersColor=Color(prefs.getString("listColorWriteHeaders", "0, 0, 255"));
			MarksColor=Color(prefs.getString("listColorWriteMarks", "255, 0, 0"));
	    	
	        // The background color replaces the layout background only when the image preference
	        // is off.
	        try {
		        Boolean backGroundImage=prefs.getBoolean("ScreenBackroundImage", true);
		    	if(backGroundImage==false)
		    	{
		    		LinearLayout layout=(LinearLayout)findViewById(R.id.LinearLayoutScreen);
		    		layout.setBackgroundColor(Color(prefs.getString("listColorWriteBackround", "255, 255, 255")));
		    	}
		    	// initilizeFont catches its own exceptions, so this catch mainly guards the
		    	// background lookup.
		    	initilizeFont(prefs);
	        } catch (Exception e) {      
				Toast.makeText(this, "בעיה בבחירת הפונט\nבחר שוב את הפונט שלך בהגדרות", 600).show();
	        }
	        
	        myText.setText("",TextView.BufferType.SPANNABLE);
	    }
	    
		private void initilizeFont(SharedPreferences prefs) {
			try {
				String font=prefs.getString("listFonts", "Fonts/davidbd.ttf");
				// FontSize is stored as a string; a non-numeric value throws and goes to the toast
				// before the size or typeface change.
				int fontsize=Integer.parseInt(prefs.getString("FontSize", "20"));
			    myText.setTextSize(fontsize);
			    chooseFont(font);
			} catch (Exception e) {
				Toast.makeText(this, "בעיה בבחירת הפונט\nבחר שוב את הפונט שלך בהגדרות", 600).show();
			}
		}
		
		private void chooseFont(String font) {
			// Names beginning with "In" select a built-in typeface; an unmatched "In" name leaves
			// the typeface as it was. A name shorter than two characters throws, which
			// initilizeFont catches.
			if(font.substring(0, 2).equals("In"))
		     {
		    	 if(font.equals("In-Default-Regular")) {
		    		 myText.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
		    	 } else if(font.equals("In-Default-Bold")) {
		    		 myText.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
		    	 } else if(font.equals("In-MonoSpace-Regular")) {
		    		 myText.setTypeface(Typeface.MONOSPACE,Typeface.NORMAL);
		    	 } else if(font.equals("In-MonoSpace-Bold")) {
		    		 myText.setTypeface(Typeface.MONOSPACE,Typeface.BOLD);		    		 
		    	 } else if(font.equals("In-SansSerif-Regular")) {
		    		 myText.setTypeface(android.graphics.Typeface.SANS_SERIF,Typeface.NORMAL);		    		 		    		 
		    	 } else if(font.equals("In-SansSerif-Bold")) {
		    		 myText.setTypeface(android.graphics.Typeface.SANS_SERIF,Typeface.BOLD);		    		 		    		 
		    	 } else if(font.equals("In-Serif-Regular")) {
		    		 myText.setTypeface(Typeface.SERIF,Typeface.NORMAL);		    		 		    		 
		    	 } else if(font.equals("In-Serif-Bold")) { 
		    		 myText.setTypeface(Typeface.SERIF,Typeface.BOLD);		    		 		    		 
		    	 }
		     }
		     else
		     {
		    		// Any other name is treated as an asset path, such as the default
		    		// "Fonts/davidbd.ttf".
		    		Typeface tf = Typeface.createFromAsset(getAssets(), font);
		    		myText.setTypeface(tf);
		     }
		}
	    
		public void print() 
		{
			// The calendar is created without a date, so every time below is for the current day
			// at lat and lon.
			GeoLocation geoLoc = new GeoLocation();
			geoLoc.setLatitude(lat);
			geoLoc.setLongitude(lon);
			ComplexZmanimCalendar zmanim = new ComplexZmanimCalendar(geoLoc);
			
			Calendar clnd = Calendar.getInstance();
	        JewishCalendar jewClnd = new JewishCalendar(clnd);
	        // The daf number is turned into a string by HebDateClac.yearCalc and its first
	        // character is dropped before display.
	        String s="דף יומי: מסכת "+jewClnd.getDafYomiBavli().getMasechta()+", "+HebDateClac.yearCalc(jewClnd.getDafYomiBavli().getDaf()).substring(1)+"\n";
	        SpannableString ss=new SpannableString(s);
			ForegroundColorSpan fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
	        
	        // Each time line pads hours and minutes to two digits and then passes the whole
	        // "HH:MM" through reverse; with numfix on, 05:07 is shown as "70:50".
	        s="עלות השחר "+reverse("120")+" ד''ז:  "+reverse(fixNumber(zmanim.getAlos120Zmanis().getHours())+":"+fixNumber(zmanim.getAlos120Zmanis().getMinutes()))+"\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
	        		
			s="עלות השחר "+reverse("90")+" ד''ז:  "+reverse(fixNumber(zmanim.getAlos90Zmanis().getHours())+":"+fixNumber(zmanim.getAlos90Zmanis().getMinutes()))+"\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
						
	        s="עלות השחר "+reverse("72")+" ד''ז:  "+reverse(fixNumber(zmanim.getAlos72Zmanis().getHours())+":"+fixNumber(zmanim.getAlos72Zmanis().getMinutes()))+"\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
	        
	        s="זמן הנחת ציצית ותפילין:  "+reverse(fixNumber(zmanim.getMisheyakir11Point5Degrees().getHours())+":"+fixNumber(zmanim.getMisheyakir11Point5Degrees().getMinutes()))+"\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);

			s="זריחה:"+"  "+reverse(fixNumber(zmanim.getSunrise().getHours())+":"+fixNumber(zmanim.getSunrise().getMinutes()))+"\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
			
			s="ס''ז ק''ש הגר''א:  "+reverse(fixNumber(zmanim.getSofZmanShmaGRA().getHours())+":"+fixNumber(zmanim.getSofZmanShmaGRA().getMinutes()))+"\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
			
			s="ס''ז ק''ש המג''א:  "+reverse(fixNumber(zmanim.getSofZmanShmaMGA().getHours())+":"+fixNumber(zmanim.getSofZmanShmaMGA().getMinutes()))+"\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
			
			s="סו''ז תפילה הגר''א:  "+reverse(fixNumber(zmanim.getSofZmanTfilaGRA().getHours())+":"+fixNumber(zmanim.getSofZmanTfilaGRA().getMinutes()))+"\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
			
			s="ס''ז תפילה המג''א:  "+reverse(fixNumber(zmanim.getSofZmanTfilaMGA().getHours())+":"+fixNumber(zmanim.getSofZmanTfilaMGA().getMinutes()))+"\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
			
			s="חצות היום:  "+reverse(fixNumber(zmanim.getChatzos().getHours())+":"+fixNumber(zmanim.getChatzos().getMinutes()))+"\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);

			s="מנחה גדולה:  "+reverse(fixNumber(zmanim.getMinchaGedola().getHours())+":"+fixNumber(zmanim.getMinchaGedola().getMinutes()))+"\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
			
			s="מנחה קטנה:  "+reverse(fixNumber(zmanim.getMinchaKetana().getHours())+":"+fixNumber(zmanim.getMinchaKetana().getMinutes()))+"\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);

			s="פלג מנחה:  "+reverse(fixNumber(zmanim.getPlagHamincha().getHours())+":"+fixNumber(zmanim.getPlagHamincha().getMinutes()))+"\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);

			s="שקיעה:  "+reverse(fixNumber(zmanim.getSunset().getHours())+":"+fixNumber(zmanim.getSunset().getMinutes()))+"\n";
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
			
			// The candle-lighting line appears only on Friday or on an erev yom tov.
			if((jewClnd.getDayOfWeek()==Calendar.FRIDAY)||(jewClnd.isErevYomTov())) {
				s="זמן הדלקת נרות:  "+reverse(fixNumber(zmanim.getCandleLighting().getHours())+":"+fixNumber(zmanim.getCandleLighting().getMinutes()))+"\n";
				ss=new SpannableString(s);
				fcs = new ForegroundColorSpan(poscolor);
				ss.setSpan(fcs, 0, s.length(), 0);
				builder.append(ss);
	        }

			Date kidushLevanaTime = jewClnd.getSofZmanKidushLevana15Days();
			// Date.getMonth is zero-based, so 1 is added; day and month are padded and, with
			// numfix, reversed together, e.g. "09/03" becomes "30/90".
			s="ס''ז קידוש לבנה עד תאריך  "+reverse(fixNumber(kidushLevanaTime.getDate())+"/"+fixNumber((kidushLevanaTime.getMonth()+1)));
			s+=" בשעה:  "+reverse(fixNumber(kidushLevanaTime.getHours())+":"+fixNumber(kidushLevanaTime.getMinutes()));
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(poscolor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
			
			// Appends rather than replaces, so callers clear myText first when rebuilding.
			myText.append(builder); 	
		}
		
		private void instalDate() {
			
			// Resets EventData display settings before any lookup for this screen.
			EventData.resetDisplaySettings();
			DateHolder selectedDate = new DateHolder();
			
			//Take today's date as default
	        Calendar c=Calendar.getInstance();
	        c.setTime(new Date());
	        // Calendar.MONTH is zero-based and stored as is in DateData, which is why the header
	        // adds 1 to month.
	        DateData todaySecular = new DateData(c.get(Calendar.DAY_OF_MONTH),c.get(Calendar.MONTH),c.get(Calendar.YEAR));
	        
			selectedDate.acceptSecularDate(todaySecular);
			
			SharedPreferences pref=getSharedPreferences("dateTitle", MODE_PRIVATE);
			// Header text comes from the "dateTitle" preference, with a fixed fallback when none
			// is stored.
			String s=pref.getString("dateTitle", "לא הצליח לחשב תאריך");
			
	        s+=" - "+reverse(fixNumber(todaySecular.day)+"/"+fixNumber(todaySecular.month+1))+"/"+fixNumber(todaySecular.year)+"\n";
			
			SpannableString ss=new SpannableString(s);
			ForegroundColorSpan fcs = new ForegroundColorSpan(HeadersColor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
				    	        
	        LocationHolder myLoc;
		    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		    String tempStr = prefs.getString("listLive", "1");
		    // A stored "1" builds the LocationHolder with true; any other value gives false.
		    boolean out=tempStr.equals("1") ? true : false;
		    myLoc = new LocationHolder(out);
		    
			s="שבת פרשת: ";			
	        String [] pars=Sedrot.getSedrotNames(selectedDate, myLoc);	        
	        if(pars!=null)
	        {
		        for(int i=0;i<pars.length;i++) {
		        	s+=pars[i];
		        	// Two names are joined by " ו" after the first only; one name or more than two
		        	// are concatenated without a joiner.
		        	if((pars.length==2)&&(i+1!=2))
		        		s+=" ו";
		        }
	        }
	        else
	        {
	        	// With no parasha today, moves forward by increaseDays and tries again, e.g. a day
	        	// whose number is 3 moves four days ahead.
	        	int days=increaseDays(selectedDate);
	        	selectedDate.incrementDay(days);
	        	pars=Sedrot.getSedrotNames(selectedDate, myLoc);
	        	if(pars!=null)
	        	{
			        for(int i=0;i<pars.length;i++) {
			        	s+=pars[i];
			        	if((pars.length==2)&&(i+1!=2))
			        		s+=" ו";
		       		}
	        	}
	        	else
	        		selectedDate.incrementDay(-days);	
	        }
	        
	        // parashafix sees either "header name(s)" or the bare two-word header and may replace
	        // the latter with a holiday name.
	        s=parashafix(s,selectedDate,myLoc);
	        s+="\n";				
				
			ss=new SpannableString(s);
			fcs = new ForegroundColorSpan(HeadersColor);
			ss.setSpan(fcs, 0, s.length(), 0);
			builder.append(ss);
		}
		
		// Without a parasha name, shows the coming holiday; in a non-leap year, adjusts the summer parashot
		private String parashafix(String s,DateHolder selectedDate,LocationHolder myLoc)
		{
			String original=s;
			StringTokenizer tokenizer = new StringTokenizer(s," ");
			// Keeps the first two tokens, the header, and adds a space; a third token means a
			// parasha name was found and the original line is returned.
			s=tokenizer.nextToken()+" "+tokenizer.nextToken()+" ";
			try {
				tokenizer.nextToken();
			} catch (Exception e) {
				// The missing third token throws, which is the only way into this branch; it
				// advances the passed-in date by increaseDays before looking up events.
				selectedDate.incrementDay(increaseDays(selectedDate));
				Vector<String> eventNames = EventData.getEventNamesForDate(selectedDate, myLoc, false);
	 	        // Hebrew month 6 days 1 or 2, and day 10, get fixed names before any event lookup
	 	        // is checked.
	 	        if ((selectedDate.dateHebrew.month == 6) && ((selectedDate.dateHebrew.day == 1) || (selectedDate.dateHebrew.day == 2)))
	 	        	return s+"ראש השנה";
	 	        else if ((selectedDate.dateHebrew.month == 6) && (selectedDate.dateHebrew.day == 10))
	 	        	return s+"יום כיפור";
	 	        else if (selectedDate.dateHebrew.month == 6)
	 	        {
	 	        	// If eventNames is null in month 6 or month 0, control falls through and the
	 	        	// line is returned as it came, the header alone.
	 	        	if (eventNames!=null) {
	 	        		// The event strings must match exactly, including the two spaces after the
	 	        		// comma.
	 	        		if (eventNames.contains("ASukkot,  day 1"))
	 	        			s+="חג סוכות";
	 	        		else if (eventNames.contains("AShmini_Atzeret"))
	 	        			s+="שמחת תורה";
	 	        		else
	 	        			s+="חול המועד סוכות";
	 	        		return s;
	 	        	}
	 	        }
	 	        else if (selectedDate.dateHebrew.month == 0) {
	 	        	if (eventNames!=null) {
		 	        	if (eventNames.contains("APesach,  day 1"))
		 	    			s+="חג פסח";
		 	    		else if (eventNames.contains("APesach,  day 8"))
		 	    			s+="חג שמיני";
		 	    		else
		 	    			s+="חול המועד פסח";
		 	        	return s;
	 	        	}
	 	        }
			}
			
			// Reached when a parasha name exists, or when no branch above returned.
			return original;
		}

		private int increaseDays(DateHolder selectedDate) {
		    // The weekday name's text from index 4 on is read as a day number; 1 gives 6 and 6
		    // gives 1, so the sum is always 7, while 7, other numbers or an unparsable tail give
		    // 0.
		    String weekday = HebCalendar.getDayOfWeekName(HebCalendar.getDayOfWeek(selectedDate.dateAbsolute));
		    try {
		    	int whichDay=Integer.parseInt(weekday.substring(4));
		    	switch (whichDay) {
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
		    } catch (Exception e) {
		    	return 0;
		   	}
		}
		
	   private class MyLocationListener implements LocationListener {
		      
		      public void onLocationChanged(Location  location) {
		  		// Stops updates on the first fix, so one fix per resume is handled until onResume
		  		// registers again.
		  		_loc.removeUpdates(_locListener);
			    lat=location.getLatitude();
			    lon=location.getLongitude();
				
				// A new builder drops the previous screen so the header, the new location line and
				// the times are built again from scratch.
				builder=new SpannableStringBuilder();
				instalDate();
											
				String s="מיקומך החדש:\n";
				SpannableString ss=new SpannableString(s);
				
				ForegroundColorSpan fcs = new ForegroundColorSpan(MarksColor);
				
				ss.setSpan(fcs, 0, s.length(), 0);
				builder.append(ss);
		
				s="("+(float)lat+", "+(float)lon+")\n";
				ss=new SpannableString(s);
				fcs = new ForegroundColorSpan(HeadersColor);
				ss.setSpan(fcs, 0, s.length(), 0);
				builder.append(ss);	
				
				// Clears the view because print only appends the builder.
				myText.setText("");
				print();
				
				SharedPreferences getPref=getSharedPreferences("LatLon", MODE_PRIVATE);
				SharedPreferences.Editor prefEditor=getPref.edit();
				// Saved as "lat/lon" with full doubles, the same slash format onCreate tokenizes
				// on the next launch.
				prefEditor.putString("LatLon", lat+"/"+lon);
				prefEditor.commit();
		    }
		      
		      public void onStatusChanged(String s, int i, Bundle b) {}
			  public void onProviderDisabled(String provider) { }
			  public void onProviderEnabled(String provider) {}
		    }
	   
	   private String reverse(String _stg)
	   {
		   if(numfix)
		   {
			   // Reverses the entire string, digits and separators alike, e.g. "12:30" becomes
			   // "03:21".
			   StringBuffer strbuffer = new StringBuffer();
			   strbuffer.append(_stg);
			   strbuffer.reverse();
			   return strbuffer.toString();
		   }
		   return _stg;
	   }
	   
	   private String fixNumber(int number)
	   {
		   // Pads single-digit values so 7 becomes "07" and 12 stays "12".
		   if(number<10)
			   return "0"+number;
		   else
			   return ""+number;
	   }
}
