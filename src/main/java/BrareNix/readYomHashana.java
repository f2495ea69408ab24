/*
 * Reads a memorial text from assets the way readImmediately does, filling in a person's name and
 * the choices passed in a Bundle. The constructor turns the person's name into a list of codes,
 * one per letter, records the option flags and gender, and joins the name with the parent's name.
 * read then replaces certain include names with per-letter sections, gender variants or
 * option-dependent files, and a "**" line inserts the full name. Because read is overridden, every
 * nested include is also handled by this version.
 */
package BrareNix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import dan.naharie.Sidor.Date.HebDateClac;
import dan.naharie.Sidor.myObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

//this class reading Yom Hashana and replace the parameter correct 
public class readYomHashana extends readImmediately 
{
	private Bundle recive;
	private Context baseContext;
	
	
	/**
	 * Codes for each letter of PersonName that HebDateClac maps to a non-empty value, in name
	 * order; readNameNow reads one section per entry.
	 */
	private Vector<String> arrName = new Vector<String>();
	
	
	private String FullName;
	
	/**
	 * Which mishna option to include; they are checked in the order yeshMaalin, shlosha, both.
	 */
	private boolean yeshMaalin;
	private boolean shlosha;
	private boolean both;
	/**
	 * Chooses the son or daughter form of the full name and the male or female section variants.
	 */
	private boolean male;
	
	public readYomHashana(String file,String prefix, TextView tex, int colorPos, int colorWrite, int colorHeader,int color_mark,
			myObject myobj,AssetManager ass,Bundle rec,Context con,SharedPreferences sett) 
	{
		super(file,prefix, tex, colorPos, colorWrite, colorHeader, color_mark,myobj,ass,sett);
		recive = rec;
		baseContext = con;
		
		// baseContext is set before this call because a missing name shows a Toast with it; in
		// that case the name list stays empty.
		get_name_to_read(recive.getString("PersonName"));
		
		yeshMaalin = recive.getBoolean("yeshMaalin");
		shlosha = recive.getBoolean("shlosha");
		both = recive.getBoolean("both");
		
		male = recive.getBoolean("Male");
		
		// The name and the parent's name are joined by the Hebrew word for son or daughter,
		// depending on male.
		if(male)
			FullName =recive.getString("PersonName") + " בן "+ recive.getString("FatherName");
		else
			FullName = recive.getString("PersonName") + " בת "+ recive.getString("FatherName");
	}
	
	private void get_name_to_read(String str)
	{
		if(str == null)
			Toast.makeText(baseContext, "בעייה בהכנסת השם", Toast.LENGTH_LONG).show();
		else
		{
			for(int i = 0; i< str.length();i++)
			{
				// Letters with no code give an empty string and are left out.
				String temp = HebDateClac.get_number_of_name(str.charAt(i));
				
				if(!temp.equals(""))
					arrName.add(temp);
			}
		}
	}
	
	@Override
	public void startRead()
	{
		// Same as the base startRead; the read called here is this class's override.
		if(flag == true)
		{
			read(fileName);
		}
	}
	
	// this function work like readImmediately -> read but has more special marks
	// (name, gender and the chosen mishna options)
	@Override
	protected void read( String fileNamepath)
	{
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
				if(str.length() > 1)
				{
					temp = str.substring(0, 2);
					 
					if(temp.equals("()")) // a read file
					{
						builder.append("\n");
						
						myText.append(builder);
						
						temp = str.substring(2);
						
						// Reads one section per name letter, so a name with four mapped letters
						// gives four sections.
						if(temp.equals("mishna_name"))
						{
							readNameNow("mishna_");
						}
						else if(temp.equals("tehilim_name"))
						{
							readNameNow("thilim119_");
						}
						else if(temp.equals("mishna_yeshMalim")) //depand on מעולים או שלושה שלושה
						{
							// Only the first true flag applies. The both option reads the shlosha
							// file and then the yeshMalim file, and with no flag set nothing is
							// read.
							if(yeshMaalin)
							{
								read(temp);
							}
							else if(shlosha)
							{
								read("mishna_shloshaMatrisin");
							}
							else if(both)
							{
								read("mishna_shloshaMatrisin");
								myText.append("\n");
								read(temp);
							}
						}
						else if(temp.equals("hashkava_ish"))
						{
							// Male reads the named file; otherwise the female variant is read.
							if(male)
							{
								read(temp);
							}
							else
							{
								read("hashkava_isha");
							}
						}
						else if(temp.equals("ribonAba"))
						{
							if(male)
							{
								read(temp);
							}
							else
							{
								read("ribonIma");									
							}
						}
						else if (temp.equals("tehilim_neshama")) 
						{
							// Four fixed sections from the same file family as the per-letter
							// sections, separated by newlines.
							read("thilim119_50");
							myText.append("\n");
							
							read("thilim119_300");
							myText.append("\n");
							
							read("thilim119_40");
							myText.append("\n");
							
							read("thilim119_05");
							
						}
						else
						{
							// Any other name is a plain include, read through this override.
							read(temp);
						}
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
					else if(temp.equals("])")) //end of mark writing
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
					else if(temp.equals("__")) //make the lines together
					{
						sameLine = true;
					}
					else if(temp.equals("~~")) //end making the line (go down by one)
					{
						sameLine = false;
						builder.append("\n");
					}
					else if(temp.equals("**")) //write the full name
					{
						// The full name and a trailing space get the current color and size. No
						// newline follows, so the next line continues on the same line.
						text = new SpannableString(FullName + " ");
						text.setSpan(new ForegroundColorSpan(poscolor), 0, FullName.length()+1, 0);
						text.setSpan(new AbsoluteSizeSpan(Size), 0, FullName.length()+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.append(text);
					}
					else if(str.length() > 4)
					{
						// a section title: keep its name and line position
						if (str.substring(0, 5).equals("-----"))
						{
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
					// Lines shorter than two characters get color but no size span, so they show
					// at the TextView's own size.
					text = new SpannableString(str);
					text.setSpan(new ForegroundColorSpan(poscolor), 0, str.length(), 0);
					builder.append(text);
					if(!sameLine)
						builder.append("\n");
					else
						builder.append(" ");
				}
			}
			myText.append(builder);
			frs.close();
			br.close();
			fr.close();
		} 
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Reads the prefix plus each letter code in order, with a newline after each section; an empty
	 * list reads nothing.
	 */
	private void readNameNow(String name) 
	{
		for(int i = 0 ; i < arrName.size() ; i++)
		{
			read(name+arrName.elementAt(i));
			myText.append("\n");
		}
	}	
}
