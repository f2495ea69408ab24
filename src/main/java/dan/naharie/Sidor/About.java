/*
 * Shows a fixed credits screen. The orientation, full-screen mode, text colors, gravity and font
 * are read from the default shared preferences, and then several text blocks, each with its own
 * color span, are joined in a SpannableStringBuilder and set on the TextView. When the SilenceMode
 * preference is on, the screen switches the ringer to silent while it is in front. On pause it
 * puts back a saved ringer mode unless the user left with the back key or the screen is off. The
 * silenceMode flag ties onResume, onBackPressed and onPause together.
 */
package dan.naharie.Sidor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.StringTokenizer;

public class About extends Activity{
	public TextView myText;
	public ScrollView scroller;
	LinearLayout vMain;
	/**
	 * Body text color, black until initilizeColor replaces it from the preferences.
	 */
	int poscolor = Color.rgb(0, 0, 0);
	int WriteColor = 0;
	int HeadersColor = Color.BLUE;	
	int MarksColor = Color.RED;
	/**
	 * onResume sets this and onBackPressed clears it; onPause restores the ringer only while it is
	 * true.
	 */
	private boolean silenceMode = true;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		SharedPreferences getFont=PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// The preference locks the screen to one orientation instead of following the sensor.
		if(getFont.getBoolean("HorizntalOrPortrait", false)){
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	}
    	else{
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	}
		// window features must be requested before the content is set
		if(getFont.getBoolean("FullScreen", false)){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    }
        vMain = (LinearLayout) getLayoutInflater().inflate(R.layout.screen_about,null);
		setContentView(vMain);
		myText = (TextView) findViewById(R.id.textViewAbout);
		scroller = (ScrollView)findViewById(R.id.scrollViewAbout);
		// Must run before the spans are built, because each span takes the value of poscolor or
		// HeadersColor at the moment it is created.
		initilizeColor(getFont);
		
		//About me
		SpannableStringBuilder SSBabout=new SpannableStringBuilder();
		String about = "תמנידור נכתבה ע''י ישראל ישראלי.\n";
		about += "תוכנה זו היא חינמית ונועדה לזכות את הרבים ללא מטרות רווח ולשם שמיים, ולכן אין למכור אותה בכסף.\n";
		about += "תמנידור נעשתה בהשראת תוכנות אחרות הקיימות ברשת, כמו כן חלק מהחומר נלקח מהאינטרנט מאתרים כאלה ואחרים.\n";
		about += "תמנידור לא נועד להחליף את הסידור אלא להיות כלי בשעת הצורך.\n";
		about += "זו גירסא ראשונה ולכן צפויות תקלות כאלו ואחרות (למרות שנעשו בדיקות מעמיקות).\n\n";
		SpannableString aboutSpan = new SpannableString(about);
		// Each block gets one span over its whole length and is then appended, so each block keeps
		// its own color.
		aboutSpan.setSpan(new ForegroundColorSpan(poscolor), 0, about.length(), 0);
		SSBabout.append(aboutSpan);
		
		//Thanks
		about = "תודות:\n";
		aboutSpan = new SpannableString(about);
		// Only the heading line uses the header color; the blocks before and after it use the body
		// color.
		aboutSpan.setSpan(new ForegroundColorSpan(HeadersColor), 0, about.length(), 0);
		SSBabout.append(aboutSpan);
		
		about = "תודה רבה לאבי, משה לוי על העזרה בכל הקשור לטקסט, בלעדיו לא הייתי מתחיל את הפרוייקט הזה.\n\n";
		about += "תודה ליוסף מזרחי על העזרה והתמיכה בכל הקשור לתפילות, זמנים, בדיקות, תקינות וכיוצא בזה.\n\n";
		about += "תודה רבה ל-''סטודיו דוגמה'' (050-0000000) על כל הגרפיקה והעיצוב של תמנידור. לאתר ''סטודיו דוגמה'':\n\n";
		about += "http://design.example/\n";
		about += "תודה רבה לאברהם פרץ על התהילים וקריאות התורה\n\n";
		aboutSpan = new SpannableString(about);
		aboutSpan.setSpan(new ForegroundColorSpan(poscolor), 0, about.length(), 0);
		SSBabout.append(aboutSpan);
		
		about = "חפשו אותנו בפייסבוק: Temanidoor\n";
		aboutSpan = new SpannableString(about);
		aboutSpan.setSpan(new ForegroundColorSpan(poscolor), 0, about.length(), 0);
		SSBabout.append(aboutSpan);
		// Replaces the empty spannable text that initilizeColor set.
		myText.setText(SSBabout);
    }
    
    public int Color(String Co){
    	// Space and comma are both delimiters, so "0, 0, 255" splits into 0, 0 and 255 and gives
    	// blue. Fewer than three numbers, or a token that is not a number, throws an exception
    	// that is not caught inside initilizeColor.
    	StringTokenizer st = new StringTokenizer(Co," ,");
    	int r,g,b;
    	r = Integer.parseInt(st.nextToken());
    	g = Integer.parseInt(st.nextToken());
    	b = Integer.parseInt(st.nextToken());
        return Color.rgb(r, g, b);
    }
	public void initilizeColor(SharedPreferences getFont){
		if(getFont.getBoolean("RTLFix", false))
			myText.setGravity(Gravity.RIGHT);
		poscolor = WriteColor = Color(getFont.getString("ColorWrite","0, 0, 0"));
		HeadersColor = Color(getFont.getString("listColorWriteHeaders","0, 0, 255"));
		MarksColor = Color(getFont.getString("listColorWriteMarks","255, 0, 0"));
		// The font name, size and typeface are all resolved before anything is applied, so a bad
		// size or a missing asset leaves the text size and font unchanged and only shows the
		// toast.
		try{
			final String font = getFont.getString("listFonts", "Fonts/Vera.ttf");
			final int fontSize = Integer.parseInt(getFont.getString("FontSize", "10"));
			final Typeface tf = Typeface.createFromAsset(getAssets(),font);
			myText.setTextSize(fontSize);
			myText.setTypeface(tf);
			myText.setText("", TextView.BufferType.SPANNABLE);

	    }
	    catch (Exception e)
	    {
	    	Toast.makeText(About.this, "בעיה בבחירת הפונט\n" + "בחר שוב את הפונט שלך בהגדרות", 600).show();
	    }
	}
	@Override
    public void onBackPressed() {
		 super.onBackPressed();
		 // Set once the back key has been handled, so the onPause that follows skips restoring the
		 // ringer and the phone stays silent.
		 silenceMode = false;
   }
	@Override
  	protected void onResume() {
		super.onResume();
		// Set again each time the screen returns, so a later onPause restores the ringer again.
		silenceMode = true;
		if(PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getBoolean("SilenceMode", false)){
			AudioManager audiomanage = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE); 
			// Only the silent mode is forced here; the previous mode is not saved by this class,
			// and onPause reads it from the separate SilenceModeActive preferences file.
			if(audiomanage.getRingerMode()!=AudioManager.RINGER_MODE_SILENT)
				audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		}
  	}

      @Override
      protected void onPause() {
    	  PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
    	  // A pause caused by the screen turning off skips the restore, so the phone stays silent
    	  // while it is locked.
    	  if (pm.isScreenOn() && PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getBoolean("SilenceMode", false)){
    		  AudioManager audiomanage = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
    		  // If no mode was stored, the ringer goes back to normal.
    		  if(silenceMode)
    			  	audiomanage.setRingerMode(this.getSharedPreferences("SilenceModeActive", MODE_PRIVATE).getInt("SilenceModeActive", AudioManager.RINGER_MODE_NORMAL));
    	  }
          super.onPause();
      }
}
