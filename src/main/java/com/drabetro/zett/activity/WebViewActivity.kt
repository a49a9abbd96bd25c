package com.drabetro.zett.activity

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.utils.WebViewInstance
import ezy.ui.layout.LoadingLayout

/**
 * A web page of the older app ("url", with the "title" shown above it) in its bridged web view.
 */
class WebViewActivity : BaseActivity() {
    private var webViewInstance: WebViewInstance? = null

    override fun getLayoutResID(): Int = R.layout.activity_web_view_old

    override fun before() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = intent.getStringExtra("title") ?: ""
        findViewById<ImageView>(R.id.iv_toolbar_left).setOnClickListener { finish() }
        // The loading view covers the page until it finishes or fails.
        val loading = LoadingLayout.wrap(findViewById<LinearLayout>(R.id.ll_webview))
        loading.setRetryListener { initData() }
        showLoading(loading)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webViewInstance = WebViewInstance.getIntance(this, findViewById(R.id.ll_webview), params).apply {
            webViewSettting()
            setWebViewClientListener(object : WebViewInstance.WebViewClientListener {
                override fun onPageFinished(view: WebView?, url: String?) = showSuccess()
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) = showError()
            })
        }
    }

    override fun initData() {
        webViewInstance?.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onBackPressed() {
        val webView = webViewInstance?.webView
        // Back walks the page history first and leaves only when there is none.
        if (webView != null && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The web view is taken down before the activity is destroyed.
        webViewInstance?.removeWebView()
        super.onDestroy()
    }
}
