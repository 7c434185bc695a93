// Stand-in for the HCE SDK's push service: started by the app, it has no push server to hear from.
package com.gieseckedevrient.android.pushclient;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HcePushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
