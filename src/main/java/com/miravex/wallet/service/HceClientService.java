/*
 * Android service that publishes its live instance through a static field and, on each start
 * request, asks the HceApplicationController singleton for its running client. onCreate sets the
 * field and takes the controller, onDestroy clears both, and every method locks on the class
 * object so getInstance never runs in the middle of those steps.
 */
package com.miravex.wallet.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.miravex.wallet.HceApplicationController;

public class HceClientService extends Service {
	private static final String TAG = "CpClientService";

	/** The single instance of this service */
	private static HceClientService instance = null;

	private HceApplicationController cpApplicationController;

	/**
	 * Gets the instance.
	 * 
	 * @return the instance
	 */
	public static HceClientService getInstance() {
		// Returns null until onCreate runs and again after onDestroy, so callers must check the
		// result.
		synchronized (HceClientService.class) {
			Log.v(TAG, "getInstance()"
					+ (instance == null ? " instance is null" : ""));
			return instance;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		synchronized (HceClientService.class) {
			Log.v(TAG, "onCreate()");

			super.onCreate();

			instance = this;

			// Create the Cp client controller singleton
			cpApplicationController = HceApplicationController.getInstance();

			Log.v(TAG, "onCreate() end");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		synchronized (HceClientService.class) {
			Log.v(TAG, "onStartCommand() begin. start id: " + startId
					+ ", intent: " + intent);

			// Only the call's side effect is used; exceptions are logged and swallowed so the
			// service still returns START_STICKY.
			try {
				// Ensure we're running
				cpApplicationController.getRunningCpClient();
			} catch (Exception e) {
				Log.e(TAG,
						"onStartCommand() could not start the CP Client. Exception: "
								+ e);
			}

			Log.v(TAG, "onStartCommand() end.");

			// START_STICKY asks Android to recreate the service after it is killed, in which case
			// onStartCommand can receive a null intent.
			return START_STICKY;
		}
	}

	/**
	 * Stops the service.
	 */
	public void stop() {
		synchronized (HceClientService.class) {
			Log.v(TAG, "stop() begin.");

			stopSelf();

			Log.v(TAG, "stop() end.");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		synchronized (HceClientService.class) {
			Log.v(TAG, "onDestroy() begin");

			super.onDestroy();

			instance = null;

			cpApplicationController = null;

			Log.v(TAG, "onDestroy() end");
		}
	}
}
