package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.adapters.PersonalListAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.entities.SpecialSlideEntity;
import com.drabetro.cloud.views.CardSlideNewsView;
import com.drabetro.cloud.views.SlideNewsView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The personalised column: the news picked for the member, refreshed by pulling down.
 */
public class PersonalFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBases.OnRefreshListener<ListView>, CardSlideNewsView.ItemClickListener {
    protected MenuChildEntity menu;
    protected PullToRefreshListView refreshListView;
    protected ListView listView;
    protected PersonalListAdapter adapter;
    protected View slideView;
    protected final List<NewItem> personalList = new ArrayList<>();
    protected final List<SpecialSlideEntity> slideList = new ArrayList<>();
    /** The slides of the column (opened before its news). */
    protected List<SpecialSlideEntity> slideEntities = new ArrayList<>();
    /** The column's news. */
    protected List<NewItem> newItemList = new ArrayList<>();
    private OpenCmsClient request;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_fragment_news_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        menu = getArguments() == null ? null : (MenuChildEntity) getArguments().getSerializable("entity");
        // Missing arguments or a missing entity give an empty column, so getMenuid can still be
        // read.
        if (menu == null) {
            menu = new MenuChildEntity();
        }
    }

    @Override
    protected void initView(View view) {
        refreshListView = (PullToRefreshListView) findView(R.id.cloud_news_list);
        // No scroll loading is enabled: the column is one list, refreshed whole.
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        slideView = createSlideView();
        listView.addHeaderView(slideView);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        if (slideView instanceof CardSlideNewsView) {
            ((CardSlideNewsView) slideView).setOnCardSlideNewsViewItemClickListener(this);
        }
    }

    @Override
    protected void afterViewInit() {
        refreshListView.doPullRefreshing(true, 50);
    }

    protected View createSlideView() {
        return new SlideNewsView(currentActivity);
    }

    protected PersonalListAdapter createAdapter() {
        return new PersonalListAdapter(currentActivity, new ArrayList<NewItem>(), personalList, slideList, this, listView);
    }

    /**
     * Fetches the member's whole list; there are no pages.
     */
    private void load() {
        cancelApiRequest(request);
        request = CTMediaCloudRequest.getInstance().requestPersonalData(String.valueOf(menu.getMenuid()), AccountUtils.getMemberId(currentActivity),
                NewsItemEntity.class, new CmsSubscriber<NewsItemEntity>(currentActivity) {
                    @Override
                    public void onSuccess(NewsItemEntity entity) {
                        // A null answer or a null list becomes an empty list, so the adapter and
                        // openNewsDetail never get null.
                        newItemList = entity == null || entity.getLists() == null ? new ArrayList<NewItem>() : entity.getLists();
                        // Clearing first makes each refresh replace the list rather than extend
                        // it.
                        adapter.clear();
                        adapter.addList(newItemList);
                        refreshListView.setLastUpdatedLabel(TimerUtils.formatFreshDateTime(System.currentTimeMillis()));
                        // Only the pull-down is ended, since only the pull-down path starts a
                        // load.
                        refreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                        refreshListView.onPullDownRefreshComplete();
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        load();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        // There is nothing more to load, so a pull-up ends at once.
        refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openNewsDetail(true, position);
    }

    /** A tap on a slide. */
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onSlideItemClick(View view, int position) {
        onItemClick(view, position);
    }

    /** The news item a slide stands for. */
    protected NewItem convertSlideEntity(SpecialSlideEntity slide) {
        // Only the id, title, thumb, app id and url are copied. The other fields keep their
        // defaults.
        NewItem item = new NewItem();
        item.setContentid(slide.getContentid());
        item.setTitle(slide.getTitle());
        item.setThumb(slide.getThumb());
        item.setAppid(slide.getAppid());
        item.setUrl(slide.getUrl());
        return item;
    }

    /** Opens the item at position (of the list view, with its header, when isClickedListView). */
    protected void openNewsDetail(boolean isClickedListView, int position) {
        // Positions count the header. With one header, position 1 opens item 0 of newItemList.
        ActivityUtils.startNewsDetailActivity(currentActivity, isClickedListView ? position - listView.getHeaderViewsCount() : position, newItemList);
    }

    @Override
    public void onDestroy() {
        // Cancelled so no callback reaches the views after destroy.
        cancelApiRequest(request);
        super.onDestroy();
    }
}
