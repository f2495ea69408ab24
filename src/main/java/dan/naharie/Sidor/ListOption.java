/*
 * Shows a list of section names handed over through the static put method and writes the user's
 * choice back into the same object. A caller must call put before starting this activity. onCreate
 * copies the names, and a click copies the matching index entry into raw and finishes, so the
 * caller reads raw afterward. Resuming may silence the ringer, and pausing restores a stored
 * ringer mode unless the user left by a click or by back.
 */
package dan.naharie.Sidor;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListOption extends ListActivity {
	/**
	 * Static, so the caller and this activity read and write the same object; it stays set until
	 * put replaces it.
	 */
	static myObject sections;
	String[] sectionNames = {};
	private boolean silenceMode = true;
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// Cleared before finishing so onPause does not restore the ringer after a section is
		// chosen; index needs an entry for every shown position.
		silenceMode = false;
		super.onListItemClick(l, v, position, id);
		sections.raw = sections.index[position];
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		// Only the first count strings are shown, so str must hold at least count entries. Without
		// put, sectionNames stays empty.
		if(sections != null)
		{
			sectionNames = new String[sections.count];
			for(int i = 0; i < sectionNames.length; i++)
				sectionNames[i] = "  " + sections.str[i];
		}
        super.onCreate(savedInstanceState);
        if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("FullScreen", false))
        {
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
	        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("RTLFix", false))
			setListAdapter(new ArrayAdapter<String>(this, R.layout.list_option, R.id.textItem, sectionNames));
        else
        	setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sectionNames));
	}
	
	public static void put(myObject p)
	{
		sections = p;
	}
	
    @Override
    public void onBackPressed()
    {
    	super.onBackPressed();
    	silenceMode = false;
    }
    @Override
    protected void onResume()
    {
    	super.onResume();
    	silenceMode = true;
    	SharedPreferences getsil = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        if(getsil.getBoolean("SilenceMode", false))
        {
        	AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        	if(audiomanage.getRingerMode() != AudioManager.RINGER_MODE_SILENT)
        		audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    	}
    }
    
    @Override
    protected void onPause()
    {
       	PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    	if(pm.isScreenOn() && PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SilenceMode", false))
    	{
			AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			if(silenceMode)
				audiomanage.setRingerMode(getSharedPreferences("SilenceModeActive", MODE_PRIVATE).getInt("SilenceModeActive", AudioManager.RINGER_MODE_NORMAL));
		}
    	super.onPause();
    }

}
