// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge): the answer a handler sends back to the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
