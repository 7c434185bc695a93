/*
 * Starts the splash screen under Robolectric, hands it the phone-state permission answer directly,
 * and checks its skip countdown and its move to MainActivity by advancing the main-looper clock. A
 * helper drains the started-activity queue, so each count covers only the starts since the last
 * call. A separate test runs DateUtils parse-and-format round trips on two threads at once and
 * checks that each thread gets its own date back.
 */
package com.miravex.wallet.ui.launch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.base.util.DateUtils;
import com.miravex.wallet.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The grant is set on the application shadow before the callback, so permission checks inside
     * the splash see the same state the result array reports.
     */
    private SplashActivity start(boolean granted) throws Exception {
        TestEnv.enableClicks();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        // Calls the result callback directly with request code 102, as though the system dialog
        // had answered.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return activity;
    }

    @Test
    public void countdownTicksAndTapMovesOnOnce() throws Exception {
        SplashActivity activity = start(true);
        TextView label = (TextView) activity.findViewById(R.id.txt_count_down);
        assertEquals(View.VISIBLE, label.getVisibility());
        // After the first 100 ms the skip label shows 3, and one second later it shows 2.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("跳过 3", label.getText().toString());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("跳过 2", label.getText().toString());

        label.performClick();
        // The second tap must not start MainActivity again.
        label.performClick();
        assertEquals(1, mainStarts(activity));
        assertTrue(activity.isFinishing());

        // Three more seconds carry past the end of the countdown, yet the count stays 0, so the
        // timer starts no second MainActivity after the tap.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, mainStarts(activity));
    }

    private static int mainStarts(SplashActivity activity) {
        int count = 0;
        Intent next;
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // the next call counts only new starts.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null
                    && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                count++;
            }
        }
        return count;
    }

    /** The splash reads its fixed day through DateUtils while another thread reads a date too. */
    @Test
    public void datesReadRightOnTwoThreadsAtOnce() throws Exception {
        // Null means no mismatch. The worker stores the first wrong date string or exception text,
        // and either one ends its loop early.
        final String[] other = new String[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < 10000 && other[0] == null; i++) {
                        String day = DateUtils.dateToStringDefault1(DateUtils.stringToDateDefault1("2024-12-25"));
                        other[0] = "2024-12-25".equals(day) ? null : day;
                    }
                } catch (RuntimeException e) {
                    other[0] = e.toString();
                }
            }
        });
        thread.start();
        // The main thread checks a different date in the same run. Crossed results show up either
        // as a failed assert here or as a value in other[0].
        for (int i = 0; i < 10000; i++) {
            assertEquals("2018-03-03", DateUtils.dateToStringDefault1(DateUtils.stringToDateDefault1("2018-03-03")));
        }
        // Joining first makes the worker's write visible to this thread before the check.
        thread.join();
        assertEquals(null, other[0]);
    }

    @Test
    public void refusedPermissionShowsMessageAndMovesOn() throws Exception {
        SplashActivity activity = start(false);
        // A refused permission shows the enable-phone-state toast, yet the countdown still shows
        // and nothing has started yet.
        assertEquals("请打开读取手机状态权限", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_count_down).getVisibility());
        assertEquals(0, mainStarts(activity));
        // Five seconds later the countdown has ended and exactly one MainActivity start is queued.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, mainStarts(activity));
        assertTrue(activity.isFinishing());
    }
}
