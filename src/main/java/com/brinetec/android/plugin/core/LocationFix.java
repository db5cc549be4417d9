/*
 * Holds one position as a latitude and longitude pair.
 */
package com.brinetec.android.plugin.core;

/** 一次定位结果 */
public final class LocationFix {
	public double latitude;
	public double longitude;
}
