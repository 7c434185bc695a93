/*
 * Types a mobile number into the entry screen and checks which screen the login-status reply
 * opens, with the number passed on as the mobileNo extra. A number the server doesn't know, one
 * with a password and one without lead to three different screens. Once the server is gone, a
 * network-error toast shows and nothing starts.
 */
package com.miravex.wallet.ui.login;

import android.app.Activity;
import android.widget.EditText;

import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.ui.pwd.SetPwdStepOneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The number decides the next screen through getLoginStatus (InputMobileModel/Presenter against the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class InputMobileActivityTest {

    private static InputMobileActivity submit(String mobile) {
        InputMobileActivity a = Robolectric.buildActivity(InputMobileActivity.class).setup().get();
        EditText edit = (EditText) a.findViewById(R.id.edt_mobile);
        // With 10 of the 11 digits the confirm button stays disabled, and appending the last digit
        // enables it.
        edit.setText(mobile.substring(0, 10));
        assertFalse(a.findViewById(R.id.btn_confirm).isEnabled());
        edit.append(mobile.substring(10));
        a.findViewById(R.id.btn_confirm).performClick();
        return a;
    }

    private static void routes(String mobile, Class<? extends Activity> to) throws Exception {
        Activity next = TestEnv.follow(submit(mobile), to);
        assertEquals(mobile, next.getIntent().getStringExtra("mobileNo"));
    }

    @Test
    public void statusRoutesOrFailureShows() throws Exception {
        WalletServer server = TestEnv.start();
        server.addUser("13800000002", "abc12345");
        // Registered without a password, which routes to the set-password screen.
        server.addUser("13800000003", null);
        routes("13800000001", SignInActivity.class);
        routes("13800000002", PwdLoginActivity.class);
        routes("13800000003", SetPwdStepOneActivity.class);

        server.stop();
        // Points the app at an address where requests fail once the server has stopped.
        System.setProperty(WalletServer.PROPERTY, "http://127.0.0.1:1/");
        final InputMobileActivity a = submit("13800000001");
        // Polls until the network-error toast shows.
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "网络错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A failed status request must leave no screen started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
