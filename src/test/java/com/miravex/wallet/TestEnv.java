package com.miravex.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import android.support.v4.app.Fragment;

import com.miravex.server.WalletServer;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.net.resp.PwdLoginResponse;
import com.miravex.wallet.net.rx.ServiceExec;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.wheel.widget.views.WheelView;
import com.melvitix.powerenter.PEEditText;
import com.melvitix.powerenter.PEKbdActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import rx.functions.Action1;

/** Shared by the tests: a fresh wallet server and app state per test, waiting, logging in. */
public final class TestEnv {

    private TestEnv() {
    }

    /** Starts a new server stand-in (ServiceExec follows it) and clears the state kept in statics. */
    public static WalletServer start() throws Exception {
        // Realm's static FILES map outlives a test; it is emptied so each test opens its realm
        // anew.
        Field files = Realm.class.getDeclaredField("FILES");
        files.setAccessible(true);
        ((Map<?, ?>) files.get(null)).clear();
        // A new UserCenter through its private constructor drops the user the last test logged in.
        Constructor<UserCenter> uc = UserCenter.class.getDeclaredConstructor();
        uc.setAccessible(true);
        setStatic(UserCenter.class, "singleton", uc.newInstance());
        setStatic(HceApplicationController.class, "cpApplicationController", null);
        enableClicks();
        WalletServer server = new WalletServer();
        server.start();
        return server;
    }

    /**
     * ButterKnife's click debouncing is re-enabled by a runnable on the main looper, which
     * Robolectric drops at the end of a test: re-enables it for the next test.
     */
    public static void enableClicks() throws Exception {
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock limit: the looper's clock does not move here, so only time on the host
        // counts.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs only what is due now; the 10 ms sleep gives the server and background threads
            // time to answer.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Like waitFor, but the main looper's clock runs on too (100 ms a round), so delayed steps happen. */
    public static void settle(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Unlike waitFor, the condition is checked before the first idle, so one that already
        // holds returns without running the looper.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round moves the looper's clock by 100 ms, so a 2 s delay takes about 20 rounds.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Waits (as settle) until `from` starts an activity of this class; its intent. */
    public static Intent started(final Activity from, final Class<? extends Activity> type) throws Exception {
        // One-slot array: the anonymous Callable can only write through a final holder.
        final Intent[] intent = new Intent[1];
        settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (intent[0] = next(from, type)) != null;
            }
        });
        return intent[0];
    }

    /** Waits (as waitFor: the clock stands still) until `from` starts an activity of this class; its intent. */
    public static Intent waitForStart(final Activity from, final Class<? extends Activity> type) throws Exception {
        final Intent[] intent = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (intent[0] = next(from, type)) != null;
            }
        });
        return intent[0];
    }

    /** The activity `from` starts (waiting as settle), built and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The next start of an activity of this class, skipping other starts; null if there is none. */
    public static Intent next(Activity from, Class<? extends Activity> type) {
        Intent intent;
        // Each call consumes starts up to the match; starts of other classes are dropped for good
        // and a later call cannot see them.
        while ((intent = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Taps `edit` (on `host` or a dialog of it) and types the digits (X deletes) and "done" on the secure keyboard it opens. */
    public static void type(Activity host, PEEditText edit, String digits) {
        touch(edit, 1, 1);
        // The keyboard's start is taken from host's queue, so host must be the activity that
        // started it.
        PEKbdActivity kbd = Robolectric.buildActivity(PEKbdActivity.class, next(host, PEKbdActivity.class)).setup().get();
        // Robolectric runs no GL thread, so report the surface as it would
        ReflectionHelpers.<GLSurfaceView.Renderer>getField(kbd, "PERenderer").onSurfaceChanged(null, 300, 800);
        View gl = ReflectionHelpers.getField(kbd, "glView");
        for (char c : (digits + "D").toCharArray()) {
            // Same grid as the keyboard: '1' to '9' are 0 to 8, 'X' is 9, '0' is 10, "done" is 11;
            // e.g. 'X' lands at (50, 762).
            int key = c == 'D' ? 11 : c == 'X' ? 9 : c == '0' ? 10 : c - '1';
            touch(gl, key % 3 * 100 + 50, 500 + key / 3 * 75 + 37);
        }
        // Lets the keyboard's messages reach the field before the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    /** A context of another app installed on the phone: what it sends comes from outside the wallet. */
    public static Context otherApp() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        // Installing the package lets createPackageContext find it, so what is sent through that
        // context comes from it, not from the wallet.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        return RuntimeEnvironment.getApplication().createPackageContext(other.packageName, 0);
    }

    /** The dialog of the DialogFragment `host` shows under this tag, once it shows (waiting as settle). */
    public static Dialog dialog(final FragmentActivity host, final String tag) throws Exception {
        settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fragment can exist before its dialog is created or shown; all three must
                // hold.
                DialogFragment f = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
                return f != null && f.getDialog() != null && f.getDialog().isShowing();
            }
        });
        return ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Drags the wheel slowly, as a finger does, until this row is selected, and lets it settle. */
    public static void dragWheel(WheelView wheel, int row) {
        long t = SystemClock.uptimeMillis();
        float y = 400;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // At most 499 moves of 2 px, each 50 ms after the last; it stops as soon as the row is
        // selected.
        for (int i = 1; i < 500 && wheel.getCurrentItem() != row; i++) {
            // Moving the finger up raises the selected row, moving it down lowers it.
            y += row > wheel.getCurrentItem() ? -2 : 2;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 30000, MotionEvent.ACTION_UP, 10, y, 0));
        // One second of looper time lets the wheel's scroll come to rest.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits until the home tab has the points the bank found (nothing on screen shows them). */
    public static void waitForPoints(MainActivity home) throws Exception {
        final Fragment main = home.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAG_ID_1);
        // Read by reflection since the screen shows nothing of it; a non-null value marks the
        // bank's answer.
        final Field mobile = main.getClass().getDeclaredField("mMobileId");
        mobile.setAccessible(true);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return mobile.get(main) != null;
            }
        });
    }

    /** A customer with a password, logged in as PwdLoginActivity logs one in. */
    public static User login(WalletServer server, String mobile, String pwd) throws Exception {
        // The server must know the customer before the login call.
        server.addUser(mobile, pwd);
        final PwdLoginResponse[] reply = new PwdLoginResponse[1];
        ServiceExec.getInstance().pwdLogin(mobile, pwd).subscribe(new Action1<PwdLoginResponse>() {
            @Override
            public void call(PwdLoginResponse response) {
                reply[0] = response;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        // The same steps the login screen takes: the token into preferences, then the user into
        // UserCenter.
        PreferenceKit.putString(MyApplication.getInstance(), "token", reply[0].getToken());
        User user = new User();
        user.setMobile(mobile);
        user.setCustomerId(reply[0].getCustomerId());
        UserCenter.getInstance().login(user);
        return user;
    }
}
