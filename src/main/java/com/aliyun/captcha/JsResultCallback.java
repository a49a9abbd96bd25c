/*
 * Casts each value delivered to this WebView evaluation callback to String and forwards it to
 * CaptchaWebViewDialog.handleJsResult.
 */
package com.aliyun.captcha;

import android.webkit.ValueCallback;

public final class JsResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        CaptchaWebViewDialog.handleJsResult((String) value);
    }
}
