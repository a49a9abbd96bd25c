package com.drabetro.cloud.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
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
 * The local news column: the news of the reader's city (the one chosen on the city screen), page by page.
 */
public class LocalFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBases.OnRefreshListener<ListView>, CardSlideNewsView.ItemClickListener {
    protected static final int PAGE_SIZE = 15;
    protected Context context;
    protected MenuChildEntity menuEntity;
    /** The column's category, which picks the style of its items. */
    protected int adapterListener = Integer.MAX_VALUE;
    protected PullToRefreshListView refreshListView;
    protected ListView listView;
    protected NewsListAdapter adapter;
    protected View headerView;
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
        context = getActivity();
        // Missing arguments or a missing entity give an empty column, so getMenuid can still be
        // read.
        menuEntity = getArguments() == null ? null : (MenuChildEntity) getArguments().getSerializable("entity");
        if (menuEntity == null) {
            menuEntity = new MenuChildEntity();
        }
        adapterListener = menuEntity.getMenuid();
    }

    @Override
    protected void initView(View view) {
        refreshListView = (PullToRefreshListView) findView(R.id.cloud_news_list);
        refreshListView.setOnRefreshListener(this);
        // Lets a scroll to the end call onPullUpToRefresh.
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        headerView = createHeaderView();
        // List positions count this header, and openNewsDetail subtracts it.
        listView.addHeaderView(headerView);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        if (headerView instanceof CardSlideNewsView) {
            ((CardSlideNewsView) headerView).setOnCardSlideNewsViewItemClickListener(this);
        }
    }

    @Override
    protected void afterViewInit() {
        // The first page loads through the pull-down path, not through a direct load call.
        refreshListView.doPullRefreshing(true, 50);
    }

    protected NewsListAdapter createAdapter() {
        return new NewsListAdapter(context, new ArrayList<NewItem>(), adapterListener, listView);
    }

    protected View createHeaderView() {
        return new SlideNewsView(context);
    }

    public SlideNewsEntity getSlideEntity() {
        return slideEntity;
    }

    private void load(final int page) {
        // Only one request runs at a time, so an older, slower answer cannot overwrite a newer
        // one.
        cancelApiRequest(request);
        // Read from the "city" key. It is null when nothing is stored and is passed on as is.
        String city = XmlUtils.getInstance(context).getKeyStringValue("city", null);
        request = CTMediaCloudRequest.getInstance().requestNewsLocalListData(String.valueOf(menuEntity.getMenuid()), page, PAGE_SIZE, null,
                null, null, city, NewsItemEntity.class, new CmsSubscriber<NewsItemEntity>(context) {
                    @Override
                    public void onSuccess(NewsItemEntity entity) {
                        // The page advances only on success. If page 2 fails, the next pull-up
                        // asks for page 2 again.
                        LocalFragment.this.page = page;
                        // Page 1 replaces the list, the time label and the slides. Later pages
                        // append.
                        if (page == 1) {
                            adapter.clear();
                            refreshListView.setLastUpdatedLabel(TimerUtils.formatFreshDateTime(System.currentTimeMillis()));
                            slideEntity = entity == null ? null : entity.getSlide();
                            if (headerView instanceof CardSlideNewsView) {
                                ((CardSlideNewsView) headerView).bindData(slideEntity);
                            } else if (headerView instanceof SlideNewsView) {
                                ((SlideNewsView) headerView).bindData(listView, slideEntity);
                            }
                        }
                        if (entity != null) {
                            adapter.addList(entity.getLists());
                        }
                        // A null answer, or one with no next page, stops loading on scroll.
                        refreshListView.setHasMoreData(entity != null && entity.isNextpage());
                        // Both are ended because this one callback serves pull-down and pull-up.
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure keeps the items already shown.
                        showToast(message);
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
        openNewsDetail(context, true, position);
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
        // Positions count the header. With one header, position 3 opens item 2 of the adapter.
        ActivityUtils.startNewsDetailActivity(context, isClickedListView ? position - listView.getHeaderViewsCount() : position, adapter.getList());
    }

    @Override
    public void onDestroy() {
        // Cancelled so no callback reaches the views after destroy.
        cancelApiRequest(request);
        super.onDestroy();
    }
}
