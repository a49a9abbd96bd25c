package com.drabetro.zett.mine.ui.func;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.R;
import com.drabetro.zett.app.ResType;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.databinding.ActivityMyRecordBinding;
import com.drabetro.zett.deepLinking.DeepLinkingUtils;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import com.drabetro.zett.subject.ui.SubjectDetailsActivity;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import com.drabetro.zett.video.ui.VideoDetailsActivity;
import com.drabetro.zett.widget.AdapterDefView;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

import com.drabetro.zett.index.adapter.MyLoadMoreView;
import com.drabetro.zett.index.adapter.fall.FallAdapter;
import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.module.webview.ui.BridgeWebViewActivity;
import com.drabetro.zett.video.ui.VideoDetailsNavKt;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import app.message.MyRecordAction;
import app.message.MyRecordClickListener;
import app.message.MyRecordListener;

@QAPMInstrumented
public final class MyRecordActivity extends BaseBindingActivity<ActivityMyRecordBinding> {
    public static final int STABILITY;
    public final FallAdapter adapter = new FallAdapter(false);
    public ArrayList<ResBean> records;

    static {
        STABILITY = 0;
    }

    public MyRecordActivity() {
        this.records = CacheStore.getHistory();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(MyRecordActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        binding.include.tvTitle.setText(getString(R.string.seeking_history));
        binding.include.ivBack.setOnClickListener(new MyRecordClickListener(this, 0));
        binding.include.tvSubTitle.setText(getString(R.string.edit));
        binding.include.tvSubTitle.setVisibility(View.VISIBLE);
        binding.include.tvSubTitle.setTextColor(getColor(R.color.brand));
        binding.tvDel.setText(getString(R.string.del) + "(0)");
        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecord.setAdapter(this.adapter);
        MyLoadMoreView emptyStateAdapter = new MyLoadMoreView();
        BaseLoadMoreModule loadMoreModule = this.adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(emptyStateAdapter);
        emptyStateAdapter.setLoadMoreEndText(getString(2131820920));
        AdapterDefView adapterDefView = new AdapterDefView(Objects.requireNonNull(this.mContext));
        adapterDefView.setContent(getString(R.string.empty_history_data));
        this.adapter.setEmptyView(adapterDefView);
        this.adapter.setList(this.records);
        BaseLoadMoreModule listModule = this.adapter.getLoadMoreModule();
        listModule.setOnLoadMoreListener(new MyRecordListener(this));
        listModule.setEnableLoadMore(true);
        binding.smartRefresh.setOnRefreshListener(new MyRecordListener(this));
        binding.include.tvSubTitle.setOnClickListener(new MyRecordClickListener(this, 3));
        this.adapter.setOnItemClickListener(new MyRecordListener(this));
        binding.tvDel.setOnClickListener(new MyRecordClickListener(this, 2));
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    // In edit mode an item click toggles its selection; otherwise the record is opened by its type
    public static void handleItemClick(MyRecordActivity activity, BaseQuickAdapter adapter, View view, int pos) {
        FallAdapter recordListAdapter = activity.adapter;
        ResBean resBean = recordListAdapter.getData().get(pos);
        if (recordListAdapter.editable()) {
            ResBean toggledRecord = activity.records.get(pos);
            toggledRecord.setSelect(!toggledRecord.getSelect());
            int i = 0;
            for (ResBean record : activity.records) {
                if (record.getSelect()) {
                    i++;
                }
            }
            activity.binding.tvDel.setText(activity.getString(R.string.del) + "(" + i + ")");
            recordListAdapter.notifyItemChanged(pos);
            return;
        }
        try {
            ResType type = ResType.valueOf(resBean.getType());
            switch (type) {
                case ARTICLE: {
                    Context mContext = activity.mContext;
                    NewsDetailActivity.open(mContext, resBean.getId());
                    break;
                }
                case VIDEO: {
                    Context mContext = activity.mContext;
                    String videoType = resBean.getType();
                    int id = resBean.getId();
                    VideoDetailsNavKt.goVideoDetailsActivity(mContext, videoType, id);
                    return;
                }
                case STREAM: {
                    Context mContext = activity.mContext;
                    String videoType = resBean.getType();
                    int id = resBean.getId();
                    VideoDetailsNavKt.goVideoDetailsActivity(mContext, videoType, id);
                    return;
                }
                case SUBJECT: {
                    Context mContext = activity.mContext;
                    String subjectId = String.valueOf(resBean.getId());
                    SubjectDetailsActivity.open(mContext, subjectId);
                    return;
                }
                case H5:
                    DeepLinkingUtils.showDeepLinkingForH5(activity.mContext, resBean.getData().getLink(), resBean);
                    return;
                case QA:
                    TTKTXKt.runByLogin(activity, true, new MyRecordAction(activity, resBean, 0));
                    return;
                case QUIZ:
                    TTKTXKt.runByLogin(activity, true, new MyRecordAction(activity, resBean, 1));
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            ToastUtils.showToast(activity.getString(R.string.check_and_upgrade) + resBean.getType());
        }
    }

    // The edit control switches the selection mode that handleItemClick and deleteSelected work in;
    // the selection starts and ends empty, and the delete bar's count with it
    public static void toggleEdit(MyRecordActivity activity) {
        boolean editing = !activity.adapter.editable();
        activity.adapter.editable(editing);
        activity.binding.include.tvSubTitle.setText(activity.getString(editing ? R.string.cancel : R.string.edit));
        for (ResBean record : activity.records) {
            record.setSelect(false);
        }
        activity.binding.tvDel.setText(activity.getString(R.string.del) + "(0)");
    }

    // Answers whether anything was selected (and so deleted)
    public static boolean deleteSelected(MyRecordActivity activity) {
        ArrayList<ResBean> selected = new ArrayList<>();
        for (ResBean record : activity.records) {
            if (record.getSelect()) {
                selected.add(record);
            }
        }
        if (!selected.isEmpty()) {
            activity.records.removeAll(selected);
            activity.adapter.setList(activity.records);
            CacheStore.saveHistory(activity.records);
            activity.binding.tvDel.setText(activity.getString(R.string.del) + "(0)");
        }
        return !selected.isEmpty();
    }

    public static void openQaDetail(MyRecordActivity activity, ResBean resBean) {
        Context mContext = activity.mContext;
        BridgeWebViewActivity.open(mContext, "url_qa_detail", null, false, String.valueOf(resBean.getId()));
    }

    public static void openQuizDetail(MyRecordActivity activity, ResBean resBean) {
        Context mContext = activity.mContext;
        BridgeWebViewActivity.open(mContext, "url_quiz_detail", null, false, String.valueOf(resBean.getId()));
    }

    public static void reloadRecords(MyRecordActivity activity, RefreshLayout handlerSet) {
        activity.records = CacheStore.getHistory();
        activity.adapter.setList(activity.records);
        activity.binding.smartRefresh.finishRefresh();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, MyRecordActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(MyRecordActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(MyRecordActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(MyRecordActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(MyRecordActivity.class.getName());
        super.onStop();
    }
}
