// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge): answers a message no handler is registered for, with
// an empty answer, so the page's callback still runs.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        // Sends an empty answer, where JsBridge's handler sends a fixed text.
        if (function != null) {
            function.onCallBack("");
        }
    }
}
