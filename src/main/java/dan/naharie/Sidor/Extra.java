/*
 * Activity offering a set of extra readings: most button handlers pack a Bundle naming a text
 * entry under the "Addition/" prefix and open the SCREEN action to display it, while two handlers
 * start their own activities instead. On creation it checks today's events and reveals the
 * Hanukkah, Esther or chametz button that fits, and records the candle count that the Hanukkah
 * handler later forwards. onResume silences the phone when the SilenceMode preference is on, and
 * onPause writes back the saved ringer mode unless silenceMode was cleared first. Every navigating
 * handler clears that flag before starting the next activity, so leaving for another of the app's
 * screens skips the restore.
 */
package dan.naharie.Sidor;

import BrareNix.CheckIncrementDaySunsetSunRise;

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
import android.widget.Button;

import dan.naharie.Sidor.Date.DateData;
import dan.naharie.Sidor.Date.DateHolder;
import dan.naharie.Sidor.Date.EventData;
import dan.naharie.Sidor.Date.LocationHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class Extra extends Activity {
	/**
	 * While true, onPause writes back the ringer mode saved under SilenceModeActive; handlers that
	 * open another screen clear it, and onResume sets it again.
	 */
	private boolean silenceMode = true;
	/**
	 * Forwarded by BrchotHanuka; stays 0 unless checkOmerHanuka matched a Hanukkah event name,
	 * giving 1 to 8.
	 */
	private int numberOfCandle = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.extra);
		// Runs only at creation, so the visible buttons reflect the date the activity was created,
		// not the date it is resumed on.
		checkOmerHanuka();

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
		// Back navigation clears the flag, so the pause that follows does not write back the saved
		// ringer mode.
		silenceMode = false;
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Re-arms the restore for the next time this screen is left by any way other than the
		// handlers below.
		silenceMode = true;
		SharedPreferences appPerfs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());

		if (appPerfs.getBoolean("SilenceMode", false)) {
			AudioManager audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);
			// The ringer mode is set only when it is not already silent.
			if (audiomanage.getRingerMode() != AudioManager.RINGER_MODE_SILENT)
				audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		}

	}

	@Override
	protected void onPause() {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The restore runs only while the screen is on, so a pause caused by the screen turning
		// off leaves the ringer mode unchanged.
		if (pm.isScreenOn()) {

			SharedPreferences appPerfs = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());

			if (appPerfs.getBoolean("SilenceMode", false)) {
				AudioManager audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);
				// With nothing saved under SilenceModeActive, the ringer falls back to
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
		// Opening another of the app's screens must not restore the ringer, so the flag is cleared
		// before startActivity.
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
		Intent openStartingPoint = new Intent("android.intent.action.INSTRUCTION");
		startActivity(openStartingPoint);
	}

	public void Mazon(View view) {
		silenceMode = false;

		String start = "em_mazon";
		Bundle send = new Bundle();
		send.putBoolean("ReadSidor", true);
		// incrementDay is put into the Bundle only when the sunset check on the LatLon preferences
		// returns true; otherwise the key is absent.
		if (CheckIncrementDaySunsetSunRise
				.CheckIncrementDaySunsetPast(getSharedPreferences("LatLon", MODE_PRIVATE)))
			send.putBoolean("incrementDay", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);

	}

	public void MazonAvele(View view) {
		silenceMode = false;

		String start = "em_mazonAvelim";
		Bundle send = new Bundle();
		send.putBoolean("ReadSidor", true);
		if (CheckIncrementDaySunsetSunRise
				.CheckIncrementDaySunsetPast(getSharedPreferences("LatLon", MODE_PRIVATE)))
			send.putBoolean("incrementDay", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);

	}

	public void berchatHamzonAndShevaBracot(View view) {
		silenceMode = false;

		String start = "berchatHamzonAndShevaBracot";
		Bundle send = new Bundle();
		send.putBoolean("ReadSidor", true);
		if (CheckIncrementDaySunsetSunRise
				.CheckIncrementDaySunsetPast(getSharedPreferences("LatLon", MODE_PRIVATE)))
			send.putBoolean("incrementDay", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);

	}

	public void TfilatHaderch(View view) {
		silenceMode = false;

		String start = "em_derech";
		Bundle send = new Bundle();
		// Unlike the ReadSidor handlers, this sends ReadImmediately and never adds an incrementDay
		// flag.
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);

	}

	public void ShmaMita(View view) {
		silenceMode = false;
		String start = "em_mita";
		Bundle send = new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}

	public void AsherYazar(View view) {
		silenceMode = false;
		String start = "em_yatzar";
		Bundle send = new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);

	}

	public void Levana(View view) {
		silenceMode = false;
		String start = "em_levana";
		Bundle send = new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}

	public void mainShalosh(View view) {
		silenceMode = false;
		String start = "em_shalosh";
		Bundle send = new Bundle();
		send.putBoolean("ReadSidor", true);
		if (CheckIncrementDaySunsetSunRise
				.CheckIncrementDaySunsetPast(getSharedPreferences("LatLon",
						MODE_PRIVATE)))
			send.putBoolean("incrementDay", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}

	public void boreNefashot(View view) {
		silenceMode = false;
		String start = "em_nefashot";
		Bundle send = new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}

	public void Ilanot(View view) {
		silenceMode = false;
		String start = "birkatIlanot";
		Bundle send = new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}

	public void TfilotLimood(View view) {
		silenceMode = false;
		String start = "tfilatLimood";
		Bundle send = new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}

	public void HafrashatHala(View view) {
		silenceMode = false;
		String start = "hafrashat_hala";
		Bundle send = new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}

	public void BrchotHanuka(View view) {
		silenceMode = false;
		String start = "em_nerot";
		Bundle send = new Bundle();
		// Sends ReadSidor like Mazon but skips the sunset check, and adds the candle count found
		// by checkOmerHanuka.
		send.putBoolean("ReadSidor", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		// The key is spelled numberOfCandel; the value is 0 when no Hanukkah event was matched at
		// creation.
		send.putInt("numberOfCandel", numberOfCandle);
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}

	public void sederBritMila(View view) {
		silenceMode = false;
		String start = "sederBritMila";
		Bundle send = new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}

	public void ShevaBracot(View view) {
		silenceMode = false;
		String start = "shevaBracot";
		Bundle send = new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}

	public void Ester(View view) {
		silenceMode = false;
		String start = "MegiltAster";
		Bundle send = new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}

	public void BedikaVebeoorHamech(View view) {
		silenceMode = false;
		String start = "bedikaVebeoorHamech";
		Bundle send = new Bundle();
		send.putBoolean("ReadImmediately", true);
		send.putString("startForRead", start);
		send.putString("pefix", "Addition/");
		Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
		openStartingPoint.putExtras(send);
		startActivity(openStartingPoint);
	}

	public void HafrashotTrumotVemaasrot(View view) {
		silenceMode = false;
		// Starts a dedicated activity with no extras instead of the SCREEN action.
		Intent openStartingPoint = new Intent(
				"android.intent.action.HAFRASHOTTRUMOTVEMAASROT");
		startActivity(openStartingPoint);
	}

	public void YomHashana(View view) {
		silenceMode = false;
		Intent openStartingPoint = new Intent(
				"android.intent.action.YOMHASHANA");
		startActivity(openStartingPoint);
	}

	/**
	 * Builds today's date, asks EventData for the event names on it, and makes at most one button
	 * visible; the if/else chain stops at the first matching group, so a Hanukkah match means the
	 * Esther and chametz names are never checked. It only sets VISIBLE and never hides, so with no
	 * match every button keeps the visibility given in the layout.
	 */
	private void checkOmerHanuka() {
		Button hanukaButton = (Button) findViewById(R.id.buttonBercatHanuka);
		Button esterButton = (Button) findViewById(R.id.buttonEster);
		Button bedikatHametzButton = (Button) findViewById(R.id.buttonBedikaVebeoorHamech);
		
		// Display settings are reset before the query so they apply to this lookup.
		EventData.resetDisplaySettings();

		DateHolder dh = new DateHolder();

		Calendar clnd = Calendar.getInstance();
		clnd.setTime(new Date());

		// Calendar.MONTH is zero-based and is passed on unchanged, so a December date arrives as
		// month 11.
		DateData d = new DateData(clnd.get(Calendar.DAY_OF_MONTH),
				clnd.get(Calendar.MONTH), clnd.get(Calendar.YEAR));

		dh.acceptSecularDate(d);

		LocationHolder lh = new LocationHolder(true);

		Vector<String> eventNames = EventData
				.getEventNamesForDate(dh, lh, false);

		// An empty vector leaves numberOfCandle at 0 and all three buttons as laid out.
		if (eventNames.size() > 0) {

			// Names must match exactly, including the two spaces after the comma; "FErev_Chanukah"
			// gives 1 and "BChanukah,  day N" gives N + 1, so "BChanukah,  day 3" sets 4 candles.
			if (eventNames.contains("FErev_Chanukah")) {
				numberOfCandle = 1;
				hanukaButton.setVisibility(View.VISIBLE);
			} else if (eventNames.contains("BChanukah,  day 1")) {
				numberOfCandle = 2;
				hanukaButton.setVisibility(View.VISIBLE);
			} else if (eventNames.contains("BChanukah,  day 2")) {
				numberOfCandle = 3;
				hanukaButton.setVisibility(View.VISIBLE);
			} else if (eventNames.contains("BChanukah,  day 3")) {
				numberOfCandle = 4;
				hanukaButton.setVisibility(View.VISIBLE);
			} else if (eventNames.contains("BChanukah,  day 4")) {
				numberOfCandle = 5;
				hanukaButton.setVisibility(View.VISIBLE);
			} else if (eventNames.contains("BChanukah,  day 5")) {
				numberOfCandle = 6;
				hanukaButton.setVisibility(View.VISIBLE);
			} else if (eventNames.contains("BChanukah,  day 6")) {
				numberOfCandle = 7;
				hanukaButton.setVisibility(View.VISIBLE);
			} else if (eventNames.contains("BChanukah,  day 7")) {
				numberOfCandle = 8;
				hanukaButton.setVisibility(View.VISIBLE);
			}
			else if (eventNames.contains("BTa'annit_Esther")
					|| eventNames.contains("APurim")
					|| eventNames.contains("BShushah_Purim")
					|| eventNames.contains("EErev_Purim")) {
				// Reached only when no Hanukkah name matched; any one of the four names is enough
				// to show the button.
				esterButton.setVisibility(View.VISIBLE);
			} else if (eventNames.contains("FErev_T'nit Bechrt")
					|| eventNames.contains("BTa'annit Bechorot")
					|| eventNames.contains("EErev_Pesach")) {
				// Checked last, so it applies only when neither a Hanukkah nor an Esther name was
				// found.
				bedikatHametzButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
