/*
 * Carries the one Israel-or-abroad choice that the event and portion lookups read.
 */
package dan.naharie.Sidor.Date;

/**
 * Where the events are kept: true means Israel (setting listLive "1"), false means abroad.
 */
public class LocationHolder {

	boolean inIsrael;

	public LocationHolder(boolean inIsrael) {
		this.inIsrael = inIsrael;
	}
}
