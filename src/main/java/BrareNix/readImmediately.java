/*
 * Renders book text from asset files into a TextView, turning two-character marker lines into
 * changes of color, size and line joining. A caller builds the object, then calls startRead for
 * one file or startReadSearch for a list of psalm chapter tokens. Both paths end in read, which
 * recurses into included files. Color, size and sameLine are fields, so a marker set in one file
 * stays in force for the files read after it. Each chapter or section title goes to obj with the
 * TextView's last line index at that moment, marking where that text begins.
 */
package BrareNix;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import dan.naharie.Sidor.Date.HebDateClac;
import dan.naharie.Sidor.myObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

//this class reads the book straight into the text view
public class readImmediately 
{
	//a couple of colors flage

	int poscolor = Color.rgb(0,0,0);
	/**
	 * Restored by the end-of-header and end-of-mark markers; poscolor is the color applied to each
	 * line as it is read.
	 */
	int WriteColor = 0;
	int HeadersColor = Color.BLUE;
	int MarksColor = Color.RED;
	
	/**
	 * Set only by the constructor; startRead and startReadSearch do nothing while it is false.
	 */
	boolean flag = false;	// flag for say if the class parameter are valid or not
	
	/**
	 * When true, read joins lines with a space instead of a newline, from a "__" line until a "~~"
	 * line.
	 */
	boolean sameLine = false;
	
	String fileName;		// name of the file to open
	
	/**
	 * Put in front of every asset name that read opens.
	 */
	String prefix;

	/**
	 * Pixel sizes for AbsoluteSizeSpan; Size is the one in use, and the constructor replaces all
	 * three from the TextView.
	 */
	int smallSize  = 18,regularSize =26,Size =26;
	
	TextView myText;
	
	myObject obj;
	
	AssetManager Assets;
	
	SharedPreferences setting;
	
	public readImmediately(String file,String prefix,TextView tex,int colorPos, int colorWrite, int colorHeader,int color_mark, 
			myObject myobj,AssetManager ass,SharedPreferences sett)
	{
		fileName = file;
		this.prefix = prefix;
		myText = tex;
		poscolor = colorPos;
		WriteColor = colorWrite;
		HeadersColor = colorHeader;
		MarksColor = color_mark;
		obj = myobj;
		Assets = ass;
		setting = sett;
		flag = true;

		try
		{
			Size = regularSize = (int) myText.getTextSize();
			// The small size is a percentage of the regular size, taken from the FontSmallSize
			// setting: a 30 px text size with the default 80 gives 24 px.
			smallSize =  (regularSize * Integer.parseInt(setting.getString("FontSmallSize", "80")))/100;
		}
		catch(Exception e)
		{
			// If the setting is not a number, the same 80 percent is used.
			Size = regularSize = (int) myText.getTextSize();
			smallSize = (regularSize * 80)/100;
		}
	}
	
	public void startRead()
	{
		if(flag == true)
		{
			
			read(fileName);
		}
	}
	
	/**
	 * Each token is a chapter name, a range "start-end", a name ending in a hyphen, or a lone
	 * hyphen joining the tokens before and after it. HebDateClac turns each token into a number,
	 * and the chapters are read in token order. Any exception ends the whole search quietly.
	 */
	public void startReadSearch(String [] arrSpilt)
	{
		try
		{
			if(flag == true)
			{
				String lastStr = "" ,Str = "";
				int pos = -1;
				
				for(int i = 0; i < arrSpilt.length;i++)
				{
					lastStr = Str;
					Str = arrSpilt[i];
					pos = Str.indexOf('-');
					
					if (pos > 0) // find
					{
						// A trailing hyphen reads only that single chapter.
						if(pos == Str.length()-1) //-
						{
							obj.add("פרק "+Str.substring(0,Str.length()-1),myText.getLineCount()-1);
							read("thilim" +Integer.parseInt(HebDateClac.get_number_for_tehilim(Str.substring(0,Str.length()-1))));
							myText.append("\n");
						}
						else
						{
							String posStart = Str.substring(0,pos);
							
							String posEnd= Str.substring(pos+1);
							
							pos = posEnd.indexOf('-');
							
							// A second hyphen cuts the end name there, so only the first range is
							// used.
							if(pos >= 0)
							{
								posEnd = posEnd.substring(0,pos);
							}
							
							try
							{
								ReadBetweenTwo(Integer.parseInt(HebDateClac.get_number_for_tehilim(posStart)),
										Integer.parseInt(HebDateClac.get_number_for_tehilim(posEnd)));
							}
							catch(Exception ex)
							{
								
							}
						}
					}
					else if(pos == 0) //-
					{
						// A lone hyphen needs a next token. The previous token was already read on
						// its own, so the range starts one past it: chapters 3, "-", 7 read 3 and
						// then 4 through 7.
						if(arrSpilt.length!= i +1)	
						{	
							Str = arrSpilt[i+1];
							
							if(lastStr.indexOf('-') ==-1)
							{
								try
								{
									ReadBetweenTwo(Integer.parseInt(HebDateClac.get_number_for_tehilim(lastStr))+1,
											Integer.parseInt(HebDateClac.get_number_for_tehilim(Str)));
								}
								catch(Exception e)
								{
									
								}
								
								// Skip the end token, since the range already read it.
								i++;
								
							}
							
						}
					}
					else
					{
						// A token that is not a chapter leaves pos at -1: it is skipped,
						// and the tokens after it are still read.
						try
						{
							pos = Integer.parseInt(HebDateClac.get_number_for_tehilim(Str));
						}
						catch(Exception e)
						{
							
						}
						// Only chapters 1 to 150 are read.
						if(pos < 151 && pos > 0)
						{ 
							obj.add("פרק "+Str,myText.getLineCount()-1);
							read("thilim"+pos);
							myText.append("\n");
						}
					}
				}	
			}
		}
		catch(Exception e)
		{
		}
	}
	
	//this function take 2 number and read the Tehilim between them include with them
	public void ReadBetweenTwo(int posStart,int posEnd)
	{
		// Both ends are included and the order follows the arguments: 3,5 reads 3,4,5 and 5,3
		// reads 5,4,3. Equal numbers read nothing.
		if(posStart < posEnd)
		{	
			for(int i = posStart ; i <= posEnd; i++)
			{
					// The title is recorded before the chapter is appended, so its line index
					// marks where the chapter begins.
					obj.add("פרק "+HebDateClac.numberToChar(i),myText.getLineCount()-1);
					read("thilim"+i);
					myText.append("\n");
			}
		}
		else if(posStart > posEnd)
		{
			for(int i = posStart ; i >= posEnd; i--)
			{
					obj.add("פרק "+HebDateClac.numberToChar(i),myText.getLineCount()-1);
					read("thilim"+i);
					myText.append("\n");
			}
		}
	}
	
	
	//a recursive read function: reads an asset file line by line and handles the include, color, size and line marks
	protected void read( String fileNamepath)
	{
		// Asset text is decoded as windows-1255 and built into a SpannableStringBuilder. That
		// builder is appended to the TextView at includes, at titles and at the end of the file.
		// Any failure, such as a missing asset, is swallowed.
		try (InputStream fr = Assets.open(prefix+fileNamepath))
		{
			
			InputStreamReader frs = new InputStreamReader(fr, "windows-1255"); 
			
			BufferedReader br = new BufferedReader(frs); 
			
			String temp; 
			SpannableStringBuilder builder = new SpannableStringBuilder();
			SpannableString text;
			builder.append("");
			
			for(String str = br.readLine(); str != null;str = br.readLine())
			{
				// Only lines of two or more characters can be markers. A marker is matched on its
				// first two characters, and nothing else on that line is shown.
				if(str.length() > 1)
				{
					temp = str.substring(0, 2);
					 
					if(temp.equals("()")) // a read file
					{
						// The pending text is flushed before the recursive read so the included
						// file appears after it. A new builder is then started because the old one
						// has already been appended.
						builder.append("\n");
						
						
						myText.append(builder);
						
						read(str.substring(2));
						
						builder = new SpannableStringBuilder();
						
					}
					else if(temp.equals("(:")) //start of head writing
					{
						poscolor = HeadersColor;
					}
					else if(temp.equals("([")) //start of mark writing
					{
						poscolor = MarksColor;
					}
					else if(temp.equals(":)")) //end of head writing
					{
						poscolor = WriteColor;
					}
					else if(temp.equals("$#")) //start of smaller writing
					{
						Size = smallSize;
					}
					else if(temp.equals("#$")) //end of smaller writing
					{
						Size = regularSize;
					}
					else if(temp.equals("])")) //end of mark writing
					{
						poscolor = WriteColor;
					}
					else if(temp.equals("__")) //make the lines together
					{
						sameLine = true;
					}
					else if(temp.equals("~~")) //end making the line (go down by one)
					{
						sameLine = false;
						builder.append("\n");
					}
					else if(str.length() > 4)
					{
						// a section title: keep its name and line position
						if (str.substring(0, 5).equals("-----"))
						{
							// Text gathered so far is flushed first, then the title after the five
							// dashes goes to obj with the current last line index.
							myText.append(builder);
								
							obj.add(str.substring(5),myText.getLineCount()-1);
							builder = new SpannableStringBuilder();
						}
						else
						{
							text = new SpannableString(str);
							text.setSpan(new ForegroundColorSpan(poscolor), 0, str.length(), 0);
							text.setSpan(new AbsoluteSizeSpan(Size), 0, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							builder.append(text);
							// In joined mode the next line continues after a space.
							if(!sameLine)
								builder.append("\n");
							else
								builder.append(" ");
						}
					}
					else
					{						
						text = new SpannableString(str);
						text.setSpan(new ForegroundColorSpan(poscolor), 0, str.length(), 0);
						text.setSpan(new AbsoluteSizeSpan(Size), 0, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.append(text);
						if(!sameLine)
							builder.append("\n");
						else
							builder.append(" ");
					}
					
				}
				else
				{
					text = new SpannableString(str);
					text.setSpan(new ForegroundColorSpan(poscolor), 0, str.length(), 0);
					text.setSpan(new AbsoluteSizeSpan(Size), 0, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.append(text);
					if(!sameLine)
						builder.append("\n");
					else
						builder.append(" ");
				}
			}
			// Whatever is left after the last include or title is appended here.
			myText.append(builder);
			frs.close();
			br.close();
			fr.close();
		} 
		catch(Exception e)
		{
		}
	}

}
