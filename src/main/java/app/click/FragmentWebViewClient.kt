package app.click

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient

/** The web page's client: the bridge's, which puts the page side of the bridge into each page. */
class FragmentWebViewClient(webView: BridgeWebView) : BridgeWebViewClient(webView)
