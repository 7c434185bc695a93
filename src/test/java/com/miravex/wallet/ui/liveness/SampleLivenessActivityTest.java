/*
 * Runs the liveness screen through its failure endings and checks that each ending shows its own
 * toast and finishes with RESULT_CANCELED. A system property makes the check itself fail, and the
 * server setup (no login, or no face image) makes later steps fail. tearDown clears the property
 * and stops any server, so no test leaks its setup into the next.
 */
package com.miravex.wallet.ui.liveness;

import android.app.Activity;

import com.cytalin.liveness.sample.liveness.SampleLivenessActivity;
import com.miravex.server.WalletServer;
import com.miravex.wallet.TestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The passed check (image to the liveness service, upload, OK) runs in ShotIdCardActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class SampleLivenessActivityTest {

    /**
     * Stays null in the timeout test, which starts no server.
     */
    private WalletServer server;

    @After
    public void tearDown() {
        System.clearProperty("cytalin.liveness.fail");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void timeoutShowsItsMessageAndReturnsNoResult() throws Exception {
        // This property value is the one this test pairs with the timeout toast.
        System.setProperty("cytalin.liveness.fail", "4");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(finished()).getResultCode());
        assertEquals("超时，请返回重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedUploadShowsItsMessageAndReturnsNoResult() throws Exception {
        server = TestEnv.start(); // no one is logged in, so the upload is refused
        assertEquals(Activity.RESULT_CANCELED, shadowOf(finished()).getResultCode());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noImageFromTheCheckReturnsNoResult() throws Exception {
        server = TestEnv.start();
        // Set so that the check ends without a face image, which gives the liveness-not-passed
        // toast.
        server.noFaceImage();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(finished()).getResultCode());
        assertEquals("活体检测未通过,请重试", ShadowToast.getTextOfLatestToast());
    }

    /** Starts the liveness screen and waits until it closes. */
    private Activity finished() throws Exception {
        // TestEnv.waitFor polls until the screen has called finish, and then the screen is
        // returned for its result code.
        final Activity activity = Robolectric.buildActivity(SampleLivenessActivity.class).setup().get();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        return activity;
    }
}
