/*
 * Wraps a JavaScript-bridge WebView that the constructor creates and adds into a caller-supplied
 * layout, then configures on request and routes page events and bridge messages to native screens.
 * webViewSettting must run before the first load so the bridge client, download listener and
 * "TOAPP" handler are installed. Messages from the page arrive as JSON, are parsed into
 * WebViewBean and dispatched by type to activities, the floating audio player or the main screen,
 * while native code talks back through callHandler on "TOWEB". removeWebView detaches and destroys
 * the view once the owner is done.
 */
package com.drabetro.zett.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.drabetro.zett.R;
import com.drabetro.zett.activity.LoginActivity;
import com.drabetro.zett.activity.MainJavaActivity;
import com.drabetro.zett.activity.SettingActivity;
import com.drabetro.zett.activity.WebViewActivity;
import com.drabetro.zett.app.Constants;
import com.drabetro.zett.app.MyApplication;
import com.drabetro.zett.bean.DetailsWebBean;
import com.drabetro.zett.bean.WebViewBean;
import com.drabetro.zett.bean.ZhuanTiBean;
import com.drabetro.zett.config.IPConfig;
import com.drabetro.zett.floatingview.FloatingView;
import com.google.gson.Gson;
import com.gzsll.jsbridge.WVJBWebView;
import com.gzsll.jsbridge.WVJBWebViewClient;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class WebViewInstance {

    /**
     * Created only by the three-argument constructor; with the no-argument constructor it stays
     * null, and only removeWebView checks for that.
     */
    private WVJBWebView mWVJBWebView;
    /**
     * Context used to start every intent from this class, as passed to the constructor.
     */
    private Context mContext;

    /**
     * Optional observer; the client checks it for null before each callback, so it may be set or
     * replaced at any time.
     */
    public WebViewClientListener mWebViewClientListener;

    /**
     * Callbacks relayed by the WebView client after its own super handling has run.
     */
    public interface WebViewClientListener {
        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    }

    public void setWebViewClientListener(WebViewClientListener webViewClientListener) {
        mWebViewClientListener = webViewClientListener;
    }

    /**
     * Returns a fresh instance on each call, so calling it twice adds two WebViews to the layout.
     */
    public static WebViewInstance getIntance(Context context, ViewGroup layout, ViewGroup.LayoutParams layoutParams) {
        return new WebViewInstance(context, layout, layoutParams);
    }

    /**
     * Leaves the view and context unset.
     */
    public WebViewInstance() {

    }

    public WebViewInstance(Context contex, ViewGroup layout, ViewGroup.LayoutParams
            layoutParams) {
        mContext = contex;
        // The view gets the caller's layout params and is appended as the last child of layout, so
        // it is on screen before any settings or URL are applied.
        mWVJBWebView = new WVJBWebView(mContext);
        mWVJBWebView.setLayoutParams(layoutParams);
        layout.addView(mWVJBWebView);
    }

    /**
     * WebView 设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void webViewSettting() {
        // Settings apply to the live view; call this before loadUrl so the first page already runs
        // with JavaScript, DOM storage and the bridge client.
        WebSettings mWebSettings = mWVJBWebView.getSettings();
        // 设置与Js交互的权限
        mWebSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE together with clearCache(true) below sends page loads to the network
        // instead of the cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 是否允许通过js开启新的窗口\ 默认值 false
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //显示缩放按钮
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setBlockNetworkImage(false);
        mWVJBWebView.clearCache(true);
        // Remote debugging of page contents follows the app's debug flag, so it is off in release
        // builds.
        WebView.setWebContentsDebuggingEnabled(AppUtils.isAppDebug());

        // Mixed content mode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWVJBWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                System.out.println("newProgress--" + newProgress);
            }
        });

        // 设置下载的监听事件
        mWVJBWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Downloads are not handled in-app; the URL goes to whichever browsable activity
            // resolves ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        });
        // The bridge client subclass calls super in its overrides, so the bridge's own message
        // handling stays in place.
        mWVJBWebView.setWebViewClient(new MyBridgeWebViewClient(mWVJBWebView));

        /**
         * H5 调用 安卓
         */
        mWVJBWebView.registerHandler("TOAPP", new WVJBWebView.WVJBHandler() {
            // Each page message is JSON text whose type picks the branch; any parse error or null
            // inside is caught and printed, and responseCallback2 is never called, so the page
            // gets no reply.
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback responseCallback2) {
                try {
                    System.out.println("webView data - " + data.toString());
                    Gson gson = new Gson();
                    WebViewBean bean = gson.fromJson(data.toString(), WebViewBean.class);
                    // Switching on a null type throws NullPointerException, which lands in the
                    // catch below.
                    switch (bean.getType()) {
                        case "SPECIAL":
                            // SPECIAL needs a non-empty nested JSON string, parsed a second time
                            // into ZhuanTiBean and copied field by field into DetailsWebBean for
                            // the details screen; otherwise nothing happens.
                            if (bean.getSpecialParams() != null && !TextUtils.isEmpty(bean.getSpecialParams().getJson())) {
                                ZhuanTiBean zhuanTiBean = gson.fromJson(bean.getSpecialParams().getJson(), ZhuanTiBean.class);
                                DetailsWebBean detailsWebBean = new DetailsWebBean();
                                detailsWebBean.setContentUrl(zhuanTiBean.getContentUrl());
                                detailsWebBean.setContentId(zhuanTiBean.getCid());
                                detailsWebBean.setIsDigg(zhuanTiBean.getIsDigg());
                                detailsWebBean.setIsCollection(zhuanTiBean.getIsCollection());
                                detailsWebBean.setIsOpenComment(zhuanTiBean.getIsOpenComment());
                                detailsWebBean.setImg(zhuanTiBean.getShareImage());
                                detailsWebBean.setTitle(zhuanTiBean.getTitle());
                                detailsWebBean.setContent(zhuanTiBean.getAbstarcts());
                                detailsWebBean.setType(zhuanTiBean.getType());
                                detailsWebBean.setEcommerceUrl(zhuanTiBean.getEcommerceUrl());
                                SysUtils.intentDetailsWebActivity(mContext, detailsWebBean);
                            }
                            break;
                        case "LINK":


                            // LINK opens the href in WebViewActivity under the "url" extra; a
                            // missing or empty href is ignored.
                            if (bean.getLinkParams() != null && !TextUtils.isEmpty(bean.getLinkParams().getHref())) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", bean.getLinkParams().getHref());
                                mContext.startActivity(intent);
                            }
                            break;
                        case "AUDIO":
                            WebViewBean.AudioParamsBean audioParams = bean.getAudioParams();
                            // Returning here has the same effect as break, since nothing follows
                            // the switch.
                            if (audioParams == null) {
                                return;
                            }
                            // Adds the floating view when there is none, attaches it to the
                            // current foreground activity, then starts playback with the given
                            // URL, title and id.
                            if (FloatingView.get() == null || FloatingView.get().getView() == null) {
                                FloatingView.get().add();
                            }
                            FloatingView.get().attach(AppManager.Companion.getAppManager().currentActivity());
                            MediaPlayerInstance.getIntance().setMediaPlayerStart(audioParams.getUrl(),
                                    audioParams.getTitle(), audioParams.getId());
                            break;
                        case "AUDIO_STOP":
                            // AUDIO_STOP acts only while something is playing.
                            if (MediaPlayerInstance.getIntance() != null) {
                                if (MediaPlayerInstance.getIntance().isPlaying()) {
                                    MediaPlayerInstance.getIntance().removeMediaPlayTime();
                                }
                            }
                            break;
                        case "SYS_YAOQING":
                            // The suffix starts with "&", so it extends a query string already
                            // present in the configured invite URL, adding the member id and site
                            // id.
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("url", IPConfig.INSTANCE.getMEMBERINVITECODE() + "&memberId="
                                    + MyApplication.Companion.getUserInfoBean().getCid() + "&siteId=" + MyApplication.Companion.getGetLanguageChinese());
                            intent.putExtra("title", mContext.getString(R.string.yaoqing));
                            mContext.startActivity(intent);
                            break;
                        case "SYS_COMPLETION":
                            mContext.startActivity(new Intent(mContext, SettingActivity.class));
                            break;
                        case "SYS_QUESTION_ANSWER":
                            // Without user info the user is sent to LoginActivity instead of the
                            // question page.
                            if (MyApplication.Companion.getUserInfoBean() != null) {
                                Intent questionIntent = new Intent(mContext, WebViewActivity.class);
                                questionIntent.putExtra("url", IPConfig.INSTANCE.getQUESTIONINDEX() + "&memberId="
                                        + MyApplication.Companion.getUserInfoBean().getCid() + "&siteId=" + MyApplication.Companion.getGetLanguageChinese());
                                mContext.startActivity(questionIntent);
                            } else {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            }
                            break;
                        // Every type not matched above, including unknown ones, posts a String[]
                        // event on the default EventBus and then opens MainJavaActivity.
                        default:
                            //不在上述内容的类型 回到主页
                            EventBus.getDefault().post(new String[]{"回到主页"});
                            mContext.startActivity(new Intent(mContext, MainJavaActivity.class));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * 调JS
     */
    public void callHandler(String data) {
        // Sends data to the page's "TOWEB" handler without a response callback.
        mWVJBWebView.callHandler("TOWEB", data);
    }

    public WVJBWebView getWebView() {
        return mWVJBWebView;
    }

    /**
     * Bridge client that forwards page events to mWebViewClientListener and hands some URLs to
     * other apps.
     */
    private class MyBridgeWebViewClient extends WVJBWebViewClient {

        public MyBridgeWebViewClient(WVJBWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Super runs first so the bridge sees its own URLs; its return value is ignored, so
            // only this method's result decides the load.
            super.shouldOverrideUrlLoading(webView, url);

            try {
                // URLs ending in ".apk" are UTF-8 decoded before parsing (a "%20" becomes a space)
                // and opened by the system; returning true stops the WebView from loading them.
                if (url.endsWith(".apk")) {
                    String decodedUrl = URLDecoder.decode(url, "utf-8");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(decodedUrl));
                    mContext.startActivity(intent);
                    return true;
                }
                // These four schemes are opened by whatever app handles them rather than loaded in
                // the WebView.
                if (url.startsWith("weixin://") || url.startsWith("alipays://") ||
                        url.startsWith("mailto:") || url.startsWith("tel:")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    mContext.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                // A decode failure or a missing handler app ends here and falls through to false,
                // so the WebView tries the URL itself.
                e.printStackTrace();
            }
            // False lets the WebView load http, https and other URLs normally.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (mWebViewClientListener != null) {
                mWebViewClientListener.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mWebViewClientListener != null) {
                mWebViewClientListener.onPageFinished(view, url);

            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error) {
            // The user is asked whether to proceed only when both conditions hold, with the dialog
            // shown on the current activity from AppManager rather than on mContext; otherwise the
            // load is cancelled.
            if (SysUtils.isGooglePlay() && Constants.PRIVACY_SWITCH.equals("1")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.Companion.getAppManager().currentActivity());
                builder.setMessage("SSL认证失败，是否继续访问？");
                builder.setPositiveButton("确定", (dialog, which) -> sslErrorHandler.proceed());
                builder.setNegativeButton("取消", (dialog, which) -> sslErrorHandler.cancel());
                builder.create().show();
            } else {
                // 证书校验失败时不继续加载
                sslErrorHandler.cancel();
            }
        }
    }

    /**
     * 加载新链接
     */
    public String loadUrl(String url) {
        // Joins with "&", so url must already carry a query; ".../page?id=1" becomes
        // ".../page?id=1&version=<versionName>&device=ANDROID", which is also returned.
        url = url + "&version=" + AppUtils.getAppVersionName() + "&device=ANDROID";
        System.out.println("webView 链接 - " + url);
        mWVJBWebView.loadUrl(url);
        return url;
    }


    /**
     * Removes the view from its parent, then stops loading, disables JavaScript, clears history
     * and content and destroys it; the field keeps the destroyed view, so the instance should not
     * be used afterwards.
     */
    public void removeWebView() {
        if (mWVJBWebView != null) {
            ViewParent parent = mWVJBWebView.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(mWVJBWebView);
            }
            mWVJBWebView.stopLoading();
            mWVJBWebView.getSettings().setJavaScriptEnabled(false);
            mWVJBWebView.clearHistory();
            mWVJBWebView.clearView();
            mWVJBWebView.removeAllViews();
            mWVJBWebView.destroy();
        }
    }


}
