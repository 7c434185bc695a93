/*
 * Robolectric tests of MainActivity's tabs against a WalletServer that setUp starts and tearDown
 * stops for each test. They cover the logged-out and approved dashboard, a refused application, a
 * forced update, the life tab's location-based page, the mine tab's bank card and about screens,
 * logout and the exit paths. start() builds the activity and keeps its controller, which started()
 * and newIntent use, so start() must run before either is called. Server state is set through
 * WalletServer calls and local state through UserCenter before the screens read them, and
 * asynchronous loads are awaited by polling through TestEnv.
 */
package com.miravex.wallet.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.bean.BankCardInfo;
import com.miravex.wallet.bean.User;
import com.gieseckedevrient.android.pushclient.HcePushService;
import com.miravex.wallet.ui.activate.ShotIdCardActivity;
import com.miravex.wallet.ui.card.MyRepayCardActivity;
import com.miravex.wallet.ui.common.ComingSoonActivity;
import com.miravex.wallet.ui.common.UpdateActivity;
import com.miravex.wallet.ui.loan.LoanEditActivity;
import com.miravex.wallet.ui.login.InputMobileActivity;
import com.miravex.wallet.ui.paypwd.AlterGPwdActivity;
import com.miravex.wallet.ui.point.PointWebActivity;
import com.miravex.wallet.ui.web.WebActivity;
import com.miravex.wallet.ui.web.WebBrowserActivity;
import com.miravex.wallet.user.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String MOBILE = "13800000007";
    private WalletServer server;
    /**
     * Set by start() and used by started() and newIntent. It stays null until a test calls
     * start(), and start() replaces it when called again.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.start();
    }

    @After
    public void tearDown() {
        // Stopping the server after each test lets the next setUp start a fresh one.
        server.stop();
    }

    private MainActivity start() {
        // setup() drives the activity to resumed, so its views and fragments exist when the test
        // reads them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Logs in a customer whose application the bank approved with a line of 30,000 yuan. */
    private User approved() throws Exception {
        User user = TestEnv.login(server, MOBILE, "abc12345");
        // Amounts are in hundredths of a yuan: 3000000 is displayed as 30,000.00 and stored as
        // "3000000" under maxLoanAmount.
        server.approve(MOBILE, 3000000);
        user.setApplyState(102);
        // The apply state is saved locally through UserCenter, so the stored user matches the
        // approval made on the server.
        UserCenter.getInstance().insertOrUpdate(user);
        return user;
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitText(final Activity activity, final int id, final String text) throws Exception {
        // Polls until the view's text equals the expected text exactly.
        TestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    /** The next screen of this type that was started, waiting for it. */
    private Intent started(Class<? extends Activity> type) throws Exception {
        return TestEnv.waitForStart(controller.get(), type);
    }

    @Test
    public void dashboardLoggedOut() throws Exception {
        // The ad page URL is the server base read from the WalletServer.PROPERTY system property,
        // plus promo.html.
        String page = System.getProperty(WalletServer.PROPERTY) + "promo.html";
        server.ad(page);
        MainActivity main = start();
        // Starting the activity starts the push service first.
        assertEquals(HcePushService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Without a login, the dashboard shows the default ceiling of 50,000.00.
        waitText(main, R.id.txt_amount, "50,000.00");
        assertEquals("最高可借50000元", text(main, R.id.txt_point));
        assertEquals("申请", text(main, R.id.txt_apply));

        final ViewPager ads = (ViewPager) main.findViewById(R.id.vp_ads);
        // Ad pages load asynchronously, so the test waits for the first page before clicking it.
        TestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ads.getChildCount() > 0;
            }
        });
        ads.getChildAt(0).performClick();
        assertEquals(page, started(WebBrowserActivity.class).getStringExtra("url"));

        // Both apply and the second tab need a login, so each of them leads to
        // InputMobileActivity.
        main.findViewById(R.id.txt_apply).performClick();
        started(InputMobileActivity.class);
        main.findViewById(R.id.ctv_btm_nav_2).performClick();
        started(InputMobileActivity.class);
    }

    @Test
    public void dashboardLoggedInShowsTheApprovedLine() throws Exception {
        // The activity starts before approval. The login intent below makes it reload, and it
        // first opens AlterGPwdActivity with mode 1.
        MainActivity main = start();
        approved();
        server.points(MOBILE, 800);
        server.notice("系统维护通知");
        controller.newIntent(new Intent().putExtra("login", true));
        assertEquals(1, started(AlterGPwdActivity.class).getIntExtra("mode", 0));
        // 3000000 hundredths displays as 30,000.00.
        waitText(main, R.id.txt_amount, "30,000.00");
        assertEquals("可借的钱（元）", text(main, R.id.txt_amount_prompt));
        assertEquals("借款", text(main, R.id.txt_apply));
        assertEquals("审批额度为30,000.00元", text(main, R.id.txt_prompt_2_apply_result));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lly_apply_result).getVisibility());
        assertEquals(R.drawable.ic_result_succ, shadowOf(((ImageView) main.findViewById(R.id.img_apply_result))
                .getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.btn_confirm_apply_result).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.findViewById(R.id.lly_apply_result).getVisibility());
        assertEquals("3000000", PreferenceKit.getString(main, "maxLoanAmount"));
        // The server's notice appears in a dialog after the reload.
        assertEquals("系统维护通知", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The reset makes getLatestDialog() below return the dialog opened by the cash click, not
        // the notice.
        ShadowDialog.reset();
        main.findViewById(R.id.lly_cash).performClick();
        // While the notice is still set on the server, tapping cash shows a dialog instead of
        // opening the loan form.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        server.notice(null);
        controller.newIntent(new Intent().putExtra("show_tab", 0).putExtra("refreshAmount", true));
        // The notice is cleared and the amount refreshed. The test waits for notifyStatus to turn
        // false, because clicking cash before that would bring up the dialog again.
        TestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !PreferenceKit.getBoolean(RuntimeEnvironment.getApplication(), "notifyStatus");
            }
        });

        main.findViewById(R.id.lly_cash).performClick();
        assertEquals("月费率0.6%", started(LoanEditActivity.class).getStringExtra("loanRateDesc"));
        // The points must have loaded before the point service is opened, so that maxPoint carries
        // 800.
        TestEnv.waitForPoints(main);
        main.findViewById(R.id.lly_point_service).performClick();
        assertEquals("800", started(PointWebActivity.class).getStringExtra("maxPoint"));
        main.findViewById(R.id.lly_scan).performClick();
        // Builds the started ComingSoonActivity from its intent so that its banner can be read.
        ComingSoonActivity soon = Robolectric.buildActivity(ComingSoonActivity.class,
                started(ComingSoonActivity.class)).setup().get();
        assertEquals("敬请期待", text(soon, R.id.tv_banner_title));

        // With an expired token, the next refresh sends the user to login with a toast and logs
        // them out locally.
        server.expireToken(MOBILE);
        controller.newIntent(new Intent().putExtra("show_tab", 0).putExtra("refreshAmount", true));
        started(InputMobileActivity.class);
        assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserCenter.getInstance().isLogin());
    }

    @Test
    public void refusedApplicationOffersToApplyAgain() throws Exception {
        // Logging in and rejecting before the activity starts means its first load already shows
        // the refusal.
        TestEnv.login(server, MOBILE, "abc12345");
        server.reject(MOBILE);
        MainActivity main = start();
        waitText(main, R.id.txt_apply, "重新申请");
        assertEquals("很抱歉，暂未通过审批", text(main, R.id.txt_prompt_1_apply_result));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_confirm_apply_result).getVisibility());
    }

    @Test
    public void forcedUpdatePrompt() throws Exception {
        // A forced release newer than the app's 2.3.8 opens the update screen with no cancel
        // button.
        server.release("9.0.0", true);
        TestEnv.login(server, MOBILE, "abc12345");
        MainActivity main = start();
        Intent prompt = started(UpdateActivity.class);
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, prompt).setup().get();
        assertEquals("发现新版本", text(update, R.id.tv_dialog_title));
        assertEquals(View.GONE, update.findViewById(R.id.ll_cancel).getVisibility());

        // Backing out of the forced update starts MainActivity again. Delivering that intent
        // through newIntent makes the existing activity finish.
        update.onBackPressed();
        controller.newIntent(started(MainActivity.class));
        assertTrue(main.isFinishing());
    }

    @Test
    public void lifeTabLoadsItsPageAfterTheGrant() throws Exception {
        User user = TestEnv.login(server, MOBILE, "abc12345");
        MainActivity main = start();
        main.findViewById(R.id.ctv_btm_nav_2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("美好生活", text(main, R.id.tv_banner_title));
        // Opening the life tab requests permissions, and this captures the request.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();

        // The last known network location is set before the grant, so that the page URL built
        // after the grant carries it.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        // The result array holds two grants, which matches two requested permissions.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        String url = shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL carries the customer id, then longitude 121.5 and latitude 31.2 in that order,
        // followed by a sign parameter.
        assertTrue(url, url.contains("beauty/life/index?customerId=" + user.getCustomerId()
                + "&longitude=121.5&latitude=31.2&sign="));
    }

    @Test
    public void mineTabOpensTheBankCard() throws Exception {
        approved();
        MainActivity main = start();
        assertEquals(1, started(AlterGPwdActivity.class).getIntExtra("mode", 0));
        // show_tab is zero-based: index 2 checks the third navigation item.
        controller.newIntent(new Intent().putExtra("show_tab", 2));
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckedTextView) main.findViewById(R.id.ctv_btm_nav_3)).isChecked());
        // The mobile number is masked, keeping its first three and last four digits.
        assertEquals("138****0007", text(main, R.id.txt_mobile));
        // Clicking the already selected tab again leaves the mine page as it was.
        main.findViewById(R.id.ctv_btm_nav_3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("138****0007", text(main, R.id.txt_mobile));
        // the avatar's placeholder stands out from the header behind it
        assertNotEquals(((ColorDrawable) main.findViewById(R.id.rly_account).getBackground()).getColor(),
                ((GradientDrawable) ((ImageView) main.findViewById(R.id.img_head)).getDrawable()).getColor()
                        .getDefaultColor());

        // Without a debit card, the bank card entry leads to ID card capture. Once the server
        // holds a card, the same entry opens the card screen with it.
        main.findViewById(R.id.txt_bank_card).performClick();
        started(ShotIdCardActivity.class);
        server.debitCard(MOBILE, "6222020200112233445", "中国工商银行");
        main.findViewById(R.id.txt_bank_card).performClick();
        BankCardInfo card = (BankCardInfo) started(MyRepayCardActivity.class).getSerializableExtra("debitCard");
        assertEquals("6222020200112233445", card.getDebitCardNo());
    }

    @Test
    public void aboutShowsVersionAndDialsService() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.ctv_btm_nav_3).performClick();
        ShadowLooper.idleMainLooper();
        // Logged out, the mine tab shows a not-logged-in label instead of a masked number.
        assertEquals("您暂未登录", text(main, R.id.txt_mobile));
        main.findViewById(R.id.txt_help_mine).performClick();
        assertEquals("帮助中心", started(WebActivity.class).getStringExtra("title"));
        main.findViewById(R.id.txt_about_us_mine).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, started(AboutUsActivity.class))
                .setup().get();
        assertEquals("版本号：2.3.8", text(about, R.id.txt_version_about_us));
        about.findViewById(R.id.txt_service_num_about_us).performClick();
        // The service number opens a dialer intent with a tel: URI.
        assertEquals("tel:400-100-1000", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void logoutThenDoubleBackExits() throws Exception {
        approved();
        MainActivity main = start();
        waitText(main, R.id.txt_apply, "借款");
        main.findViewById(R.id.ctv_btm_nav_3).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming in the logout dialog clears the login, and the screens fall back to their
        // logged-out text.
        main.findViewById(R.id.btn_confirm_mine).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(UserCenter.getInstance().isLogin());
        assertEquals("您暂未登录", text(main, R.id.txt_mobile));
        main.findViewById(R.id.ctv_btm_nav_1).performClick();
        assertEquals("申请", text(main, R.id.txt_apply));

        // The first back press only shows the exit hint toast.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 seconds lets the first press lapse, so the next press counts as a first
        // press again and does not finish the activity.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // A second press right after the previous one finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Runs any task still pending from the back presses before a new activity is built.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);

        MainActivity other = start();
        // The EXIT_APP broadcast finishes a running MainActivity once the main looper has
        // delivered it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MainActivity.EXIT_APP));
        ShadowLooper.idleMainLooper();
        assertTrue(other.isFinishing());
        other = start();
        // An intent carrying exit EXIT_APP and is_logout sends the user to login and finishes the
        // activity.
        controller.newIntent(new Intent().putExtra("exit", MainActivity.EXIT_APP).putExtra("is_logout", true));
        started(InputMobileActivity.class);
        assertTrue(other.isFinishing());
    }
}
