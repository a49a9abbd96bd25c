/*
 * Shows a live TV and radio listing: a channel list whose first header row holds either a video
 * player or a radio view, with the TV/radio switch as the second header. loadData fetches a
 * TvLivesEntity, and handleResult passes it to playByType, which picks the mode from the listing's
 * type and starts the first channel. Radio audio is never played here directly; play and pause
 * requests are posted as EventBus events to AudioPlayerService, and its UI state comes back
 * through onUpdateUI. The checked state of the in-list TV/radio buttons is the shared record of
 * the active mode, which the click handler, scroll pinning, resume logic and network receiver all
 * read. The paused and resumed flags decide whether a freshly loaded video may start.
 */
package com.drabetro.cloud.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.drabetro.cloud.activities.BroadcastDetailActivity;
import com.drabetro.cloud.activities.BroadcastTvDetailLiveActivity;
import com.drabetro.cloud.activities.FindNewsContainersActivity;
import com.drabetro.cloud.activities.HomeAppCardActivity;
import com.drabetro.cloud.activities.HomeAppTabActivity;
import com.drabetro.cloud.activities.NewServiceActivity;
import com.drabetro.cloud.activities.PersonalToActivity;
import com.drabetro.cloud.adapters.TvLiveAdapter;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.WakeLockManager;
import com.drabetro.cloud.entities.EBAudioItemEntity;
import com.drabetro.cloud.entities.EBAudioServiceEntity;
import com.drabetro.cloud.entities.EBAudioUIEntity;
import com.drabetro.cloud.entities.Rate;
import com.drabetro.cloud.entities.TvLivesEntity;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.drabetro.cloud.service.AudioPlayerService;
import com.drabetro.cloud.views.BroadcastView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.SlideViewPager;
import com.drabetro.cloud.views.TvExoplayerView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import jp.satorufujiwara.player.VideoTextureView;

/**
 * A single onClick switch, keyed by view id, handles the top tabs, the in-list buttons, the
 * player's zoom button and the fullscreen back button.
 */
public class TelevisionFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, TvLiveAdapter.OnTvLiveItemSelectedListener {
    /**
     * Used only to post the first radio playback in playByType; onDestroy drops anything still
     * queued.
     */
    private Handler handler = new Handler();
    private PullToRefreshListView refreshListView;
    private ListView contentListView;
    private OpenCmsClient tvBroadcastRequest;
    private LoadingView loadingView;
    private TvLiveAdapter adapter;
    private RadioGroup topRadioGroup;
    private RadioButton tvTabButton;
    private RadioButton broadcastTabButton;
    /**
     * This pair sits in the list's second header row and is the source of truth for the mode;
     * tvTabButton and broadcastTabButton are the pinned copies that onScroll syncs from it.
     */
    private RadioButton tvRadioButton;
    private RadioButton broadcastRadioButton;
    private TvExoplayerView tvPlayerView;
    private ImageView zoomButton;
    private ImageView videoBackButton;
    /**
     * Added to the list as the first header, so the video player and the radio view can be swapped
     * inside it with removeAllViews and addView without touching the list's headers.
     */
    private LinearLayout playerContainer;
    private BroadcastView broadcastView;
    private ImageView broadcastBackButton;
    private RelativeLayout topBarLayout;
    private SlideViewPager slideViewPager;
    /**
     * Kept so that switching back to a mode resumes the last channel of that mode; both are
     * cleared in onDestroy.
     */
    private TvLivesEntity.TvLiveItem currentTvItem;
    private TvLivesEntity.TvLiveItem currentRadioItem;
    private String categoryId;
    /**
     * Stored in seconds, not milliseconds, under the categoryId key.
     */
    private long lastRefreshTime = 0L;
    /**
     * Null until the first successful load; onClick, onScroll, onItemClick and exitFullScreen
     * dereference it without a check.
     */
    private TvLivesEntity tvLivesData;
    private boolean fullScreen;
    private VideoTextureView videoTextureView;
    /**
     * playByType starts video only when paused is false and resumed is true. pausePlayerIfNeeded
     * overwrites paused with whether the player had already stopped playing.
     */
    private boolean paused = false;
    private boolean resumed = false;
    private WakeLockManager wakeLockManager;
    private View radioGroupLayout;
    /**
     * Forwards connectivity changes only to the player of the active mode, and only when the
     * listing contains that mode.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // type: 1 = TV only, 2 = radio only, 3 = both
            if (tvPlayerView != null && tvLivesData != null && tvRadioButton.isChecked() &&
                    (tvLivesData.getType() == 3 || tvLivesData.getType() == 1)) {
                tvPlayerView.onNetworkChanged();
            }
            if (broadcastView != null && tvLivesData != null && broadcastRadioButton.isChecked() &&
                    (tvLivesData.getType() == 3 || tvLivesData.getType() == 2)) {
                broadcastView.onNetworkChanged();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_television;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Falls back to "-1" without arguments; the value is only used as the preference key in
        // updateRefreshTime.
        categoryId = getArguments() != null ? getArguments().getString("catID") : "-1";
        wakeLockManager = new WakeLockManager(currentActivity);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // onDestroy unregisters this receiver; removing either call unbalances the pair, and
        // Android throws when unregistering a receiver that is not registered.
        currentActivity.registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    protected void initView(View view) {
        // Both views are looked up in the host activity rather than this fragment's layout, and
        // only the HomeAppTabActivity and HomeAppCardActivity branches of setTopBarVisibility use
        // them.
        topBarLayout = (RelativeLayout) currentActivity.findViewById(R.id.top_tap);
        slideViewPager = (SlideViewPager) currentActivity.findViewById(R.id.card_news_container_slideViewPager);
        topRadioGroup = (RadioGroup) findView(R.id.list_top_radio_group);
        tvTabButton = (RadioButton) findView(R.id.tv_button);
        broadcastTabButton = (RadioButton) findView(R.id.broadcast_button);
        broadcastTabButton.setChecked(false);
        tvTabButton.setOnClickListener(this);
        broadcastTabButton.setOnClickListener(this);
        refreshListView = (PullToRefreshListView) findView(R.id.newslistview);
        // Only pull-down refresh is used, so RefreshListener leaves its pull-up callback empty.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(false);
        contentListView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new RefreshListener());
        refreshListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
        // The player and radio views are created in code, not inflated from the fragment layout,
        // so they can be moved in and out of playerContainer.
        playerContainer = new LinearLayout(currentActivity);
        tvPlayerView = new TvExoplayerView(currentActivity);
        tvPlayerView.setClickListener(this);
        videoTextureView = (VideoTextureView) tvPlayerView.findViewById(R.id.video_textureview);
        playerContainer.addView(tvPlayerView);
        zoomButton = (ImageView) tvPlayerView.findViewById(R.id.viewzoom);
        zoomButton.setImageResource(R.drawable.broadcast_zoom);
        broadcastView = new BroadcastView(currentActivity);
        broadcastBackButton = (ImageView) broadcastView.findViewById(R.id.iv_videoback);
        broadcastBackButton.setVisibility(View.GONE);
        radioGroupLayout = LayoutInflater.from(currentActivity).inflate(R.layout.tvb_radiogroup_layout, null);
        tvRadioButton = (RadioButton) radioGroupLayout.findViewById(R.id.btn_tv);
        tvRadioButton.setOnClickListener(this);
        // onClick disables whichever mode button was just chosen and enables the other, so tapping
        // the active mode does nothing; TV's button starts disabled.
        tvRadioButton.setEnabled(false);
        broadcastRadioButton = (RadioButton) radioGroupLayout.findViewById(R.id.btn_broadcast);
        broadcastRadioButton.setOnClickListener(this);
        videoBackButton = (ImageView) tvPlayerView.findViewById(R.id.iv_videoback);
        videoBackButton.setOnClickListener(this);
        videoBackButton.setVisibility(View.GONE);
        adapter = new TvLiveAdapter(currentActivity, new ArrayList<TvLivesEntity.TvLiveItem>());
        adapter.setOnTvLiveItemSelectedListener(this);
        // Header order matters: the player is at list position 0 and the switch row at 1, which
        // onItemClick subtracts before indexing the adapter.
        contentListView.addHeaderView(playerContainer);
        contentListView.addHeaderView(radioGroupLayout);
        // An empty BitmapDrawable as the selector removes the list's pressed-row highlight.
        contentListView.setSelector(new BitmapDrawable());
        contentListView.setAdapter(adapter);
        contentListView.setOnItemClickListener(this);
        contentListView.setVerticalScrollBarEnabled(false);
        contentListView.setOnScrollListener(this);
        loadingView = (LoadingView) findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.FailedClickListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
    }

    @Override
    protected void afterViewInit() {
        // Registers the named method onUpdateUI for EBAudioUIEntity events; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this, "onUpdateUI", EBAudioUIEntity.class);
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.getCount() >= 0) {
            TvLivesEntity.TvLiveItem item;
            // With only TV or only radio there is one header row (the player); with both the tab row follows it
            if (1 == tvLivesData.getType() || 2 == tvLivesData.getType()) {
                if (position < 1) {
                    return;
                }
                item = adapter.getItem(position - 1);
            } else {
                // With both TV and radio, both header rows come first; for example, list position
                // 2 becomes adapter item 0, and positions 0 and 1 are ignored.
                if (position < 2) {
                    return;
                }
                item = adapter.getItem(position - 2);
            }
            // Live type 1 opens the video detail and stops the inline video first so two streams
            // don't play at once. Other types open the radio detail after pausing the audio
            // service. Request codes 300 and 301 select the branch in onActivityResult.
            if (item.getLive_type() == 1) {
                Intent intent = new Intent(currentActivity, BroadcastTvDetailLiveActivity.class);
                Bundle bunlde = new Bundle();
                bunlde.putSerializable("tvLiveItem", item);
                intent.putExtras(bunlde);
                tvPlayerView.stopPlay();
                startActivityForResult(intent, 300);
            } else {
                pauseAudioService();
                Intent intent = new Intent(currentActivity, BroadcastDetailActivity.class);
                intent.putExtra("tvLiveItem", item);
                intent.putExtra("isFromTvb", true);
                startActivityForResult(intent, 301);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The top tab mirrors its choice into the in-list button, shows the stream list, puts
            // the video player back in the header and replays the remembered TV channel.
            case R.id.tv_button:
                tvTabButton.setChecked(true);
                tvRadioButton.setChecked(true);
                adapter.setData(tvLivesData.getStream());
                playerContainer.removeAllViews();
                playerContainer.addView(tvPlayerView);
                if (currentTvItem != null) {
                    tvPlayerView.setVideo(currentTvItem.getVideo(), currentTvItem.getName());
                    tvPlayerView.startPlay();
                }
                // Stops radio audio and flips which of the four buttons can be clicked, so only
                // the radio pair stays enabled.
                if (tvTabButton.isChecked()) {
                    pauseAudioService();
                    tvTabButton.setEnabled(false);
                    tvRadioButton.setEnabled(false);
                    broadcastTabButton.setEnabled(true);
                    broadcastRadioButton.setEnabled(true);
                }
                break;
            case R.id.broadcast_button:
                broadcastRadioButton.setChecked(true);
                broadcastTabButton.setChecked(true);
                // onScroll shows the pinned group again once the player header has scrolled past
                // the top.
                topRadioGroup.setVisibility(View.GONE);
                adapter.setData(tvLivesData.getRadio());
                if (broadcastTabButton.isChecked()) {
                    tvPlayerView.stopPlay();
                    broadcastTabButton.setEnabled(false);
                    broadcastRadioButton.setEnabled(false);
                    tvRadioButton.setEnabled(true);
                    tvTabButton.setEnabled(true);
                }
                playerContainer.removeAllViews();
                // Index 0 places the radio view as the container's first child.
                playerContainer.addView(broadcastView, 0);
                if (currentRadioItem != null) {
                    broadcastView.setData(currentRadioItem.getThumb(), currentRadioItem.getVideo(), currentRadioItem.getName());
                    playAudioItem(currentRadioItem);
                }
                break;
            // The zoom button is looked up inside tvPlayerView, which has this fragment as its
            // click listener, so the toggle applies only to the video player.
            case R.id.viewzoom:
                if (fullScreen) {
                    exitFullScreen();
                } else {
                    enterFullScreen();
                }
                break;
            // Only the video player's back button has this fragment as its listener; the radio
            // view's button with the same id is hidden.
            case R.id.iv_videoback:
                exitFullScreen();
                break;
            // Same switch as the TV tab but from the in-list row; it leaves the top tab buttons
            // alone because onScroll syncs them.
            case R.id.btn_tv:
                tvRadioButton.setChecked(true);
                playerContainer.removeAllViews();
                playerContainer.addView(tvPlayerView);
                tvPlayerView.setVisibility(View.VISIBLE);
                if (tvRadioButton.isChecked()) {
                    pauseAudioService();
                    tvRadioButton.setEnabled(false);
                    broadcastRadioButton.setEnabled(true);
                }
                if (currentTvItem != null) {
                    tvPlayerView.setVideo(currentTvItem.getVideo(), currentTvItem.getName());
                    tvPlayerView.startPlay();
                }
                adapter.setData(tvLivesData.getStream());
                break;
            case R.id.btn_broadcast:
                broadcastRadioButton.setChecked(true);
                if (broadcastRadioButton.isChecked()) {
                    tvPlayerView.stopPlay();
                    tvRadioButton.setEnabled(true);
                    broadcastRadioButton.setEnabled(false);
                }
                adapter.setData(tvLivesData.getRadio());
                playerContainer.removeAllViews();
                playerContainer.addView(broadcastView, 0);
                if (currentRadioItem != null) {
                    broadcastView.setData(currentRadioItem.getThumb(), currentRadioItem.getVideo(), currentRadioItem.getName());
                    playAudioItem(currentRadioItem);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending listing request, drops the queued playback runnable, stops video,
        // then undoes the receiver and EventBus registrations from initData and afterViewInit.
        cancelApiRequest(tvBroadcastRequest);
        handler.removeCallbacksAndMessages(null);
        if (tvPlayerView != null)
            tvPlayerView.stopPlay();
        currentRadioItem = null;
        currentTvItem = null;
        currentActivity.unregisterReceiver(connectivityReceiver);
        EventBus.getDefault().unregister(this);
    }

    private class RefreshListener implements PullToRefreshBases.OnRefreshListener<ListView> {
        @Override
        public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
            // Skips reloading once the fragment is no longer attached to an activity.
            if (getActivity() != null)
                loadData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {

        }
    }

    /**
     * Ends both pull states. The refresh time is stamped only after a successful load and on tab
     * pause, and not after a failure.
     */
    private void finishRefresh(boolean isSetTime) {
        if (refreshListView != null) {
            refreshListView.onPullDownRefreshComplete();
            refreshListView.onPullUpRefreshComplete();
            if (isSetTime)
                updateRefreshTime();
        }
    }

    private void updateRefreshTime() {
        String text = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        // Derived from the clock separately from the label; for example, 1700000000123 ms is
        // stored as 1700000000.
        lastRefreshTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(currentActivity).saveKey(categoryId, lastRefreshTime);
        refreshListView.setLastUpdatedLabel(text);
    }

    private void loadData() {
        // A load already in progress blocks another, so a pull-to-refresh or retry during loading
        // is ignored.
        if (!loadingView.isLoading()) {
            loadingView.startLoading();
            tvBroadcastRequest = CTMediaCloudRequest.getInstance().requestTvBroadcast(TvLivesEntity.class, new CmsSubscriber(currentActivity) {
                @Override
                public void onSuccess(Object data) {
                    handleResult((TvLivesEntity) data);
                }

                // The result replaces the listing even when it is empty, and the pull indicator is
                // finished before the empty check.
                public void handleResult(TvLivesEntity res) {
                    tvLivesData = res;
                    finishRefresh(true);
                    // Empty when there is no data or every list that exists is empty
                    if (tvLivesData == null || (tvLivesData.getRadio() == null && tvLivesData.getStream() == null) ||
                            (tvLivesData.getRadio() != null && tvLivesData.getRadio().size() == 0 && tvLivesData.getStream() == null) ||
                            (tvLivesData.getRadio() == null && tvLivesData.getStream() != null && tvLivesData.getStream().size() == 0) ||
                            (tvLivesData.getRadio() != null && tvLivesData.getStream() != null && tvLivesData.getStream().size() == 0 && tvLivesData.getRadio().size() == 0)) {
                        // For example, an empty radio list with no stream list lands here, and
                        // playByType is not called.
                        loadingView.showEmpty();
                    } else {
                        loadingView.showSuccess();
                        playByType();
                    }
                }

                @Override
                public void onFailure(String errorCode) {
                    finishRefresh(false);
                    loadingView.showFailed();
                    // A failed reload also stops any video already playing.
                    tvPlayerView.stopPlay();
                }
            });
        }
    }

    /**
     * Receives audio UI state from the audio service via EventBus and passes it to the radio view.
     */
    public void onUpdateUI(EBAudioUIEntity data) {
        if (broadcastView != null)
            broadcastView.updateUI(data);
    }

    /**
     * Turns the video header into the whole screen: landscape orientation, host chrome hidden,
     * list rows cleared so only the player header remains, the switch row removed and pull refresh
     * disabled. exitFullScreen undoes each step.
     */
    private void enterFullScreen() {
        fullScreen = true;
        currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        tvPlayerView.enterFullScreen();
        videoBackButton.setVisibility(View.VISIBLE);
        // Passing false also stops the host's slideViewPager from scrolling, in the two host types
        // that have one.
        setTopBarVisibility(View.GONE, false);
        zoomButton.setVisibility(View.GONE);
        adapter.setData(new ArrayList());
        refreshListView.setPullRefreshEnabled(false);
        contentListView.removeHeaderView(radioGroupLayout);
        currentActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void exitFullScreen() {
        fullScreen = false;
        currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTopBarVisibility(View.VISIBLE, true);
        refreshListView.setPullRefreshEnabled(true);
        videoBackButton.setVisibility(View.GONE);
        zoomButton.setVisibility(View.VISIBLE);
        tvPlayerView.exitFullScreen();
        // Refills the list with the TV streams, because enterFullScreen emptied it.
        adapter.setData(tvLivesData.getStream());
        // Re-adds the switch row only for listings with both modes, matching playByType, which
        // removes it for types 1 and 2.
        if (3 == tvLivesData.getType()) {
            contentListView.addHeaderView(radioGroupLayout);
        }
        // Only the fullscreen bit is in the mask, so this clears it
        currentActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * What gets hidden depends on the host activity type; hosts not listed here are left
     * unchanged.
     */
    private void setTopBarVisibility(int visi, boolean isScoll) {
        if (currentActivity instanceof HomeAppTabActivity) {
            ((HomeAppTabActivity) currentActivity).setTabBarVisibility(visi);
            topBarLayout.setVisibility(visi);
            slideViewPager.setScanScroll(isScoll);
        } else if (currentActivity instanceof PersonalToActivity) {
            ((PersonalToActivity) currentActivity).setHeaderVisibility(visi);
        } else if (currentActivity instanceof NewServiceActivity) {
            ((NewServiceActivity) currentActivity).setTitleVisibility(visi);
        } else if (currentActivity instanceof FindNewsContainersActivity) {
            ((FindNewsContainersActivity) currentActivity).setTitleVisibility(visi);
        } else if (currentActivity instanceof HomeAppCardActivity) {
            ((HomeAppCardActivity) currentActivity).setTabBarVisibility(visi);
            topBarLayout.setVisibility(visi);
            slideViewPager.setScanScroll(isScoll);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Once the player header has scrolled off (first visible position 1 or more) and both
        // modes exist, the pinned top group is shown and mirrors the in-list choice. At position 0
        // it is hidden.
        int firstVisiblePos = contentListView.getFirstVisiblePosition();
        if (firstVisiblePos >= 1 && tvLivesData.getType() == 3) {
            if (broadcastRadioButton.isChecked()) {
                broadcastTabButton.setChecked(true);
                broadcastTabButton.setEnabled(false);
                tvTabButton.setEnabled(true);
            } else {
                tvTabButton.setChecked(true);
                tvTabButton.setEnabled(false);
                broadcastTabButton.setEnabled(true);
            }
            topRadioGroup.setVisibility(View.VISIBLE);
        } else {
            topRadioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the mode from the listing's type and starts its first channel; type values as
     * described on the receiver.
     */
    private void playByType() {
        switch (tvLivesData.getType()) {
            case 1:
                // A type that promises TV but has no streams leaves the player and the list
                // unchanged.
                if (tvLivesData.getStream() == null || tvLivesData.getStream().size() == 0) {
                    return;
                }
                playerContainer.removeAllViews();
                playerContainer.addView(tvPlayerView);
                contentListView.removeHeaderView(radioGroupLayout);
                tvRadioButton.setChecked(true);
                currentTvItem = tvLivesData.getStream().get(0);
                // The player is stopped before the new source is set, so a refresh does not keep
                // the previous stream running.
                tvPlayerView.stopPlay();
                tvPlayerView.setVideo(currentTvItem.getVideo(), currentTvItem.getName());
                // Video starts only if the fragment is showing; otherwise a later resume calls
                // startPlay when it finds the player stopped.
                if (!paused && resumed) {
                    tvPlayerView.startPlay();
                }
                adapter.setData(tvLivesData.getStream());
                break;
            case 2:
                if (tvLivesData.getRadio() == null || tvLivesData.getRadio().size() == 0) {
                    return;
                }
                contentListView.removeHeaderView(radioGroupLayout);
                playerContainer.removeAllViews();
                playerContainer.addView(broadcastView, 0);
                if (tvPlayerView != null)
                    tvPlayerView.stopPlay();
                broadcastRadioButton.setChecked(true);
                currentRadioItem = tvLivesData.getRadio().get(0);
                startAudioService();
                // The play event is posted to run on a later pass of the main loop, after
                // startService has been issued.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        playAudioItem(currentRadioItem);
                    }
                });
                broadcastView.setData(currentRadioItem.getThumb(), currentRadioItem.getVideo(), currentRadioItem.getName());
                adapter.setData(tvLivesData.getRadio());
                break;
            case 3:
                if (tvLivesData.getStream() != null && tvLivesData.getStream().size() != 0) {
                    // Removed before being added, so repeated reloads leave exactly one switch row
                    // in the header.
                    contentListView.removeHeaderView(radioGroupLayout);
                    contentListView.addHeaderView(radioGroupLayout);
                    currentTvItem = tvLivesData.getStream().get(0);
                    tvPlayerView.setAspectRate(currentTvItem.getRate(), new Rate(16, 9));
                    // With both modes, the TV player is set up only if TV is the chosen mode; the
                    // radio branch below still sets the radio channel and starts the service.
                    if (tvRadioButton.isChecked()) {
                        if (broadcastView != null)
                            pauseAudioService();
                        playerContainer.removeAllViews();
                        playerContainer.addView(tvPlayerView);
                        tvPlayerView.stopPlay();
                        tvPlayerView.setVideo(currentTvItem.getVideo(), currentTvItem.getName());
                        if (!paused && resumed) {
                            tvPlayerView.startPlay();
                        }
                        adapter.setData(tvLivesData.getStream());
                    }
                }
                if (tvLivesData.getRadio() != null && tvLivesData.getRadio().size() != 0) {
                    currentRadioItem = tvLivesData.getRadio().get(0);
                    broadcastView.setAspectRate(currentRadioItem.getRate(), new Rate(16, 9));
                    startAudioService();
                    // Radio playback restarts only when radio is chosen and the radio view reports
                    // idle, so a reload does not interrupt audio that is already playing.
                    if (broadcastRadioButton.isChecked() && broadcastView.isIdle()) {
                        broadcastView.setData(currentRadioItem.getThumb(), currentRadioItem.getVideo(), currentRadioItem.getName());
                        playAudioItem(currentRadioItem);
                    }
                    if (broadcastRadioButton.isChecked()) {
                        adapter.setData(tvLivesData.getRadio());
                    }
                }
                break;
            default:
                // An unknown type is shown as an empty listing.
                loadingView.showEmpty();
                break;
        }
    }

    private void pauseAudioService() {
        EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_PAUSE));
    }

    private void playAudioItem(TvLivesEntity.TvLiveItem tvLiveItem) {
        // Starts the given item through the audio service rather than playing it in this fragment.
        EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_PLAY_NEXT, new EBAudioItemEntity(tvLiveItem)));
    }

    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        // Hides the video surface while another tab is shown; onTabResumeFragment makes it visible
        // again.
        if (videoTextureView != null)
            videoTextureView.setVisibility(View.GONE);
        finishRefresh(true);
        // Set to true here, then overwritten inside pausePlayerIfNeeded when video applies.
        paused = true;
        resumed = false;
        pausePlayerIfNeeded();
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        if (videoTextureView != null)
            videoTextureView.setVisibility(View.VISIBLE);
        resumed = true;
        if (tvRadioButton.isChecked()) {
            if (tvLivesData == null) {
                loadData();
            } else if (tvPlayerView.isStopped()) {
                tvPlayerView.startPlay();
            } else {
                resumePlayerIfNeeded();
            }
        }
        // Cleared only after the resume logic, so resumePlayerIfNeeded still sees the value
        // recorded at pause.
        paused = false;
    }

    private void startAudioService() {
        Intent intent = new Intent(currentActivity, AudioPlayerService.class);
        // Asks the service to show a notification while audio plays.
        intent.putExtra("hasNotification", true);
        currentActivity.startService(intent);
    }

    @Override
    public void onTvLiveItemSelected(TvLivesEntity.TvLiveItem tvLiveItem) {
        // Adapter callback for picking a radio row in place: it switches the radio view and audio
        // to that item without opening a detail screen.
        currentRadioItem = tvLiveItem;
        broadcastView.setAspectRate(currentRadioItem.getRate(), new Rate(16, 9));
        broadcastView.setData(tvLiveItem.getThumb(), tvLiveItem.getVideo(), tvLiveItem.getName());
        playAudioItem(tvLiveItem);
    }

    private void pausePlayerIfNeeded() {
        if (canPlay()) {
            // Records whether video had already stopped playing; for example, if it was playing,
            // paused becomes false and a later resume continues it, but if it had stopped, it
            // stays stopped.
            paused = !tvPlayerView.isPlaying();
            tvPlayerView.pausePlay();
        }
    }

    private void resumePlayerIfNeeded() {
        if (canPlay() && !paused) {
            tvPlayerView.resumePlay();
        }
    }

    /**
     * Video exists only for listings of type 1 or 3, so pause and resume do nothing for radio-only
     * data.
     */
    private boolean canPlay() {
        return tvPlayerView != null && tvLivesData != null &&
                (1 == tvLivesData.getType() || 3 == tvLivesData.getType());
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // The wake lock is held only between onFragmentResume and onFragmentPause.
        wakeLockManager.releaseWakeLock();
        resumed = false;
        pausePlayerIfNeeded();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        wakeLockManager.acquireWakeLock();
        resumed = true;
        // Resume acts only in TV mode: it loads if nothing has loaded, restarts a stopped player
        // or resumes a paused one. Unlike the tab resume, it leaves paused as it was.
        if (tvRadioButton.isChecked()) {
            if (tvLivesData == null) {
                loadData();
            } else if (tvPlayerView.isStopped()) {
                tvPlayerView.startPlay();
            } else {
                resumePlayerIfNeeded();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible allows playByType to start video if a load finishes after this.
            resumed = true;
        }
    }

    @Override
    public boolean isNeedBack() {
        // Lets the host route the back key here only while in fullscreen, where goBack leaves
        // fullscreen.
        return fullScreen;
    }

    @Override
    public void goBack() {
        if (fullScreen) {
            exitFullScreen();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 300:
                    // Returning from the video detail plays the first stream again, whichever
                    // channel was opened.
                    tvPlayerView.setVideo(tvLivesData.getStream().get(0).getVideo(), tvLivesData.getStream().get(0).getName());
                    tvPlayerView.startPlay();
                    break;
                case 301:
                    // The radio detail returns the item it ended on, and that item becomes the
                    // current radio channel.
                    currentRadioItem = (TvLivesEntity.TvLiveItem) data.getSerializableExtra("tvLiveItem");
                    if (currentRadioItem != null) {
                        broadcastView.setAspectRate(currentRadioItem.getRate(), new Rate(16, 9));
                        broadcastView.setData(currentRadioItem.getThumb(), currentRadioItem.getVideo(), currentRadioItem.getName());
                        playAudioItem(currentRadioItem);
                    }
                    break;
            }
        }
    }
}
