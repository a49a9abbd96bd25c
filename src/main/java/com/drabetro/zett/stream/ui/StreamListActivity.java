/*
 * Shows a two-column grid of stream cards with pull-to-refresh and load-more paging. onCreate sets
 * up the title bar, list and refresh layout, requests page 1 through loadData, and then observes
 * the view model's streamListData. Each response goes to the static onResult, which replaces or
 * appends adapter items and ends the refresh-layout animation. The Paging object is the shared
 * state. loadData moves page before each request, and onResult reads page to choose between
 * replace and append. onResult also steps page back after a failed load-more, and uses total from
 * the last good response to decide whether more data remains.
 */
package com.drabetro.zett.stream.ui;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.DispatchAction;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import app.click.ClickDispatcher;

import app.home.FunctionObserver;

import app.home.adapter.LiveCardAdapter;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.ActivityStreamListBinding;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import request.MultiDispatcher;

import viewmodel.ContentViewModel;

@QAPMInstrumented
public final class StreamListActivity extends BaseBindingActivity<ActivityStreamListBinding> {

    /** 视图模型 */
    public final Lazy viewModel = LazyKt.lazy(new DispatchAction(this, 11));

    /** 分页器 */
    public final Paging paging = new Paging();

    /** Total count from the server and the page last asked for. */
    public static final class Paging {
        /**
         * Set only from a successful response, so it stays 0 until one arrives.
         */
        public int total;
        /**
         * A value of 1 makes a successful result replace the adapter's list; any higher value
         * makes it append.
         */
        public int page = 1;
    }

    /** Adapter */
    public final Lazy adapter = LazyKt.lazy(LiveCardAdapter::new);

    public static final int $stable = 0;

    /**
     * Starts this screen from any context without extras.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, StreamListActivity.class));
    }

    @Override
    public final void onRestart() {
        // Each lifecycle override keeps the super call between the QAPM instrumentation calls, so
        // the timing covers the framework work.
        QAPMAppInstrumentation.activityRestartBeginIns(
                StreamListActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(
                StreamListActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }
    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(StreamListActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }
    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(StreamListActivity.class.getName());
        super.onStop();
    }

    /** 结果回调 */
    public static void onResult(StreamListActivity activity, Resp it) {
        Lazy adapter = activity.adapter;
        Paging paging = activity.paging;
        // Code 0 is the only success case; any other code leaves both the adapter and total as
        // they were.
        if (it.getCode() == 0) {
            // 接口状态良好
            // 修改分页器状态
            paging.total = it.getTotal();
            // 获取数据
            List datas = (List) it.getData();
            // A success with null data still updates total but leaves the list unchanged.
            if (datas != null) // 加入Adapter
                if (paging.page == 1) {
                    ((LiveCardAdapter) adapter.getValue()).setList(datas);
                } else {
                    ((LiveCardAdapter) adapter.getValue()).addData(datas);
                }
        } else if (paging.page > 1) {
            // A failed load-more steps the page back so the next load-more asks for it again
            paging.page--;
        }
        // 提示刷新完成
        activity.binding.swipeContainer.finishRefresh();
        // 提示是否还有更多
        if (((LiveCardAdapter) adapter.getValue()).getData().size() >= paging.total) {
            // Example with total 25: pages 1, 2 and 3 bring the adapter to 10, 20 and 25 items,
            // and only after page 3 is size >= total. If the first load fails, total is still 0
            // and the empty list already meets 0 >= 0, so the layout is marked as having no more
            // data.
            activity.binding.swipeContainer.finishLoadMoreWithNoMoreData();
        } else {
            activity.binding.swipeContainer.finishLoadMore();
        }
    }

    /** 加载数据 */
    public final void loadData(boolean refresh) {
        // A refresh resets the page to 1 and requests it; a load-more advances the page before the
        // request, and a failed result steps it back in onResult.
        Paging paging = this.paging;
        // 刷新需要重置页码
        if (refresh) paging.page = 1;
        ContentViewModel model = (ContentViewModel) this.viewModel.getValue();
        // 修改分页器状态：加载更多时页码加一
        int page;
        // Example: after pages 1 and 2 have loaded, a load-more sets page to 3 and requests it,
        // while a refresh requests 1. The page size sent is the literal 10.
        if (refresh) {
            page = paging.page;
        } else {
            page = paging.page + 1;
            paging.page = page;
        }
        // 获取数据
        model.loadStreamList(page, 10);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns as the last
        // step, so the whole creation is timed.
        QAPMTraceEngine.startTracing(StreamListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(this.binding.getRoot());
// 视图初始化
        this.binding.include.tvTitle.setText(getResources().getString(R.string.streams));
        this.binding.include.tvSubTitle.setVisibility(View.GONE);
        this.binding.include.ivBack.setOnClickListener(new ClickDispatcher(this, 11));
        // 设置Adapter
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // DefaultSpanSizeLookup gives every item a span of 1, so each card fills one of the two
        // columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
        this.binding.recyclerStream.setLayoutManager(layoutManager);
        this.binding.recyclerStream.setAdapter((LiveCardAdapter)adapter.getValue());
        // 刷新事件
        this.binding.swipeContainer.setOnRefreshLoadMoreListener(new MultiDispatcher(this, 12));
// 初始化数据
        // 加载数据
        loadData(true);
        ((ContentViewModel) this.viewModel.getValue()).streamListData.observe(this, new FunctionObserver(2, result -> {
            // While this activity is at least started, LiveData hands each new Resp to onResult.
            // Unit is returned to satisfy the Kotlin function type.
            onResult(this, (Resp) result);
            return Unit.INSTANCE;
        }));
        QAPMAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to QAPM before normal handling, and the super result is
        // returned unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, StreamListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
}
