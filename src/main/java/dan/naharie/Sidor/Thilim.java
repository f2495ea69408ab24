/*
 * Tehilim menu screen: its buttons open the saved chapters or the chapter lists by part, book, day
 * or month, each through an action-string Intent. Search opens a dialog where the user types
 * chapters. That text must pass the BrareNix regExp pattern checks and a chapter-existence check
 * before it is split into tokens and sent to the reading screen as SearchParts. silenceMode works
 * as in the other screens: each in-app navigation and the back key clear it, so only other
 * departures restore the ringer mode saved under SilenceModeActive.
 */
package dan.naharie.Sidor;

import BrareNix.regExp;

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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.StringTokenizer;

public class Thilim  extends Activity{
	
	private  boolean silenceMode = true;
	private  Dialog dialog;
	private  EditText input;
	private  TextView title;
	private  Button confirm , cancel;
	/**
	 * Shown when the typed text fails either pattern check; errorChapterMsg is shown when the
	 * pattern is fine but a chapter does not exist.
	 */
	private final  String errorPatternMsg = "התבנית שהוכנסה לא נכונה";
	private final  String errorChapterMsg="פרק לא קיים";	
	
	 @Override
     public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	     setContentView(R.layout.thilim);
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
	public boolean onOptionsItemSelected(MenuItem item){
			super.onOptionsItemSelected(item);
		switch (item.getItemId()){
		case R.id.AboutMenue: About();break;
		case R.id.PrefMenue: Prefs();break;
		case R.id.InstructionMenue: Instruction();break; 
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		silenceMode=false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-armed on each resume so that a later pause outside the app's own navigation restores
		// the ringer.
		silenceMode=true;

		// silence mode
		if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SilenceMode", false)){                 					 
			//reterive AudiManager
			AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			if (audiomanage.getRingerMode() != AudioManager.RINGER_MODE_SILENT)
				audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		}
	}
	
	@Override
	 protected void onPause() {
	  PowerManager pm = ((PowerManager)getSystemService(POWER_SERVICE));
	  // With the screen off nothing is restored, so the ringer stays silent.
	  if (pm.isScreenOn()){
		  //silent Mode back from the other mode
		  if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SilenceMode", false)){
		//reterive AudiManager
	    	AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);  			     	 
	     	 if (silenceMode){
	     		 //restore the saved ringer mode
	     			SharedPreferences getPref= getSharedPreferences("SilenceModeActive",Activity.MODE_PRIVATE);
	     			// Falls back to normal ringer mode when no mode was saved.
	     			audiomanage.setRingerMode(getPref.getInt("SilenceModeActive",AudioManager.RINGER_MODE_NORMAL));   	     				    		 
	     	 }
	    }
	  } 
	     super.onPause();
	 }
	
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
	
	public void Search(View view) {
		// Each call builds a fresh dialog and replaces the view fields that the click listeners
		// then read.
		dialog = new Dialog(this);
     	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
     	dialog.setCancelable(true);
     	dialog.setContentView(R.layout.confirm_dialog);
     	dialog.setCanceledOnTouchOutside(true);
		
		input = (EditText) dialog.findViewById(R.id.SearchEditText);
		title = (TextView) dialog.findViewById(R.id.TitleTextView);
		confirm = (Button) dialog.findViewById(R.id.SearchButton);
		cancel = (Button) dialog.findViewById(R.id.CancelButton);
		
		title.setText("הכנס את הפרקים המבוקשים");
		input.setHint("דוגמא: א,ג,ח,יא-טו,לא-כח");
		 
		
		 confirm.setOnClickListener(new View.OnClickListener() {
				
			 @Override
			 public void onClick(View v) {
	    		 String fix_text = input.getText().toString();	    		  
	    		// Both pattern checks must pass before the chapter check runs; either failure
	    		// shows a toast and leaves the dialog open.
	    		if (regExp.checkRegExpString (fix_text) && regExp.checkStringPateren(fix_text)){
	    			
	    			if (regExp.checkExistChapter(fix_text)){
	    				
	    				 // Double quotes are stripped before splitting.
	    				 fix_text = fix_text.replaceAll("\"","");
		     			 // The hyphen is not a delimiter, so a range stays one token; input
		     			 // "a,c,x-y" yields {"a","c","x-y"}.
		     			 StringTokenizer str = new StringTokenizer(fix_text,",'._!\\/ ");
		     			// Sized from countTokens before any token is consumed, so the loop fills
		     			// it exactly.
		     			String[] strArray =new String[str.countTokens()];
		     			
		     			for (int i=0; i<strArray.length; i++){
		     				strArray[i] = str.nextToken();
		     			}
		     			Bundle send = new Bundle();
		     			send.putStringArray("SearchParts", strArray);	     		
		     			send.putBoolean("ReadSearchTehilim",true);
		     			send.putString("pefix","Tehilim/");
		     			// Cleared before leaving so that onPause keeps the ringer silent.
		     			silenceMode=false;
		     			Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		     			openStartingPoint.putExtras(send);
		     			startActivity(openStartingPoint);
		     			// The dialog closes only on success.
		     			dialog.cancel();	
	    			}else{
		     			Toast.makeText(getApplicationContext(),errorChapterMsg, Toast.LENGTH_LONG).show();
	    			}

	    		}else{
	    			Toast.makeText(getApplicationContext(),errorPatternMsg, Toast.LENGTH_LONG).show();
	    		}
			 }	
		});
		 
		 cancel.setOnClickListener(new View.OnClickListener() {					 
			 @Override
			 public void onClick(View v) {
			     dialog.cancel();
			 }
		 });

		dialog.show();		
	}
	
	/**
	 * The list screens below open with no extras; clearing silenceMode first stops this screen's
	 * pause from restoring the ringer.
	 */
	public void SavedChapters(View view) {
		silenceMode=false;
		Intent openStartingPoint = new Intent("android.intent.action.THILIM_SAVED_CHAPTERS");
		startActivity(openStartingPoint);
	}
	
	public void Parts(View view) {
		silenceMode=false;
		Intent openStartingPoint = new Intent("android.intent.action.THILIM_PARTS");
		startActivity(openStartingPoint);
	}
	
	public void Books(View view) {
		silenceMode=false;
		Intent openStartingPoint = new Intent("android.intent.action.THILIM_BOOKS");
		startActivity(openStartingPoint);
	}
	
	public void Days(View view) { 
		silenceMode=false;
		Intent openStartingPoint = new Intent("android.intent.action.THILIM_DAYS");
		startActivity(openStartingPoint);
	}
	
	public void Month(View view) {
		silenceMode=false;
		Intent openStartingPoint = new Intent("android.intent.action.THILIM_MONTH");
		startActivity(openStartingPoint);
	}
}
