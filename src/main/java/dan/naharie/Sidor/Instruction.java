/*
 * Shows a fixed help text on one scrolling screen, styled by the user's saved preferences.
 * onCreate reads the default preferences to pick orientation and full screen and inflates the
 * layout. It then hands the same preferences to initilizeColor, which sets alignment, colors, font
 * and size. Only after that does it build the text as alternating header and body spans, colored
 * with the values initilizeColor just stored. onResume and onPause share the silenceMode flag:
 * resuming may silence the ringer, and pausing with the screen on restores a stored ringer mode
 * unless back was pressed.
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
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import java.util.StringTokenizer;

public class Instruction extends Activity {

	int poscolor = Color.rgb(0, 0, 0);
	int WriteColor = 0;
	int HeadersColor = Color.BLUE;
	int MarksColor = Color.RED;
	public TextView myText;
	public ScrollView scroller;
	LinearLayout vMain;
	/**
	 * True while the screen is active; onBackPressed clears it so onPause leaves the ringer alone,
	 * and each onResume sets it again.
	 */
	private boolean silenceMode = true;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LayoutInflater factory = getLayoutInflater();
		vMain = (LinearLayout)factory.inflate(R.layout.screen_about, null);
        SharedPreferences getFont = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // A true HorizntalOrPortrait preference locks landscape; an absent or false one locks
        // portrait.
        if(getFont.getBoolean("HorizntalOrPortrait", false) == true)
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Removes notification bar (window features must be requested before the content is set)
        if(getFont.getBoolean("FullScreen", false))
        {
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
	        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		setContentView(vMain);
		myText = (TextView) this.findViewById(R.id.textViewAbout);
		scroller = (ScrollView) this.findViewById(R.id.scrollViewAbout);
		
		// Must run before the spans below, which read poscolor and HeadersColor; before this call
		// those fields hold their declared defaults.
		initilizeColor(getFont);
		
		// Each section is a header span in HeadersColor followed by body text in poscolor, and
		// each span covers its whole string from 0 to s.length().
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		String s;
		SpannableString newSpan;
		s = "לפני תחילת השימוש בפעם הראשונה יש לבחור את ההגדרות המתאימות.\n\n";
		newSpan = new SpannableString(s);
		newSpan.setSpan(new ForegroundColorSpan(poscolor), 0 , s.length(), 0);
		stringBuilder.append(newSpan);
		s = "זמני היום: \n";
		newSpan = new SpannableString(s);
		newSpan.setSpan(new ForegroundColorSpan(HeadersColor), 0 , s.length(), 0);
		stringBuilder.append(newSpan);
		s = "אין להשתמש בזמנים אלו הלכה למעשה! כמו כן יש לקחת בחשבון סטייה של כמה דקות. הזמנים מבוססים על חישובים מתמטיים, נקודת גי.פי.אס ואיזור הזמן שלך.\n";
		s = s + "נקודת המיקום נלקחת אוטומטית דרך הגי.פי.אס או האינטרנט אלחוטי, במידה והוא לא מצא, הזמנים נלקחים מהמיקום האחרון שהמכשיר שמר.\n";
		s = s + "איזור הזמן מובנה אוטומטית במכשיר ובדר''כ אין צורך לשנותו, כמו כן איזור הזמן דואג לעשות שינוי זמנים אוטומטי לשעון קיץ וחורף, במידה והינך שוהה בחול יש לדאוג שאיזור הזמן יהיה תואם למקום אחרת יתקבלו זמנים שונים.";
		s = s + "\n" + "\n";
		newSpan = new SpannableString(s);
		newSpan.setSpan(new ForegroundColorSpan(poscolor), 0 , s.length(), 0);
		stringBuilder.append(newSpan);
		s = "מצפן:\n";
		newSpan = new SpannableString(s);
		newSpan.setSpan(new ForegroundColorSpan(HeadersColor), 0 , s.length(), 0);
		stringBuilder.append(newSpan);
		s = "המצפן מתחיל לפעול רק כשהוא מקבל נקודת מיקום דרך הגי.פי.אס או האינטרנט אלחוטי ומצביע אוטומטית לכיוון ירושלים, המצפן נבדק בארץ, בחו''ל טרם נבדק.\n";
		s = s + "יש להחזיק את הפלא' במצב מאוזן (מקביל לקרקע - כמו שמחזיקים שלט) והחץ צריך להצביע לכיוון צפון של הפלא' (למעלה) או לפי המעלות כאשר קירוב ל-0 או ל-360 מצביע לכיוון ירושלים.";
		s = s + "\n" + "\n";
		newSpan = new SpannableString(s);
		newSpan.setSpan(new ForegroundColorSpan(poscolor), 0 , s.length(), 0);
		stringBuilder.append(newSpan);
		s = "הגדרות מיקום:\n";
		newSpan = new SpannableString(s);
		newSpan.setSpan(new ForegroundColorSpan(HeadersColor), 0 , s.length(), 0);
		stringBuilder.append(newSpan);
		s = "לצורך הצגת התפילות בזמנם לפי מיקומך יש לבחור ההגדרות המתאימות לך\n\n";
		newSpan = new SpannableString(s);
		newSpan.setSpan(new ForegroundColorSpan(poscolor), 0 , s.length(), 0);
		stringBuilder.append(newSpan);
		s = "הגדרות טקסט:\n";
		newSpan = new SpannableString(s);
		newSpan.setSpan(new ForegroundColorSpan(HeadersColor), 0 , s.length(), 0);
		stringBuilder.append(newSpan);
		s = "גופן: באפשרותך לבחור את הגופן הממולץ עלייך מתוך הרשימה, במידה ולא בחרת יוצג גופן ברירת מחדל\n";
		s = s + "יש בעייה ידועה עם הניקוד, נכון לרגע זה אין פתרון לבעייה אבל לאפליקצייה יש תיקונים לא מושלמים\n";
		s = s + "גודל גופן: יתכן וחלק מהגופנים מוגבלים בגדלים שונים ולכן כתוצאה מכך יכולים לקרות 2 דברים או שיודיע שגיאה או שיהיה גודל ברירת מחדל.";
		s = s + "\n" + "\n";
		newSpan = new SpannableString(s);
		newSpan.setSpan(new ForegroundColorSpan(poscolor), 0 , s.length(), 0);
		stringBuilder.append(newSpan);
		s = "תוספות נסתרות:\n";
		newSpan = new SpannableString(s);
		newSpan.setSpan(new ForegroundColorSpan(HeadersColor), 0 , s.length(), 0);
		stringBuilder.append(newSpan);
		s = "בזמן חנוכה יתווסף ברכת חנוכה, בפורים יתווסף מגילת אסתר, בזמן העומר יתווסף ספירת העומר גם בתפילת וגם בתוספות, אשמורות.\n";
		newSpan = new SpannableString(s);
		newSpan.setSpan(new ForegroundColorSpan(poscolor), 0 , s.length(), 0);
		stringBuilder.append(newSpan);
		
		myText.setText(stringBuilder);
		
	}//End of OnCreate
	

	/**
	 * Parses three integers separated by spaces and/or commas into an opaque color. For example,
	 * "0, 0, 255" yields tokens 0, 0 and 255 and returns Color.rgb(0, 0, 255), which is blue.
	 * Fewer than three tokens throw NoSuchElementException, non-numeric tokens throw
	 * NumberFormatException, and extra tokens are ignored.
	 */
	public int Color(String colorNum)
	{
		StringTokenizer st = new StringTokenizer(colorNum, " ,");
		int r = Integer.parseInt(st.nextToken());
		int g = Integer.parseInt(st.nextToken());
		int b = Integer.parseInt(st.nextToken());
		return Color.rgb(r, g, b);
	}
	
	public void initilizeColor(SharedPreferences getFont)
	{
		// RTLFix forces right gravity on the text view.
		if(getFont.getBoolean("RTLFix", false) == true)
			myText.setGravity(Gravity.RIGHT);
		// poscolor and WriteColor both get the body color. These three parses sit outside the try,
		// so a malformed stored color fails onCreate instead of showing the toast.
		poscolor = WriteColor = Color(getFont.getString("ColorWrite", "0, 0, 0"));
		HeadersColor = Color(getFont.getString("listColorWriteHeaders", "0, 0, 255"));
		MarksColor = Color(getFont.getString("listColorWriteMarks", "255, 0, 0"));
		// The font path, size and asset loading share one try. A missing asset or a non-numeric
		// FontSize shows the toast and leaves the view's default size and typeface, because
		// setTextSize comes after both. FontSize is applied in scaled pixels.
		try {
			String dFont = getFont.getString("listFonts", "Fonts/Vera.ttf");
			int fontSize = Integer.parseInt(getFont.getString("FontSize", "10"));
			Typeface tf = Typeface.createFromAsset(getAssets(), dFont);
			myText.setTextSize(fontSize);
			myText.setTypeface(tf);
			myText.setText("", BufferType.SPANNABLE);
		}
		catch(Exception e){ Toast.makeText(Instruction.this, "בעייה בבחירת הפונט\nבחר שוב את הפונט שלך בהגדרות", 600).show();}
	}//End of initilizeColor
	
    @Override
    public void onBackPressed()
    {
    	// The flag is cleared after super.onBackPressed. The finishing activity's onPause runs
    	// later and sees it false, so leaving by back does not restore the ringer.
    	super.onBackPressed();
    	silenceMode = false;
    }
    @Override
    protected void onResume()
    {
    	super.onResume();
    	// Setting the flag again here means that any later pause not preceded by back restores the
    	// ringer. With SilenceMode on, the ringer is forced silent each time this screen comes to
    	// the front.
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
    	// The ringer is restored only while the screen is on, so turning the screen off keeps the
    	// phone silent. The mode to restore comes from the private SilenceModeActive store and
    	// defaults to normal ringing if none was saved.
    	if(pm.isScreenOn() && PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("SilenceMode", false))
    	{
			AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			if(silenceMode)
				audiomanage.setRingerMode(getSharedPreferences("SilenceModeActive", MODE_PRIVATE).getInt("SilenceModeActive", AudioManager.RINGER_MODE_NORMAL));
		}
    	super.onPause();
    }
}//End of Instruction
