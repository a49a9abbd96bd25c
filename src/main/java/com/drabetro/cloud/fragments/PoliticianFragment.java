/*
 * Shows a paged, pull-to-refresh news list for a selected politician location, with a slide header
 * above it. Every load goes through requestData, which asks CTMediaCloudRequest for the current
 * locationId, pageNum and pageSize. On success, bindNewsList fills the header and list and
 * updatePaging moves pageNum forward. pageNum is shared state: a pull-down or a location change
 * resets it to 1 so the list is replaced, while scroll loading uses the advanced value so pages
 * are appended. Location changes arrive as EventBus events, and the time of the last successful
 * refresh is stored per menuId and shown as the list's updated label.
 */
package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drabetro.cloud.activities.PoliticianLocationListActivity;
import com.drabetro.cloud.adapters.CardNewsListAdapter;
import com.drabetro.cloud.adapters.NewsListAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.PoliticianLocationListEntity;
import com.drabetro.cloud.entities.SlideNewItem;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.views.CardSlideNewsView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.PoliticianSlideNewsView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PoliticianFragment extends BaseFragment implements
        AdapterView.OnItemClickListener,
        CardSlideNewsView.ItemClickListener,
        PoliticianSlideNewsView.OnPoliticianLocationClickListener {
    protected PullToRefreshListView refreshListView;
    protected ListView contentListView;
    protected NewsListAdapter newsAdapter;
    protected MenuChildEntity menuEntity;
    protected PoliticianSlideNewsView slideNewsView;
    protected String menuId;
    protected int listId;
    protected LoadingView loadingView;
    /**
     * Seconds since the epoch, stored under menuId; it is multiplied by 1000 before it is
     * formatted for the label.
     */
    protected long lastRefreshTime = 0;
    /**
     * Derived from the server's total in updatePaging and checked before a scroll load.
     */
    protected int totalPages;
    protected int pageNum = 1;
    protected int pageSize = 20;
    /**
     * The page number written back into pageNum when a later load fails.
     */
    protected int lastLoadedPage = 1;
    /**
     * True until the first non-null response; it decides whether loadingView shows full-screen
     * loading and failure states or the failure appears as a toast.
     */
    private boolean firstLoad = true;
    /**
     * Stays 0 until an afterLocationChanged event supplies a location.
     */
    private int locationId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_politician;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Unregistering first keeps a repeated initData call from registering this fragment twice;
        // onDestroy removes the registration.
        EventBus.getDefault().unregister(this);
        // the handler is looked up by its method name
        EventBus.getDefault().register(this, "afterLocationChanged", PoliticianLocationListEntity.class);
        menuEntity = (MenuChildEntity) getArguments().getSerializable("entity");
        // Without an entity, menuId and listId keep their defaults.
        if (menuEntity != null)
        {
            menuId = String.valueOf(menuEntity.getMenuid());
            listId = menuEntity.getListid();
        }
    }

    @Override
    protected void initView(View view) {
        refreshListView = (PullToRefreshListView) findView(R.id.newslistview);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        contentListView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new PoliticianRefreshListener());
        refreshListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
        slideNewsView = new PoliticianSlideNewsView(currentActivity);
        slideNewsView.setOnCardSlideNewsViewItemClickListener(this);
        slideNewsView.setOnPoliticianLocationClickListener(this);
        // The slide view sits as a list header, so positions passed to onItemClick are offset by
        // the header count.
        contentListView.addHeaderView(slideNewsView);
        newsAdapter = new CardNewsListAdapter(currentActivity, new ArrayList<NewItem>(), -1, contentListView);
        // A BitmapDrawable with no bitmap draws nothing, so rows show no selector highlight.
        contentListView.setSelector(new BitmapDrawable());
        contentListView.setAdapter(newsAdapter);
        contentListView.setOnItemClickListener(this);
        contentListView.setVerticalScrollBarEnabled(false);
        loadingView = (LoadingView) findView(R.id.loading_view);

    }

    @Override
    protected void afterViewInit() {
        loadingView.setFailedClickListener(new LoadingView.FailedClickListener() {
            @Override
            public void onRetry() {
                // Retry runs the same request path as the first load.
                requestData();
            }
        });
        // Defaults to 0 when nothing has been saved yet for this menuId.
        lastRefreshTime = XmlUtils.getInstance(currentActivity).getKeyLongValue(menuId, 0L);
        if (refreshListView != null) {
            refreshListView.setLastUpdatedLabel(TimerUtils.formatFreshDateTime(lastRefreshTime * 1000));
        }
        requestData();
    }

    public void afterLocationChanged(PoliticianLocationListEntity location) {
        if (location != null) {
            locationId = location.getId();
            // Resetting to page 1 makes bindNewsList replace the slides and list instead of
            // appending.
            pageNum = 1;
            requestData();
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // A request is skipped while the loading view reports it is loading.
        if (loadingView.isLoading()) return;
        if (firstLoad) {
            // On the first load pageNum is forced to 1 whatever it held.
            pageNum = 1;
            loadingView.showLoading();
        } else {
            loadingView.setVisibility(View.GONE);
        }
        CTMediaCloudRequest.getInstance().requestPoliticianList(locationId, pageNum, pageSize, MenuListEntity.class, new CmsSubscriber<MenuListEntity>(currentActivity) {
            @Override
            public void onSuccess(MenuListEntity data) {
                handleSuccess(data);
            }

            public void handleSuccess(MenuListEntity entity) {
                finishRefresh(true);
                // A null response shows the empty state; firstLoad stays true, so the next request
                // again shows full-screen loading.
                if (entity == null) {
                    loadingView.showNoData();
                } else {
                    firstLoad = false;
                    loadingView.hide();
                    bindNewsList(entity);
                    updatePaging(entity);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (firstLoad) {
                    // First-load failures show the retry view set up in afterViewInit.
                    loadingView.showLoadFail();
                } else {
                    finishRefresh(false);
                    ToastUtils.show(currentActivity, currentActivity.getString(R.string.load_fail));
                    // This undoes no advance, because updatePaging only raises pageNum on success;
                    // it restores the last value recorded there.
                    pageNum = lastLoadedPage;
                }
            }
        });
    }

    /**
     * 绑定数据
     */
    protected void bindNewsList(MenuListEntity newsListEntity) {
        SlideNewsEntity slidelistEntity = newsListEntity.getSlide();
        // Page 1 replaces the slide header and list contents; later pages only append list items.
        if (pageNum == 1) {
            if (slidelistEntity != null && slidelistEntity.getLists() != null) {
                List<SlideNewItem> slidelist = slidelistEntity.getLists();
                // Nulls are removed back to front so that removing one does not shift items that
                // have not been checked yet.
                for (int i = slidelist.size() - 1; i >= 0; i--) {
                    if (slidelist.get(i) == null) {
                        slidelist.remove(i);
                    }
                }
                slideNewsView.bindSlideNews(slidelistEntity);
            } else {
                // Passing null lets the slide view clear itself when the response has no slides.
                slideNewsView.bindSlideNews(null);
            }
            if (newsListEntity.getList() != null) {
                if (newsListEntity.getList().getLists() != null) {
                    // The list is cleared on every page-1 response, even when it carries no items.
                    newsAdapter.clear();
                    newsAdapter.appendList(applyAppId(newsListEntity.getList().getLists()));
                } else {
                    newsAdapter.clear();
                }
            } else {
                newsAdapter.clear();
            }

        } else {
            if (newsListEntity.getList() != null && newsListEntity.getList().getLists() != null)
                newsAdapter.appendList(applyAppId(newsListEntity.getList().getLists()));
        }
    }

    /**
     * Sets appid to -11 on each item in place and returns the same list; onItemClick sets the same
     * value on the clicked item again.
     */
    private List<NewItem> applyAppId(List<NewItem> mNewItemList) {
        if (mNewItemList == null)
            mNewItemList = null;
        else {
            for (int i = 0; i < mNewItemList.size(); i++) {
                mNewItemList.get(i).setAppid(-11);
            }
        }
        return mNewItemList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSlideItemClick(View v, int pos) {
        openSlideDetail(pos);
    }

    protected void openSlideDetail(int pos) {
        // Checks the network before converting anything, so no detail screen opens while offline.
        if (AppUtil.isNetworkAvailable(currentActivity)) {
            if (slideNewsView == null || slideNewsView.getSlideEntity() == null || slideNewsView.getSlideEntity().getLists() == null)
                return;
            List<NewItem> newsFragmentlist = new ArrayList<NewItem>();
            // Each slide item is converted to a NewItem so the detail screen gets the same item
            // type as the main list, and pos picks the one to open.
            for (SlideNewItem data : slideNewsView.getSlideEntity().getLists()) {
                newsFragmentlist.add(ActivityUtils.slideNewItemToNewItem(data));
            }
            ActivityUtils.startNewsDetailActivity(currentActivity, pos, newsFragmentlist);

        } else {
            ToastUtils.show(currentActivity, currentActivity.getString(R.string.nonet));
        }

    }

    @Override
    public void onLocationClick(View v, int locationId) {
        // The clicked locationId is not passed along; the location list activity is opened with
        // isFirst set.
        Intent mIntent = new Intent(currentActivity, PoliticianLocationListActivity.class);
        mIntent.putExtra("isFirst", true);
        startActivity(mIntent);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        (newsAdapter.getList().get(position - contentListView.getHeaderViewsCount())).setAppid(-11);
        ActivityUtils.startNewsDetailActivity(currentActivity, position - contentListView.getHeaderViewsCount(), newsAdapter.getList());
    }

    /**
     * 结束刷新
     */
    private void finishRefresh(boolean isSetTime) {
        // Both pull states are ended, because the caller does not know which gesture started the
        // request.
        refreshListView.finishPullDownRefresh();
        refreshListView.finishPullUpRefresh();
        if (isSetTime) {
            // The refresh time is recorded only on success, so a failed load leaves the previous
            // label in place.
            saveRefreshTime();
        }
    }
    /**
     * 当前点记录本次刷新时间
     */
    private void saveRefreshTime() {
        String time = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        // The label uses the formatted millisecond time, while the stored value is seconds,
        // matching the read in afterViewInit.
        lastRefreshTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(currentActivity).saveKey(menuId, lastRefreshTime);
        refreshListView.setLastUpdatedLabel(time);
    }


    protected void updatePaging(MenuListEntity newsListEntity) {
        // pageNum advances only when the server reports another page, so pageNum is always one
        // past the last page appended; with no next page, scroll loading is turned off, and a
        // reloaded first page with a next page turns it back on.
        if (newsListEntity.getList() != null && newsListEntity.getList().isNextpage()) {
            refreshListView.setHasMoreData(true);
            pageNum++;
            lastLoadedPage = pageNum;
            // This is the ceiling of total / pageSize; for example a total of 45 with pageSize 20
            // leaves remainder 5, giving 45 / 20 + 1 = 3 pages.
            totalPages = newsListEntity.getList().getTotal() % pageSize == 0 ? newsListEntity.getList().getTotal() / pageSize : newsListEntity.getList().getTotal() / pageSize + 1;
        } else {
            refreshListView.setHasMoreData(false);
        }
    }
    /**
     * Routes both refresh gestures into requestData after adjusting or checking pageNum.
     */
    private class PoliticianRefreshListener implements PullToRefreshBases.OnRefreshListener<ListView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
            // The activity check skips requests once the fragment has been detached.
            if (getActivity() != null) {
                pageNum = 1;
                requestData();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
            // pageNum above 1 means at least one page reported a next page; pageNum - 1 pages have
            // been loaded. With 3 total pages and pageNum 3, 2 < 3, so page 3 is requested.
            if (pageNum > 1) {
                if (pageNum - 1 < totalPages) {
                    requestData();
                } else {
                    // When every page is loaded, the spinners stop and scroll loading is switched
                    // off without a request.
                    refreshListView.finishPullDownRefresh();
                    refreshListView.finishPullUpRefresh();
                    refreshListView.setHasMoreData(false);
                }
            } else {
                if (getActivity() != null) {
                    requestData();
                }
            }
        }
    }
}
