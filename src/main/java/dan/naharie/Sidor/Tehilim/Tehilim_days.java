package dan.naharie.Sidor.Tehilim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import dan.naharie.Sidor.Date.DateData;
import dan.naharie.Sidor.Date.DateHolder;
import dan.naharie.Sidor.Date.EventData;
import dan.naharie.Sidor.Date.HebCalendar;
import dan.naharie.Sidor.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Screen for choosing the daily Tehilim portion by weekday, or automatically for today through
 * Auto. While it is in the foreground with the "SilenceMode" preference on, the ringer is silent.
 * Leaving with the screen on restores the mode stored under "SilenceModeActive".
 */
public class Tehilim_days extends Activity {
    /**
     * When true, the next onPause restores the ringer. Every handler that opens another screen
     * clears it, and onResume sets it again each time this screen returns.
     */
    private boolean silenceMode = true;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.thilim_days);
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.shortcut, menu);
        return true;

    }

    /**
     * Always returns true, whatever super returned. PrefMenue is the last case, so it needs no
     * break.
     */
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

        }
        return true;
    }

    /**
     * onPause runs after this returns, so it sees the cleared flag and leaves the ringer silent.
     */
    public void onBackPressed() {
        super.onBackPressed();
        //prevention not to set the silentMood
        silenceMode = false;

    }

    protected void onResume() {
        super.onResume();
        silenceMode = true;
        //turn on silent Mode
        if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SilenceMode", false)) {
            //set mute
            AudioManager audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);
            // Skips the call when already silent. The earlier mode is not recorded here.
            if (audiomanage.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);

            }
        }
    }

    //activated when app closed or screen off
    protected void onPause() {
        //only while the screen is on
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // With the screen off nothing is restored, so a screen timeout while reading keeps the
        // phone silent.
        if (pm.isScreenOn()) {
            if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SilenceMode", false)) {
                AudioManager audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);
                // Falls back to RINGER_MODE_NORMAL if "SilenceModeActive" holds no value.
                if (silenceMode) {
                    //set previous mode
                    audiomanage.setRingerMode(getSharedPreferences("SilenceModeActive", Context.MODE_PRIVATE).getInt("SilenceModeActive", AudioManager.RINGER_MODE_NORMAL));

                }
            }
        }
        super.onPause();
    }

    /**
     * Prefs, About and Instruction clear the flag before starting their screen so this pause does
     * not restore the ringer.
     */
    public void Prefs() {
        //prevent silence mood set
        silenceMode = false;
        //open activity
        Intent openStartingPoint = new Intent("android.intent.action.PREFS");
        startActivity(openStartingPoint);
    }

    public void About() {
        //prevent silence mood set
        silenceMode = false;
        //open activity
        Intent openStartingPoint = new Intent("android.intent.action.ABOUT");
        startActivity(openStartingPoint);
    }

    public void Instruction() {
        //prevent silence mood set
        silenceMode = false;
        //open activity
        Intent openStartingPoint = new Intent("android.intent.action.INSTRUCTION");
        startActivity(openStartingPoint);
    }

    /**
     * Opens the portion for today's weekday. The flag is cleared before anything is tried, so even
     * when no day matches or the lookup throws, the ringer stays silent until onResume sets the
     * flag again.
     */
    public void Auto(View view) {
        //prevent silence mood set
        silenceMode = false;
        //reset all settings in Dates
        EventData.resetDisplaySettings();
        //DateHolder holder class
        DateHolder dh = new DateHolder();
        //set date to current date
        Calendar clnd = Calendar.getInstance();
        Date now = new Date();
        clnd.setTime(now);
        // Calendar.MONTH is zero-based while DAY_OF_MONTH starts at 1. The fifth day of the third
        // month passes as (5, 2, year), unchanged.
        DateData d = new DateData(clnd.get(Calendar.DAY_OF_MONTH), clnd.get(Calendar.MONTH), clnd.get(Calendar.YEAR));

        //Sets assigned date when calculate for assigned date
        dh.acceptSecularDate(d);

        // Any exception from the calendar lookup ends in a toast, and no screen is opened.
        try {
            // Matching is by exact name. A name other than "Yom 1" to "Yom 6" or "Shabbat" opens
            // nothing and shows no message. Shabbat maps to Day7.
            String str = HebCalendar.getDayOfWeekName(HebCalendar.getDayOfWeek(dh.dateAbsolute));
            //options
            if (str.equals("Yom 1")) {
                Day1(view);
            } else if (str.equals("Yom 2")) {
                Day2(view);
            } else if (str.equals("Yom 3")) {
                Day3(view);
            } else if (str.equals("Yom 4")) {
                Day4(view);
            } else if (str.equals("Yom 5")) {
                Day5(view);
            } else if (str.equals("Yom 6")) {
                Day6(view);
            } else if (str.equals("Shabbat")) {
                Day7(view);
            }
        } catch (Exception e) {
            //fail to get the date
            Toast.makeText(this, "לא הצליח לחשב את התאריך", 500).show();
        }


    }

    /**
     * Day1 to Day7 are click handlers that differ only in the "startForRead" value, day1 to day7,
     * and Auto calls them directly.
     */
    public void Day1(View view) {
        //set the Day when cliked
        //prevent silence mood set
        silenceMode = false;

        // The keys must match what the SCREEN activity reads, including the spelling "pefix".
        // "ReadImmediately" is always true from here.
        Bundle send = new Bundle();
        //send the Container class
        send.putBoolean("ReadImmediately", true);
        //tell to the container class which Perek to read
        send.putString("startForRead", "day1");
        //prefix to next activity
        send.putString("pefix", "Tehilim/");
        //create activity
        Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
        //send the Bndle
        openStartingPoint.putExtras(send);
        startActivity(openStartingPoint);
    }

    public void Day2(View view) {
        //set the Day when cliked
        //prevent silence mood set
        silenceMode = false;

        Bundle send = new Bundle();
        //send the Container class
        send.putBoolean("ReadImmediately", true);
        //tell to the container class which Perek to read
        send.putString("startForRead", "day2");
        //prefix to next activity
        send.putString("pefix", "Tehilim/");
        //create activity
        Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
        //send the Bndle
        openStartingPoint.putExtras(send);
        startActivity(openStartingPoint);
    }

    public void Day3(View view) {
        //set the Day when cliked
        //prevent silence mood set
        silenceMode = false;

        Bundle send = new Bundle();
        //send the Container class
        send.putBoolean("ReadImmediately", true);
        //tell to the container class which Perek to read
        send.putString("startForRead", "day3");
        //prefix to next activity
        send.putString("pefix", "Tehilim/");
        //create activity
        Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
        //send the Bndle
        openStartingPoint.putExtras(send);
        startActivity(openStartingPoint);
    }

    public void Day4(View view) {
        //set the Day when cliked
        //prevent silence mood set
        silenceMode = false;

        Bundle send = new Bundle();
        //send the Container class
        send.putBoolean("ReadImmediately", true);
        //tell to the container class which Perek to read
        send.putString("startForRead", "day4");
        //prefix to next activity
        send.putString("pefix", "Tehilim/");
        //create activity
        Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
        //send the Bndle
        openStartingPoint.putExtras(send);
        startActivity(openStartingPoint);
    }

    public void Day5(View view) {
        //set the Day when cliked
        //prevent silence mood set
        silenceMode = false;

        Bundle send = new Bundle();
        //send the Container class
        send.putBoolean("ReadImmediately", true);
        //tell to the container class which Perek to read
        send.putString("startForRead", "day5");
        //prefix to next activity
        send.putString("pefix", "Tehilim/");
        //create activity
        Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
        //send the Bndle
        openStartingPoint.putExtras(send);
        startActivity(openStartingPoint);
    }

    public void Day6(View view) {
        //set the Day when cliked
        //prevent silence mood set
        silenceMode = false;

        Bundle send = new Bundle();
        //send the Container class
        send.putBoolean("ReadImmediately", true);
        //tell to the container class which Perek to read
        send.putString("startForRead", "day6");
        //prefix to next activity
        send.putString("pefix", "Tehilim/");
        //create activity
        Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
        //send the Bndle
        openStartingPoint.putExtras(send);
        startActivity(openStartingPoint);
    }

    public void Day7(View view) {
        //set the Day when cliked
        //prevent silence mood set
        silenceMode = false;

        Bundle send = new Bundle();
        //send the Container class
        send.putBoolean("ReadImmediately", true);
        //tell to the container class which Perek to read
        send.putString("startForRead", "day7");
        //prefix to next activity
        send.putString("pefix", "Tehilim/");
        //create activity
        Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
        //send the Bndle
        openStartingPoint.putExtras(send);
        startActivity(openStartingPoint);
    }
}
