/*
 * Computes the great-circle distance between two longitude/latitude points given in degrees. It
 * then turns that distance into a coarse label counted in hundreds of meters, whole kilometers or
 * tens of kilometers, with one fixed label beyond 100 km.
 */
package com.zalnelin.jinwan.games.utils;

/**
 * 地理信息计算函数
 */
public class GeoDistance
{
	private static final String TAG = GeoDistance.class.getSimpleName();
	private static double EARTH_RADIUS = 6378137;

	public static final String formatDistance(double lon1, double lat1,
			double lon2, double lat2)
	{
		LogUtils.log(TAG, lon1+" ," + lat1+" ," + lon2+" ," + lat2);
		double radLat1 = Math.PI * lat1 / 180.0;
		double radLat2 = Math.PI * lat2 / 180.0;
		double a = radLat1 - radLat2;
		double b = (lon1 - lon2) * Math.PI / 180.0;
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		// Math.round yields a long and the division is integer division, so s keeps only whole
		// meters.
		s = Math.round(s * 10000) / 10000;
		
		// distance in meters
		double parameter = s;
		String key = null;
		// Example: 250 m gives 250 / 100 + 1 = 3.5, which the cast below cuts to 3, so the result
		// is "3" followed by the hundreds suffix.
		if (parameter < 1000) {
			parameter = parameter / 100 + 1;
			key = "00米以内";
		} else if (parameter < 10000) {
			parameter = parameter / 1000 + 1;
			key = "公里以内";
		} else if (parameter < 100000) {
			parameter = parameter / 10000 + 1;
			key = "0公里以内";
		} else {
			key = "大于100公里";
			return key;
		}
		return (long) parameter + key;
	}
}
