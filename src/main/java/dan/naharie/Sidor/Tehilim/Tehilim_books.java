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

import dan.naharie.Sidor.R;

/**
 * Screen for choosing a book of Tehilim. While it is in the foreground and the "SilenceMode"
 * preference is on, the ringer is kept silent. Leaving with the screen on puts back the ringer
 * mode stored under "SilenceModeActive".
 */
public class Tehilim_books extends Activity {

    /**
     * When true, the next onPause restores the ringer. Every move to another screen of the app
     * clears it so the phone stays silent, and onResume sets it again.
     */
    private boolean silenceMode = true;
    /**
     * The flag is cleared after super returns, but onPause still sees false because the pause that
     * follows a back press runs after this method.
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
            // Only switches when not already silent. The earlier mode is not saved here, and
            // onPause reads it back from "SilenceModeActive".
            if (audiomanage.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);

            }
        }
    }

    //activated when app closed or screen off
    protected void onPause() {
        //only while the screen is on
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // With the screen off the ringer is left silent, so a screen timeout during reading does
        // not bring the sound back.
        if (pm.isScreenOn()) {
            if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SilenceMode", false)) {
                AudioManager audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);
                // Restores the stored mode, or RINGER_MODE_NORMAL if none was ever stored.
                if (silenceMode) {
                    //set previous mode
                    audiomanage.setRingerMode(getSharedPreferences("SilenceModeActive", Context.MODE_PRIVATE).getInt("SilenceModeActive", AudioManager.RINGER_MODE_NORMAL));

                }
            }
        }
        super.onPause();
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.thilim_books);		//Set layout

    }

    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.shortcut, menu);
        return true;

    }

    /**
     * Always reports the item as handled, whatever super returned. PrefMenue is the last case, so
     * it needs no break.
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
     * Prefs, About and Instruction open their screens by action string and clear the flag first,
     * so this pause leaves the ringer silent.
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
     * Book1 to Book5 have the View-parameter signature of layout click handlers and differ only in
     * the "startForRead" value, sefer1 to sefer5.
     */
    public void Book1(View view) {
        //set the Book when cliked
        //prevent silence mood set
        silenceMode = false;

        // The keys must match what the SCREEN activity reads, including the spelling "pefix".
        Bundle send = new Bundle();
        //send the Container class
        send.putBoolean("ReadImmediately", true);
        //tell to the container class which Perek to read
        send.putString("startForRead", "sefer1");
        //prefix to next activity
        send.putString("pefix", "Tehilim/");
        //create activity
        Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
        //send the Bndle
        openStartingPoint.putExtras(send);
        startActivity(openStartingPoint);
    }

    public void Book2(View view) {
        //set the Book when cliked
        //prevent silence mood set
        silenceMode = false;

        Bundle send = new Bundle();
        //send the Container class
        send.putBoolean("ReadImmediately", true);
        //tell to the container class which Perek to read
        send.putString("startForRead", "sefer2");
        //prefix to next activity
        send.putString("pefix", "Tehilim/");
        //create activity
        Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
        //send the Bndle
        openStartingPoint.putExtras(send);
        startActivity(openStartingPoint);
    }

    public void Book3(View view) {
        //set the Book when cliked
        //prevent silence mood set
        silenceMode = false;

        Bundle send = new Bundle();
        //send the Container class
        send.putBoolean("ReadImmediately", true);
        //tell to the container class which Perek to read
        send.putString("startForRead", "sefer3");
        //prefix to next activity
        send.putString("pefix", "Tehilim/");
        //create activity
        Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
        //send the Bndle
        openStartingPoint.putExtras(send);
        startActivity(openStartingPoint);
    }

    public void Book4(View view) {
        //set the Book when cliked
        //prevent silence mood set
        silenceMode = false;

        Bundle send = new Bundle();
        //send the Container class
        send.putBoolean("ReadImmediately", true);
        //tell to the container class which Perek to read
        send.putString("startForRead", "sefer4");
        //prefix to next activity
        send.putString("pefix", "Tehilim/");
        //create activity
        Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
        //send the Bndle
        openStartingPoint.putExtras(send);
        startActivity(openStartingPoint);
    }

    public void Book5(View view) {
        //set the Book when cliked
        //prevent silence mood set
        silenceMode = false;

        Bundle send = new Bundle();
        //send the Container class
        send.putBoolean("ReadImmediately", true);
        //tell to the container class which Perek to read
        send.putString("startForRead", "sefer5");
        //prefix to next activity
        send.putString("pefix", "Tehilim/");
        //create activity
        Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
        //send the Bndle
        openStartingPoint.putExtras(send);
        startActivity(openStartingPoint);
    }
}
