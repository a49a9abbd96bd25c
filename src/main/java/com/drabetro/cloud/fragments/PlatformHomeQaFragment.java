package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.adapters.QaListAdapter;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.PlatformAskBarEntity;
import com.drabetro.cloud.entities.PlatformQAEntity;
import com.drabetro.zett.R;

import java.util.ArrayList;

/**
 * The questions asked of a platform account, page by page.
 */
public class PlatformHomeQaFragment extends BaseFragment implements PullToRefreshBases.OnRefreshListener<ListView> {
    /**
     * Items asked for per page. Whether more pages exist is decided by the answer's nextpage flag.
     */
    protected static final int PAGE_SIZE = 15;
    protected String accountId;
    protected PullToRefreshListView refreshListView;
    protected QaListAdapter adapter;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_fragment_news_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // accountId may be null when the argument is missing.
        accountId = getArguments() == null ? null : getArguments().getString("accountid");
    }

    @Override
    protected void initView(View view) {
        refreshListView = (PullToRefreshListView) findView(R.id.cloud_news_list);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setScrollLoadEnabled(true);
        adapter = new QaListAdapter(currentActivity, new ArrayList<PlatformQAEntity>());
        refreshListView.getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        load(1);
    }

    /** The member whose questions are listed (none: everybody's). */
    protected String memberId() {
        return null;
    }

    protected void load(final int page) {
        // The flag is 1 when a member is given and 0 otherwise. memberId() is called twice, so an
        // override must return the same value both times.
        ApiManager.getInstance().requestAskBarList(currentActivity, accountId, memberId(), memberId() == null ? 0 : 1, page, PAGE_SIZE,
                new ApiCallbacks.AskBarLoadCallback() {
                    @Override
                    public void onSuccess(PlatformAskBarEntity entity) {
                        // The page is recorded only on success, so a failed pull-up retries the
                        // same page.
                        PlatformHomeQaFragment.this.page = page;
                        // Page 1 replaces the list. Later pages append.
                        if (page == 1) {
                            adapter.clear();
                        }
                        if (entity != null) {
                            adapter.addData(entity.getData());
                        }
                        // A null answer counts as no more data.
                        refreshListView.setHasMoreData(entity != null && entity.isNextpage());
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onFailure(String errorSr) {
                        // On failure both pull states are closed and the page is left unchanged.
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                    }
                });
    }

    @Override
    public void reloadData() {
        load(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        load(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        load(page + 1);
    }
}
