/*
 * Shows a compass-style pointer toward a fixed target computed from the device's location and its
 * orientation-sensor heading. onCreate reads the "CompassStyle" preference, builds the layout and
 * a matching sensor listener, then gets the sensor and location services. onResume registers that
 * listener and GPS and network location updates. MyLocationListener writes lat and lon, which the
 * sensor listener reads on each reading. onPause unregisters both, and the "SilenceMode"
 * preference makes onResume silence the ringer and onPause restore it.
 */
package dan.naharie.Sidor.Compass;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import dan.naharie.Sidor.R;

public class AndroidDetOrientationActivity extends Activity {
	private SensorManager sensorManager;
	private Sensor orientationSensor;
	private SensorEventListener lisener ;
	private CompassDraw myCompass;
	/**
	 * Set back to true on each onResume; only onBackPressed clears it, and onPause restores the
	 * ringer only while it is true.
	 */
	private boolean silenceMode=true;

	/**
	 * Zero means no location fix yet; both listeners skip all drawing until lat and lon are both
	 * non-zero.
	 */
	private double lat=0;
	private double lon=0;
	
	Bitmap imageArrow ;
	ImageView imageViewArrow;
	Matrix matrix;

	float angle=0;

	private MyLocationListener _locListener ;
	private LocationManager _loc;
	private static final long MINIMUM_TIME_BETWEEN_UPDATES = 1000;
	private static final long MINIMUM_DISTANCE_CHANGE_FOR_UPDATES = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A non-numeric preference value makes parseInt throw, and the catch falls back to style
		// 1.
		try{
			int key = Integer.parseInt(PreferenceManager
					.getDefaultSharedPreferences(getBaseContext()).getString("CompassStyle", "1"));
			if (key == 3) initilize();
			else initilize(key);
		}catch(Exception e){
			initilize(1);
		}
		
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		// When the device reports no orientation sensor, orientationSensor stays null and the
		// registration in onResume receives null.
		if(sensorManager.getSensorList(Sensor.TYPE_ORIENTATION).size()!=0)
			orientationSensor=sensorManager.getSensorList(
					Sensor.TYPE_ORIENTATION).get(0);

		_loc=(LocationManager)getSystemService(Context.LOCATION_SERVICE);
	    _locListener = new MyLocationListener();

	} // End Of onCreate()

	/**
	 * Style 3 uses the custom CompassDraw view, which rotates its own line, plus a text view
	 * showing the whole-degree angle.
	 */
	private void initilize() {
		setContentView(R.layout.comopass);
		myCompass = (CompassDraw)findViewById(R.id.viewCompass);
		lisener = new SensorEventListener() {

			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}

			public void onSensorChanged(SensorEvent event) {
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				float sensorX=event.values[0];
				TextView tv = (TextView)findViewById(R.id.textView1);
				// The (int) cast truncates, so an angle of 359.8 shows as 359.
				if(lat!=0 && lon!=0){
					angle = (float) myCompass.update(sensorX, lat, lon);
					tv.setText((int)angle+"-מעלות לירושלים");
				}
			}
		};

	}
	/**
	 * Styles other than 3 rotate a bitmap arrow. Key 1 hides the rosetta image and uses the first
	 * arrow, and key 2 swaps in the second background, frame and arrow. For any other key,
	 * imageArrow is never assigned.
	 */
	private void initilize(int key) {
		setContentView(R.layout.comopass2);
		imageViewArrow = (ImageView) findViewById(R.id.ImageViewArrow);

		if(key==1){
			((ImageView) findViewById(R.id.ImageViewRosetta)).setVisibility(View.GONE);
			imageArrow = BitmapFactory.decodeResource(
					getResources(), R.drawable.compass_arrow);
		}else if(key==2){
			((LinearLayout) findViewById(R.id.CompassBackground)).setBackgroundResource(R.drawable.compass_background2);
			((ImageView) findViewById(R.id.ImageViewFrame)).setImageResource(R.drawable.compass_frame2);
			((ImageView) findViewById(R.id.ImageViewArrow)).setImageResource(R.drawable.compass_arrow2);
			imageArrow = BitmapFactory.decodeResource(
					getResources(), R.drawable.compass_arrow2);
		}
		
		lisener = new SensorEventListener() {
			
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}

			public void onSensorChanged(SensorEvent event) {
				// Each reading with a fix builds a new Matrix and a rotated copy of the arrow
				// bitmap. postRotate turns it by angle degrees about the origin, and createBitmap
				// sizes the result to the rotated bounds.
				if (lat != 0 && lon != 0) {
					try {
						Thread.sleep(16);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					float sensorX = event.values[0];

					angle = (float) angleCalculator.AngleCalculate(sensorX,
							lat, lon);
					matrix = new Matrix();
					matrix.postRotate(angle);
					Bitmap rotatedBMP = Bitmap.createBitmap(imageArrow, 0, 0,
							imageArrow.getWidth(), imageArrow.getHeight(),
							matrix, true);
					imageViewArrow.setImageBitmap(rotatedBMP);
				}//Else - No GPS
				 
			}
		};

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.shortcut, menu);
		return true;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clearing the flag after super finishes the activity means the onPause that follows
		// leaves the ringer silent instead of restoring it.
		silenceMode=false;
	}
	@Override
	protected void onResume() {
		try {
			sensorManager.registerListener(lisener, orientationSensor,
					SensorManager.SENSOR_DELAY_NORMAL); // Sampling mode
			_loc.requestLocationUpdates(LocationManager.GPS_PROVIDER,
					MINIMUM_TIME_BETWEEN_UPDATES,
					MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, _locListener);

			_loc.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
					MINIMUM_DISTANCE_CHANGE_FOR_UPDATES,
					MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, _locListener);
		} catch (Exception e) {
			Toast.makeText(this, "בעיה בקליטת נתוני ג'י.פי.אס", Toast.LENGTH_LONG)
					.show();
		}

		// Re-arms ringer restoration for the next onPause, whatever an earlier back press did.
		silenceMode = true;
		// The ringer is forced silent only when the "SilenceMode" preference is on and the ringer
		// is not already silent.
		if (PreferenceManager.getDefaultSharedPreferences(getBaseContext())
				.getBoolean("SilenceMode", false)) {
			AudioManager audiomanage = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
			if (audiomanage.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
				audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			}
		}
		super.onResume();
	} // End Of onResume()

	@Override
	protected void onPause() {
		// Stops both sensor and location callbacks so they do not run while the activity is in the
		// background.
		sensorManager.unregisterListener(lisener);
		_loc.removeUpdates(_locListener);

		PowerManager pm = (PowerManager) getSystemService(Activity.POWER_SERVICE);
		// The ringer is restored only while the screen is on. The mode is read from the
		// "SilenceModeActive" private preferences, with the normal ringer mode as the default when
		// nothing is stored.
		if (pm.isScreenOn())
			if (PreferenceManager.getDefaultSharedPreferences(getBaseContext())
					.getBoolean("SilenceMode", false)) {
				AudioManager audiomanage = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
				if (silenceMode) {
					audiomanage.setRingerMode(this.getSharedPreferences(
							"SilenceModeActive", MODE_PRIVATE).getInt(
							"SilenceModeActive", AudioManager.RINGER_MODE_NORMAL));
				}

			}
		super.onPause();
	} // End Of onPause()

	private class MyLocationListener implements LocationListener{

		/**
		 * Runs for both GPS and network updates, so the latest fix from either provider wins.
		 */
		public void onLocationChanged(Location location) {
			lat=location.getLatitude();
			lon=location.getLongitude();

		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

	}
} // End Of Class
