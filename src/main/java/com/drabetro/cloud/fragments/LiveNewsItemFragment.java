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
import com.drabetro.zett.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The news related to a live page (the list the live data carries); a tap opens one.
 */
public class LiveNewsItemFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private List<NewItem> items = new ArrayList<>();
    private ListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_fragment_news_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData(Bundle savedInstanceState) {
        // Anything other than a List in "entity" leaves the list empty.
        Object list = getArguments() == null ? null : getArguments().getSerializable("entity");
        if (list instanceof List) {
            // Copies the list, so later changes to the one in the arguments do not reach the
            // adapter.
            items = new ArrayList<>((List<NewItem>) list);
        }
    }

    @Override
    protected void initView(View view) {
        PullToRefreshListView refreshListView = (PullToRefreshListView) findView(R.id.cloud_news_list);
        // The items come only from the arguments, so there is nothing to reload.
        refreshListView.setPullRefreshEnabled(false);
        listView = refreshListView.getRefreshableView();
        listView.setAdapter(new NewsListAdapter(currentActivity, items, listView));
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List view positions count header views; subtracting them gives the index into items.
        ActivityUtils.startNewsDetailActivity(currentActivity, position - listView.getHeaderViewsCount(), items);
    }
}
