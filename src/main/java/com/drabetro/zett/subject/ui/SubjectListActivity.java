/*
 * Shows a vertical list of subjects with pull-to-refresh and load-more paging, backed by a
 * PageUtils pager built with 10. onCreate sets up the title bar and list. It routes refresh to
 * loadData(true) and load-more to loadData(false), requests the first page, and then observes
 * subjectListData. Each response goes to the static onResult, which uses the pager's prepage to
 * choose between replacing and appending adapter data, and steps prepage back after a failed
 * load-more. onResult then compares the adapter size with the pager's sum count to either end
 * load-more or mark that no more data exists.
 */
package com.drabetro.zett.subject.ui;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.DispatchAction;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.click.ClickDispatcher;

import app.home.FunctionObserver;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.ActivitySubjectListBinding;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import com.drabetro.zett.subject.adapter.SubjectListAdapter;
import com.drabetro.zett.utils.PageUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import viewmodel.ContentViewModel;

@QAPMInstrumented
public final class SubjectListActivity extends BaseBindingActivity<ActivitySubjectListBinding> {

    /** 视图模型 */
    public final Lazy viewModel = LazyKt.lazy(new DispatchAction(this, 14));

    /** 分页器 */
    public final PageUtils paging = new PageUtils(10);

    /** Adapter */
    public final Lazy adapter = LazyKt.lazy(() -> new SubjectListAdapter());

    public static final int $stable = 0;

    /**
     * Starts this screen from any context without extras.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, SubjectListActivity.class));
    }

    @Override
    public final void onRestart() {
        // Each lifecycle override keeps the super call between the QAPM instrumentation calls.
        QAPMAppInstrumentation.activityRestartBeginIns(
                SubjectListActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(
                SubjectListActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }
    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(SubjectListActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }
    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(SubjectListActivity.class.getName());
        super.onStop();
    }

    /** 结果回调 */
    public static void onResult(SubjectListActivity activity, Resp it) {
        Lazy adapter = activity.adapter;
        PageUtils paging = activity.paging;
        // Only code 0 counts as success; other codes leave the list and the sum count as they
        // were.
        if (it.getCode() == 0) {
            // 接口状态良好
            // 修改分页器状态
            paging.setSumCount(it.getTotal());
            // 获取数据
            List datas = (List) it.getData();
            // On success, null data updates the sum count only. Otherwise prepage 1 (a refresh)
            // replaces the list and any later page is appended.
            if (datas != null) // 加入Adapter
                if (paging.getPrepage() == 1) {
                    ((SubjectListAdapter) adapter.getValue()).setList(datas);
                } else {
                    ((SubjectListAdapter) adapter.getValue()).addData(datas);
                }
        } else if (paging.getPrepage() > 1) {
            // Example: a failed request for prepage 3 sets it to 2, so the next load-more asks for
            // 3 again. A failed first page stays at 1.
            paging.setPrepage(paging.getPrepage() - 1);
        }
        // 提示刷新完成
        activity.binding.swipeContainer.finishRefresh();
        // 提示是否还有更多
        if (((SubjectListAdapter) adapter.getValue()).getData().size() >= paging.getSumCount()) {
            // Example with sum count 23: pages of 10, 10 and 3 bring the adapter to 23, which ends
            // paging. If the first load fails, the sum count was never set from a response, and
            // the empty list is compared against that value.
            activity.binding.swipeContainer.finishLoadMoreWithNoMoreData();
        } else {
            activity.binding.swipeContainer.finishLoadMore();
        }
    }

    /** 加载数据 */
    public final void loadData(boolean refresh) {
        // A refresh sets the page back to 1; a load-more increments the stored page first, and a
        // failed result steps it back in onResult.
        PageUtils paging = this.paging;
        // 刷新需要重置页码
        if (refresh) paging.setPrepage(1);
        ContentViewModel model = (ContentViewModel) this.viewModel.getValue();
        // 修改分页器状态：加载更多时页码加一
        int page;
        if (refresh) {
            // Example: a refresh requests page 1, and two load-mores after it request 2 and then
            // 3. Each call passes the literal page size 10.
            page = paging.getPrepage();
        } else {
            page = paging.getPrepage() + 1;
            paging.setPrepage(page);
        }
        // 获取数据
        model.loadSubjectList(page, 10);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns as the last
        // step.
        QAPMTraceEngine.startTracing(SubjectListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(this.binding.getRoot());
// 视图初始化
        this.binding.include.tvTitle.setText(getResources().getString(R.string.subjects));
        this.binding.include.tvSubTitle.setVisibility(View.GONE);
        this.binding.include.ivBack.setOnClickListener(new ClickDispatcher(this, 12));
        // 设置Adapter
        this.binding.recyclerSubject.setLayoutManager(new LinearLayoutManager(this));
        this.binding.recyclerSubject.setAdapter((SubjectListAdapter)adapter.getValue());
        // 刷新事件
        this.binding.swipeContainer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
// 初始化数据
        // 加载数据
        loadData(true);
        // The observer is registered after the first request. While this activity is at least
        // started, each Resp the LiveData emits is passed to onResult.
        LiveData liveData = ((ContentViewModel) this.viewModel.getValue()).subjectListData;
        kotlin.jvm.functions.Function1<Object, Object> callback = result -> {
            onResult(this, (Resp) result);
            return null;
        };
        liveData.observe(this, new FunctionObserver(3, callback));
        QAPMAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to QAPM before default handling, and the super result is
        // returned unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, SubjectListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
}
