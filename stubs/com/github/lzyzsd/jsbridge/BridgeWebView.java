// Stand-in for JsBridge's BridgeWebView: a WebView whose WebViewClient passes the page's bridge
// URLs (see BridgeUtil) to flushMessageQueue and handlerReturnData, which run the named handlers
// with the page's data and send their answers back to the page.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private List<Message> startupMessage = new ArrayList<Message>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getToLoadJs() {
        return "WebViewJavascriptBridge.js";
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    public void clearStartupMessage() {
        startupMessage = null;
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void flushMessageQueue() {
        loadUrl(BridgeUtil.JS_FETCH_QUEUE);
    }

    /** Takes an already URL-decoded yy://return/<function>/<data> URL. */
    public void handlerReturnData(String url) {
        String rest = url.substring(BridgeUtil.YY_RETURN_DATA.length());
        int slash = rest.indexOf('/');
        if (slash < 0 || !BridgeUtil.FETCH_QUEUE.equals(rest.substring(0, slash))) {
            return;
        }
        for (final Message m : Message.toArrayList(rest.substring(slash + 1))) {
            BridgeHandler handler = handlers.get(m.handlerName);
            (handler != null ? handler : defaultHandler).handler(m.data, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (m.callbackId != null) {
                        Message response = new Message();
                        response.responseId = m.callbackId;
                        response.responseData = data;
                        dispatchMessage(response);
                    }
                }
            });
        }
    }

    public void dispatchMessage(Message m) {
        loadUrl(String.format(BridgeUtil.JS_HANDLE_MESSAGE, m.toJson()));
    }
}
