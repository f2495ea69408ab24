/*
 * Turns a degree latitude and longitude plus the sensor heading into a needle angle in [0, 360)
 * toward the fixed point held in radians in LATITUDE and LONGITUDE.
 */
package dan.naharie.Sidor.Compass;

public class angleCalculator {
	private static final double LATITUDE = Math.toRadians(31.777755);
	private static final double LONGITUDE = Math.toRadians(35.235010);

	public static double AngleCalculate(float sensorXAngle, double degLatitude, double degLongitude) {
		double latitude2=Math.toRadians(degLatitude);
		double longitude=Math.toRadians(degLongitude);

		// Calculate the Angle to Jerusalem
		double numerator = Math.sin(LONGITUDE-longitude);
		// This is the initial great-circle bearing, atan(sin Δλ / (cos φ1 tan φ2 - sin φ1 cos
		// Δλ)). A zero denominator yields ±Infinity and atan returns ±90 degrees.
		double denominator = Math.cos(latitude2) * Math.tan(LATITUDE) - Math.sin(latitude2) * Math.cos(LONGITUDE - longitude);
		// atan only covers (-90, 90), so the blocks below add 180 where the bearing falls in the
		// opposite half-plane.
		double returnValue = Math.toDegrees(Math.atan(numerator / denominator));
		// Find the right Angle by calculating with latitude
		if (latitude2 > LATITUDE) {
			// The east-side test counts longitudes greater than the target's, and also those past
			// the antimeridian wrap, as lying to the east.
			if (((longitude > LONGITUDE) || (longitude < Math.toRadians(-180) + LONGITUDE)) && (returnValue > 0) && (returnValue <= 90)) returnValue += 180;
			else if (!((longitude > LONGITUDE) || (longitude < Math.toRadians(-180) + LONGITUDE)) && (returnValue > -90) && (returnValue < 0)) returnValue += 180;
		}

		if (latitude2 < LATITUDE) {
			if ((((longitude > LONGITUDE) || (longitude < Math.toRadians(-180) + LONGITUDE)) && (returnValue > 0) && (returnValue < 90))) returnValue += 180;
			if (((longitude > LONGITUDE) || (longitude < Math.toRadians(-180) + LONGITUDE)) == false && (returnValue > -90) && (returnValue <= 0)) returnValue += 180;
		}

		returnValue = fixAngle(returnValue);
		// The result is relative to the device heading. For a bearing of 45 and a sensor value of
		// 90, 45 - 90 - 10 = -55, which fixAngle turns into 305.
		returnValue = fixAngle(returnValue - sensorXAngle - 10);
		
		return returnValue ;
	}
	/**
	 * Fix an Angle So That It Be Between 0<=angle<360
	 * @param num - input angle
	 * @return the angle after fix
	 */
	private static double fixAngle(double num){
		while(num < 0) num += 360;
		while(num >= 360) num -= 360;
		return num;
	}
}
