/*
 * Keeps an ordered list of saved texts in one private preferences file, using a count key plus one
 * numbered key per entry. save appends, load reads entries 0 to count - 1, and delete closes the
 * gap so the numbering stays dense.
 */
package dan.naharie.Sidor.Storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved lists of Tehilim chapters: preferences file "savedChapters", "savedChaptersLastIndex"
 * counts the lists and "savedChapters0", "savedChapters1", ... hold them in order.
 */
public class myStorage {

	private SharedPreferences open(Context context) {
		return context.getSharedPreferences("savedChapters", Context.MODE_PRIVATE);
	}

	public void save(String text, Context context) {
		SharedPreferences saved = open(context);
		int count = saved.getInt("savedChaptersLastIndex", 0);
		// Both keys go into one commit, so the new entry and the new count are written together.
		saved.edit().putString("savedChapters" + count, text).putInt("savedChaptersLastIndex", count + 1).commit();
	}

	public String[] load(Context context) {
		SharedPreferences saved = open(context);
		String[] lists = new String[saved.getInt("savedChaptersLastIndex", 0)];
		// An entry missing from the file comes back as null.
		for (int i = 0; i < lists.length; i++)
			lists[i] = saved.getString("savedChapters" + i, null);
		return lists;
	}

	/**
	 * Removes list index; the lists after it move down one place.
	 */
	public void delete(int index, Context context) {
		SharedPreferences saved = open(context);
		int count = saved.getInt("savedChaptersLastIndex", 0);
		SharedPreferences.Editor editor = saved.edit();
		// Each later entry is copied one place down before the last key is removed. An index at or
		// past the last entry copies nothing.
		for (int i = index; i < count - 1; i++)
			editor.putString("savedChapters" + i, saved.getString("savedChapters" + (i + 1), null));
		editor.remove("savedChapters" + (count - 1)).putInt("savedChaptersLastIndex", count - 1).commit();
	}
}
