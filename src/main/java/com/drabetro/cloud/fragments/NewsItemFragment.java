package com.drabetro.cloud.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.adapters.NewsListAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.views.CardSlideNewsView;
import com.drabetro.cloud.views.SlideNewsView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;

import java.util.ArrayList;

/**
 * A news column: its slide news on top, then its news, loaded page by page (pull down to refresh, scroll to the
 * end for more). A tap opens the item's detail.
 */
public class NewsItemFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBases.OnRefreshListener<ListView>, CardSlideNewsView.ItemClickListener {
    protected static final int PAGE_SIZE = 15;
    protected Activity activity;
    protected MenuChildEntity menu;
    /** The column's category, which picks the style of its items. */
    protected int newsList = Integer.MAX_VALUE;
    protected PullToRefreshListView refreshListView;
    protected ListView listView;
    protected NewsListAdapter adapter;
    protected View slideView;
    private SlideNewsEntity slideEntity;
    private OpenCmsClient request;
    /**
     * The page last loaded successfully.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_fragment_news_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activity = getActivity();
        // Missing arguments or a missing entity give an empty column, so getMenuid can still be
        // read.
        menu = getArguments() == null ? null : (MenuChildEntity) getArguments().getSerializable("entity");
        if (menu == null) {
            menu = new MenuChildEntity();
        }
        // initData replaces this with the column's menuid. Integer.MAX_VALUE holds only until
        // then.
        newsList = menu.getMenuid();
    }

    @Override
    protected void initView(View view) {
        refreshListView = (PullToRefreshListView) findView(R.id.cloud_news_list);
        refreshListView.setOnRefreshListener(this);
        // Lets a scroll to the end call onPullUpToRefresh.
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        slideView = createSlideView();
        // List positions count this header, and openNewsDetail subtracts it.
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
        // The first page loads through the pull-down path, not through a direct load call.
        refreshListView.doPullRefreshing(true, 50);
    }

    protected NewsListAdapter createAdapter() {
        return new NewsListAdapter(activity, new ArrayList<NewItem>(), newsList, listView);
    }

    protected View createSlideView() {
        return new SlideNewsView(activity);
    }

    public SlideNewsEntity getSlideEntity() {
        return slideEntity;
    }

    private void load(final int page) {
        // Only one request runs at a time, so an older, slower answer cannot overwrite a newer
        // one.
        cancelApiRequest(request);
        request = CTMediaCloudRequest.getInstance().requestNewsListData(String.valueOf(menu.getMenuid()), page, PAGE_SIZE, NewsItemEntity.class,
                new CmsSubscriber<NewsItemEntity>(activity) {
                    @Override
                    public void onSuccess(NewsItemEntity entity) {
                        // The page advances only on success. If page 3 fails, the next pull-up
                        // asks for page 3 again.
                        NewsItemFragment.this.page = page;
                        // Page 1 replaces the list, the time label and the slides. Later pages
                        // append.
                        if (page == 1) {
                            adapter.clear();
                            refreshListView.setLastUpdatedLabel(TimerUtils.formatFreshDateTime(System.currentTimeMillis()));
                            showSlide(entity == null ? null : entity.getSlide());
                        }
                        if (entity != null) {
                            adapter.addList(entity.getLists());
                        }
                        // A null answer, or one with no next page, stops loading on scroll.
                        refreshListView.setHasMoreData(entity != null && entity.isNextpage());
                        finishLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure keeps the items already shown.
                        showToast(message);
                        finishLoading();
                    }
                });
    }

    private void showSlide(SlideNewsEntity slide) {
        slideEntity = slide;
        if (slideView instanceof CardSlideNewsView) {
            ((CardSlideNewsView) slideView).bindData(slide);
        } else if (slideView instanceof SlideNewsView) {
            ((SlideNewsView) slideView).bindData(listView, slide);
        }
    }

    private void finishLoading() {
        // Both are ended because the same callback serves pull-down and pull-up.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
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
        openNewsDetail(activity, true, position);
    }

    /** A tap on a slide. */
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onSlideItemClick(View view, int position) {
        onItemClick(view, position);
    }

    /** Opens the item at position (of the list view, with its header, when isClickedListView). */
    protected void openNewsDetail(Context context, boolean isClickedListView, int position) {
        // Positions count the header. With one header, position 1 is item 0 of the adapter.
        int index = isClickedListView ? position - listView.getHeaderViewsCount() : position;
        ActivityUtils.startNewsDetailActivity(context, index, adapter.getList());
    }

    @Override
    public void onDestroy() {
        // Cancelled so no callback reaches the views after destroy.
        cancelApiRequest(request);
        super.onDestroy();
    }
}
