/*
 * Main-menu activity: on first launch it shows a welcome dialog once, and on each resume it may
 * silence the ringer and writes today's Hebrew date to the title and a preference. On pause it
 * restores a saved ringer mode. The silenceMode flag links these steps. onResume sets it true, and
 * every navigation method sets it false before starting another screen. onPause restores the
 * ringer only while the flag is still true, so moving between the app's own screens keeps the
 * phone silent.
 */
package dan.naharie.Sidor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import dan.naharie.Sidor.Date.DateData;
import dan.naharie.Sidor.Date.DateHolder;
import dan.naharie.Sidor.Date.EventData;
import dan.naharie.Sidor.Date.HebDateClac;

import java.util.Calendar;
import java.util.Date;

public class startingPoint extends Activity {

	/**
	 * Collects the colored dialog text. pop_up_mass creates it before any insertText call, since
	 * insertText appends to it and would fail on a null builder.
	 */
	SpannableStringBuilder builder;
	SpannableString text;

	/**
	 * True means that leaving this screen should put the ringer back to its saved mode.
	 */
	boolean silenceMode = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		/******FIRST RUN CHECK********/
		SharedPreferences getPref = getSharedPreferences("dateTitle", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = getPref.edit();
		// The flag defaults to true, so a device with no stored value shows the dialog.
		// pop_up_mass then stores false, so the dialog appears only once.
		if (getPref.getBoolean("FirstUse5", true)) {
			pop_up_mass(prefEditor);
		}

	}

	private void pop_up_mass(SharedPreferences.Editor prefEditor) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		ScrollView scroller = new ScrollView(this);
		TextView input = new TextView(this);

		/*****SPANNABLE**BULIDER*******/
		builder = new SpannableStringBuilder();
		String str = "ברוכים הבאים לתמנידור.";
		// The first line is set directly as bold HTML. The colored segments built in builder are
		// appended after it further down.
		input.setText(Html.fromHtml("<b>" + str + "</b>"));
		str = "\n\n~גירסא זו מוקדשת לאשתי~\n\n";
		// Each insertText call adds one segment colored over its whole length, so the order of the
		// calls is the order of the text on screen.
		insertText(str, Color.BLUE);

		insertText("*", Color.GREEN);
		str = "לפני השימוש יש להכנס להגדרות!\n\n";
		insertText(str, Color.RED);

		insertText("*", Color.GREEN);
		str = "בגרסא זו נוספו: התרת נדרים, הפרשת חלה, בדיקת חמץ ושמירת פרקים בתהילים.\n";
		str = str + "כמו כן תוקנו מספר באגים, בוצעו תיקונים קלים בטקסט ושינויים קלים בעיצוב.\n\n";
		insertText(str, Color.GRAY);

		insertText("*", Color.GREEN);
		str = "בעיית בפונטים לאחר עדכון גירסה 4.3: ";
		insertText(str, Color.RED);
		str = "כל מי שחווה בעייה בפונטים לאחר עדכון גרסת מערכת ההפעלה ילך להגדרות ושם בבחירת גופן יחפש את הפונטים המכילים בסוף השם את: \n";
		str = str + "fromDevice\n";
		str = str + "ברוב מהמכשירים הגופנים הללו אמורים להיות תקינים\n";
		str = str + "קיים פונט בשם:\n";
		str = str + "Default\n";
		str = str + "פונט זה מייצג את הפונט שכרגע מוצג במסכים של המכשיר.\n\n";
		insertText(str, Color.GRAY);

		insertText("*", Color.GREEN);
		str = "שינויים בגירסאות הקודמות:\n";
		str = str + "נוסף גלילה אוטומטי, פונטים חדשים נוספו ותוקנו ופונטים לא תקינים הוסרו, מצפן חדש, חיפוש פרקים בתהילים, אופצייה לבחירת צבע לפי RGB.\n";
		str = str + "תיקונים של באגים שהיו באפליקצייה, תצוגת הטקסט עברה שינוי מסיבי ולכן בחלק מהמכשירים הצגת הטקסט תהיה איטית יותר, תיקונים בטקסט וכו'...\n\n";
		str = str + "תמנידור הוא ''סידור חכם'', סידור המראה את התפילה המתאימה לפי אותו היום למשל: בראש חודש, חנוכה סוכות וכו'... בכולם יהיה הנוסח המתאים לאותו היום.\n";
		str = str + "תמנידור כולל בתוכו גם:\n";
		str = str + "תהילים, ברכת המזון, ברכת לבנה, תפילת הדרך, קריאת מגילה, זמני היום, מצפן לירושלים וכו'...\n";
		str = str + "תוכנה זו נועדה לזכות את הרבים\n";
		str = str + "נכון לרגע זה תמנידור הוא בנוסח בלדי (אולי בעתיד יהיה גם לשאר הנוסחים).\n";
		insertText(str, Color.GRAY);

		input.setTextSize(24);
		input.append(builder);

		// The ScrollView lets the long text scroll inside the dialog instead of being cut off.
		scroller.addView(input);

		alert.setView(scroller);

		/**************POP*UP*BUTTONS******************/
		alert.setTitle("ברוכים הבאים");
		alert.setPositiveButton("הגדרות", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Prefs takes no View, so both this button and the options menu can call it.
				Prefs();
			}
		});
		alert.setNegativeButton("ביטול", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				dialog.cancel();
			}
		});

		alert.show();
		// The flag is cleared right after show rather than in a button handler, so closing the
		// dialog in any way still stops it from reappearing. commit writes synchronously.
		prefEditor.putBoolean("FirstUse5", false);
		prefEditor.commit();
	}

	private void insertText(String str, int color) {
		text = new SpannableString(str);
		// The span runs from 0 to the string length, so each segment is colored in full; the flags
		// argument is 0.
		text.setSpan(new ForegroundColorSpan(color), 0, str.length(), 0);
		builder.append(text);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset on every resume, so returning from another screen of the app re-arms the ringer
		// restore in onPause.
		silenceMode = true;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		if (prefs.getBoolean("SilenceMode", false)) {
			AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// The ringer mode is changed only when it is not already silent.
			if (audiomanage.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
				audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			}
		}

		titleDate();
	}

	private void titleDate() {
		EventData.resetDisplaySettings();

		DateHolder dh = new DateHolder();
		Calendar clnd = Calendar.getInstance();
		clnd.setTime(new Date());
		// Calendar.MONTH is zero-based, so January reaches DateData as 0.
		DateData d = new DateData(clnd.get(Calendar.DAY_OF_MONTH), clnd.get(Calendar.MONTH), clnd.get(Calendar.YEAR));
		dh.acceptSecularDate(d);
		String str1 = HebDateClac.dateToTextHebrew(dh);

		SharedPreferences getPref = getSharedPreferences("dateTitle", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = getPref.edit();
		// Stored in the same "dateTitle" file that holds the first-run flag, where other code can
		// read today's date text.
		prefEditor.putString("dateTitle", str1);
		prefEditor.commit();
		// The leading spaces pad the date within the title bar.
		setTitle("     " + str1);
	}

	@Override
	protected void onPause() {

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// When the pause comes from the screen turning off, the restore is skipped, so the ringer
		// stays silent while the screen is off.
		if (pm.isScreenOn()) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			if (prefs.getBoolean("SilenceMode", false)) {
				AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				if (silenceMode) {
					// Reads the ringer mode saved under "SilenceModeActive" and falls back to
					// normal when nothing is stored.
					audiomanage.setRingerMode(getSharedPreferences("SilenceModeActive", MODE_PRIVATE).getInt("SilenceModeActive",
							AudioManager.RINGER_MODE_NORMAL));
				}
			}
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

	/* Handles item selections */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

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
			// Unknown item ids fall through, and the method still returns true.
			default:
		}
		return true;
	}

	public void Sidor(View view) {
		// Clearing the flag before leaving keeps onPause from restoring the ringer, so silence
		// carries into the next screen. Every navigation method below does the same.
		silenceMode = false;
		Intent openStartingPoint = new Intent("android.intent.action.SIDOR");
		startActivity(openStartingPoint);
	}

	public void Extra(View view) {
		silenceMode = false;
		Intent openStartingPoint = new Intent("android.intent.action.EXTRA");
		startActivity(openStartingPoint);
	}

	public void Piyoot(View view) {
		silenceMode = false;
		Intent openStartingPoint = new Intent("android.intent.action.HOMASH");
		startActivity(openStartingPoint);
	}

	public void Thilim(View view) {
		silenceMode = false;
		Intent openStartingPoint = new Intent("android.intent.action.THILIM");
		startActivity(openStartingPoint);
	}

	public void Prefs() {
		silenceMode = false;
		Intent openStartingPoint = new Intent("android.intent.action.PREFS");
		startActivity(openStartingPoint);
	}

	public void Sun(View view) {
		silenceMode = false;
		Intent openStartingPoint = new Intent("android.intent.action.SUNSETRISE");
		startActivity(openStartingPoint);
	}

	public void Instruction() {
		silenceMode = false;
		Intent openStartingPoint = new Intent("android.intent.action.INSTRUCTION");
		startActivity(openStartingPoint);
	}

	public void About() {
		silenceMode = false;
		Intent openStartingPoint = new Intent("android.intent.action.ABOUT");
		startActivity(openStartingPoint);
	}
}
