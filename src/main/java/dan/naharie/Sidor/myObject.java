/*
 * Stores string and int pairs in two parallel arrays at the same position, with count marking the
 * next free slot.
 */
package dan.naharie.Sidor;

import android.os.Parcel;
import android.os.Parcelable;

public class myObject implements Parcelable {

	int count = 0;
	int raw = -1;
	String[] str = new String[15];
	int[] index = new int[15];
	myObject () {

	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
	public void add (String s, int k) {
		if (count == str.length)
			resize();
		str[count] =s;
		index[count++] = k;
	}
	/**
	 * Copies every slot into arrays ten longer, so the sixteenth add grows both from 15 to 25
	 * slots.
	 */
	public void resize () {
		String[] tempStr = new String[str.length+10];
		int[] tempIndex =  new int[index.length+10];
		for (int i=0; i < str.length; i++) {
			tempStr[i] = str[i];
			tempIndex[i] = index[i];
		}
		str = tempStr;
		index = tempIndex;
	}


}
