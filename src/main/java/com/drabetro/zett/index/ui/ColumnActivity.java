/*
 * Shows one column's content. onCreate places an IndexFragment for the column id into the
 * container and asks HomeViewModel for the column's details, and the observed response then sets
 * the toolbar title. The id comes from the static columnId, which every instance shares.
 * onSaveInstanceState stores the id the fragment was built with, so a recreated screen can restore
 * it.
 */
package com.drabetro.zett.index.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.click.ClickDispatcher;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.ActivityColumnBinding;
import com.drabetro.zett.index.bean.Column;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.drabetro.zett.index.vm.HomeViewModel;

/**
 * @desc 栏目页
 */
@QAPMInstrumented
public final class ColumnActivity extends BaseBindingActivity<ActivityColumnBinding> {
    /*
    1.栏目归属的常量
     */
    public static String columnId = "";

    /*
    2.变量
     */
    public final Lazy viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(this).get(HomeViewModel.class));
    /**
     * Built anew in each onCreate; onSaveInstanceState reads the id back from its arguments, so it
     * must exist before state is saved.
     */
    public IndexFragment indexFragment;

    /**
     * Only a response with code 0 sets the title. A null response or any other code leaves the
     * title unchanged, and a null payload sets empty text.
     */
    public static void updateTitle(ColumnActivity columnActivity, Resp<Column> detail) {
        if (detail == null || detail.getCode() != 0) return;
        Column data = detail.getData();
        columnActivity.binding.include.tvTitle.setText(data != null ? data.getName() : null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(ColumnActivity.class.getName());
        super.onCreate(savedInstanceState);
        // On recreation the saved id replaces the static, which may have changed in the meantime;
        // a missing key keeps the current value.
        if (savedInstanceState != null) {
            columnId = savedInstanceState.getString("columnId", columnId);
        }
        setContentView(binding.getRoot());
        //【1】加载数据中心的Fragment
        indexFragment = new IndexFragment();
        // The column id travels under "id", together with an empty channel and isDefault set to
        // false.
        Bundle dataBundle = new Bundle();
        dataBundle.putString("id", columnId);
        dataBundle.putString("channel", "");
        dataBundle.putBoolean("isDefault", false);
        indexFragment.setArguments(dataBundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启一个Fragment事务
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 将栏目Fragment放入容器
        fragmentTransaction.replace(R.id.container, indexFragment);
        // 提交事务
        fragmentTransaction.commitAllowingStateLoss();

        //【2】加载title之后的点击事件
        binding.include.ivBack.setOnClickListener(new ClickDispatcher(this, 17));

        //【3】请求接口栏目的信息
        HomeViewModel homeViewModel = (HomeViewModel) viewModelLazy.getValue();
        // The request uses the same columnId that was handed to the fragment, so the title and the
        // content describe one column.
        homeViewModel.getColumnDetail(columnId);

        LiveData<Resp<Column>> detailResult = ((HomeViewModel) viewModelLazy.getValue()).getColumnDetailLiveData();
        // Observed with this activity as lifecycle owner, so updates arrive only while it is at
        // least started, and they stop when it is destroyed.
        detailResult.observe(this, detail -> updateTitle(this, detail));
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, ColumnActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(ColumnActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(ColumnActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(ColumnActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(ColumnActivity.class.getName());
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id this screen was created with, which its fragment holds; the static may already
        // name a column opened later.
        outState.putString("columnId", indexFragment.getArguments().getString("id"));
    }
}
