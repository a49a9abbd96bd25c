package com.drabetro.cloud.activities.consult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.views.ConsultListItemView;

/**
 * The consultation column: the latest questions.
 */
public class ConsultTwoTabFragment extends BaseFragment {
    private ConsultListItemView listView;

    @Override
    protected int getLayoutId() {
        // 0 means no layout is inflated; onCreateView builds the view in code instead.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ConsultListItemView(currentActivity);
        currentView = listView.getContentView();
        // Loading starts as soon as the view exists, before it is returned.
        afterViewInit();
        return currentView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void afterViewInit() {
        listView.loadData();
    }

    @Override
    public void reloadData() {
        // A reload refreshes the list instead of loading it again from the start.
        listView.refreshData();
    }
}
