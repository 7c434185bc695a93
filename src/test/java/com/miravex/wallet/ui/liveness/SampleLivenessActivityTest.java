package com.miravex.wallet.ui.liveness;

import android.app.Activity;

import com.cytalin.liveness.sample.liveness.SampleLivenessActivity;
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

    @After
    public void tearDown() {
        System.clearProperty("cytalin.liveness.fail");
    }

    @Test
    public void timeoutShowsItsMessageAndReturnsNoResult() throws Exception {
        System.setProperty("cytalin.liveness.fail", "4");
        final Activity activity = Robolectric.buildActivity(SampleLivenessActivity.class).setup().get();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("超时，请返回重试", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
