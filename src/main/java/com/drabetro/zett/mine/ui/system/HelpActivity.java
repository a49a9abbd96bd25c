/*
 * Shows a help list and opens the tapped entry's title and content in a web view screen, with a
 * separate way into the suggestion screen. onCreate sets up the views, observes the view model's
 * help result and only then re-posts the help trigger, so the observer and the click listener
 * exist before the trigger fires. The static helpers take the activity as a parameter and read its
 * mContext and adapter, so code outside the class can act on it. The lifecycle and key overrides
 * report to Tencent QAPM around their super calls.
 */
package com.drabetro.zett.mine.ui.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.databinding.ActivityHelpBinding;
import com.drabetro.zett.mine.bean.HelpBean;
import com.drabetro.zett.module.webview.ui.SimpleWebViewActivity;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.home.adapter.IndexMultiAdapter;

import app.home.FunctionObserver;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.share.dialog.MultiListener;

import app.mine.LazyProviderFactory;

import handlers.ActivityResponseHandler;
import handlers.HelpClickHandler;

import viewmodel.SystemViewModel;

@QAPMInstrumented
public final class HelpActivity extends BaseBindingActivity<ActivityHelpBinding> {
    public static final int DEFAULT_FLAG;
    /**
     * Built on the first getValue() call and reused afterwards, so both reads in onCreate get one
     * instance; the factory's result must be a SystemViewModel or the casts throw
     * ClassCastException.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(new LazyProviderFactory(this, 11));
    /**
     * This adapter's data list is what onHelpItemClick indexes by position.
     */
    public final IndexMultiAdapter helpAdapter = new IndexMultiAdapter(2131492930, 6, null);

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Starts SuggestActivity with an explicit intent and no extras, through the stored mContext
     * rather than the activity itself.
     */
    public static void openSuggest(HelpActivity activity) {
        Context context = activity.mContext;
        context.startActivity(new Intent(context, SuggestActivity.class));
    }

    /**
     * Position must be in 0..size-1 of the adapter data or get throws IndexOutOfBoundsException; a
     * null title or content is passed on as a null extra.
     */
    public static void onHelpItemClick(HelpActivity activity, BaseQuickAdapter adapter, View view, int position) {
        Context context = activity.mContext;
        BaseQuickAdapter helpAdapter = activity.helpAdapter;
        String title = ((HelpBean) helpAdapter.getData().get(position)).getTitle();
        String content = ((HelpBean) helpAdapter.getData().get(position)).getContent();
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("webtitle", title);
        intent.putExtra("webcontent", content);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        QAPMTraceEngine.startTracing(HelpActivity.class.getName());
        super.onCreate(bundle);
        setContentView(this.binding.getRoot());
        this.binding.include.tvTitle.setText(getString(2131820998));
        this.binding.include.ivBack.setOnClickListener(new HelpClickHandler(this, 0));
        this.binding.tvSuggestBack.setOnClickListener(new HelpClickHandler(this, 1));
        this.binding.rvHelp.setLayoutManager(new LinearLayoutManager(this));
        this.binding.rvHelp.setAdapter(this.helpAdapter);
        // Observed with this activity as lifecycle owner, so results arrive only while it is at
        // least started, and the observer is removed on destroy.
        LiveData helpResult = ((SystemViewModel) this.viewModel$delegate.getValue()).helpResult;
        helpResult.observe(this, new FunctionObserver(16, new ActivityResponseHandler(this, 0)));
        this.helpAdapter.setOnItemClickListener(new MultiListener(this, 16));
        // Re-posting the current value triggers loading of the help list.
        MutableLiveData helpTrigger = ((SystemViewModel) this.viewModel$delegate.getValue()).helpTrigger;
        // setValue dispatches even when the value is unchanged, and a null current value is posted
        // as null; it must run on the main thread, as onCreate does.
        helpTrigger.setValue(helpTrigger.getValue());
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key with QAPM and returns whatever the base handling returns.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, HelpActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(HelpActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(HelpActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(HelpActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        // Only the stop event is reported, before super, with no matching end call.
        QAPMApplicationStateMonitor.getInstance().activityStopped(HelpActivity.class.getName());
        super.onStop();
    }
}
