package dan.naharie.Sidor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;

public class Splash_Screen extends Activity {
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        
        // The next screen is started in finally, so it opens after 3.5 s even if the sleep is
        // interrupted, unless the user has left the splash by then.
        Thread timer = new Thread(){
			public void run (){
			  try{
				  sleep(3500);
			  }catch(Exception e){
				  System.out.println(e.getMessage ());
			  }finally{
				  Intent openStartingPoint = new Intent ("android.intent.action.STARTINGPOINT");
				  if (!isFinishing()) startActivity(openStartingPoint);
			  }
			}
		};
		timer.start();
	
    }
    
    protected void onPause() {    	
    	super.onPause();
    	// Saves the ringer mode as it was at startup; Sidor and Thilim restore it from this key
    	// when they pause.
    	SharedPreferences getPref = getSharedPreferences("SilenceModeActive", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = getPref.edit();
		AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		prefEditor.putInt("SilenceModeActive",audiomanage.getRingerMode());
   	 	prefEditor.commit();
     }
    
    //off to be sure
    protected void onStop()
    {
       super.onStop();
       // Finishing on stop keeps the splash out of the back stack.
       finish();
    }

}
