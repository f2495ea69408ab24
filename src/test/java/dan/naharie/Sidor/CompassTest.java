/*
 * Reaches the compass screen from the Sidor screen, feeds it a GPS fix near Tel Aviv and one
 * orientation reading, and checks the bearing it shows in each drawing style. Each call to compass
 * opens a fresh screen, so the styles do not share state.
 */
package dan.naharie.Sidor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The compass to Jerusalem, from a location fix and the orientation sensor. */
public class CompassTest extends AppTest {

	private static Activity compass(String style) throws Exception {
		setting("CompassStyle", style);
		Activity sidor = open("SIDOR");
		click(sidor, R.id.buttonCampes);
		Activity compass = follow(sidor);
		Location tlvFix = new Location(LocationManager.GPS_PROVIDER);
		tlvFix.setLatitude(32.08);
		tlvFix.setLongitude(34.78);
		// The fix goes to the app's location listeners; idle lets them run.
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(tlvFix);
		idle();
		SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		// Returns the sensor that the test registered beforehand.
		Sensor orientation = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// The first value, 20, is the heading in degrees.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] { 20, 0, 0 }).build());
		idle();
		return compass;
	}

	@Test
	public void compassPointsToJerusalemInEachStyle() throws Exception {
		SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		// Registered before any screen opens, so getDefaultSensor finds an orientation sensor.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));

		// the great-circle bearing from Tel Aviv to Jerusalem is 127.93 degrees; the compass turns
		// by that less the heading (20) and 10
		Activity drawn = compass("3");
		// Style 3 shows text, with 97 as the whole-degree part of 97.93.
		assertEquals("97-מעלות לירושלים", ((TextView) drawn.findViewById(R.id.textView1)).getText().toString());

		for (String style : new String[] { "1", "2" }) {
			ImageView arrow = compass(style).findViewById(R.id.ImageViewArrow);
			// Styles 1 and 2 draw a turned bitmap, whose angle must lie within 0.05 degrees.
			assertEquals(style, 97.93, turnedBy(((BitmapDrawable) arrow.getDrawable()).getBitmap()), 0.05);
		}
	}
}
