/*
 * Lets the user pick a reason and report one resource. open stores the resource id, its type and a
 * result callback in statics, then starts the screen. The three lazies build the adapter, the view
 * model and the item list through ReportInitializer on first use. The observed submit result
 * either shows a success toast, calls the callback with true and closes the screen, or shows a
 * failure toast and leaves it open. Because the target lives in statics, a second open overwrites
 * the first target, and saved state restores the id and type after recreation.
 */
package com.drabetro.zett.index.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.ActivityReportBinding;
import com.drabetro.zett.index.adapter.ReportAdapter;
import com.drabetro.zett.index.bean.ReportBean;
import com.drabetro.zett.index.vm.ReportViewModel;
import com.drabetro.zett.utils.ToastUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.home.ui.ReportClickListener;
import app.home.ui.ReportInitializer;
import app.share.dialog.MultiListener;

/**
 * @desc 举报窗口
 */
@QAPMInstrumented
public final class ReportActivity extends BaseBindingActivity<ActivityReportBinding> {
    /**
     * Static because the Intent started by open carries no extras; 0 and "" are only the initial
     * values.
     */
    public static int reportId = 0;
    public static String reportType = "";

    /*
    【1】ReportViewAdapter
     */
    public final Lazy reportAdapter = LazyKt.lazy(new ReportInitializer(this, 2));

    /*
    【2】数据信息中心
     */
    public final Lazy reportViewModel = LazyKt.lazy(new ReportInitializer(this, 0));

    public final Lazy reportItems = LazyKt.lazy(new ReportInitializer(this, 1));
    /**
     * Called with true only after a successful submit, and it stays set after the screen closes.
     */
    public static Function1<? super Boolean, Unit> cacheObserver;

    /**
     * Opens the report screen for one resource; the observer hears whether the report was sent.
     */
    public static void open(Context context, int id, String type, Function1<? super Boolean, Unit> observer) {
        // The statics must be set before startActivity, because the started screen receives
        // nothing through its Intent.
        reportId = id;
        reportType = type;
        cacheObserver = observer;
        context.startActivity(new Intent(context, ReportActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(ReportActivity.class.getName());
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // After process death the statics may be back at 0 and "", so the values saved below
            // take precedence; a missing key keeps the current value.
            reportId = savedInstanceState.getInt("reportId", reportId);
            reportType = savedInstanceState.getString("reportType", reportType);
        }
        setContentView(binding.getRoot());
        //【1】初始化的基本文本信息
        //设置title懂吧
        binding.include.tvTitle.setText(getString(R.string.report_bg_title));
        binding.include.ivBack.setOnClickListener(new ReportClickListener(this, 0));
        //绑定同意按钮的事件
        binding.include.tvSubTitle.setVisibility(View.VISIBLE);
        binding.include.tvSubTitle.setTextColor(getColor(R.color.orange));
        binding.include.tvSubTitle.setText(getString(R.string.report_bg_confirm));
        binding.include.tvSubTitle.setOnClickListener(new ReportClickListener(this, 1));

        //【2】处理List需要展示的信息
        binding.rvReport.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvReport.setAdapter((ReportAdapter) reportAdapter.getValue());
        // Selecting a reason clears every other one, so at most one stays selected.
        ((ReportAdapter) reportAdapter.getValue()).setOnItemClickListener(new MultiListener(this, 3));

        // This replaces the listener set a few lines above, because a view keeps only one click
        // listener, so tag 2 is the one that runs on the confirm text.
        binding.include.tvSubTitle.setOnClickListener(new ReportClickListener(this, 2));
        //数据，监听类型
        LiveData<Resp<Object>> resultLiveData = ((ReportViewModel) this.reportViewModel.getValue()).getReportAddLiveData();
        // The result is observed with this activity as lifecycle owner, so delivery stops when it
        // is destroyed. A sent report tells the opener and closes the screen.
        resultLiveData.observe(this, resp -> {
            // Code 0 counts as sent; any other code keeps the screen open so the user can try
            // again.
            if (resp.getCode() == 0) {
                ToastUtils.showToast(getString(R.string.report_submit_success));
                // The callback is optional and is checked for null before it is called.
                if (cacheObserver != null) {
                    cacheObserver.invoke(true);
                }
                finish();
            } else {
                ToastUtils.showToast(getString(R.string.report_submit_fail));
            }
        });
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, ReportActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(ReportActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(ReportActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(ReportActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(ReportActivity.class.getName());
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id and the type are saved; the callback cannot go into a Bundle and lives on
        // only through its static.
        outState.putInt("reportId", reportId);
        outState.putString("reportType", reportType);
    }
}
