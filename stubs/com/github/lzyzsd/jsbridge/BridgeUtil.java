// Stand-in for JsBridge's BridgeUtil: the page-side bridge script and its URL forms. A page call
// WebViewJavascriptBridge.callHandler(name, data, cb) queues a message and loads
// yy://__QUEUE_MESSAGE__/; the app then asks for the queue, which the page sends as
// yy://return/_fetchQueue/<encodeURIComponent(JSON array of {handlerName, data, callbackId})>.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;

public class BridgeUtil {
    public static final String YY_RETURN_DATA = "yy://return/";
    public static final String FETCH_QUEUE = "_fetchQueue";
    static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
    static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative(%s);";

    // Kept here instead of in an asset; path names it.
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var q=[],cbs={},n=0,f=document.createElement('iframe');f.style.display='none';"
            + "document.documentElement.appendChild(f);"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(h,d,cb){var m={handlerName:h,data:d};"
            + "if(cb){m.callbackId='cb_'+(++n);cbs[m.callbackId]=cb;}q.push(m);f.src='yy://__QUEUE_MESSAGE__/';},"
            + "_fetchQueue:function(){var s=JSON.stringify(q);q=[];f.src='yy://return/_fetchQueue/'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(m){var cb=cbs[m.responseId];if(cb){delete cbs[m.responseId];cb(m.responseData);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    public static void webViewLoadLocalJs(WebView view, String path) {
        view.loadUrl("javascript:" + BRIDGE_JS);
    }
}
