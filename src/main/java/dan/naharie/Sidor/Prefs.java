package dan.naharie.Sidor;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Settings screen. It keeps the same silence rules as the other screens and applies a change to
 * the SilenceMode checkbox at once.
 */
public class Prefs extends PreferenceActivity {
	private boolean silenceMode=true; //false when back is clicked
	/** 
	When the use click on SilenceMode Checkbox this liasner use for it
	 */
    public Preference.OnPreferenceClickListener overrider = new Preference.OnPreferenceClickListener() {

            // Called after the checkbox has stored its new value, so the read below sees the state
            // after the click.
            public boolean onPreferenceClick(Preference pref) {
            	if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SilenceMode", false)==true)
            	{
            		AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        			if(audiomanage.getRingerMode()!=AudioManager.RINGER_MODE_SILENT)
        			{
        				  audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);	
        			}
            	}
            	
            	// "!x==true" is "(!x)==true", so this branch runs when SilenceMode is off: the
            	// saved ringer mode, or RINGER_MODE_NORMAL, is restored right away.
            	if (!PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SilenceMode", false)==true)
            	{     
					AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
					audiomanage.setRingerMode(getSharedPreferences("SilenceModeActive",MODE_PRIVATE).getInt("SilenceModeActive",AudioManager.RINGER_MODE_NORMAL));
				}
            	
                    // Returning false lets the normal preference click handling continue.
                    return false;
            }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The preferences must be loaded before findPreference can return the SilenceMode
            // entry.
            addPreferencesFromResource(R.xml.prefs);//atach xml to this activity
            //puth liasner on Checkbox
            Preference silenceModePref = (Preference)findPreference("SilenceMode");
            silenceModePref.setOnPreferenceClickListener(overrider);
        }
    
   
    @Override
    public void onBackPressed()//kill silence screen when back is clicked
    {
        super.onBackPressed();  
        silenceMode=false;
    }
    
    // when swith to this screen this api run
    @Override
    protected void onResume()
    {
    	super.onResume();
    
    	// Re-armed on each resume; only back clears it.
    	silenceMode=true;
    	
    	//start silent mode in this screen 
		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
      	if(setting.getBoolean("SilenceMode", false)==true){
      			//set silent mode
      	  	AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
      		if(audiomanage.getRingerMode()!=AudioManager.RINGER_MODE_SILENT)
      		{
      			  audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);	
      		}
      	}
    }
    
    //when screen in pause restore the saved ringer mode, but only if the screen is on
    //and the pause is not because of leaving with back
  @Override
    protected void onPause()
    {
    	///check the screen is on (phone not locked)
  	PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
  	// Leaves the ringer silent when the pause comes from the screen turning off.
  	if(pm.isScreenOn())
  	{	
  		//get setting
  		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
  		if(setting.getBoolean("SilenceMode", false)==true)
  		{	
  			AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
  			if(silenceMode)//if not go to other silent screen
  			audiomanage.setRingerMode(getSharedPreferences("SilenceModeActive",MODE_PRIVATE).getInt("SilenceModeActive", AudioManager.RINGER_MODE_NORMAL));
  		}
  	}
  super.onPause();
    }
    
}
