// Stand-in for JsBridge's BridgeHandler: native code a page reaches by the handler's name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
