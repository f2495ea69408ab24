package BrareNix;

import dan.naharie.Sidor.Date.HebDateClac;

import java.util.StringTokenizer;

public class regExp
{

	 private final static String HYPHEN = "-";
	 private final static String EMPTYSTRING = "";

	 /**
	  * Must begin with a Hebrew letter (alef to tav), then only Hebrew letters, commas, spaces,
	  * quotes, apostrophes and hyphens. matches() checks the whole string.
	  */
	 private final static String PATTEREN ="[\u05d0-\u05ea][\u05d0-\u05ea, \"'-]*";
	
	
	/**
	 * checkRegExpString:
	 * use pateren string for check correct string format.
	 */
	public static boolean checkRegExpString(final String pStringToCheck)
	{
		return pStringToCheck.matches(PATTEREN);
	}

	/**
	 * checkStringPateren:
	 * check format of string (pattren) for exmple from number to number , etc..
	 * 
	 */
	public static boolean checkStringPateren(final String pStringToCheck)
	{
		// Remove gearsh from text
		final String lStringToCheck = pStringToCheck.replaceAll("\"",EMPTYSTRING);
		
		boolean lIsPatternCorrect = true;
		// For use user-defined separators ,'._!\/ and space
		final StringTokenizer lStringToken = new StringTokenizer(lStringToCheck,",'._!\\/ ");
		// Split the String to tokens
		final int lTokensCount = lStringToken.countTokens();
		// A string with no tokens passes.
		for (int i = 0; i < lTokensCount; i++)
		{
			final String lPatternToCheck = lStringToken.nextToken();
			// Point to teh hyphens
			final int lPropertyLocation = lPatternToCheck.indexOf(HYPHEN);
			// Extract the part after the hyphen (the whole token if there is none)
			final String lExtractNumFromString = lPatternToCheck.substring(lPropertyLocation + 1);
			
			// means there is pattern compared with "to"
			if (lPropertyLocation > -1)
			{
				// Extract the part before the hyphen
				final String lExtractEndFromString = lPatternToCheck.substring(0, lPropertyLocation);
				// Check the string by ranges
				if (lExtractEndFromString.equals(EMPTYSTRING) || lExtractEndFromString.equals(lExtractNumFromString))
				{
					// set boolean to finish from the loop
					lIsPatternCorrect = false;
					break;
				}
			}
			// indexOf returns -1 if not find in string
			if (lExtractNumFromString.indexOf(HYPHEN) != -1 ||
					HebDateClac.get_number_for_tehilim(lExtractNumFromString).equals(EMPTYSTRING))
			{
				lIsPatternCorrect = false;
				break;
			}
		}
		return lIsPatternCorrect;
	}
	
	public static boolean checkExistChapter(final String pStringToCheck)
	{
		boolean lIsChapterExist = true;
		final String lStringToCheck =  pStringToCheck.replaceAll("\"",EMPTYSTRING);
		
		// For use user-defined separators ,'._!\/ and space
		final StringTokenizer lStringToken = new StringTokenizer(lStringToCheck,",'._!\\/ ");
		
		// split the string to tokens
		final int lTokensCount = lStringToken.countTokens();
		
		for (int i = 0; i < lTokensCount; i++)
		{
			final String lPatternToCheck = lStringToken.nextToken();
			
			// point to the hyphen
			int lPropertyLocation = lPatternToCheck.indexOf(HYPHEN);
			
			try
			{
				// Any number above 150 fails the check; the loop still goes on through the
				// remaining tokens.
				if (lPropertyLocation == -1)
				{
					if (Integer.parseInt(HebDateClac.get_number_for_tehilim(lPatternToCheck)) > 150)
						lIsChapterExist = false;
				}
				else
				{
					// Extracting the string to before and after to hyphen
					final String lsExtractEndFromString = lPatternToCheck.substring(0,lPropertyLocation);
					// Despite the names, the part before the hyphen is tested first and the part
					// after it second.
					final String lsExtractStartFromString = lPatternToCheck.substring(lPropertyLocation + 1);
					
					if (Integer.parseInt(HebDateClac.get_number_for_tehilim(lsExtractEndFromString)) > 150)
						lIsChapterExist = false;
					// Test the end number of chapter
					else if (Integer.parseInt(HebDateClac.get_number_for_tehilim(lsExtractStartFromString)) > 150)
						lIsChapterExist = false;
				}
			}
			// the Parse Could not read the tehilim number
			catch (final Exception e)
			{
				// A part that does not parse as a number counts as a missing chapter.
				lIsChapterExist = false;
			}
		}
		
		return lIsChapterExist;
		
	}

	
}
