/*
 * Screen listing the monthly Tehilim readings. Each MonthN handler opens the reader activity
 * through the SCREEN action, passing a bundle that names one reading, and Auto picks the handler
 * that matches today's Hebrew day. The silenceMode flag ties the lifecycle together: onResume sets
 * it and may silence the ringer, and every handler that navigates away clears it before doing so.
 * onPause puts the saved ringer mode back only while the flag is still set. So the ringer is
 * restored only when the screen is left some other way, such as another app coming to the front,
 * while the screen is on.
 */
package dan.naharie.Sidor.Tehilim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import dan.naharie.Sidor.Date.DateData;
import dan.naharie.Sidor.Date.DateHolder;
import dan.naharie.Sidor.Date.EventData;
import dan.naharie.Sidor.R;
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

import java.util.Calendar;
import java.util.Date;

public class Tehilim_month extends Activity {

	/**
	 * True while a pause should restore the saved ringer mode. It is set on each resume and
	 * cleared by back and by every method that starts another activity.
	 */
	private boolean silenceMode=true;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thilim_month);
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The pause that follows the finish runs after this method returns, so clearing the flag
		// after super still takes effect. Backing out therefore leaves the ringer as it is instead
		// of restoring it.
		silenceMode=false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-armed on every return to the front, so after coming back from a launched screen the
		// next pause restores the ringer again.
		silenceMode=true;
		SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// When the SilenceMode preference is off, or unset and so false, neither this method nor
		// onPause touches the ringer.
		if (sp.getBoolean("SilenceMode", false)){
			AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			if(audiomanage.getRingerMode()!=audiomanage.RINGER_MODE_SILENT)audiomanage.setRingerMode(audiomanage.RINGER_MODE_SILENT);
		}
	}
	
	@Override
	protected void onPause() {
		PowerManager pm = ((PowerManager) getSystemService(Context.POWER_SERVICE));
		// If the pause comes from the screen turning off, isScreenOn is false and the phone stays
		// silent while locked.
		if(pm.isScreenOn()&&PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SilenceMode", false)){
			AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			// The mode to restore comes from the private preferences file SilenceModeActive, or
			// normal ringing if nothing is stored there.
			if(silenceMode)audiomanage.setRingerMode(getSharedPreferences("SilenceModeActive", MODE_PRIVATE).getInt("SilenceModeActive", AudioManager.RINGER_MODE_NORMAL));
		}
		super.onPause();
	}
	
	/**
	 * Converts today's date to a Hebrew date and dispatches on its day of month, so the reader
	 * opens at that day's portion.
	 */
	public void Auto(View view){
		// Cleared up front so the pause caused by the launched screen does not restore the ringer.
		silenceMode=false;
		EventData.resetDisplaySettings();
		DateHolder dh = new DateHolder();
    	Calendar clnd = Calendar.getInstance();
    	Date now = new Date(); 
    	clnd.setTime(now);
    	// Calendar.MONTH is zero-based (January is 0) and is passed through unchanged, so DateData
    	// receives today's day, zero-based month and year.
    	DateData d = new DateData(clnd.get(Calendar.DATE),clnd.get(Calendar.MONTH),clnd.get(Calendar.YEAR));
    	// acceptSecularDate fills dh.dateHebrew, whose day field selects the case below.
    	dh.acceptSecularDate(d);
    	DateData dateHebrew = dh.dateHebrew;
		// Hebrew days 1 to 28 and day 30 each go to the handler with the same number.
		switch(dh.dateHebrew.day){
		case 1:Month1(view);
			break;
		case 2:Month2(view);
			break;
		case 3:Month3(view);
			break;
		case 4:Month4(view);
			break;
		case 5:Month5(view);
			break;
		case 6:Month6(view);
			break;
		case 7:Month7(view);
			break;
		case 8:Month8(view);
			break;
		case 9:Month9(view);
			break;
		case 10:Month10(view);
			break;
		case 11:Month11(view);
			break;
		case 12:Month12(view);
			break;
		case 13:Month13(view);
			break;
		case 14:Month14(view);
			break;
		case 15:Month15(view);
			break;
		case 16:Month16(view);
			break;
		case 17:Month17(view);
			break;
		case 18:Month18(view);
			break;
		case 19:Month19(view);
			break;
		case 20:Month20(view);
			break;
		case 21:Month21(view);
			break;
		case 22:Month22(view);
			break;
		case 23:Month23(view);
			break;
		case 24:Month24(view);
			break;
		case 25:Month25(view);
			break;
		case 26:Month26(view);
			break;
		case 27:Month27(view);
			break;
		case 28:Month28(view);
			break;
		case 29:
			// Day 29 depends on the month's length, taken from a JewishCalendar built on the same
			// Calendar. In a 30-day month it opens month29. In a 29-day month day 29 is the last
			// day, so it opens month31 instead, and that month never reaches case 30.
			JewishCalendar full = new JewishCalendar(clnd);
			if(full.getDaysInJewishMonth()==30)
				Month29(view);
			else
				Month31(view);
			break;
		case 30:Month30(view);
			break;
		default:
			// Any day outside 1 to 30 shows a Hebrew message saying the date could not be
			// computed, and no screen is started.
			Toast.makeText(this, "לא הצליח לחשב את התאריך", 500).show();
			break;
		}
		
	}
	  
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        super.onCreateOptionsMenu(menu);
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.shortcut, menu);   
	        return true;
	        }
	     

	   
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			super.onOptionsItemSelected(item);

			// Handle item (assumes you have this items in res/menu)
			switch (item.getItemId()) {
			case R.id.AboutMenue:
				About();
				break;
			case R.id.InstructionMenue:
				Instruction();
				break;
			case R.id.PrefMenue:Prefs();
				break;
			}
			// Returns true for every item, including ids that match no case.
			return true;
		}

		/**
		 * Like About and Instruction, clears silenceMode before starting an activity by its action
		 * string, so the ringer stays silent while that screen is open.
		 */
		public void Prefs() {
			silenceMode=false;
			Intent it = new Intent("android.intent.action.PREFS");
			startActivity(it);

		}
		public void About() {
			silenceMode=false;
			Intent it = new Intent("android.intent.action.ABOUT");
			startActivity(it);
		}
		
		public void Instruction() {
			silenceMode=false;
			Intent it = new Intent("android.intent.action.INSTRUCTION");
			startActivity(it);
		}
			
	
	/**
	 * The bundle tells the SCREEN activity to start reading at once from the reading named month1.
	 * The prefix Tehilim/ is stored under the key pefix, spelled as it stands, and the receiving
	 * side must read that same spelling.
	 */
	public void Month1(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month1");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month2(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month2");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month3(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month3");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month4(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month4");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month5(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month5");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month6(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month6");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month7(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month7");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month8(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month8");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month9(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month9");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	/**
	 * Same as Month1 except for the reading name; each handler differs only in the number after
	 * "month".
	 */
	public void Month10(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month10");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Month11(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month11");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Month12(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month12");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Month13(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month13");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Month14(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month14");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Month15(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month15");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Month16(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month16");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	

	public void Month17(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month17");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month18(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month18");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Month19(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month19");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month20(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month20");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	
	public void Month21(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month21");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month22(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month22");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month23(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month23");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month24(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month24");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month25(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month25");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Month26(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month26");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	public void Month27(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month27");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Month28(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month28");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	/**
	 * Besides its button, this is called by Auto on day 29 of a 30-day Hebrew month.
	 */
	public void Month29(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "month29");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	/**
	 * Called by Auto on Hebrew day 30, which occurs only in 30-day months.
	 */
	public void Month30(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
   		 send.putBoolean("ReadImmediately", true);
   		 send.putString("startForRead", "month30");
   		 send.putString("pefix", "Tehilim/");
   		Intent it = new Intent("android.intent.action.SCREEN");
   		it.putExtras(send);
   		startActivity(it);
	}
	
	/**
	 * Only Auto reaches this from the shown code, on day 29 of a 29-day month, so that the final
	 * day's reading still opens.
	 */
	public void Month31(View view){
		 silenceMode=false;
		 Bundle send = new Bundle();
		 send.putBoolean("ReadImmediately", true);
		 send.putString("startForRead", "month31");
		 send.putString("pefix", "Tehilim/");
		Intent it = new Intent("android.intent.action.SCREEN");
		it.putExtras(send);
		startActivity(it);
	}
}
