package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.adapters.NewsListAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.PlatformMainEntity;
import com.drabetro.zett.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A platform account's page: its articles; the screen tells it how far its header was scrolled.
 */
public class PlatformDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private PlatformMainEntity entity;
    private ListView listView;
    private List<NewItem> items = new ArrayList<>();
    private int headerScroll;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_fragment_news_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This screen reads the key "PlatformMainEntity", not "entity".
        entity = getArguments() == null ? null : (PlatformMainEntity) getArguments().getSerializable("PlatformMainEntity");
        // With no entity or no list, the page stays empty. Nothing is requested from the network.
        if (entity != null && entity.getList() != null) {
            items = entity.getList();
        }
    }

    @Override
    protected void initView(View view) {
        PullToRefreshListView refreshListView = (PullToRefreshListView) findView(R.id.cloud_news_list);
        // Pull-down is disabled because the articles come only from the arguments.
        refreshListView.setPullRefreshEnabled(false);
        listView = refreshListView.getRefreshableView();
        // The adapter and the click handler get the same items list, so positions line up.
        listView.setAdapter(new NewsListAdapter(currentActivity, items, listView));
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    /** The header above the page was scrolled by y. */
    public void onLayoutScrolled(int y) {
        headerScroll = y;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityUtils.startNewsDetailActivity(currentActivity, position - listView.getHeaderViewsCount(), items);
    }
}
