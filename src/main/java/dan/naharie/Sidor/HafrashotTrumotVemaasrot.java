/*
 * Activity that shows the hafrashot_trumot_vemaasrot layout with the shared shortcut menu and the
 * same ringer handling as the app's other screens. onResume silences the phone when the
 * SilenceMode preference is on; onPause writes back the mode saved under SilenceModeActive, but
 * only while the screen is on and only if silenceMode was not cleared by back navigation or by a
 * menu action that opens another screen.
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
import android.view.inputmethod.InputMethodManager;

public class HafrashotTrumotVemaasrot extends Activity {
	/**
	 * Cleared before leaving for another screen so that onPause skips the ringer restore; onResume
	 * sets it true again.
	 */
	private boolean silenceMode = true;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hafrashot_trumot_vemaasrot);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.shortcut, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back navigation clears the flag, so the pause that follows keeps the current ringer
		// mode.
		silenceMode = false;
	};

	@Override
	protected void onResume() {
		super.onResume();

		silenceMode = true;
		SharedPreferences appPerfs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());

		if (appPerfs.getBoolean("SilenceMode", false)) {
			AudioManager audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);
			if (audiomanage.getRingerMode() != AudioManager.RINGER_MODE_SILENT)
				audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		}

	}

	@Override
	protected void onPause() {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A pause caused by the screen turning off leaves the ringer mode unchanged.
		if (pm.isScreenOn()) {

			SharedPreferences appPerfs = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());

			if (appPerfs.getBoolean("SilenceMode", false)) {
				AudioManager audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);
				// With no saved value under SilenceModeActive, the ringer falls back to
				// RINGER_MODE_NORMAL.
				if (silenceMode)
					audiomanage
							.setRingerMode(getSharedPreferences(
									"SilenceModeActive", MODE_PRIVATE).getInt(
									"SilenceModeActive",
									AudioManager.RINGER_MODE_NORMAL));
			}
		}

		super.onPause();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		super.onOptionsItemSelected(item);

		// Returns true for any item, including ids the switch does not handle.
		switch (item.getItemId()) {
		case R.id.AboutMenue:
			About();
			break;

		case R.id.InstructionMenue:
			Instruction();
			break;

		case R.id.PrefMenue:
			Prefs();
			break;

		}
		return true;
	}

	public void Prefs() {
		silenceMode = false;
		Intent openStartingPoint = new Intent(
				"android.intent.action.PREFS");
		startActivity(openStartingPoint);
	}

	public void About() {
		silenceMode = false;
		Intent openStartingPoint = new Intent(
				"android.intent.action.ABOUT");
		startActivity(openStartingPoint);
	}

	public void Instruction() {
		silenceMode = false;
		Intent openStartingPoint = new Intent(
				"android.intent.action.INSTRUCTION");
		startActivity(openStartingPoint);
	}


	/**
	 * Click handler taking a View, which forwards to the no-argument overload below.
	 */
	public void screentouch(View view) {

		screentouch();

	}

	public void screentouch() {

		InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

	}

	
}
