/*
 * Integer codes 0 to 4 naming GPS module states; they are plain ints, so the compiler accepts any
 * int.
 */
package com.miravex.wallet.gps;

/**
 * GPS状态类
 * 自定义gps模块状态
 * */
public class GPSProviderStatus {	
	public static final int GPS_ENABLED = 0;
	public static final int GPS_DISABLED = 1;
	public static final int GPS_OUT_OF_SERVICE = 2;
	public static final int GPS_TEMPORARILY_UNAVAILABLE = 3;
	public static final int GPS_AVAILABLE = 4;
}
