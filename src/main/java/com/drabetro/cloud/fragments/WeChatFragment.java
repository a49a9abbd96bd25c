package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.TwoWeiEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts of a WeChat account (its public id), page by page.
 */
public class WeChatFragment extends BaseFragment implements PullToRefreshBases.OnRefreshListener<ListView> {
    /**
     * One page of the account's posts; a pull-up asks for the next page of this size.
     */
    private static final int PAGE_SIZE = 20;
    private String publicId;
    private PullToRefreshListView refreshListView;
    private final List<String> posts = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * The last page that loaded successfully. A pull-up asks for the page after it.
     */
    private int page = 1;

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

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
        adapter = new ArrayAdapter<>(currentActivity, android.R.layout.simple_list_item_1, posts);
        refreshListView.getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        load(1);
    }

    /**
     * The parameter hides the field. The field changes only in onSuccess, once the page has
     * arrived.
     */
    private void load(final int page) {
        CTMediaCloudRequest.getInstance().requestWeChatContentList(publicId, page, PAGE_SIZE, TwoWeiEntity.class, new CmsSubscriber<TwoWeiEntity>(currentActivity) {
            @Override
            public void onSuccess(TwoWeiEntity entity) {
                // Taken only on success, so after a failed pull-up the next pull-up asks for the
                // same page again.
                WeChatFragment.this.page = page;
                // Page 1 (the first load and every pull-down) replaces the list. Any other page
                // appends to it.
                if (page == 1) {
                    posts.clear();
                }
                // A null answer or list adds nothing, but the refresh indicators below are still
                // ended.
                if (entity != null && entity.getList() != null) {
                    for (TwoWeiEntity.MetaData post : entity.getList()) {
                        posts.add(post.getName());
                    }
                }
                adapter.notifyDataSetChanged();
                // Both indicators are ended because this callback can't tell whether a pull-down
                // or a pull-up started it.
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }

            @Override
            public void onFailure(String message) {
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
}
