/*
 * Shows a web page inside the single WebViewFragment that sits in content_frame; the static start
 * and open helpers pack the url, title and id into Intent extras for that fragment to read. start
 * puts the title under "webtitle" with a "type" extra, while both open variants use other keys.
 * Each lifecycle override wraps its super call in QAPM tracing calls. When the launching Intent
 * carries "isFromAD", finishing first starts MainActivity.
 */
package com.drabetro.zett.module.webview.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.databinding.ActivityBridgeWebviewBinding;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.utils.GsonUtils;
import com.drabetro.zett.main.MainActivity;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.click.WebViewFragment;

@QAPMInstrumented
public final class BridgeWebViewActivity extends BaseBindingActivity<ActivityBridgeWebviewBinding> {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Read from the "isFromAD" extra in onCreate and checked in finish; it stays false when the
     * extra is missing.
     */
    public boolean fromAd;

    /**
     * Takes the title under "webtitle" and also passes a "type" extra, unlike the open variants.
     */
    public static void start(Context context, String url, String title, String resid, String type) {
        context.startActivity(new Intent(context, BridgeWebViewActivity.class).putExtra("weburl", url)
                .putExtra("webtitle", title).putExtra("resid", resid).putExtra("type", type));
    }

    /** Opens a web page; the fragment reads the url, the bar flag and the id of a QA/quiz page from the extras. */
    public static void open(Context context, String weburl, String title, boolean hideNavBar, String resid) {
        context.startActivity(new Intent(context, BridgeWebViewActivity.class).putExtra("weburl", weburl)
                .putExtra("title", title).putExtra("hideNavBar", hideNavBar).putExtra("resid", resid));
    }

    /**
     * The bean must not be null: it is turned into JSON under "resBean", and its numeric id
     * becomes the "resid" string, so id 42 is sent as "42".
     */
    public static void open(Context context, String weburl, ResBean bean) {
        context.startActivity(new Intent(context, BridgeWebViewActivity.class).putExtra("weburl", weburl)
                .putExtra("resBean", GsonUtils.INSTANCE.toJsonFromBean(bean)).putExtra("resid", String.valueOf(bean.getId())));
    }

    @Override
    public final void finish() {
        // An activity opened from an ad starts MainActivity before closing, so closing it does not
        // leave the user with nothing behind it.
        if (fromAd){
            startActivity(new Intent(this, MainActivity.class));
            // This must directly follow startActivity to set the transition for that launch.
            overridePendingTransition(2130772026, 2130772030);
        }
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so base class setup is counted;
        // activityCreateEndIns closes the span at the end of the method.
        QAPMTraceEngine.startTracing(BridgeWebViewActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        // After recreation the fragment manager restores the earlier fragment into content_frame,
        // so a new one is added only when none is found; otherwise the page would be shown twice.
        final WebViewFragment fragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (null == fragment) {
            // Unlike commit, this does not throw if state was already saved; the add can then be
            // lost.
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new WebViewFragment(), null).commitAllowingStateLoss();
        }
        fromAd = getIntent().getBooleanExtra("isFromAD", false);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean setTransparentNavigationBar() {
        return true;
    }

    @Override
    public final boolean setPadding() {
        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only records the key press; handling stays with the superclass.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, BridgeWebViewActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(BridgeWebViewActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(BridgeWebViewActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(BridgeWebViewActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        // There is no matching end call here, unlike the other lifecycle overrides.
        QAPMApplicationStateMonitor.getInstance().activityStopped(BridgeWebViewActivity.class.getName());
        super.onStop();
    }
}
