/*
 * Screen listing eleven Tehilim parts. Each PartN button handler opens the reader through the
 * SCREEN action with a bundle that sets ReadImmediately, names the reading partN and stores the
 * prefix Tehilim/ under the key pefix. Ringer handling hangs on the silenceMode flag: onResume
 * sets it and may silence the phone, and each handler that navigates away clears it first. onPause
 * restores the saved ringer mode only while the flag is still set and the screen is on.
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

import dan.naharie.Sidor.R;

public class Tehilim_parts extends Activity {
 

	
	/**
	 * True while a pause should put the saved ringer mode back. Cleared before every navigation
	 * and on back, and set again on resume.
	 */
	private boolean silenceMode=true;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thilim_parts);
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// This clears after super, but the resulting pause runs later, so leaving with back skips
		// the restore.
		silenceMode=false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-armed on each return so the next pause restores the ringer again.
		silenceMode=true;
		SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// With SilenceMode off or unset, the ringer is never changed here or in onPause.
		if (sp.getBoolean("SilenceMode", false)){
			AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			if(audiomanage.getRingerMode()!=audiomanage.RINGER_MODE_SILENT)audiomanage.setRingerMode(audiomanage.RINGER_MODE_SILENT);
		}
	}
	
	@Override
	protected void onPause() {
		PowerManager pm = ((PowerManager) getSystemService(Context.POWER_SERVICE));
		// A pause caused by the screen turning off skips the restore, so the phone stays silent
		// while locked.
		if(pm.isScreenOn()&&PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SilenceMode", false)){
			AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			// The mode comes from the private preferences file SilenceModeActive, falling back to
			// normal ringing when nothing is stored there.
			if(silenceMode)audiomanage.setRingerMode(
					this.getSharedPreferences("SilenceModeActive", MODE_PRIVATE).getInt("SilenceModeActive", AudioManager.RINGER_MODE_NORMAL));
		}
		super.onPause();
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
		 * Prefs, About and Instruction each clear silenceMode before starting an activity by
		 * action string, so the ringer stays silent while that screen is open.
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
	 * Clearing silenceMode keeps the launched reader silent. The reader is told to start at once
	 * at part1, with the prefix under the key pefix.
	 */
	public void Part1(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "part1");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Part2(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "part2");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Part3(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "part3");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Part4(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "part4");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Part5(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "part5");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Part6(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "part6");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Part7(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "part7");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Part8(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "part8");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Part9(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "part9");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
	
	public void Part10(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "part10");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}

	/**
	 * Last of the part handlers. It is identical to Part1 apart from the reading name part11.
	 */
	public void Part11(View view){
		 silenceMode=false;
			Bundle send = new Bundle();
    		 send.putBoolean("ReadImmediately", true);
    		 send.putString("startForRead", "part11");
    		 send.putString("pefix", "Tehilim/");
    		Intent it = new Intent("android.intent.action.SCREEN");
    		it.putExtras(send);
    		startActivity(it);
	}
}
