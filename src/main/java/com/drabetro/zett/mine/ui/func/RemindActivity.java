package com.drabetro.zett.mine.ui.func;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.base.BaseBindingFragment;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.ActivityRemindBinding;
import com.drabetro.zett.mine.bean.UnreadBean;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.home.FunctionObserver;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import app.message.RemindLazyProvider;
import app.message.RemindClickListener;
import app.message.RemindPageChangeCallback;

import viewmodel.UserViewModel;

import com.drabetro.zett.index.adapter.InnerPagerAdapter;

@QAPMInstrumented
public final class RemindActivity extends BaseBindingActivity<ActivityRemindBinding> {
    public static final int STABILITY;
    public final Lazy unreadViewModel = LazyKt.lazy(new RemindLazyProvider(this, 0));
    public final List fragments = CollectionsKt.listOf(new BaseBindingFragment[]{new UserMessageFragment(), new SystemMessageFragment()});
    public final Lazy pagerAdapter = LazyKt.lazy(new RemindLazyProvider(this, 1));

    static {
        STABILITY = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(RemindActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        binding.include.tvTitle.setText(getString(R.string.msg));
        binding.include.ivBack.setOnClickListener(new RemindClickListener(this, 0));
        binding.vpHolder.setAdapter((InnerPagerAdapter) this.pagerAdapter.getValue());
        binding.vpHolder.registerOnPageChangeCallback(new RemindPageChangeCallback(this));
        binding.clMessage.setOnClickListener(new RemindClickListener(this, 1));
        binding.clNotice.setOnClickListener(new RemindClickListener(this, 2));
        ((UserViewModel) this.unreadViewModel.getValue()).unreadCount.observe(this, new FunctionObserver(13, resp -> {
            updateUnreadBadges(this, (Resp) resp);
            return null;
        }));
        // Re-emit the current value so the unread state is requested again
        MutableLiveData mutableLiveData = ((UserViewModel) this.unreadViewModel.getValue()).unreadTrigger;
        mutableLiveData.setValue(mutableLiveData.getValue());
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    public static void updateUnreadBadges(RemindActivity activity, Resp resp) {
        if (resp.getCode() == 0) {
            View messageCount = activity.binding.tvMessageCount;
            UnreadBean unreadBean = (UnreadBean) resp.getData();
            messageCount.setVisibility(unreadBean != null && unreadBean.getUser() ? View.VISIBLE : View.GONE);
            View noticeCount = activity.binding.tvNoticeCount;
            noticeCount.setVisibility(unreadBean != null && unreadBean.getSystem() ? View.VISIBLE : View.GONE);
        }
    }

    public static void selectMessageTab(RemindActivity activity) {
        activity.binding.vpHolder.setCurrentItem(0);
    }

    public static void selectNoticeTab(RemindActivity activity) {
        activity.binding.vpHolder.setCurrentItem(1);
    }

    public static final void updateTabStyle(RemindActivity activity, int position) {
        activity.binding.tvMessage.setTextColor(activity.getColor(position == 0 ? R.color.style_text : R.color.style_text_secondary));
        activity.binding.tvNotice.setTextColor(activity.getColor(position == 1 ? R.color.style_text : R.color.style_text_secondary));
        activity.binding.tvMessage.setTypeface(Typeface.defaultFromStyle(position == 0 ? 1 : 0));
        activity.binding.tvNotice.setTypeface(Typeface.defaultFromStyle(position == 1 ? 1 : 0));
        if (position == 0) {
            activity.binding.tvMessageCount.setVisibility(View.GONE);
        }
        if (position == 1) {
            activity.binding.tvNoticeCount.setVisibility(View.GONE);
        }
        activity.binding.viewMessage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        activity.binding.viewNotice.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, RemindActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(RemindActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(RemindActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(RemindActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(RemindActivity.class.getName());
        super.onStop();
    }
}
