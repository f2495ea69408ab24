/*
 * A menu screen whose buttons each open the shared reading screen (action SCREEN) on one named
 * text from the "Piyoot/" folder, read at once. If the SilenceMode preference is on, onResume
 * makes the ringer silent. onPause puts back the ringer mode stored in the private
 * "SilenceModeActive" preferences, but only while the screen is on and silenceMode is still true.
 * Every method that starts another activity clears silenceMode first, so moving to the next screen
 * leaves the ringer silent; onResume sets the flag again.
 */
package dan.naharie.Sidor;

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

public class Piyoot extends Activity {
	/**
	 * Read only by onPause: true means a pause should put the stored ringer mode back, false means
	 * leave the ringer as it is.
	 */
	private boolean silenceMode=true; //false when leaving for another silence screen or back is clicked
	
	@Override
    public void onBackPressed()//kill silence screen when back is clicked
    {
        super.onBackPressed();  
        // onPause runs after this callback returns, so clearing the flag after super still stops
        // the restore.
        silenceMode=false;
    }
	
	// when swith to this screen this api run
	@Override
	protected void onResume()
	{
		super.onResume();
		// Set again on every resume, so returning from a child screen makes the next pause restore
		// the ringer once more.
		silenceMode=true;
		
		//start silent mode in this screen 
		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// The default is false, so the ringer is untouched until the preference has been saved as
		// on.
		if(setting.getBoolean("SilenceMode", false)==true){
				//set silent mode
		  	AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			// Only switches the ringer when it is not already silent.
			if(audiomanage.getRingerMode()!=AudioManager.RINGER_MODE_SILENT)
			{
				  audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);	
			}
		}
	}
	
	@Override
	protected void onPause()
	{
		  ///restore the ringer mode only when the screen is on (not locked)
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		if(pm.isScreenOn())
		{	
			//get setting
			SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			if(setting.getBoolean("SilenceMode", false)==true)
			{	
				AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
				// The mode comes from a separate private preferences file, not the default one;
				// this class never writes it and falls back to RINGER_MODE_NORMAL when it is
				// absent.
				if(silenceMode)//if not go to other silent screen
				audiomanage.setRingerMode(getSharedPreferences("SilenceModeActive",MODE_PRIVATE).getInt("SilenceModeActive", AudioManager.RINGER_MODE_NORMAL));
			}
		}
	// Called only after the ringer handling above.
	super.onPause();
	}
	
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piyoot);
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater=getMenuInflater();
		// Returning true lets the inflated shortcut menu be shown.
		inflater.inflate(R.menu.shortcut, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);
		switch(item.getItemId())
		{
			case R.id.PrefMenue:Prefs();
			break;
			case R.id.AboutMenue:About();
			break;
			case R.id.InstructionMenue:Instruction();
			break;
		}
	// Returns true for every item, including ids not matched by the switch.
	return true;
	}
	public void Prefs(){	    
		// Cleared before startActivity so the pause that follows does not restore the ringer; the
		// preferences screen silences it again in its own onResume.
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
	 * Click handler; "ReadImmediately" makes the reading screen use its immediate reader,
	 * "startForRead" names the text and "pefix" (spelled as the reader expects) gives its folder.
	 */
	public void Adon(View view){
		silenceMode=false;
		Bundle send= new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", "adonOlamYesod");	
		send.putString("pefix", "Piyoot/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN"); 
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint); 
	}
	
	/**
	 * Same as Adon except for the startForRead name; the other handlers below follow this pattern.
	 */
	public void Ahai(View view){
		silenceMode=false;
		Bundle send= new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", "ahaiMeainBatem");	
		send.putString("pefix", "Piyoot/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN"); 
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint); 
	}
	
	public void Avni(View view){
		silenceMode=false;
		Bundle send= new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", "avniEkdah");	
		send.putString("pefix", "Piyoot/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN"); 
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint); 
	}
	
	public void  Baroochim(View view){
		silenceMode=false;
		Bundle send= new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", "BaroochimAtam");	
		send.putString("pefix", "Piyoot/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN"); 
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint); 
	}
	
	public void EerochMahlalNibi(View view){
		silenceMode=false;
		Bundle send= new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", "eerochMahlalNibi");	
		send.putString("pefix", "Piyoot/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN"); 
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint); 
	}
	
	public void ShomatiKolTof(View view){
		silenceMode=false;
		Bundle send= new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", "ShomatiKolTof");	
		send.putString("pefix", "Piyoot/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN"); 
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint); 
	}
	
	public void ShomatiMipateTemon(View view){
		silenceMode=false;
		Bundle send= new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", "ShomatiMipateTemon");	
		send.putString("pefix", "Piyoot/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN"); 
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint); 
	}
	
	
	public void ShvohAzkirBamizmor(View view){
		silenceMode=false;
		Bundle send= new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", "shvohAzkirBamizmor");	
		send.putString("pefix", "Piyoot/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN"); 
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint); 
	}
	
	/**
	 * Like the others, it clears silenceMode so the ringer stays silent while the reading screen,
	 * which silences again on resume, takes over.
	 */
	public void YehiShalomBehelenoo(View view){
		silenceMode=false;
		Bundle send= new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", "yehiShalomBehelenoo");	
		send.putString("pefix", "Piyoot/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN"); 
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint); 
	}
}
