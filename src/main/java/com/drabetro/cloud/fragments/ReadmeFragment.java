/*
 * Shows one menu's readme feed, a slide header above a list, and caches it locally under keys
 * built from the menu id. The first pull-down reads the cached entity and read ids on a worker
 * thread. That thread then posts to a main-thread handler, which either fetches from the network
 * or shows the cache. Later pulls go to the network through loadData, and each result ends in
 * showResult, which picks content, no-data or failure, saves the entity and stamps the refresh
 * time. The slide header's auto-scroll follows the tab and fragment pause and resume callbacks.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.drabetro.cloud.adapters.ReadmeAdapter;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.ReadmeEntity;
import com.drabetro.cloud.entities.SlideNewItem;
import com.drabetro.cloud.views.ChildViewPager;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.SlideNewsView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

public class ReadmeFragment extends BaseFragment
        implements ChildViewPager.OnSingleTouchListener, PullToRefreshBases.OnRefreshListener<ListView> {
    private PullToRefreshListView pullListView;
    private ListView listView;
    private ReadmeAdapter adapter;
    private LoadingView loadingView;
    private SlideNewsView slideNewsView;
    /**
     * Latest feed: set from the cache on the first pull, replaced by each successful network load,
     * and read by showResult, updateContent and onSingleTouch.
     */
    private ReadmeEntity entity;
    private ArrayList<String> readedIds;
    /**
     * Last refresh in seconds since the epoch, 0 when none has been saved; it is multiplied by
     * 1000 wherever it is formatted.
     */
    private long lastRefreshTime;
    private RequestHandle request;
    private int menuId;
    private final String refreshTimeKey = "readme_refresh_time";
    /**
     * True until the first pull-down, which reads the cache instead of the network.
     */
    private boolean firstLoad = true;
    private final int MSG_LOAD_NETWORK = 100;
    private final int MSG_LOAD_CACHE = 101;
    /**
     * The load type changes only what a failed load shows; a successful load is handled the same
     * way for both.
     */
    private final int LOAD_TYPE_REFRESH = 1;
    private final int LOAD_TYPE_MORE = 2;

    /**
     * Bound to the main looper so the cache worker thread can hand back its decision and the load
     * or display then runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_NETWORK:
                    loadData(LOAD_TYPE_REFRESH);
                    break;
                case MSG_LOAD_CACHE:
                    showResult(true, LOAD_TYPE_REFRESH);
                    break;
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_readme;
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        if (getArguments() != null) {
            menuId = getArguments().getInt("menu_id");
        }
    }

    @Override
    protected void initView(View view) {
        loadingView = (LoadingView) findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.FailedClickListener() {
            @Override
            public void onRetry() {
                loadingView.setVisibility(View.GONE);
                // Retrying goes through the pull-refresh path, and because firstLoad is already
                // false by then it reaches the network rather than the cache.
                pullListView.doPullRefreshing(true, 100L);
            }
        });
        pullListView = (PullToRefreshListView) findView(R.id.pull_list_view);
        pullListView.setScrollLoadEnabled(false);
        pullListView.setPullLoadEnabled(false);
        pullListView.setOnRefreshListener(this);
        listView = pullListView.getRefreshableView();
        slideNewsView = new SlideNewsView(currentActivity);
        slideNewsView.setSingleTouchListener(this);
        adapter = new ReadmeAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        // Shows the previous refresh time before anything loads; the stored value is in seconds,
        // hence the factor of 1000.
        lastRefreshTime = XmlUtils.getInstance(currentActivity).getKeyLongValue(refreshTimeKey, 0L);
        String update = TimerUtils.formatFreshDateTime(lastRefreshTime * 1000L);
        pullListView.setLastUpdatedLabel(update);
        pullListView.doPullRefreshing(true, 100L);
    }

    private void saveRefreshTime() {
        String update = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        // Stored in seconds, the unit that loadEntityFromLocal compares against its 300-second
        // window.
        lastRefreshTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(currentActivity).saveKey(refreshTimeKey, lastRefreshTime);
        if (pullListView != null) {
            pullListView.setLastUpdatedLabel(update);
        }
    }

    private void loadData(final int loadType) {
        // Skips a new request while the loading view is already marked as loading, so repeated
        // pulls do not stack requests.
        if (!loadingView.isLoading()) {
            loadingView.setIsLoading(true);
            request = ApiManager.getInstance().loadReadme(currentActivity, menuId,
                    new ApiCallbacks.ReadmeEntityCallback() {
                @Override
                public void onReadmeLoaded(ReadmeEntity entity) {
                    ReadmeFragment.this.entity = entity;
                    showResult(true, loadType);
                }

                @Override
                public void onFailure(String errorSr) {
                    showResult(false, loadType);
                }
            });
        }
    }

    /**
     * Settles the screen after a load: b is true for a network success or for the cache path, and
     * type tells a refresh from a later pull. On success with neither slides nor list items, for
     * example an entity whose two lists are both empty, it shows no-data; otherwise it renders.
     * The cache path also arrives here, so it too re-saves the entity and stamps the refresh time.
     */
    private void showResult(boolean b, int type) {
        if (b) {
            boolean isEmptySlide;
            if (entity != null && entity.getSlides() != null && entity.getSlides().getLists() != null
                    && entity.getSlides().getLists().size() != 0) {
                isEmptySlide = false;
            } else {
                isEmptySlide = true;
            }
            boolean isEmptyList;
            if (entity != null && entity.getLists() != null && entity.getLists().size() != 0) {
                isEmptyList = false;
            } else {
                isEmptyList = true;
            }
            if (entity == null || (isEmptyList && isEmptySlide)) {
                loadingView.showNoData();
            } else {
                loadingView.hide();
                updateContent();
            }
            saveEntityToLocal();
        } else if (type == LOAD_TYPE_REFRESH) {
            if (entity != null) {
                updateContent();
            } else {
                loadingView.showLoadFail();
            }
        } else {
            // A failed later pull keeps the current content and only dismisses the loading view.
            loadingView.hide();
        }
        if (pullListView != null) {
            pullListView.onPullDownRefreshComplete();
        }
        // Runs after success and failure alike, so the 300-second window counts from the last
        // attempt, not the last success.
        saveRefreshTime();
    }

    private void updateContent() {
        // The slide header is attached only once; later updates just rebind its data.
        if (listView.getHeaderViewsCount() == 0) {
            slideNewsView.addHeader(listView);
        }
        slideNewsView.bindData(listView, entity.getSlides());
        if (entity.getLists() == null) {
            adapter.clearList();
        } else {
            adapter.setList(currentActivity, entity.getLists());
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        // The first pull-down reads the cache. Later pulls count as a refresh while there is no
        // entity and as a later pull otherwise, which matters only if the load fails.
        if (firstLoad) {
            firstLoad = false;
            loadEntityFromLocal();//首次加载，从本地获取缓存
        } else {
            if (entity == null) {
                loadData(LOAD_TYPE_REFRESH);
            } else {
                loadData(LOAD_TYPE_MORE);
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {

    }

    @Override
    public void onSingleTouch(int position) {
        // Returns when there are no slides. Otherwise the slide items are converted to NewItem so
        // the detail screen can page through all of them, starting at the touched position.
        if (entity == null || entity.getSlides() == null) {
            return;
        }
        List<NewItem> newList = new ArrayList<NewItem>();
        List<SlideNewItem> slideList = entity.getSlides().getLists();
        for (SlideNewItem item : slideList) {
            newList.add(ActivityUtils.slideNewItemToNewItem(item));
        }
        ActivityUtils.startNewsDetailActivity(currentActivity, position, newList);
    }

    private void saveEntityToLocal() {
        // Each save starts its own worker thread, which quits after handling its single message,
        // so the disk write stays off the main thread.
        HandlerThread thread = new HandlerThread("save_local");
        thread.start();
        new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Same per-menu key that loadEntityFromLocal reads.
                String readmeKey = "readme_entity_" + menuId;
                AppUtil.saveDataToLocate(currentActivity, readmeKey, entity);
                thread.quit();
            }
        }.sendEmptyMessage(0);
    }

    private void loadEntityFromLocal() {
        HandlerThread thread = new HandlerThread("query_local");
        thread.start();
        new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String readmeKey = "readme_entity_" + menuId;
                String readedIdKey = "readme_readid_list_" + menuId;
                entity = (ReadmeEntity) AppUtil.loadDataFromLocate(currentActivity, readmeKey);
                readedIds = (ArrayList<String>) AppUtil.loadDataFromLocate(currentActivity, readedIdKey);
                if (readedIds == null) {
                    readedIds = new ArrayList<String>();
                }
                adapter.setReadedIds(readedIds, menuId);
                long nowTime = System.currentTimeMillis() / 1000;
                long distanceTime = nowTime - lastRefreshTime;
                Message loadMessage = Message.obtain();
                // Fetches only when the network is reachable and the cache is missing or stale.
                // With lastRefreshTime 1000 and now 1301, the 301-second gap exceeds 300 and
                // triggers a fetch; at 1200 the cache is shown. Without a network the cache is
                // shown even when entity is null, and showResult then reports that as no data.
                if (AppUtil.isNetworkAvailable(currentActivity)
                        && (entity == null || distanceTime > 300 || lastRefreshTime == 0)) {
                    loadMessage.what = MSG_LOAD_NETWORK;
                    handler.sendMessage(loadMessage);
                } else {
                    loadMessage.what = MSG_LOAD_CACHE;
                    handler.sendMessage(loadMessage);
                }
                thread.quit();
            }
        }.sendEmptyMessage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending for this fragment.
        cancleApiRequest(currentActivity, request);
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        // Auto-scroll is started on resume and stopped on pause.
        if (slideNewsView != null) {
            slideNewsView.startAutoScroll();
        }
    }

    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        if (slideNewsView != null) {
            slideNewsView.stopAutoScroll();
        }
    }

    /**
     * Fragment pause and resume mirror the tab callbacks, so auto-scroll stops whenever either one
     * reports a pause.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (slideNewsView != null) {
            slideNewsView.stopAutoScroll();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (slideNewsView != null) {
            slideNewsView.startAutoScroll();
        }
    }
}
