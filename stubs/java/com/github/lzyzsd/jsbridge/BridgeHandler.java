// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not served by the registry): a native handler the page calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
