// Stand-in for QAPM (Tencent Application Performance Management), whose build plugin injects these calls
// into the app's screens and network code. No monitoring runs here: every call passes through.
package com.tencent.qapmsdk.impl.instrumentation;

import android.webkit.WebViewClient;

/** The base QAPM gives instrumented WebViewClients (it would add page timing); here a plain WebViewClient. */
public class QAPMWebViewClient extends WebViewClient {
    public QAPMWebViewClient() {
    }

    /** The form the captcha dialog's client calls; the stand-in keeps nothing of the argument. */
    public QAPMWebViewClient(int kind) {
    }
}
