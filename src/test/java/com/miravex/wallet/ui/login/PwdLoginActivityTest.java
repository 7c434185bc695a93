/*
 * Logs in with a password for a user the server knows, with the number passed in as the mobileNo
 * extra. A too-short password keeps confirm disabled. A wrong one opens a yes/no dialog giving the
 * tries left. The right one starts MainActivity with the login flag and leaves the user, customer
 * id and token stored.
 */
package com.miravex.wallet.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.dlg.YesOrNoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PwdLoginActivityTest {

    @Test
    public void wrongPasswordCountsThenLogsIn() throws Exception {
        WalletServer server = TestEnv.start();
        server.addUser("13800000001", "abc12345");
        PwdLoginActivity a = Robolectric.buildActivity(PwdLoginActivity.class,
                new Intent().putExtra("mobileNo", "13800000001")).setup().get();
        TextView pwd = (TextView) a.findViewById(R.id.edt_pwd);
        // Seven characters keep confirm disabled. The next value has eight characters but is
        // wrong.
        pwd.setText("abc1234");
        assertFalse(a.findViewById(R.id.btn_confirm).isEnabled());
        pwd.setText("abc12346");
        a.findViewById(R.id.btn_confirm).performClick();
        // The dialog appears only after the server replies, so settle polls for it.
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof YesOrNoDialog;
            }
        });
        Dialog dlg = ShadowDialog.getLatestDialog();
        // The first wrong try leaves 4 more.
        assertEquals("密码输入错误，还剩4次", ((TextView) dlg.findViewById(R.id.tv_msg)).getText().toString());
        // Tapping OK dismisses the dialog and leaves the screen ready for another try.
        dlg.findViewById(R.id.tv_ok).performClick();
        assertFalse(dlg.isShowing());

        pwd.setText("abc12345");
        a.findViewById(R.id.btn_confirm).performClick();
        assertTrue(TestEnv.started(a, MainActivity.class).getBooleanExtra("login", false));
        UserCenter uc = UserCenter.getInstance();
        assertTrue(uc.isLogin());
        assertEquals("13800000001", uc.getUser().getMobile());
        assertTrue(uc.getCustomerId().startsWith("C"));
        assertTrue(PreferenceKit.getString(a, "token").length() > 0);
    }
}
