package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.activities.PublicPlatformDetailActivity;
import com.drabetro.cloud.adapters.SubscriptionAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.PlatformDetailEntity;
import com.drabetro.cloud.entities.PlatformListEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;

import java.util.ArrayList;

/**
 * The platform accounts (official accounts) that can be followed; a tap opens one.
 */
public class PublicPlatformFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBases.OnRefreshListener<ListView> {
    /**
     * Accounts asked for per page. Whether more pages exist is decided by the answer's nextpage
     * flag.
     */
    private static final int PAGE_SIZE = 20;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private SubscriptionAdapter adapter;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_fragment_news_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
        refreshListView = (PullToRefreshListView) findView(R.id.cloud_news_list);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        adapter = new SubscriptionAdapter(currentActivity, new ArrayList<PlatformDetailEntity>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        load(1);
    }

    private void load(final int page) {
        // The list is requested for the current member's id.
        CTMediaCloudRequest.getInstance().requestOASubscribeList(AccountUtils.getMemberId(currentActivity), page, PAGE_SIZE, null, null, null,
                PlatformListEntity.class, new CmsSubscriber<PlatformListEntity>(currentActivity) {
                    @Override
                    public void onSuccess(PlatformListEntity entity) {
                        // The page is recorded only on success. If page 3 fails, page stays 2 and
                        // the next pull-up asks for page 3 again.
                        PublicPlatformFragment.this.page = page;
                        // Page 1 replaces the list. Later pages append.
                        if (page == 1) {
                            adapter.clear();
                        }
                        if (entity != null) {
                            adapter.addData(entity.getData());
                        }
                        // A null answer counts as no more data, which stops scroll loading until a
                        // pull-down.
                        refreshListView.setHasMoreData(entity != null && entity.isNextpage());
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure both pull states are closed and no message is shown.
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        load(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        load(page + 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header count is subtracted to turn the list position into the adapter index.
        PlatformDetailEntity account = adapter.getItem(position - listView.getHeaderViewsCount());
        // The extra is passed under "accountid", the same key name PlatformHomeQaFragment reads
        // from its arguments.
        startActivity(new Intent(currentActivity, PublicPlatformDetailActivity.class).putExtra("accountid", account.getAccountId()));
    }
}
