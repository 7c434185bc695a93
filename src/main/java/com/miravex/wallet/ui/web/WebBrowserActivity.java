package com.miravex.wallet.ui.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.ui.login.InputMobileActivity;
import com.miravex.wallet.view.widget.RXToast;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.github.lzyzsd.jsbridge.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class WebBrowserActivity extends BackActivity<BaseModel, BasePresenter> {

    public static final String TAG = WebBrowserActivity.class.getSimpleName();

    protected BridgeWebView wvBrowser;
    private Handler handler = new Handler();
    private String mTitle;
    private String mUrl;

    // Set by loadData and consumed by the next onPageFinished, so the back stack starts at the
    // freshly loaded content.
    private boolean isNeedClearHistory;
    private WebSettings webSettings;
    private String content;
    private ProgressBar pb;
    private LinearLayout mLlyFront;

    @Override
    public String getActivityName() {
        // Returns an empty string rather than null when no title extra was given.
        return mTitle != null ? mTitle : "";
    }

    @Override
    public void initLocalData() {
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("text");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webbrowser;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webbrowser);
        tvTitle.setText(mTitle);
        pb = (ProgressBar) findViewById(R.id.pb_web);
        wvBrowser = (BridgeWebView) findViewById(R.id.webview);
        // Messages from page script that name no registered handler go to this handler.
        wvBrowser.setDefaultHandler(new DefaultHandler());
        WebViewClient mWebViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; only the final
                // branch defers to the default behaviour.
                boolean handled = true;

                // Rewrite URL if have encoded character.
                try {
                    // Decoding happens before the prefix checks, so both the scheme tests and the
                    // bridge payload see the decoded form; if decoding fails, the URL is used as
                    // is.
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                if (url.startsWith("yy://return/")) { // If url is a return message, get a data and send callback
                    wvBrowser.handlerReturnData(url);
                } else if (url.startsWith("yy://")) {
                    wvBrowser.flushMessageQueue();
                } else if (url.startsWith("tel:")) {
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in; it places
                        // no call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // Reached when no installed app can handle the dial intent; the user gets
                        // a toast instead of a crash.
                        Log.w(TAG, "Dial is not valid");
                        RXToast.show(WebBrowserActivity.this, getString(R.string.toast_dial_not_valid));
                    }
                } else {
                    handled = super.shouldOverrideUrlLoading(view, url);
                }

                return handled;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Clears history once, on the first finish after loadData. Pages from before that
                // load drop out of the back stack, while later navigation is kept.
                if (isNeedClearHistory) {
                    isNeedClearHistory = false;
                    view.clearHistory();
                }

                // The bridge script is injected after every finished page, because a newly loaded
                // document loses earlier script.
                if (wvBrowser.getToLoadJs() != null) {
                    BridgeUtil.webViewLoadLocalJs(view, wvBrowser.getToLoadJs());
                }

                // Messages sent before the page was ready are dispatched once here, then cleared
                // so the next page does not resend them.
                if (wvBrowser.getStartupMessage() != null) {
                    for (Message m : wvBrowser.getStartupMessage()) {
                        wvBrowser.dispatchMessage(m);
                    }
                    wvBrowser.clearStartupMessage();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 加载失败则加载空
                view.clearHistory();
                // After history is cleared, the failing page is replaced with an empty document,
                // so the error page is not shown and cannot be returned to with back.
                view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            }
        };

        WebChromeClient mWebChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // The page's own title replaces the title taken from the extra.
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100. Any lower value shows it again, so a new navigation
                // brings the bar back.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    if (pb.getVisibility() == View.GONE)
                        pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        };

        wvBrowser.setWebViewClient(mWebViewClient);
        wvBrowser.setWebChromeClient(mWebChromeClient);

        webSettings = wvBrowser.getSettings();
        // No cache is used, so every load fetches fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        mLlyFront = (LinearLayout) findViewById(R.id.lly_front);

        // The base version returns null, so the front container stays hidden unless a subclass
        // supplies a view.
        View vFront = createFrontView();

        if (vFront != null) {
            mLlyFront.addView(vFront);
            mLlyFront.setVisibility(View.VISIBLE);
        } else {
            mLlyFront.setVisibility(View.GONE);
        }

        // Handlers are registered before loadData so the first page can already call them.
        registerMethod();

        // Load data
        loadData();
    }

    @Override
    public void initPresenter() {
    }

    public void loadData() {
        // Set before loading starts so the coming onPageFinished clears the history.
        isNeedClearHistory = true;

        // Only these three schemes count as a URL. A null or other URL falls through to the text
        // extra, and if that is also null nothing is loaded.
        if (mUrl != null && (mUrl.startsWith("http:") || mUrl.startsWith("https:") || mUrl.startsWith("file:"))) { // 网络地址
            // The suffix match is case-sensitive and exact. For example, ".../a.png" is wrapped in
            // HTML, while ".../a.PNG" or ".../a.png?x=1" is loaded directly.
            if (mUrl.endsWith(".jpg") || mUrl.endsWith(".png")) { // 以图片结尾
                // SINGLE_COLUMN layout is applied only from API 8 up to, but not including, API
                // 19.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                }
                // htmlEncode escapes quotes and ampersands so the URL can sit inside the src
                // attribute.
                String imgUrl = "<center><img src=\"" + TextUtils.htmlEncode(mUrl) + "\"/></center>";

                // The device-width viewport and max-width:100% scale a wide image down to the
                // screen width with no page margin.
                String temp = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/><style>img{max-width:100%; height:auto;display:block}body{padding:0px;margin:0px}</style></head>" +
                        imgUrl + "</html>";
                wvBrowser.loadDataWithBaseURL(null, temp, "text/html", "utf-8", null);
            } else {
                wvBrowser.loadUrl(mUrl);
            }
        } else if (content != null) { // 本地
            wvBrowser.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    public String getUrl() {
        return mUrl;
    }

    // Only stores the value; it takes effect on the next loadData call.
    public void setUrl(String url) {
        this.mUrl = url;
    }

    protected void registerMethod() {

        wvBrowser.registerHandler("login", new BridgeHandler() { // 登录

            @Override
            public void handler(String data, CallBackFunction function) {
                // Ignores data and never calls function, so the page's callback gets no reply; it
                // only opens the mobile-number screen.
                Intent intent = new Intent(WebBrowserActivity.this, InputMobileActivity.class);
                startActivity(intent);
            }
        });
    }

    protected View createFrontView() {
        // By default there is no front view.
        return null;
    }
}
