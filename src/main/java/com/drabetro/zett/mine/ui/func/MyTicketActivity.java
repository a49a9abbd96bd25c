package com.drabetro.zett.mine.ui.func;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.click.ClickDispatcher;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.databinding.ActivityMyTicketBinding;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import com.drabetro.zett.mine.adapter.TicketAdapter;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

import app.share.dialog.TicketClickListener;
import app.callbacks.ErrorLogger;

@QAPMInstrumented
public final class MyTicketActivity extends BaseBindingActivity<ActivityMyTicketBinding> {
    public static final int defaultValue;
    public final TicketAdapter ticketAdapter = new TicketAdapter();

    static {
        defaultValue = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(MyTicketActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        binding.include.tvTitle.setText(getString(R.string.ticket));
        binding.include.ivBack.setOnClickListener(new ClickDispatcher(this, 27));
        binding.include.tvSubTitle.setVisibility(View.VISIBLE);
        binding.include.tvSubTitle.setText(getString(R.string.ticket_desc));
        binding.include.tvSubTitle.setOnClickListener(new TicketClickListener(1));
        binding.rvTicket.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTicket.setAdapter(this.ticketAdapter);
        this.ticketAdapter.setList((Collection) CollectionsKt.listOf(new String[]{"", "", "", "", "", "", "", "", ""}));
        this.ticketAdapter.addChildClickViewIds(R.id.tvTicketUse);
        this.ticketAdapter.setOnItemChildClickListener(new ErrorLogger(26)::onItemClick);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, MyTicketActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(MyTicketActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(MyTicketActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(MyTicketActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(MyTicketActivity.class.getName());
        super.onStop();
    }
}
