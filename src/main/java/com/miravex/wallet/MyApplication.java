/*
 * Application object that, in the main process, stores itself as the static singleton, initialises
 * FMAgent and UMConfigure, and installs MultiDex. On pre-Lollipop devices at the first run after
 * install, attachBaseContext first starts LoadResActivity. It then blocks, polling a marker file
 * on external storage until that file is gone, and afterwards records in the "install" preferences
 * that the first run is done. Processes whose name contains ":init" skip all of this. Static
 * helpers use the singleton for network state and display metrics, and return the device id and
 * IMSI cached by initDeviceIdAndImsi.
 */
package com.miravex.wallet;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;

import com.miravex.wallet.base.util.IPUtil;
import com.miravex.wallet.log.Logger;
import com.miravex.wallet.ui.common.UpdateActivity;
import com.miravex.wallet.ui.launch.LoadResActivity;
import com.miravex.wallet.view.widget.RXToast;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.IOException;

public class MyApplication
        extends Application {
    public static final String TAG = MyApplication.class.getSimpleName();
    /**
     * Set only in onCreate of a process without ":init" in its name; until then, and in the
     * ":init" process, it stays null, so static helpers that call getInstance would throw there.
     */
    private static MyApplication singleton = null;
    /**
     * Stays empty until initDeviceIdAndImsi sees a non-null id; a later null result keeps the
     * previous value.
     */
    private static String sDeviceId = "";

    private static String sImsi = "";

    /**
     * Filled lazily by the first getDisplayMetrics call and not refreshed afterwards.
     */
    private static DisplayMetrics displayMetrics = null;
    /**
     * Created without a Looper argument while the application is constructed on the main thread,
     * so runnables posted to it run on the main thread.
     */
    private final Handler appHandler = new Handler();

    public static MyApplication getInstance() {
        return singleton;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The ":init" process gets no SDK setup and leaves singleton unset.
        if (!isDexProcess()) {
            singleton = this;

            try {
                // An FMException is only printed, so startup continues without FMAgent.
                FMAgent.init(getApplicationContext(), "production");
            } catch (FMException e) {
                e.printStackTrace();
            }

            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng",
                    1, "");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first: isDexProcess and the preferences used below need the attached base
        // context.
        super.attachBaseContext(base);
        if (!isDexProcess()) {
            doInstallBeforeLollipop();

            // Runs after the first-run wait, so on pre-Lollipop first runs MultiDex is installed
            // only once the marker file has been removed.
            MultiDex.install(MyApplication.this);
        }
    }

    private void doInstallBeforeLollipop() {
        // The flag defaults to true, so a fresh install with no stored preferences takes this
        // path.
        if (isAppFirstInstall()) { //app安装后第一次运行
            if (!isDexProcess()) {

                // On Lollipop and newer nothing happens here and the flag is never cleared, so
                // this check repeats on every start.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        // The marker exists before the activity starts, so the loop below cannot
                        // end until something deletes the file.
                        createTempFile();
                        startDexProcess();
                        // Blocks the thread running attachBaseContext with a 50 ms poll and no
                        // timeout; an interrupt is printed and polling goes on.
                        while (true) {
                            if (!existTempFile()) {
                                break;
                            } else {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // If createTempFile throws, both the activity start and this call are
                        // skipped, so the next launch tries again.
                        setAppNoteFirstInstall();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private boolean isDexProcess() {
        String processName = getCurProcessName(this);
        // A null name, from a missing pid or a failed lookup, counts as the main process.
        return processName != null && processName.contains(":init");
    }

    private String getCurProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();

            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

            // getRunningAppProcesses may return null; the resulting exception is caught below and
            // the method returns null.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    private boolean existTempFile() {
        // Must build the same path as createTempFile, since the wait loop compares the two.
        String filePath = Environment.getExternalStorageDirectory().toString()
                + File.separator + "photo.note";
        File f = new File(filePath);
        return f.exists();
    }

    private void createTempFile() throws IOException {
        String filePath = Environment.getExternalStorageDirectory().toString()
                + File.separator + "photo.note";
        File f = new File(filePath);
        // Deleting first ensures createNewFile makes a new, empty file even when an earlier marker
        // was left behind.
        if (f.exists()) {
            f.delete();
        }
        f.createNewFile();
    }

    private boolean isAppFirstInstall() {
        SharedPreferences preferences = getSharedPreferences("install", Context.MODE_PRIVATE);
        return preferences.getBoolean("firstInstall", true);
    }

    private void setAppNoteFirstInstall() {
        SharedPreferences preferences = getSharedPreferences("install", Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before attachBaseContext goes on to
        // MultiDex.install.
        preferences.edit().putBoolean("firstInstall", false).commit();

    }

    private void startDexProcess() {
        Intent intent = new Intent(this, LoadResActivity.class);
        // NEW_TASK is needed because the start comes from the Application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Returns true only when an active network exists and is both available and connected; no
     * active network gives false.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager conManager = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        boolean state = false;
        if (networkInfo != null) {
            Logger.d(MyApplication.TAG, "NetType = " + networkInfo.getType());
            if (networkInfo.isAvailable() && networkInfo.isConnected()) {
                Logger.d(MyApplication.TAG, "State.CONNECTED");
                return true;
            } else {
                Logger.d(MyApplication.TAG, "State.NOT_CONNECTED");
                return false;
            }
        }
        return state;
    }

    public void initDeviceIdAndImsi() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Both telephony calls require the phone-state permission; a SecurityException propagates
        // to the caller.
        String deviceId = tm.getDeviceId();
        if (deviceId != null) {
            sDeviceId = deviceId;
        }
        String imsi = tm.getSubscriberId();
        if (imsi != null) {
            sImsi = imsi;
        }
    }

    public static String getTelephonyDeviceId() {
        return sDeviceId;
    }

    public static String getImsi() {
        return sImsi;
    }

    public String getIp() {
        return IPUtil.getIPAddress(this);
    }

    public String getVersion() {
        PackageManager pm = getPackageManager();
        String pkg = getPackageName();
        // Falls back to "" when the package is not found or versionName is null, so callers never
        // receive null.
        String version = null;
        try {
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (version == null) {
            version = "";
        }
        return version;
    }

    public static DisplayMetrics getDisplayMetrics() {
        // The check and the fill are not synchronized; the first caller caches the application's
        // metrics.
        if (displayMetrics == null) {
            MyApplication app = getInstance();
            displayMetrics = app.getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }


    public void showToast(final String msg) {
        // Off the main thread the toast is posted to appHandler; on the main thread it is shown at
        // once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            appHandler.post(new Runnable() {
                @Override
                public void run() {
                    RXToast.show(getApplicationContext(), msg);
                }
            });

        } else {
            RXToast.show(getApplicationContext(), msg);
        }
    }

    public void showUpdate(boolean isCancelable) {
        Intent intent = new Intent(this, UpdateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The flag travels under the "isCancelable" key together with NEW_TASK, since this is
        // started from the application context.
        intent.putExtra("isCancelable", isCancelable);
        startActivity(intent);
    }


}
