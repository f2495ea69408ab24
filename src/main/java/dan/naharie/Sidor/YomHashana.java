package dan.naharie.Sidor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

/**
 * Form for the deceased's name, the father's name, gender and custom. While it is shown, the
 * ringer is muted if the "SilenceMode" preference is set.
 */
public class YomHashana extends Activity {


	EditText name;
	EditText fatherName;
	private RadioButton male;
	private RadioButton famele;
	private RadioButton shlosha;
	private RadioButton yeshMaalin;
	private RadioButton both;
	/**
	 * True means onPause restores the saved ringer mode. It is cleared before moving to another
	 * screen of the app so the phone stays muted there, and every onResume sets it true again.
	 */
	private boolean silenceMode = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yom_hashana);


		name = (EditText) findViewById(R.id.editTextName);
		fatherName= (EditText) findViewById(R.id.editTextFatherName);


		male= (RadioButton) findViewById(R.id.radioButtonMale);
		famele= (RadioButton) findViewById(R.id.radioButtonFamele);

		shlosha = (RadioButton) findViewById(R.id.radioButtonShloshaMatrisin);
		yeshMaalin = (RadioButton) findViewById(R.id.radioButtonYeshMalin);
		both = (RadioButton) findViewById(R.id.radioButtonBoth);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.shortcut, menu);
		return true;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The flag is cleared after finish is requested but before onPause runs, so leaving by
		// back keeps the ringer silent.
		silenceMode = false;
	}


	@Override
	protected void onResume() {
		super.onResume();
		silenceMode = true;
		SharedPreferences myPrefs2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); //can read/write from Preferences Screen
		// The previous mode is not saved here; onPause reads it from the "SilenceModeActive"
		// preferences file.
		if (myPrefs2.getBoolean("SilenceMode", false)) { //if the option is set to silence, sets the phone to mute
			AudioManager audiomanage = (AudioManager) getSystemService(this.AUDIO_SERVICE);
			if(audiomanage.getRingerMode() != AudioManager.RINGER_MODE_SILENT)
				audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		}
	}

	@Override
	protected void onPause() {
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); //can read/write from Preferences Screen
		// When the pause comes from the screen turning off, the ringer is left muted.
		if (pm.isScreenOn() && myPrefs.getBoolean("SilenceMode", false)) {	//if the screen is on and the option is set to silence,
			//the previous ringer mode is restored unless silenceMode was cleared
			AudioManager audiomanage = (AudioManager) getSystemService(this.AUDIO_SERVICE);
			if (silenceMode) {
				SharedPreferences myPrefs2 = getSharedPreferences("SilenceModeActive", MODE_PRIVATE);
				audiomanage.setRingerMode(myPrefs2.getInt("SilenceModeActive", AudioManager.RINGER_MODE_NORMAL)); //get last mode state
			}


		}
		super.onPause();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) { //check which menu item has been pressed
		super.onOptionsItemSelected(item);
		// Unknown item ids fall through and still return true.
		switch (item.getItemId()) {
		case R.id.PrefMenue:
			Prefs();
			break;
		case R.id.AboutMenue:
			About();
			break;
		case R.id.InstructionMenue:
			Instruction();
			break;

		}

		return true;
	}



	public void Prefs () {
		silenceMode = false; // sets the silence mode to false, so it will stay on mute,
		//see the explanation in onPause()
		Intent openStartingPoint = new Intent("android.intent.action.PREFS");
		startActivity(openStartingPoint);
	}
	public void About () {
		silenceMode = false; // sets the silence mode to false, so it will stay on mute,
		//see the explanation in onPause()
		Intent openStartingPoint = new Intent("android.intent.action.ABOUT");
		startActivity(openStartingPoint);
	}
	public void Instruction () {
		silenceMode = false; // sets the silence mode to false, so it will stay on mute,
		//see the explanation in onPause()
		Intent openStartingPoint = new Intent("android.intent.action.INSTRUCTION");
		startActivity(openStartingPoint);
	}
	//when clicking the button "next" (Hebrew "Hemchech")
	public void End (View view) {// sent to the activity that shows the chapter and tehillim
		//than the Name to readYomHashana
		screentouch(); // close the keyboard

		if (TextUtils.isEmpty(name.getText().toString())) { //Toast alert
			Toast.makeText(this, "יש להכניס  את שם הנפטר", Toast.LENGTH_LONG).show();
		}
		else if (TextUtils.isEmpty(fatherName.getText().toString())){ //Toast alert
			Toast.makeText(this, "יש להכניס  את שם האב", Toast.LENGTH_LONG).show();
		}

		else if (!male.isChecked()&&!famele.isChecked()) { //Toast alert
			Toast.makeText(this, "יש לבחור את מין הנפטר", Toast.LENGTH_LONG).show();
		}

		else if (!shlosha.isChecked()&&!yeshMaalin.isChecked()&&!both.isChecked()) {//Toast alert
			Toast.makeText(this, "יש לבחור את מנהגך", Toast.LENGTH_LONG).show();
		}

		else {

			Bundle send = new Bundle();//creates a bundle object and adds the
			//information to it, and than sent it to the next activity
			send.putString("PersonName", name.getText().toString());
			send.putString("FatherName", fatherName.getText().toString());
			// Male false stands for female, since validation guarantees one of the two is checked.
			if (male.isChecked()) {
				send.putBoolean("Male", true);}
			else
			{send.putBoolean("Male", false);}

			// Exactly one of the three custom flags is sent as true. If several were checked,
			// yeshMaalin wins, then shlosha.
			if (yeshMaalin.isChecked()) {
				send.putBoolean("yeshMaalin", true);
				send.putBoolean("shlosha", false);
				send.putBoolean("both", false);
			}
			else if (shlosha.isChecked()) {
				send.putBoolean("yeshMaalin", false);
				send.putBoolean("shlosha", true);
				send.putBoolean("both", false);
			}
			else if (both.isChecked()) {
				send.putBoolean("yeshMaalin", false);
				send.putBoolean("shlosha", false);
				send.putBoolean("both", true);
			}

			send.putString("startForRead", "main"); // the action to start with "main"
			send.putBoolean("ReadYomHashana", true);

			silenceMode = false; //sets the silence mode to false, so
			//it will stay on mute, see the explanation in onPause()
			Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
			openStartingPoint.putExtras(send);
			startActivity(openStartingPoint);

		}

	}



	/**
	 * The View parameter lets a layout click handler call this.
	 */
	public void screentouch (View view) {
		screentouch();

	}
	public void screentouch () {

		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(name.getWindowToken(),0); //closing the keyboard
		mgr.hideSoftInputFromWindow(fatherName.getWindowToken(),0);


	}












}
