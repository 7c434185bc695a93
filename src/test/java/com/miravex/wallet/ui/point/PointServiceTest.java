/*
 * One end-to-end Robolectric test of exchanging points, starting from the home screen. The fake
 * server approves the customer and gives them 500 points. Home then opens the points web screen, a
 * simulated bridge message opens the exchange screen, and the test walks through the exchange
 * screen's input rules, the confirm dialog and the result screen. Each result is handed back by
 * hand, so the web screen and, on a second visit, home both show the remaining 380 points.
 */
package com.miravex.wallet.ui.point;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.view.dlg.YesOrNoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointServiceTest {

    /** Waits for `from` to start a screen of this type and opens it. */
    private static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // The new screen is built with the very intent `from` started, so it sees the same extras
        // the app passed.
        return Robolectric.buildActivity(type, TestEnv.waitForStart(from, type)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void exchangeFromHomeHandsBackTheRest() throws Exception {
        WalletServer server = TestEnv.start();
        TestEnv.login(server, "13800000011", "abc12345");
        server.approve("13800000011", 2000000);
        server.points("13800000011", 500);
        // The first start learns of the approval; the next one asks the bank for the points.
        final ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "借款".equals(text(first.get(), R.id.txt_apply));
            }
        });
        // The first MainActivity is destroyed, so only `home` is live while the points are loaded.
        first.pause().stop().destroy();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The service entry is clicked only after home has loaded the points, so the web screen
        // opens with the 500 total.
        TestEnv.waitForPoints(home);
        home.findViewById(R.id.lly_point_service).performClick();
        PointWebActivity web = open(home, PointWebActivity.class);
        assertEquals("积分服务", text(web, R.id.tv_banner_title));
        assertEquals("中银消费积分 500", text(web, R.id.txt_point));

        // The mall page asks for the exchange through the bridge; the top-bar button does the same.
        BridgeWebView view = (BridgeWebView) web.findViewById(R.id.webview);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "yy://return/_fetchQueue/" + URLEncoder.encode(
                "[{\"handlerName\":\"gotoExchangePoint\",\"data\":\"500\",\"callbackId\":\"cb_1\"}]", "UTF-8"));
        // Reading the started intent also removes it, so open() below finds the intent started by
        // the button click.
        assertEquals("500", shadowOf(web).getNextStartedActivity().getStringExtra("maxPoint"));
        web.findViewById(R.id.txt_exchange_now).performClick();
        PointExchangeActivity exchange = open(web, PointExchangeActivity.class);

        EditText point = (EditText) exchange.findViewById(R.id.et_point);
        TextView button = (TextView) exchange.findViewById(R.id.btn_confirm);
        assertEquals("最高可换500积分", point.getHint().toString());
        // Typing "5" keeps the button disabled, while "125" enables it. The label then shows 12 of
        // the other kind of points for 125.
        point.setText("5");
        assertFalse(button.isEnabled());
        point.setText("125");
        assertTrue(button.isEnabled());
        assertEquals("等于12畅由积分", text(exchange, R.id.txt_point_exchange));
        button.performClick();
        // An enabled button still refuses 125, because the amount has to be a multiple of 10.
        assertEquals("请输入10的倍数", ShadowToast.getTextOfLatestToast());
        point.setText("510");
        // Idling lets any work posted by the text change run before the click reads the new
        // amount.
        ShadowLooper.idleMainLooper();
        button.performClick();
        // 510 is above the 500 maximum, so only a toast appears and no YesOrNoDialog opens.
        assertEquals("最高可换500积分", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof YesOrNoDialog);

        // 120 passes both rules (a multiple of 10 and at most 500), so the confirm dialog opens
        // with that amount.
        point.setText("120");
        ShadowLooper.idleMainLooper();
        button.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定兑换120积分？", ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        confirm.findViewById(R.id.tv_ok).performClick();
        PointExchangeResultActivity result = open(exchange, PointExchangeResultActivity.class);
        assertEquals("积分兑换成功", text(result, R.id.txt_msg));
        result.findViewById(R.id.btn_confirm).performClick();
        assertTrue(result.isFinishing());

        // Screens built separately do not pass results to each other here, so each one is
        // delivered by hand. The result screen's OK finishes exchange, and exchange's result
        // intent tells web the new total (500 - 120 = 380).
        shadowOf(exchange).receiveResult(result.getIntent(), Activity.RESULT_OK, null);
        assertTrue(exchange.isFinishing());
        shadowOf(web).receiveResult(exchange.getIntent(), Activity.RESULT_OK, shadowOf(exchange).getResultIntent());
        assertEquals("中银消费积分 380", text(web, R.id.txt_point));
        web.onBackPressed();
        // Pressing back returns the remaining total in the totalPoints extra. Home reads this
        // extra when the result is handed to it below.
        assertEquals("380", shadowOf(web).getResultIntent().getStringExtra("totalPoints"));

        // back on the same home screen, the next visit offers what the bank now holds
        shadowOf(home).receiveResult(web.getIntent(), Activity.RESULT_OK, shadowOf(web).getResultIntent());
        // Idling lets home process the returned total before the service entry is clicked again.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.lly_point_service).performClick();
        PointWebActivity again = open(home, PointWebActivity.class);
        assertEquals("中银消费积分 380", text(again, R.id.txt_point));
    }
}
