package com.miravex.wallet.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.ui.login.InputMobileActivity;
import com.miravex.wallet.ui.login.SignInActivity;
import com.miravex.wallet.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** Opens the last screen this activity started, as the system would. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Skips started intents for other classes. If none match, getNextStartedActivity returns
        // null and intent.getComponent() throws NullPointerException.
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_banner_title)).getText().toString();
    }

    @Test
    public void agreementAndHelpShowTheirPages() throws Exception {
        TestEnv.start();
        // The sign-in screen is given its mobile number through the mobileNo extra, as it would be
        // when started.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                new Intent().putExtra("mobileNo", "13800000011")).setup().get();
        signIn.findViewById(R.id.txt_agree).performClick();
        WebActivity agreement = open(signIn, WebActivity.class);
        assertEquals("协议详情", title(agreement));
        assertEquals("http://contracts.example/public/ad/loansContract.html",
                shadowOf((WebView) agreement.findViewById(R.id.web)).getLastLoadedUrl());

        // Built without logging in: the help link is expected to work for a guest.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ctv_btm_nav_3).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.txt_help_mine).performClick();
        WebActivity help = open(home, WebActivity.class);
        assertEquals("帮助中心", title(help));
        assertEquals("http://wallet.example/public/ad/help.html",
                shadowOf((WebView) help.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void browserOpensLinksBannersAndBridgeCalls() throws Exception {
        WalletServer server = TestEnv.start();
        TestEnv.login(server, "13800000011", "abc12345");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ctv_btm_nav_2).performClick();
        ShadowLooper.idleMainLooper();
        // A link tapped on the life tab opens in the browser screen.
        String link = System.getProperty(WalletServer.PROPERTY) + "life/shop.html";
        WebView life = (WebView) home.findViewById(R.id.webview);
        // true means the life tab's WebView does not load the link itself and hands it to
        // WebBrowserActivity instead.
        assertTrue(shadowOf(life).getWebViewClient().shouldOverrideUrlLoading(life, link));
        WebBrowserActivity browser = open(home, WebBrowserActivity.class);
        // Until the page reports a title, the banner reads "加载中...".
        assertEquals("加载中...", title(browser));
        WebView view = (WebView) browser.findViewById(R.id.webview);
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
        // Stands in for the page reporting its title, which the client copies into the banner.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "好店");
        assertEquals("好店", title(browser));

        WebViewClient client = shadowOf(view).getWebViewClient();
        // false means the browser's WebView loads the next page of the same site in place.
        assertFalse(client.shouldOverrideUrlLoading(view, link + "?page=2"));
        client.shouldOverrideUrlLoading(view, "tel:400-100-1000");
        Intent dial = shadowOf(browser).getNextStartedActivity();
        // A tel: link opens the dialer with the number filled in, not a direct call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-100-1000", dial.getDataString());
        // The page's script asks the app to log in.
        client.shouldOverrideUrlLoading(view, "yy://return/_fetchQueue/" + URLEncoder.encode(
                "[{\"handlerName\":\"login\",\"data\":\"\",\"callbackId\":\"cb_1\"}]", "UTF-8"));
        assertEquals(InputMobileActivity.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

        // A banner whose link is an image shows it in a page of its own.
        String image = System.getProperty(WalletServer.PROPERTY) + "ad/0.png";
        // Built directly with the url extra, as a banner tap would start it.
        WebBrowserActivity banner = Robolectric.buildActivity(WebBrowserActivity.class,
                new Intent(home, WebBrowserActivity.class).putExtra("url", image)).setup().get();
        // Image links are not loaded as URLs; the page comes from loadDataWithBaseURL.
        String page = shadowOf((WebView) banner.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // The page text is passed as the message, so a failure shows what was loaded.
        assertTrue(page, page.contains("<center><img src=\"" + image + "\"/></center>"));
    }
}
