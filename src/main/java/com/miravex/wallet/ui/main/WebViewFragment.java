/*
 * Tab fragment that loads a signed portal page in a WebView, with the user's latitude and
 * longitude added as query parameters. initViews sets up the clients and settings, then either
 * starts a location lookup when permission is already granted, or sets both coordinates to "0".
 * loadData does nothing until both mLan and mLon are set; the location callbacks and a
 * three-second timer call it once coordinates are known. When the permission request is fully
 * granted, startLocation runs again. Clicked links never navigate inside this WebView; they open
 * the dialer or a separate browser activity.
 */
package com.miravex.wallet.ui.main;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.miravex.wallet.MyApplication;
import com.miravex.wallet.R;
import com.miravex.wallet.base.BaseActivity;
import com.miravex.wallet.base.BaseFragment;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.encode.MD5;
import com.miravex.wallet.gps.LocationUtils;
import com.miravex.wallet.ui.web.WebBrowserActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.widget.RXToast;
import com.cytalin.libcommon.utility.LogUtil;

/**
 * <pre>
 *     desc   :  浏览器
 * </pre>
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class WebViewFragment extends BaseFragment {

    public static final String TAG = WebViewFragment.class.getSimpleName();

    @BindView(R.id.webview)
    WebView wvBrowser;
    @BindView(R.id.pb_web)
    ProgressBar pb;

    private WebSettings webSettings;
    private static final int PERMISSION_LOCATION = 10003;

    private String url;
    // mLan holds the latitude and mLon the longitude, both as strings; null means no value yet.
    private String mLan, mLon;
    // A 3000 ms timer with ticks every 1000 ms, where only onFinish does anything.
    CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The progress dialog shown in startLocation is hidden only here, so it stays up for
            // the full three seconds even if a fix arrives at once.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.hidePbDlgNow();
            }
            // Fallback: with no fix after three seconds, the page loads with "0","0". A later GPS
            // callback would overwrite these values and call loadData again.
            if (mLan == null || mLon == null) {
                mLan = "0";
                mLon = "0";
                loadData();
            }
        }
    };


    @Override
    public String getFragmentName() {
        return getString(R.string.main_btm_nav_2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webbrowser;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        WebViewClient mWebViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            // 电话链接交给拨号界面，http(s)链接在新的浏览页打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true at the end means the WebView itself never follows a clicked link.
                // tel: opens the dialer, http(s) opens WebBrowserActivity, and other schemes are
                // dropped.
                if (url.startsWith("tel:")) {
                    try{
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                    }catch (ActivityNotFoundException e){
                        RXToast.show(getActivity(), "");
                    }
                } else {
                    if(url.startsWith("http:") || url.startsWith("https:")){
                        Intent intent = new Intent(getActivity(), WebBrowserActivity.class);
                        intent.putExtra("title", "加载中...");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with a blank document, and clears history so back
                // navigation does not return to the failed page.
                view.clearHistory();
                view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            }
        };
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar at 100 and otherwise re-shows it if needed, so each new load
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
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsAlert(webView, url, message, jsResult);
            }
        };

        wvBrowser.setWebViewClient(mWebViewClient);
        wvBrowser.setWebChromeClient(mWebChromeClient);

        webSettings = wvBrowser.getSettings();
        // LOAD_NO_CACHE fetches every load from the network; wide viewport plus overview mode fits
        // the page to the screen width.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小.
        webSettings.setLoadWithOverviewMode(true);

        // Without both permissions, the coordinates become "0" at once, so loadData can load
        // immediately with zeros.
        if(requestLocationPermission()){
            startLocation();
        }else {
            mLan = "0";
            mLon = "0";
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {
        // Guards against loading before a location or fallback value exists.
        if (mLan == null || mLon == null) return;

        String token = PreferenceKit.getString(MyApplication.getInstance(), "token");
        User user = UserCenter.getInstance().getUser();
        String customerId = user.getCustomerId();
        String timeStamp =  "" + System.currentTimeMillis();
        // The signed source is customerId, token and timeStamp joined with no separator. For
        // example, "42", "abc" and "123" give "42abc123", whose encodeUTF8 result is upper-cased
        // into sign.
        String sourceValue = customerId + token + timeStamp;
        String sign = MD5.encodeUTF8(sourceValue).toUpperCase();
        StringBuilder sb = new StringBuilder();
        // The same timeStamp string goes into both the signed source and the query, and mLon and
        // mLat are sent as longitude and latitude.
        sb.append("https://portal.example/app/").append("beauty/life/index")
                .append("?customerId=").append(customerId)
                .append("&longitude=").append(mLon)
                .append("&latitude=").append(mLan)
                .append("&sign=").append(sign)
                .append("&timeStamp=").append(timeStamp);
        url = sb.toString();
        wvBrowser.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void startLocation() {
        // The timer starts before any lookup, so its fallback runs even if no fix is ever
        // delivered.
        countDownTimer.start();
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.showPbDlg();
        }
        // Tries the network location, then the GPS location; only when both return null does it
        // register a "gps" listener, which loads once a fix arrives.
        Location location = LocationUtils.getNetWorkLocation(getActivity());
        if (location == null) {
            location = LocationUtils.getGPSLocation(getActivity());
            if (location == null) {
                LocationUtils.addLocationListener(getActivity(), "gps", new LocationUtils.ILocationListener() {
                    @Override
                    public void onSuccessLocation(Location location) {
                        mLan = location.getLatitude() + "";
                        mLon = location.getLongitude() + "";
                        loadData();
                    }
                });
            } else {
                mLan = location.getLatitude() + "";
                mLon = location.getLongitude() + "";
                loadData();
            }
        } else {
            mLan = location.getLatitude() + "";
            mLon = location.getLongitude() + "";
            loadData();
        }
    }

    /**
     * 定位权限请求
     */
    private boolean requestLocationPermission() {
        // Returns true only when both fine and coarse location are granted; otherwise it requests
        // both with PERMISSION_LOCATION and returns false.
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_LOCATION);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_LOCATION:
                try {
                    // An empty result array does nothing. A single denied entry shows a toast and
                    // returns without starting location; only when every entry is granted does
                    // startLocation run.
                    if (grantResults.length > 0) {
                        for (int i = 0; i < grantResults.length; i++) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(getActivity(), "请打开定位权限", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        startLocation();
                    }
                } catch (Exception e) {
                    // Any exception from the location start is logged rather than rethrown.
                    LogUtil.e(TAG, "Failed to request Permission", e);
                }
                break;
        }
    }
}
