package dan.naharie.Sidor;

import BrareNix.AnalyseHebDateSidor;
import BrareNix.readImmediately;
import BrareNix.readSidor;
import BrareNix.readYomHashana;

import AutoScroll.AutoScrolling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import java.util.StringTokenizer;

/**
 * Shows one text with the colours, font and background taken from settings. Which reader loads it
 * depends on the boolean flags in the intent extras. The ringer is silenced while the screen is
 * shown, and the screen offers auto-scroll controls.
 */
public class Screen extends Activity{
	//for scroller text
	private TextView myText;//for eData
	private ScrollView scroller;//scroll the text
	private Button startButton;
	//for message from main and tehilim screen
	private Bundle recive;
	private SharedPreferences setting;
	
	//myObject for onResume,
	myObject obj;
	LinearLayout vMain;
	
	// show the file which toRead
	String fileName;
	String prefix;
	
	//when user change the preferenc its change the text color
	int poscolor=Color.rgb( 0, 0, 0);
	int WriteColor=0;//letter
	/**
	 * Colours are ARGB ints; 0xFF0000FF is opaque blue and 0xFFFF0000 is opaque red.
	 */
	int HeadersColor=0xFF0000FF;//for blue headers
	int MarksColor=0xFFFF0000;//red marks
	//for AutoScroll
	private boolean pauseOn=false;
	private boolean silenceMode=true; //false when back is clicked
	AutoScrolling auto=null;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// Must be loaded first, because every initilize method below reads it.
    	setting = PreferenceManager.getDefaultSharedPreferences(getBaseContext());//get setting

    	vMain=(LinearLayout)getLayoutInflater().inflate(R.layout.screen, null);
    	
    	// Sets the background on vMain, so the layout has to be inflated before this call.
    	initilizeBackroundImage();
    	
    	// requestWindowFeature is only allowed before setContentView, so this call has to stay
    	// above it.
    	initilizeFullScreen();
    	
    	//  define liasner for read after all is up(display is on-use width)
    	LisenerTextView = new ViewTreeObserver.OnGlobalLayoutListener(){
    	    @Override
    	    public void onGlobalLayout() {
    	    	// Runs after a layout pass, when the text view has its real width. By then
    	    	// fileName has been assigned further down in onCreate.
    	    	readUnlishLisener(fileName);
    	    	 
    	    }
    	   };
    	   
    	 setContentView(vMain);  
    	 //put the liasner on the main layout
         vMain.getViewTreeObserver().addOnGlobalLayoutListener(LisenerTextView);
    	
    	//for scroller text
    	myText=(TextView) findViewById(R.id.textViewShow);
    	scroller=(ScrollView) findViewById(R.id.scrollViewShow);
    
    	startButton=(Button) findViewById(R.id.buttonPlay);

    	
    	initilizeAutoScrollDisplay();

    	initilizeTextView();
    	
    	//get from recive data for reading
    	obj= new myObject();
    	recive=getIntent().getExtras();
    	// Screen expects to be started with extras. startForRead names the text and pefix names
    	// its folder.
    	fileName=recive.getString("startForRead");
    	prefix=recive.getString("pefix");
    	
    }
    
////////////////Liasner///////////////////
    //liasener for view, reads the text once the layout is done
    ViewTreeObserver.OnGlobalLayoutListener LisenerTextView;
    

//////////////IniLisener//////////////////
private void initilizeBackroundImage()
{
	  
	//init background
	if(setting.getBoolean("HorizntalOrPortrait", false)==true)
	{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	
		// Paper 1 is the default; it is kept when listImageBackround is not one of "1" to "4".
		Bitmap image =BitmapFactory.decodeResource(getResources(), R.drawable.background_text_old_paper1);
		Matrix matrix=new Matrix();
    	// The chosen image is rotated by 90 degrees because this branch forces landscape
    	// orientation.
    	matrix.postRotate(90);
    	
		//init which picture use
		String temp=setting.getString("listImageBackround","1");
	if(temp.equals("1"))
	{
		image =BitmapFactory.decodeResource(getResources(), R.drawable.background_text_old_paper1);
    } else if(temp.equals("2"))
	{
		image =BitmapFactory.decodeResource(getResources(), R.drawable.background_text_old_paper2);	    	
	}	else if(temp.equals("3"))
	{
		image =BitmapFactory.decodeResource(getResources(), R.drawable.background_text_old_paper3);
    	
	}else if(temp.equals("4"))
	{
		image =BitmapFactory.decodeResource(getResources(), R.drawable.background_text_wall);
     }	    
    		    	
    		    	Bitmap rotateBitmap=Bitmap.createBitmap(image,0,0,image.getWidth(),image.getHeight(),matrix,true);
    		    
    		      vMain.setBackgroundDrawable((Drawable) new BitmapDrawable(getResources(),rotateBitmap));
	} // is screen Horizntal
else{
	
 		                                          
 			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	  //init which picture use
	  String temp=setting.getString("listImageBackround","1");
	 // Any value other than "1" to "4" keeps the background set in the layout.
	 if(temp.equals("1"))
	  {
		  vMain.setBackgroundResource(R.drawable.background_text_old_paper1);
	  
	  } else if(temp.equals("2"))
	  {
		  vMain.setBackgroundResource(R.drawable.background_text_old_paper2);
	    	
	  }	else if(temp.equals("3"))
	  {
		  vMain.setBackgroundResource(R.drawable.background_text_old_paper3);
	    	
	  }else if(temp.equals("4"))
	  {
		  vMain.setBackgroundResource(R.drawable.background_text_wall);
	    	

	  }
	} // is screen vertical
	
}


private void initilizeFullScreen()
{
//init fullScreen preferences
if(setting.getBoolean("FullScreen", false)==true)
 {		//for full scren
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
 }
}

private void initilizeAutoScrollDisplay()
{
	
	// AutoScrollMode defaults to true, so the controls are hidden only when the setting is
	// explicitly off.
	if(setting.getBoolean("AutoScrollMode", true)==false)
	{
		findViewById(R.id.LinearLayoutScreenAutoScroll).setVisibility(android.view.View.GONE);
		
	}	
}



private void initilizeTextView()
{
	//init RLT (if sefarad else for ashknaz)
	if(setting.getBoolean("RTLFix", false)==true)
	{	
		//set text on
    	myText.setGravity(Gravity.RIGHT);
    }
	
		initilizeColor();
		
		initilizeColorBackround();

      initilizeFont();
  

//set emtpy buffer in text change
  myText.setText("", BufferType.SPANNABLE);

}

private void initilizeColor()
{
	//init color for write
	   if(setting.getBoolean("ColorWriteStyleRGB", true)==true)
	   {
		   poscolor=WriteColor=Color((setting.getString("ColorWrite","0, 0, 0").toString()));//"r, g, b" values
	   } else //if I don,t want to work with feature color, I,me work with my RGB
	   {
		   try{//try and catch for problems
			   poscolor=WriteColor=Color(setting.getString("ColorWriteRGB","0, 0, 0").toString());
			  }catch(Exception e){
			   Toast.makeText(Screen.this, "צבע כתב RGB לא הוכנס כהלכה", Toast.LENGTH_LONG).show();
			   // On a bad value, text falls back to black.
			   poscolor=WriteColor=Color("0, 0, 0");
			  }
		  
	   }
	 //init color for headers
		   if(setting.getBoolean("listColorWriteHeadersStyleRGB", true)==true)
		   {
			   HeadersColor=Color(setting.getString("listColorWriteHeaders","0, 0, 255").toString());//0,0,255 to blue
		   }else{
			   try{//try and catch for problems
				   HeadersColor=Color(setting.getString("listColorWriteHeadersRGB","0, 0, 255").toString());
			   }catch(Exception e){
				   Toast.makeText(Screen.this, "צבע כותרות RGB לא הוכנס כהלכה", Toast.LENGTH_LONG).show();
				   HeadersColor=Color("0, 0, 255");
			   }	  
		   }
	 //init color for marks
		   if(setting.getBoolean("listColorWriteMarksStyleRGB", true)==true)
		   {
			   MarksColor=Color(setting.getString("listColorWriteMarks","255, 0, 0").toString());//255 0 0 to red
		   } else{
			   try{//try and catch for problems
				   MarksColor=Color(setting.getString("listColorWriteValueRGB","255, 0, 0").toString());
				   }catch(Exception e){
				   Toast.makeText(Screen.this, "צבע הדגשות RGB לא הוכנס כהלכה", Toast.LENGTH_LONG).show();
				   MarksColor=Color("255, 0, 0");
				   }	  
		   }	
}

private void initilizeColorBackround()
{
	 //init color for backround
	if(setting.getBoolean("ScreenBackroundImage", true)==false)
	 { // is false then use simple background and not best pictuer
		
	if(setting.getBoolean("listColorWriteBackroundStyleRGB", true)==true)
	  {
		((LinearLayout)findViewById(R.id.LinearLayoutScreen)).setBackgroundColor(Color(setting.getString("listColorWriteBackround","255, 255, 255").toString()));//"r, g, b" values and not RRGGBB or AARRGGBB
	  } else{
			   try{//try and catch for problems
				   ((LinearLayout)findViewById(R.id.LinearLayoutScreen)).setBackgroundColor(Color(setting.getString("listColorWriteBackroundRGB2","255, 255, 255").toString()));
			   }catch(Exception e){
				   Toast.makeText(Screen.this, "צבע רקע RGB לא הוכנס כהלכה", Toast.LENGTH_LONG).show();
				   ((LinearLayout)findViewById(R.id.LinearLayoutScreen)).setBackgroundColor(Color("255, 255, 255"));//default white
			   }
		
	  }
	 }
}
//from string of 3 int it translate to color like(244,244,244 to color )(from user out put always like this)
private int Color(String Co)
{
	   // Parses "r, g, b" with spaces and commas as separators. For example "244, 244, 244" gives
	   // Color.rgb(244,244,244), which is 0xFFF4F4F4. Fewer than three numbers throws
	   // NoSuchElementException, a non-number throws NumberFormatException, and tokens after the
	   // third are ignored.
	   int r,g,b;//for RGB
	   StringTokenizer st = new StringTokenizer(Co," ,");//not read "," and " "
	   r=Integer.parseInt(st.nextToken().toString());//read first num
	   g=Integer.parseInt(st.nextToken().toString());// second num
	   b=Integer.parseInt(st.nextToken().toString());//tree num
	   return Color.rgb( r, g, b);//turn it to rgb fuction
}


private void initilizeFont()
{
	   try{//to catch error for worng user setting
	   String font=setting.getString("listFonts","Fonts/davidbd.ttf");
	   // FontSize is stored as a string. A non-number throws here, the toast below is shown, and
	   // both size and font keep their layout defaults.
	   int fontSize=Integer.parseInt(setting.getString("FontSize", "20"));
  
   //setting size of font
     myText.setTextSize(fontSize);
     
     chooseFont(font);
 	 
     }catch(Exception e){
    	Toast.makeText(Screen.this, "בעיה בבחירת הפונט\nבחר שוב את הפונט שלך בהגדרות", 600).show();    	 
     }	
}

private void chooseFont(String font)
{
	//create Typeface for font
	Typeface tf;
	//if the font from app
if(font.substring(0,"In".length()).equals("In"))
{
	if(font.equals("In-Default-Regular"))
	{
		myText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		
	}else if(font.equals("In-Default-Bold"))
	{
		myText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		
	}else if(font.equals("In-MonoSpace-Regular"))
	{
		myText.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
		
	}else if(font.equals("In-MonoSpace-Bold"))
	{
		myText.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
		
	}else if(font.equals("In-SansSerif-Regular"))
	{
		myText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
		
	}else if(font.equals("In-SansSerif-Bold"))
	{
		myText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		
	}else if(font.equals("In-Serif-Regular"))
	{
		myText.setTypeface(Typeface.SERIF, Typeface.NORMAL);
		
	}else if(font.equals("In-Serif-Bold"))
	{
		myText.setTypeface(Typeface.SERIF, Typeface.BOLD);
		
	}
	
	} else{//not in font (create from file)
	tf = Typeface.createFromAsset(getAssets(),font);
	myText.setTypeface(tf);	//for set font
	
}	

}

    ///////////////STATE of Screen/////////////////
    
    @Override
    protected void onResume(){
    	//if user was in otherActivite from the same app, scroll back to the saved line
    	if(obj!=null && obj.raw!=-1)
	    {	    	scroller.post(new Runnable() { 
	                @Override
	                public void run() {
	              
	                    // obj.raw is a line index saved before leaving; -1 means there is nothing
	                    // to restore. The scroll is posted so it runs after layout, and raw is
	                    // reset so the jump happens only once.
	                    int pos = myText.getLayout().getLineTop(obj.raw);
	                    scroller.smoothScrollTo(0, pos);
	                    obj.raw=-1;//turn raw to -1 and it,s mean after finish read
	                }
	        }); 			    
	    }
        //start silent mode in this app
    	Smode();
    	super.onResume(); 	     	
    }

    @Override
    public void onBackPressed()//kill silence screen when back is clicked
    {
        super.onBackPressed();  
        silenceMode=false;
    }

private void Smode(){
	silenceMode=true;
    //start silent mode in this screen 
		if(setting.getBoolean("SilenceMode", false)==true){
			//start silent mode
			AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			if(audiomanage.getRingerMode()!=AudioManager.RINGER_MODE_SILENT)
			{
					  audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					  
			}
		}
}
    
    @Override
	protected void onPause()
	{
		  ///restore the ringer mode only when the screen is on (not locked)
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		if(pm.isScreenOn())
		{	
			//get setting
			if(setting.getBoolean("SilenceMode", false)==true)
			{	
				
				AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
				if(silenceMode)//if not go to other silent screen
				audiomanage.setRingerMode(getSharedPreferences("SilenceModeActive",MODE_PRIVATE).getInt("SilenceModeActive", AudioManager.RINGER_MODE_NORMAL));
			}
		}
	super.onPause();
	}
    
   
    //////////////READING///////////////
    
    //liasener for view to do read function
    public void readUnlishLisener(String fileNamepath)//after onGloble change
    {
    	// Removed on the first call; otherwise every later layout pass would load the text again.
    	vMain.getViewTreeObserver().removeGlobalOnLayoutListener(LisenerTextView);//so liasner will call only once
    	
    	
    
		////you get there and recive have boolean-read to know what to do with tis data
          if(recive.getBoolean("ReadSidor")==true)//if its reading data and not from toolbar
          {
               AnalyseHebDateSidor testRead=new AnalyseHebDateSidor(recive,setting,getSharedPreferences("LatLon",MODE_PRIVATE));
               readSidor read=new readSidor(fileName,prefix,myText,poscolor,WriteColor,HeadersColor,MarksColor,obj,testRead,getAssets(),getIntent().getExtras(),getBaseContext(),setting);      	
               read.startRead();
          }else  if(recive.getBoolean("ReadImmediately")==true)//if its date for read from toolbar
           {
        	   readImmediately read=new readImmediately(fileName,prefix,myText,poscolor,WriteColor,HeadersColor,MarksColor,obj,getAssets(),setting);   
        	   read.startRead();
           }else if(recive.getBoolean("ReadYomHashana")==true)
           {
        	   // This reader always uses the "YomHashana/" folder, whatever pefix holds.
        	   readYomHashana read=new readYomHashana(fileName,"YomHashana/",myText,poscolor,WriteColor,HeadersColor,MarksColor,obj,getAssets(),recive,getBaseContext(),setting);
        	   read.startRead();
        	   
           }else if(recive.getBoolean("ReadSearchTehilim")==true)
           {
        	   readImmediately read=new readImmediately(fileName,prefix,myText,poscolor,WriteColor,HeadersColor,MarksColor,obj,getAssets(),setting);
        	   String []arr=recive.getStringArray("SearchParts");
        	   // With a missing or empty array nothing is read.
        	   if(arr !=null && arr.length!=0)
        	   {
        		   read.startReadSearch(arr);
        	   }
        	   
           }
          // auto stays null until the first layout has run; the scroll button handlers below
          // expect it to be set.
          auto=new AutoScrolling(this,myText,scroller);
    }
    
/////////////Autoscroll//////////////
    
    public void downAutoScroll(View view )
    {
    	auto.downAutoScroll();
        changePuse();
    }
    public void upAutoScroll(View view )
    {
    	auto.upAutoScroll();
    	changePuse();
    }
    public void nextPageScroll(View view)
    {
    		auto.nextPageScroll();
    	
    }
    
    public void prevPageScroll(View view)
    {
    	auto.prevPageScroll();
    }
    
    /**
     * The button only works while auto-scroll is moving. pauseOn flips on each press, and the
     * button shows the play image while paused.
     */
    public void startAutoScroll(View view)
    {
  
    	if(auto.isMotion())//only when auto scroll is in motion
	    {	
    	
        if(!pauseOn)
        {   		
        	startButton.setBackgroundResource(R.drawable.play_pic);//turn to play pic
        	pauseOn=true;//if its to turn off(after pres)
        	puseAutoScroll(view);//pause the auto scroll
        }else{
        	startButton.setBackgroundResource(R.drawable.pause_pic);//turn to pause pic
        	pauseOn=false;//if its to turn on(after pres)
        	changePuse();
        	auto.startAutoScroll();
        }
    	}
   }
    
    /**
     * After a manual up or down, a paused moving scroll goes back to showing the pause image and
     * pauseOn is cleared. When not moving, the image is always pause.
     */
    private void changePuse()
    {
    	if(auto.isMotion())
    	{
    	if(pauseOn)
    	{
    		startButton.setBackgroundResource(R.drawable.pause_pic);//turn to pause pic
          	pauseOn=false;
    	}
    	}else{
    		startButton.setBackgroundResource(R.drawable.pause_pic);//turn to pause pic
    	}
    	
    }
   
    public void puseAutoScroll(View view)
    {	
    	auto.puseAutoScroll();
    }
    
    @Override
    public void onDestroy(){
    	// auto is null when no layout pass ever ran.
    	if(auto!=null)
    	{
    		auto.onDestroy();
    	}
    	super.onDestroy();
    }
    
    /////////MENU//////////////
    
    @Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Called each time the menu is about to open. Instead of a menu it hands obj, with its
		// saved line, to ListOption and opens that screen, so onResume can scroll back on return.
		super.onPrepareOptionsMenu(menu);
		//save myObject and go to listOption Activity
		ListOption.put(obj);
		silenceMode=false;
		
		Intent openStartingPoint = new Intent("android.intent.action.LISTOPTION"); 
		startActivity(openStartingPoint); 
    	return true;

	}
}
