/*
 * Callback contract for location fixes, provider status changes with their extras, and GPS being
 * switched on or off as an int code.
 */
package com.miravex.wallet.gps;

import android.location.Location;
import android.os.Bundle;

public interface GPSLocationListener {
	/**
	 * 定位消息通知
	 * */
	public void UpdateLocation(Location location);
	/**
	 * 设备状态消息通知
	 * */
	public void UpdateStatus(String provider, int status, Bundle extras);
	/**
	 * GPS开启关闭通知
	 * */
	public void UpdateGPSProviderStatus(int gpsStatus);
}
