/*
 * Shows a broadcast channel player with a pull-to-refresh programme list for that channel. The
 * channel item comes from the Intent; afterViewInit registers for EBAudioUIEntity events, starts
 * the live stream by posting SERVICE_PLAY_NEXT on EventBus, and loads the first page. Pulling down
 * fetches earlier programmes and prepends them, and pulling up fetches later ones and appends
 * them, each anchored on an edge item's start time. After every change the merged programItems are
 * rebuilt into displayedItems for the adapter. Tapping an item plays its own video_url, while a
 * negative position or the end of playback returns to the live stream.
 */
package com.drabetro.cloud.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.drabetro.cloud.adapters.ProgramListAdapter;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.EBAudioItemEntity;
import com.drabetro.cloud.entities.EBAudioServiceEntity;
import com.drabetro.cloud.entities.EBAudioUIEntity;
import com.drabetro.cloud.entities.Rate;
import com.drabetro.cloud.entities.TvLivesDetailEntity;
import com.drabetro.cloud.entities.TvLivesEntity;
import com.drabetro.cloud.helper.ContentListUtils;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.drabetro.cloud.views.BroadcastView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.ShareSDKUtils;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.views.refresh.CustomPullToRefreshListView;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台详情
 */

public class BroadcastDetailActivity extends BaseActivity implements ProgramListAdapter.ItemClickListener {

    private CustomPullToRefreshListView refreshListView;
    private ListView listView;
    private BroadcastView broadcastView;
    private LoadingView loadingView;


    /**
     * programItems holds every loaded page merged in request order; displayedItems is rebuilt from
     * it by ContentListUtils and carries the selection flags the adapter shows.
     */
    private List<TvLivesDetailEntity.ContentItem> programItems;
    private List<TvLivesDetailEntity.ContentItem> displayedItems;

    private ProgramListAdapter programAdapter;

    private boolean isPlayingFromList;
    /**
     * Stays true until a response with a non-null list arrives; while true, the request is sent
     * with a null type.
     */
    private boolean isFirstLoad = true;
    /**
     * Direction of the last gesture. It chooses the request type, the anchor item and whether
     * results are prepended or appended; it starts as false, so the first load counts as upward.
     */
    private boolean isPullingDown;
    private boolean isFromTvb = false;

    /**
     * hasMoreBottom starts false and hasMoreTop true; both are then set from the server's
     * isPull_up and isPull_down flags after each page.
     */
    private boolean hasMoreBottom;
    private boolean hasMoreTop = true;
    private TvLivesEntity.TvLiveItem tvLiveItem;
    private ImageView shareButton;
    private ImageView backButton;
    /**
     * Forwards connectivity changes to the player view, but only once the view and channel item
     * exist.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (broadcastView != null && tvLiveItem != null) {
                broadcastView.onNetworkChanged();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_videoback:
                finishActi(this, 1);
                break;
            case R.id.brocast_share:
                ShareSDKUtils.showShare(this, true, null, "", tvLiveItem.getShareurl(),
                        tvLiveItem.getThumb(), tvLiveItem.getName());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.broadcast_detailive;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            tvLiveItem = (TvLivesEntity.TvLiveItem) this.getIntent().getSerializableExtra("tvLiveItem");
            isFromTvb = getIntent().getBooleanExtra("isFromTvb", false);
        }

        // finishActi does not return from here, so the code below still runs with a null item;
        // initView and afterViewInit return at once when tvLiveItem is null.
        if (tvLiveItem == null) {
            finishActi(this, 1);
        }
        // The receiver is registered even when the item is null, which matches onDestroy
        // unregistering it without any check.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);

        // Both lists are created here, so later loads and event handlers can add to and rebuild
        // them without null checks.
        programItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
    }

    @Override
    protected void initView() {
        if (tvLiveItem == null) return;
        refreshListView = (CustomPullToRefreshListView) findView(R.id.newslistview);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new RefreshListener());
        // Universal Image Loader's listener pauses image loading while the list scrolls and while
        // it flings.
        refreshListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));

        listView.setSelector(new BitmapDrawable());
        listView.setVerticalScrollBarEnabled(false);
        broadcastView = (BroadcastView) findView(R.id.broadcast_view);
        broadcastView.updateAspectRatio(tvLiveItem.getRate(), new Rate(16, 9));
        shareButton = (ImageView) broadcastView.findViewById(R.id.brocast_share);
        shareButton.setOnClickListener(this);
        backButton = (ImageView) broadcastView.findViewById(R.id.iv_videoback);
        backButton.setOnClickListener(this);
        // The adapter starts with an empty list; every later load or selection replaces its
        // contents through setList.
        programAdapter = new ProgramListAdapter(this, new ArrayList<TvLivesDetailEntity.ContentItem>(), 2);
        programAdapter.setItemClickListener(this);
        listView.setAdapter(programAdapter);

        loadingView = (LoadingView) findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.FailedClickListener() {
            @Override
            public void onRetry() {
                loadPrograms(true);
            }
        });
    }

    @Override
    protected void afterViewInit() {
        if (tvLiveItem == null) return;
        // Registers this activity so EBAudioUIEntity events are delivered to onUpdateUI; onDestroy
        // undoes it.
        EventBus.getDefault().register(this, "onUpdateUI", EBAudioUIEntity.class);
        broadcastView.setAudio(tvLiveItem.getThumb(), tvLiveItem.getVideo(), tvLiveItem.getName());
        playNext();
        loadPrograms(true);
    }

    /**
     * 播放
     */
    private void playNext() {
        // Asks the audio service to play the channel's live stream, wrapped as an
        // EBAudioItemEntity built from the channel item.
        EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_PLAY_NEXT, new EBAudioItemEntity(tvLiveItem)));
    }

    private void pausePlayback() {
        EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_PAUSE));
    }

    /**
     * 结束刷新
     */
    private void finishRefresh(boolean update) {
        // Both refresh directions are completed so whichever one triggered the load is reset; the
        // last-updated label changes only when update is true.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        if (update) {
            updateRefreshTime();
        }
    }

    private void updateRefreshTime() {
        refreshListView.setLastUpdatedLabel(TimerUtils.formatFreshDateTime(System.currentTimeMillis()));
    }

    /**
     * 下拉刷新，上拉加载更多
     */
    private class RefreshListener implements PullToRefreshBases.OnRefreshListener<ListView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBases<ListView> pullToRefreshBases) {
            isPullingDown = true;
            if (hasMoreTop) {
                loadPrograms(false);
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBases<ListView> pullToRefreshBases) {

            isPullingDown = false;
            if (hasMoreBottom) {
                loadPrograms(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        EventBus.getDefault().unregister(this);
        if (isFromTvb) pausePlayback();
    }

    /**
     * 接收播放器更新界面的通知
     */
    public void onUpdateUI(EBAudioUIEntity eventEntity) {
        if (broadcastView != null) {
            broadcastView.onAudioEvent(eventEntity);
        }
        if (eventEntity.cmdType == AudioPlayerType.SERVICE_AUDIO_OVER) {
            isPlayingFromList = false;
            displayedItems.clear();
            displayedItems = ContentListUtils.buildDisplayList(ContentListUtils.prepareItems(programItems));
            programAdapter.setList(displayedItems);
            broadcastView.setAudio(tvLiveItem.getThumb(), tvLiveItem.getVideo(), tvLiveItem.getName());
            playNext();
        }
    }

    public void loadPrograms(final boolean showLoadingDialog) {
        // Skips the call while a load is already running. With showLoadingDialog the full loading
        // view is shown; otherwise only the loading flag is set, as for pull gestures.
        if (!(loadingView.isLoading())) {
            if (showLoadingDialog) {
                loadingView.showLoading();
            } else {
                loadingView.setIsLoading(true);
            }

            String type = isPullingDown ? "down" : "up";
            if (isFirstLoad) type = null;
            long currentStarTime = 0l;
            // Upward loads anchor on the last item and downward ones on the first, but only when
            // more than one item exists. With start times [100, 200, 300], a pull up sends "up"
            // with 300 and a pull down sends "down" with 100, while the first load sends a null
            // type with 0.
            if (programItems != null && programItems.size() > 0 && !isPullingDown) {
                currentStarTime = programItems.get(programItems.size() - 1).getStarttime();
            } else if (programItems != null && programItems.size() > 1 && isPullingDown) {
                currentStarTime = programItems.get(0).getStarttime();
            }

            CTMediaCloudRequest.getInstance().requestTvBroadcastProgramList(tvLiveItem.getId(),
                    type, currentStarTime, TvLivesDetailEntity.class,
                    new CmsSubscriber<TvLivesDetailEntity>(this) {

                        @Override
                        public void onSuccess(TvLivesDetailEntity data) {
                            finishRefresh(true);
                            // A null body or list shows the no-data view and leaves isFirstLoad
                            // true, so the next request is again sent with a null type.
                            if (data == null || data.getList() == null) {
                                loadingView.showNoData();
                                return;
                            }
                            isFirstLoad = false;
                            loadingView.hide();
                            handleProgramList(data);
                        }

                        @Override
                        public void onFailure(String message) {
                            finishRefresh(false);
                            loadingView.showLoadFail();
                        }
                    });
        }
    }

    private void handleProgramList(TvLivesDetailEntity data) {
        // Earlier programmes are prepended; when the server reports nothing above them, pull-down
        // refresh is switched off for the rest of the screen's life.
        if (isPullingDown) {
            programItems.addAll(0, data.getList());
            if (!data.isPull_down()) {
                refreshListView.setPullRefreshEnabled(false);
                hasMoreTop = false;
            } else {
                hasMoreTop = true;
            }
        } else {
            // Later programmes are appended; when the server reports nothing below them, the list
            // view is told there is no more data.
            programItems.addAll(data.getList());
            if (!data.isPull_up()) {
                hasMoreBottom = false;
                refreshListView.setHasMoreData(false);
            } else {
                hasMoreBottom = true;
            }
        }

        displayedItems.clear();
        displayedItems = ContentListUtils.buildDisplayList(ContentListUtils.prepareItems(programItems));

        // An empty merged list shows the no-data view and leaves the adapter's previous contents
        // in place.
        if (programItems == null || programItems.size() <= 0) {
            loadingView.showNoData();
        } else {
            programAdapter.setList(displayedItems);
        }
    }

    @Override
    public void onItemClick(TvLivesDetailEntity.ContentItem contentItem, int position) {
        // A negative position returns to the live stream and rebuilds the list. Otherwise an item
        // without a video_url is ignored, and a playable item is selected and shown. Both paths
        // then post contentItem to the player.
        if (position < 0) {
            isPlayingFromList = false;
            broadcastView.setAudio(tvLiveItem.getThumb(), tvLiveItem.getVideo(), tvLiveItem.getName());
            programAdapter.setList(ContentListUtils.buildDisplayList(ContentListUtils.prepareItems(programItems)));
        } else {
            if (contentItem.getVideo_url() == null || contentItem.getVideo_url().length() <= 0) {
                return;
            }
            isPlayingFromList = true;
            broadcastView.setAudio(tvLiveItem.getThumb(), contentItem.getVideo_url(), contentItem.getName());
            selectItem(position);
            programAdapter.setList(displayedItems);
        }
        playItem(contentItem);
    }

    private void selectItem(int position) {
        // Marks only the item at position as selected and clears every other item; a position
        // outside the list clears all of them.
        for (int i = 0; i < displayedItems.size(); i++) {
            TvLivesDetailEntity.ContentItem item = displayedItems.get(i);
            if (i == position) item.setSelected(true);
            else item.setSelected(false);
            displayedItems.set(i, item);
        }
    }

    private void playItem(TvLivesDetailEntity.ContentItem contentItem) {
        EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_PLAY_NEXT,
                new EBAudioItemEntity(contentItem.getVideo_url(), contentItem.getName())));
    }

    @Override
    public void finish() {
        // Always returns RESULT_OK with the channel item, even on the early finish from initData
        // when the item is null.
        Intent intent = new Intent();
        intent.putExtra("tvLiveItem", tvLiveItem);
        this.setResult(RESULT_OK, intent);
        super.finish();
    }
}
