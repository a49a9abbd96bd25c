package com.drabetro.cloud.jssdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.cloud.activities.AudioRecordActivity;
import com.drabetro.cloud.activities.PicUploadActivity;
import com.drabetro.cloud.activities.VideoUploadActivity;
import com.drabetro.cloud.entities.JsSdkEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.webview.CmsWebView;

import java.lang.ref.WeakReference;

/**
 * The JS SDK of the pages a CmsWebView shows (as "jsSdk"): a page asks for photos (photoSelect), a recording
 * (audioRecord) or videos (videoSelect); the screens that answer send their result to the handler, which hands it
 * back to the page that asked ("&lt;method&gt;Callback(result)").
 */
public class JsBridge {
    /** Results of the SDK's screens: 200 a JSON answer, 202 picked photo paths, 203 a recording's path (arg1: seconds). */
    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, which is where loadUrl on the web view has to be called.
        @Override
        public void handleMessage(Message msg) {
            // Results go only to the bridge that last started a screen. If none has, or it has
            // been collected, the message is dropped.
            JsBridge bridge = current == null ? null : current.get();
            if (bridge == null) {
                return;
            }
            switch (msg.what) {
                case 200:
                    // The object is already a JSON SDK answer and is passed as is.
                    bridge.answer((String) msg.obj);
                    break;
                case 202:
                    // Wrapped with method photoSelect and data {"paths": obj}.
                    bridge.answer(result("photoSelect", "paths", msg.obj));
                    break;
                case 203:
                    JSONObject audio = new JSONObject();
                    audio.put("path", msg.obj);
                    // The recording's length comes in arg1, not in the object.
                    audio.put("seconds", msg.arg1);
                    bridge.answer(result("audioRecord", "data", audio));
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Weak, so a finished page's bridge, activity and web view can be collected while the static
     * handler lives on.
     */
    private static WeakReference<JsBridge> current;
    private final Activity activity;
    private final CmsWebView webView;
    private final String url;
    private NewItem newItem;
    private int scrollY;
    private String pendingMethod;

    public JsBridge(Activity activity, CmsWebView webView) {
        this(activity, webView, (String) null);
    }

    public JsBridge(Activity activity, CmsWebView webView, boolean register) {
        this(activity, webView, (String) null);
    }

    public JsBridge(Activity activity, CmsWebView webView, String url) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
        if (webView != null) {
            // Pages call jsSdk.photoSelect(...) and the like. Only @JavascriptInterface methods
            // are visible to them.
            webView.addJavascriptInterface(this, "jsSdk");
        }
    }

    /**
     * e.g. result("photoSelect", "paths", x) gives an entity with method photoSelect and data
     * {"paths": x}, as JSON.
     */
    private static String result(String method, String key, Object value) {
        JsSdkEntity<JSONObject> entity = new JsSdkEntity<>();
        entity.setMethod(method);
        JSONObject data = new JSONObject();
        data.put(key, value);
        entity.setData(data);
        return JSON.toJSONString(entity);
    }

    private void answer(String json) {
        String method = pendingMethod;
        try {
            // The method named in the answer wins. An answer that parses but has no method gives
            // null, and nothing is sent.
            method = JSON.parseObject(json).getString("method");
        } catch (RuntimeException e) {
            // not an SDK answer: the pending method is answered
        }
        if (webView != null && method != null) {
            // e.g. method photoSelect calls photoSelectCallback(json) on the page.
            webView.loadUrl("javascript:" + method + "Callback(" + json + ")");
        }
    }

    public void setNewItem(NewItem newItem) {
        this.newItem = newItem;
    }

    /** Where the page was scrolled to (kept for the page's return). */
    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    /** Links the web view can't show itself (tel:, mailto:, app schemes) open in the app that handles them. */
    public boolean handleUrl(String link) {
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        // Links that are web links, scripts or have no scheme return false and are left to the web
        // view.
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("javascript")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (RuntimeException e) {
            return false;
        }
        return true;
    }

    private void start(String method, Intent intent) {
        // Records which method to answer and makes this bridge the handler's target before the
        // screen opens. Any later start, from any bridge, replaces both.
        pendingMethod = method;
        current = new WeakReference<>(this);
        activity.startActivity(intent);
    }

    private static int count(String json, String key, int defaultValue) {
        try {
            Integer value = JSON.parseObject(json).getInteger(key);
            // A missing or non-number key, or JSON that doesn't parse, gives the default, e.g.
            // {"max":3} → 3 and {} → the default.
            return value == null ? defaultValue : value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @JavascriptInterface
    public void photoSelect(String json) {
        // Up to 9 photos unless the page's max says otherwise.
        start("photoSelect", new Intent(activity, PicUploadActivity.class).putExtra("max", count(json, "max", 9)));
    }

    @JavascriptInterface
    public void audioRecord(String json) {
        start("audioRecord", new Intent(activity, AudioRecordActivity.class));
    }

    @JavascriptInterface
    public void videoSelect(String json) {
        // One video by default. The page's max is sent as videoCount.
        start("videoSelect", new Intent(activity, VideoUploadActivity.class).putExtra("videoCount", count(json, "max", 1)));
    }
}
