// Stand-in for JsBridge's DefaultHandler: answers a call to an unregistered handler with "".
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        function.onCallBack("");
    }
}
