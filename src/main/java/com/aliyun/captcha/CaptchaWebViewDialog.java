/*
 * Shows a full-screen dialog whose WebView loads a captcha page and passes the outcome to a
 * CaptchaCompletionListener. The constructor only stores the params, options and listener. The
 * window, the WebView and the cancel behaviour are set up in onCreate, so webView stays null until
 * the dialog is first shown. JsBridge, registered on the page as AndroidInterface, reads mParams
 * and options to build the page config and reports page events back through the listener, close
 * and the other package-private methods. verifyResult sends an app-side decision to the page
 * through evaluateJavascript.
 */
package com.aliyun.captcha;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

import org.json.JSONObject;

import java.util.Map;

public class CaptchaWebViewDialog extends Dialog {
    private final String TRACE_ID_KEY = "traceId";
    private final String USER_CERTIFY_ID_KEY = "UserCertifyId";
    /**
     * Request parameters read by JsBridge.getCaptchaConfig, which sends traceId to the page under
     * the key UserCertifyId.
     */
    final Map<String, String> mParams;
    WebView webView;
    /**
     * Optional and may be null. cancelable (a Boolean) and customUri (a non-empty String) are read
     * here, and every entry is also copied into the page config.
     */
    final Map<String, Object> options;
    /**
     * Receives every success and failure from the page and every user cancel; each use checks it
     * for null first.
     */
    CaptchaCompletionListener captchaCompletionListener;

    /**
     * Returns null, so onCreate keeps the background from the dialog style; a subclass can
     * override this to supply a drawable.
     */
    public Drawable getBackGroundDrawable() {
        return null;
    }

    /**
     * Value passed to the decor view's setSystemUiVisibility in onCreate; 0 sets no system UI
     * flags.
     */
    public int getSystemUiVisibility() {
        return 0;
    }

    public CaptchaWebViewDialog(Context context, Map<String, String> params, Map<String, Object> options, CaptchaCompletionListener captchaCompletionListener) {
        // The full_Screen_dialog style is the dialog theme; no views exist until onCreate runs.
        super(context, R.style.full_Screen_dialog);
        this.mParams = params;

        this.options = options;
        this.captchaCompletionListener = captchaCompletionListener;
    }

    /**
     * Static entry points that let another class reach the private closeIfVerified and logJsError.
     */
    public static void dispatchVerifyResult(CaptchaWebViewDialog dialog, boolean verified) {
        dialog.closeIfVerified(verified);
    }

    public static void handleJsResult(String value) {
        logJsError(value);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        xLogger.i("onRestoreInstanceState");
    }

    @Override
    public Bundle onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        xLogger.i("onWindowFocusChanged: " + hasFocus);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and cancels the dialog when it is cancelable. The
        // user-cancel error is reported here only when options holds cancelable as a Boolean true;
        // with no options or a non-Boolean value, nothing is reported from this method.
        super.onBackPressed();
        if (options != null && !options.isEmpty()) {
            if (options.containsKey("cancelable") && options.get("cancelable") instanceof Boolean) {
                if ((boolean) options.get("cancelable")) {
                    if (captchaCompletionListener != null) {
                        captchaCompletionListener.onCaptchaError(Captcha.generateResult("1005", "Z1005", "user cancel", null));
                    }
                }
            }
        }
        xLogger.d("onBackPressed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the window and WebView setup because settingWebView and the
        // click listener look up views by id.
        setContentView(R.layout.captcha_layout);
        Window window = this.getWindow();
        window.getDecorView().setSystemUiVisibility(getSystemUiVisibility());

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (getBackGroundDrawable() != null) {
            window.setBackgroundDrawable(getBackGroundDrawable());
        }
        // The window fills the screen and is anchored to the bottom. The changes made on params
        // take effect when setAttributes is called at the end.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setNavigationBarColor(Color.TRANSPARENT);

        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Short-edges mode lets the window extend into a display cutout; the field exists only
            // from API 28, hence the version check.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        // The cancel settings below cover both the back key and touches outside the window, and
        // apply only when cancelable is a Boolean; otherwise the dialog keeps its default
        // behaviour.
        settingWebView();
        if (options != null && !options.isEmpty()) {
            if (options.containsKey("cancelable") && options.get("cancelable") instanceof Boolean) {

                setCancelable(((boolean) options.get("cancelable")));
                setCanceledOnTouchOutside(((boolean) options.get("cancelable")));

            }
        }
        // Tapping the root layout reports a user cancel and then calls cancel(), only when
        // cancelable is Boolean true. cancel dismisses the dialog, which runs any dismiss listener
        // set on it. When cancelable is false or absent, the tap does nothing.
        findViewById(R.id.constraintLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The instrumentation enter and exit calls wrap the whole handler body.
                QAPMActionInstrumentation.onClickEventEnter(view, this);
                if (options != null && !options.isEmpty()) {
                    if (options.containsKey("cancelable") && options.get("cancelable") instanceof Boolean) {
                        if ((boolean) options.get("cancelable")) {
                            if (captchaCompletionListener != null) {
                                captchaCompletionListener.onCaptchaError(Captcha.generateResult("1005", "Z1005", "user cancel", null));
                            }
                            cancel();

                        }
                    }
                }
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Dismisses only while showing, so repeated close requests from the page or from
     * closeIfVerified do nothing once the dialog is gone.
     */
    final void close() {
        if (this.isShowing()) {
            super.dismiss();
        }
    }


    final void setWebViewHeight(final int height) {
    }

    final void handleInitComplete() {
        xLogger.d("阿里云验证码初始化完成");
    }


    /**
     * Only a true result closes the dialog; false leaves it open.
     */
    private void closeIfVerified(boolean verified) {
        if (verified) {
            close();
        }
    }

    /**
     * Verify the result of a captcha request.
     *
     * @param result the result of the captcha request
     */
    public void verifyResult(boolean result) {
        // The posted task runs later on the main thread. setVerifyResult runs right away on the
        // calling thread and does not wait for that task.
        new Handler(Looper.getMainLooper()).post(new BooleanCallRunnable(this, 0, result));
        setVerifyResult(result);
    }

    /**
     * Pass the result of a captcha request to the web page.
     *
     * @param result the result of the captcha request
     */
    private void setVerifyResult(final boolean result) {
        try {
            // Construct a JSON string containing the captchaResult field with the verification result
            JSONObject resultObject = new JSONObject();
            // Example: true gives {"captchaResult":true}, so the script is
            // getResultFromNative('{"captchaResult":true}'). This JSON holds no single quote, so
            // it fits inside the quoted literal.
            resultObject.put("captchaResult", result);
            String jsArgument = resultObject.toString();
            // Pass the JSON string as a parameter to the getResultFromNative JavaScript function
            String javascriptCode = "getResultFromNative('" + jsArgument + "');";
            // webView is null until onCreate has run; the exception from calling it earlier is
            // caught below and logged.
            webView.evaluateJavascript(javascriptCode,
                    new JsResultCallback());
        } catch (Exception e) {
            xLogger.e("Error converting result to JSON: " + e.getMessage());
        }

    }

    private static void logJsError(String value) {
        if (value != null) {
            xLogger.d("Error calling JavaScript: " + value);
        }
    }

    private void setWebViewSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript has to be on both for the page to run and for it to call AndroidInterface.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // Do not load HTTP content into HTTPS pages
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Set initial scale to 100%
        webView.setInitialScale(100);

    }

    private void settingWebView() {
        webView = findViewById(R.id.web_view);
        setWebViewSettings(webView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        // The layout params are read and set back unchanged; setLayoutParams also requests a new
        // layout pass.
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        webView.setLayoutParams(layoutParams);
        // This name matches the AndroidInterface references in the script evaluated in
        // onPageFinished.
        webView.addJavascriptInterface(new JsBridge(this),
                "AndroidInterface");
        webView.setWebViewClient(new QAPMWebViewClient(0) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page load, the script asks the bridge for the config built from
                // params and options and passes it straight to setCaptchaConfig, which starts the
                // page's initialization on the WebView's thread.
                view.evaluateJavascript("javascript:AndroidInterface.setCaptchaConfig(AndroidInterface.getCaptchaConfig());", null);
                xLogger.d("onPageFinished");

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load every navigation itself.
                return false;
            }
        });
        if (options != null && !options.isEmpty()) {
            if (options.containsKey("customUri") && options.get("customUri") != null) {
                if (options.get("customUri") instanceof String && !TextUtils.isEmpty((String) options.get("customUri"))) {

                    try {
                        String customUri = (String) options.get("customUri");
                        webView.loadUrl(customUri);
                    } catch (Exception e) {
                        if (captchaCompletionListener != null) {
                            String error = Captcha.generateResult("1003", "z1003", "customUri is not String", null);
                            captchaCompletionListener.onCaptchaError(error);
                        }
                    }
                    // Returns after the custom load attempt even if it threw, so the default page
                    // is not loaded in that case.
                    return;
                }
            }
        }
        webView.loadUrl("file:///android_asset/captcha_index.html");
    }

    /**
     * Listener interface for the CaptchaWebViewDialog.
     */
    public interface CaptchaCompletionListener {
        /**
         * Called when the captcha is completed successfully.
         *
         * @param message Result JSON describing the completion.
         */
        public void onCaptchaCompleted(String message);

        /**
         * Called when the captcha fails or is cancelled.
         *
         * @param error Result JSON describing the encountered error.
         */
        public void onCaptchaError(String error);
    }
}
