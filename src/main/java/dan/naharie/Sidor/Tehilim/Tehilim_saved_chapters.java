/*
 * Shows the user's saved groups of Psalms chapters as buttons built at runtime, and lets the user
 * open, add or delete them. Tapping a button splits its stored text into chapter tokens and opens
 * the reading screen with them. In delete mode, the same tap removes the entry and rebuilds the
 * list. The add dialog validates the typed list with regExp, normalizes its spacing and commas,
 * saves it through myStorage and reloads. The silenceMode flag is cleared before opening another
 * screen, and it decides whether onPause restores the ringer mode saved under "SilenceModeActive".
 */
package dan.naharie.Sidor.Tehilim;

import BrareNix.regExp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import dan.naharie.Sidor.R;
import dan.naharie.Sidor.Storage.myStorage;

import java.util.StringTokenizer;

public class Tehilim_saved_chapters extends Activity 
{
	private final String errorMsg = "התרחשה תקלה";
	private final String errorPatternMsg = "התבנית שהוכנסה לא נכונה";
	private final String errorChapterMsg = "פרק לא קיים";
	/**
	 * While true, pausing is treated as leaving the app, so onPause restores the saved ringer
	 * mode. Every path that opens another screen sets it to false first.
	 */
	private boolean silenceMode = true;
	/**
	 * Toggled by DeleteChapter and read by btnClicked to choose between opening an entry and
	 * deleting it.
	 */
	private boolean deleteModeOn = false;

	private Dialog dialog;
	private EditText input;
	private TextView title;
	private Button confirm,cancel;

	/**
	 * Index i holds the button whose id is i, matching the stored key "savedChapters" + i.
	 */
	Button[] ButtonsList;
	LinearLayout linearDynamicButtonsList;
	private int buttonTextColor = Color.rgb(58, 17, 23);
	Button deleteChapter;

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Cleared after super, so the pause that follows leaving by Back skips restoring the
		// ringer mode.
		silenceMode = false;
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// Re-armed on every return, because the screen that was opened cleared it.
		silenceMode = true;
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		if(settings.getBoolean("SilenceMode", false) == true)
		{
			AudioManager  audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// The phone is switched to silent only when the "SilenceMode" preference is on and it
			// is not already silent.
			if (audiomanage.getRingerMode() != AudioManager.RINGER_MODE_SILENT)
				audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		}
	}
	
	@Override
	protected void onPause() 
	{
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A pause with the screen off, such as locking the phone, leaves the ringer unchanged.
		if(pm.isScreenOn())
		{
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			if(settings.getBoolean("SilenceMode", false) == true)
			{
				AudioManager  audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				if(silenceMode == true)
				{
					SharedPreferences savedSettings = getSharedPreferences("SilenceModeActive", Activity.MODE_PRIVATE);
					// Falls back to normal ringing when no mode was saved.
					audiomanage.setRingerMode(savedSettings.getInt("SilenceModeActive", AudioManager.RINGER_MODE_NORMAL));
				}
			}
		}
		super.onPause();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thilim_saved_chapters);
		
		deleteChapter = (Button) findViewById(R.id.buttonDeleteChapter);
		loadSavedChapters();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.shortcut, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) 
		{
			case R.id.AboutMenue: About();break;
			case R.id.InstructionMenue:Instruction();break;
			case R.id.PrefMenue: Prefs();break;
			}
		return true; 
	}

	public void Prefs()
	{
		silenceMode = false;
		Intent openStartingPoint = new Intent("android.intent.action.PREFS");
		startActivity(openStartingPoint);
	}

	public void About()
	{
		silenceMode = false;
		Intent openStartingPoint = new Intent("android.intent.action.ABOUT");
		startActivity(openStartingPoint);
	}

	public void Instruction()
	{
		silenceMode = false;
		Intent openStartingPoint = new Intent("android.intent.action.INSTRUCTION");
		startActivity(openStartingPoint);
	}

	private void loadSavedChapters()
	{
		// The array length comes from "savedChaptersLastIndex". A count of 0 or a missing key
		// builds no buttons. The loop below reads one text from buttonsText per button.
		ButtonsList = new Button[getSharedPreferences("savedChapters", Context.MODE_PRIVATE).getInt("savedChaptersLastIndex", 0)];
		linearDynamicButtonsList = (LinearLayout)findViewById(R.id.LinearLayoutDaynamicListButtons);
		// Clearing the layout first keeps a reload after a save or delete from duplicating
		// buttons.
		linearDynamicButtonsList.removeAllViews();

		String[] buttonsText = new myStorage().load(this);
		for (int i = 0; i < ButtonsList.length; i++)
		{
			ButtonsList[i] = new Button(this);
			// The id is what onClick reads back to look up the stored entry.
			ButtonsList[i].setId(i);
			ButtonsList[i].setText(buttonsText[i]);
			ButtonsList[i].setOnClickListener(btnClicked);
			ButtonsList[i].setBackgroundResource(R.drawable.background_button_pic);
			ButtonsList[i].setTextSize(20);
			ButtonsList[i].setTextColor(buttonTextColor);
			ButtonsList[i].setTypeface(Typeface.DEFAULT,Typeface.BOLD);
			linearDynamicButtonsList.addView(ButtonsList[i]);
		}
	}

	View.OnClickListener btnClicked = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			int index = v.getId();
			if (deleteModeOn == false)
			{
				// Yields null when nothing is stored under this index, which leads to the error
				// toast.
				String fix_text = getSharedPreferences("savedChapters", Context.MODE_PRIVATE).getString("savedChapters" + index, null);

				if(fix_text != null)
				{
					fix_text = fix_text.replaceAll("\"", "");
					// Hyphens are not delimiters, so ranges survive as single tokens. For example,
					// "א, ג, יא-טו" becomes ["א", "ג", "יא-טו"].
					StringTokenizer tokenizer = new StringTokenizer(fix_text, ",'._!\\/ ");
					String[] parts = new String[tokenizer.countTokens()];

					for (int i = 0; i < parts.length; i++)
						parts[i] = tokenizer.nextToken();

					Bundle send = new Bundle(); 
					send.putStringArray("SearchParts", parts);
					send.putBoolean("ReadSearchTehilim", true);
					send.putString("pefix", "Tehilim/");

					// Cleared before the reading screen starts, so this pause keeps the phone
					// silent.
					silenceMode = false;
					Intent openStartingPoint = new Intent("android.intent.action.SCREEN");
					openStartingPoint.putExtras(send);
					startActivity(openStartingPoint);
				}
				else
					Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
			}
			else
			{
				// The list is rebuilt from storage so the buttons and their ids match the entries
				// that remain.
				new myStorage().delete(index,Tehilim_saved_chapters.this);
				loadSavedChapters();
			}

		}
	};

	public void AddChapter(View view)
	{
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.setCanceledOnTouchOutside(true);

		input = (EditText) dialog.findViewById(R.id.SearchEditText);
		title = (TextView) dialog.findViewById(R.id.TitleTextView);
		confirm = (Button) dialog.findViewById(R.id.SearchButton);
		confirm.setBackgroundResource(R.drawable.save_pic);
		cancel = (Button) dialog.findViewById(R.id.CancelButton);

		title.setText("הכנס את הפרקים המבוקשים");
		input.setHint("דוגמא: א,ג,ח,יא-טו,לא-כח");

		confirm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				String fix_text = input.getText().toString();

				// The two pattern checks run before the chapter-existence check, and each failure
				// shows its own message.
				if(regExp.checkRegExpString(fix_text) == true && regExp.checkStringPateren(fix_text) == true)
				{
					if(regExp.checkExistChapter(fix_text) == true)
					{
						fix_text = fix_text.replaceAll("\"", "");
						// Spaces around hyphens are removed, so "יא - טו" becomes "יא-טו" and is
						// not later split at its spaces.
						fix_text = fix_text.replaceAll(" - ", "-");
						fix_text = fix_text.replaceAll(" -", "-");
						fix_text = fix_text.replaceAll("- ", "-");
						fix_text = fix_text.replaceAll(" ", ", ");

						// The loop repeats because one pass over ",,," still leaves ",,".
						while(fix_text.contains(",,") == true)
							fix_text = fix_text.replaceAll(",,", ",");
						
						fix_text = fix_text.replaceAll(",", ", ");
						fix_text = fix_text.replaceAll(",  ", ", ");
						
						new myStorage().save(fix_text,Tehilim_saved_chapters.this);					
						// The dialog closes only after a successful save. Invalid input keeps it
						// open behind a toast.
						dialog.cancel();
						loadSavedChapters();
					}
					else
						Toast.makeText(getApplicationContext(), errorChapterMsg, Toast.LENGTH_LONG).show();
				}        		
				else
					Toast.makeText(getApplicationContext(), errorPatternMsg, Toast.LENGTH_LONG).show();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.cancel();
			}
		});
		dialog.show();
	}
	
	public void DeleteChapter(View view)
	{
		// Each press flips the mode, and the button's picture is switched to show the current
		// state.
		deleteModeOn = !deleteModeOn;
		
		if(deleteModeOn == true)
			deleteChapter.setBackgroundResource(R.drawable.remove_off_pic);
		else
			deleteChapter.setBackgroundResource(R.drawable.remove_on_pic);
	}
}
