/*
 * Android host card emulation service that passes each command APDU from an NFC reader to the
 * HceApplicationController singleton on a background thread, then returns the reply through
 * sendResponseApdu. When the reader's field is lost, it asks the controller to abort any started
 * payment transaction.
 */
package com.miravex.wallet;

import android.annotation.TargetApi;
import android.nfc.cardemulation.HostApduService;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ApduService extends HostApduService {
	private final static String TAG = ApduService.class.getSimpleName();
    /**
     * One worker thread handles APDUs one at a time in arrival order, so each response is sent
     * before the next command is processed.
     */
    private ExecutorService backgroundThreadExecutor = Executors.newSingleThreadExecutor();

    @Override
    public byte[] processCommandApdu(final byte[] bytes, Bundle bundle) {
        Runnable processApduTask = new Runnable() {
            @Override
            public void run() {
                byte[] responseApdu = HceApplicationController.getInstance().processCommandApdu(bytes);
                sendResponseApdu(responseApdu);
            }
        };
        backgroundThreadExecutor.submit(processApduTask);
        return null; // the response is sent asynchronously via sendResponseApdu()
    }

    @Override
    public void onDestroy() {
        // Each service instance has its own worker thread; it ends with the instance.
        backgroundThreadExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onDeactivated(int reason) {
        if (reason == HostApduService.DEACTIVATION_LINK_LOSS) {
            Log.i(TAG, "onDeactivated() the NFC field is lost.");
            HceApplicationController.getInstance().abortPaymentTransaction();
        } else {
            // Any other reason, such as another service being selected, leaves the current
            // transaction in place.
            Log.w(TAG, "onDeactivated() another payment application has been selected for the APDU service.");
        }
    }
}
