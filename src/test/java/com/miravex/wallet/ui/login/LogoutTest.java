package com.miravex.wallet.ui.login;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.user.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The mine tab's logout; the 8001 one is in MainActivityTest, the gesture check's in GestureTest. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void fromMineTab() throws Exception {
        TestEnv.login(TestEnv.start(), "13800000001", "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.clickMenuTab3();
        ShadowLooper.idleMainLooper();
        View logout = main.findViewById(R.id.btn_confirm_mine);
        logout.performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertEquals("确定退出吗？", ((TextView) dlg.findViewById(R.id.tv_msg)).getText().toString());
        dlg.findViewById(R.id.tv_ok).performClick();
        assertFalse(UserCenter.getInstance().isLogin());
        assertFalse(UserCenter.getInstance().loadUserFromDB("13800000001").isLogin());
        assertEquals("", PreferenceKit.getString(main, "token"));
        assertEquals("您暂未登录", ((TextView) main.findViewById(R.id.txt_mobile)).getText().toString());
        assertEquals(View.GONE, logout.getVisibility());
    }
}
