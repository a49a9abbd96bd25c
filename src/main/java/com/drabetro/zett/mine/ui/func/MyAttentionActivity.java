/*
 * Shows the follow-list screen. onCreate inflates the binding, titles the shared header with
 * title_my_follow and hands the back button to ClickDispatcher with case 25. The other overrides
 * only forward lifecycle and key events to the base class, each wrapped in QAPM instrumentation
 * calls.
 */
package com.drabetro.zett.mine.ui.func;

import android.os.Bundle;
import android.view.KeyEvent;

import app.click.ClickDispatcher;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.databinding.ActivityMyAttentionBinding;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

@QAPMInstrumented
public final class MyAttentionActivity extends BaseBindingActivity<ActivityMyAttentionBinding> {

    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        // Tracing begins before super.onCreate, and activityCreateEndIns runs after the header is
        // set up, so the whole setup falls inside the traced span.
        QAPMTraceEngine.startTracing(MyAttentionActivity.class.getName());
        super.onCreate(bundle);
        setContentView(this.binding.getRoot());
        this.binding.include.tvTitle.setText(getString(R.string.title_my_follow));
        this.binding.include.ivBack.setOnClickListener(new ClickDispatcher(this, 25));
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, MyAttentionActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onRestart() {
        // Each lifecycle override brackets its super call with QAPM calls named after this class.
        // onRestart and onResume have begin and end calls; onStart and onStop report to the
        // application state monitor before super.
        QAPMAppInstrumentation.activityRestartBeginIns(MyAttentionActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(MyAttentionActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(MyAttentionActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(MyAttentionActivity.class.getName());
        super.onStop();
    }
}
