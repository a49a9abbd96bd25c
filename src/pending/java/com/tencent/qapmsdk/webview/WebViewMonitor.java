/*
 * Monitor plugin that starts a WebView tracer when the launch switch allows WebView mode, and
 * keeps the breadcrumb listener in a shared weak reference. Pause, resume, cleanup and history
 * reporting do nothing.
 */
package com.tencent.qapmsdk.webview;

import com.tencent.qapmsdk.base.config.SDKConfig;
import com.tencent.qapmsdk.base.listener.IBaseListener;
import com.tencent.qapmsdk.base.listener.IWebViewBreadCrumbListener;
import com.tencent.qapmsdk.base.monitorplugin.QAPMMonitorPlugin;
import com.tencent.qapmsdk.PluginRegistry;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.BreadCrumbListenerHolder;
import com.tencent.qapmsdk.WebViewTracer;

import java.lang.ref.WeakReference;

public class WebViewMonitor extends QAPMMonitorPlugin {

    public WebViewTracer webViewTracer = new WebViewTracer(true);

    @Override
    public void start() {
        // Starts only when the bitwise AND of SDKConfig.LAUNCH_SWITCH and the WebView mode is
        // positive.
        if ((SDKConfig.LAUNCH_SWITCH & PluginRegistry.webView.mode) > 0 && webViewTracer != null) {
            webViewTracer.start();
        }
    }

    @Override
    public void stop() {
        webViewTracer.setEnabled(false);
    }


    @Override
    public void reportHistoryData() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void clearUp() {

    }

    @Override
    public void setListener(IBaseListener listener) {
        try {
            // Held weakly, so the holder does not keep the listener alive; a listener of another
            // type fails the cast, gets logged, and leaves the old reference in place.
            BreadCrumbListenerHolder.listenerRef = new WeakReference<>((IWebViewBreadCrumbListener) listener);
        } catch (Exception e) {
            Logger.INSTANCE.exception("QAPM_webview_WebViewMonitor", e);
        }
    }
}
