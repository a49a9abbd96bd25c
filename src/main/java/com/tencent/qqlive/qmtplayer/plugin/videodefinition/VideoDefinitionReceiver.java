/*
 * Connects the definition plugin to the player by building three view models: the definition
 * button, the full definition panel and the quality list. The list gets the current definition,
 * audio track and lists through a play-state listener. Its picks come back through a select
 * listener, which switches definition or posts an audio-track request and then hides the panel.
 * Panel display is event-driven: RequestShowVideoDefinitionEvent opens it, and back presses, picks
 * and definition toasts close it or the player's own panel. Player attach and detach hooks own the
 * button view model and the back-press interceptor. Page attach and detach hooks own the two panel
 * view models, so detaching from the page assumes it was attached.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.modules.vb.mutexgroupplugin.impl.MutexGroupViewModel;
import com.tencent.qqlive.modules.vb.mutexgroupplugin.impl.OnVMTMutexGroupStateChangedEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiotrack.RequestAudioTrackChangeEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnNetVideoInfoEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.IQMTPanelVisibilityPluginInfo;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.OnQMTPanelVisibilityChangedEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.RequestSetPanelVisibilityEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.plugin.common.IQMTRotatePluginInfo;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;
import com.tencent.qqlive.plugin.common.event.activity.RequestBackClickEvent;
import com.tencent.qqlive.plugin.definition.QMTDefinitionBasePluginReceiver;
import com.tencent.qqlive.plugin.definition.event.OnQMTShowDefinitionToastEvent;
import com.tencent.qqlive.plugin.network.QMTNetworkState;
import com.tencent.qqlive.plugin.network.event.QMTOnNetworkChangedEvent;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.button.DefinitionButtonComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.event.RequestShowVideoDefinitionEvent;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.helper.QMTFullViewEventHelper;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition.NormalDefinitionViewModel;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition.field.TopicRightAreaInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import util.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VideoDefinitionReceiver extends QMTDefinitionBasePluginReceiver<VideoDefinitionPlugin> {

    public static final String TOP_BUTTON_TAB_KEY = "android_top_vip_definition_button_tab_key";
    private static final String TAG = "VideoDefinitionReceiver";
    /**
     * Full definition panel view model; its visibility is what isDefinitionPanelVisible reports,
     * and it exists only between onAttachedToPage and onDetachedFromPage.
     */
    private VideoDefinitionViewModel mVideoDetailDefinitionComponentViewModel;
    private NormalDefinitionViewModel mNormalDefinitionComponentViewModel;
    /**
     * Definition button view model, created once per player attachment and cleared on detach;
     * updatePlayDefinition does nothing while it is null.
     */
    private DefinitionButtonComponentViewModel mDefinitionButtonComponentViewModel;
    private QMTFullViewEventHelper mFullViewEventHelper;
    private VMTPlayerInfo mPlayerInfo;
    /**
     * Takes a back press while the definition panel is showing: the panel is hidden and the
     * interceptor chain is interrupted instead of continued; with the panel hidden the press
     * continues unchanged.
     */
    private final IVMTIntentInterceptor<RequestBackClickEvent> mBackClickInterceptor = new IVMTIntentInterceptor<RequestBackClickEvent>() {
        @Override
        public void process(RequestBackClickEvent event, IVMTIntentInterceptorCallback callback) {
            if (isDefinitionPanelVisible()) {
                setDefinitionPanelGone();
                callback.onInterrupt(new Throwable("set Definition panel gone"));
            } else {
                callback.onContinue();
            }
        }
    };

    /**
     * Touch handler for the panel background and list group. The gesture helper is built lazily on
     * first touch and reused, and only a gesture it reports as a click requests panel visibility
     * true. Returning true consumes every touch, so none fall through to views behind the panel.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener mVideoDetailDefinitionTouchListener = new View.OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mFullViewEventHelper == null) {
                mFullViewEventHelper = new QMTFullViewEventHelper(mPlayerContext.getAppContext());
            }
            mFullViewEventHelper.onTouchEvent(event, new QMTFullViewEventHelper.OnFullViewTouchListener() {
                @Override
                public void onClick() {
                    mAttachedPlugin.postEvent(new RequestSetPanelVisibilityEvent(true));
                }
            });
            return true;
        }
    };

    /**
     * Posts the same show-panel request as a click on the panel background; the null check lets it
     * run while no plugin is attached.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnClickListener mGuideCloseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mAttachedPlugin != null) {
                mAttachedPlugin.postEvent(new RequestSetPanelVisibilityEvent(true));
            }
        }
    };


    /**
     * Data source the quality list queries for the current definition, audio track and available
     * lists; each getter reads live player state on every call.
     */
    private final IOnPlayStateListener mOnPlayStateListener = new IOnPlayStateListener() {
        // Last non-null definition seen. A null from the player after one was seen still yields
        // that definition, and it stays null until the first non-null read.
        private VMTDefinition mLastDefinition;

        @Override
        public VMTDefinition getCurDefinition() {
            if (mPlayerInfo != null) {
                final VMTDefinition definition = mPlayerInfo.getDefinition().get();
                if (definition != null) {
                    mLastDefinition = definition;
                }
            }
            return mLastDefinition;
        }

        @Override
        public TVKNetVideoInfo.AudioTrackInfo getCurAudioDefinition() {
            if (mPlayerInfo != null) {
                return mPlayerInfo.getAudioTrackInfo();
            }
            return null;
        }

        @Override
        public List<VMTDefinition> getDefinitionList() {
            if (mAttachedPlugin != null) {
                final VMTVideoInfo videoInfo = mAttachedPlugin.getVideoInfo();
                if (videoInfo != null) {
                    return videoInfo.getDefinitions();
                }
            }
            // Returns null, not an empty list, when no plugin or video info is available.
            return null;
        }

        @Override
        public List<TVKNetVideoInfo.AudioTrackInfo> getAudioDefinitionList() {
            return AudioDefinitionHelper.parseAudioDefFromPlayerInfo(mPlayerInfo);
        }

        @Override
        public boolean isAdaptiveDefMode() {
            // Adaptive definition mode is always reported as off, and no topic area info is
            // supplied.
            return false;
        }

        @Override
        public TopicRightAreaInfo getTopicRightAreaInfo() {
            return null;
        }

    };

    /**
     * Handles picks from the quality list. Both pick paths hide the panel, but a definition is
     * switched before hiding, while an audio track is requested after.
     */
    private final IOnSelectedListener mOnSelectedListener = new IOnSelectedListener() {

        @Override
        public void onDefinitionSelected(VMTDefinition selectDef) {
            mAttachedPlugin.switchDefinitionIfNeeded(selectDef);
            setDefinitionPanelGone();
        }

        @Override
        public void onAudioSelected(TVKNetVideoInfo.AudioTrackInfo selectAudio) {
            setDefinitionPanelGone();
            // The audio-track request goes only to an initialised plugin; otherwise the pick just
            // closes the panel.
            if (mAttachedPlugin != null && mAttachedPlugin.isInited()) {
                mAttachedPlugin.postEvent(new RequestAudioTrackChangeEvent(selectAudio));
            }

        }

        @Override
        public void onNewGuideButtonClick(int code) {
            // Only guide code 6 closes the panel; other codes are ignored here.
            if (code == 6){
                setDefinitionPanelGone();
            }
        }

    };

    /**
     * Static entry points that take the receiver explicitly. onShowDefinitionClick needs an
     * attached plugin, and onGuideCloseClick relies on the null guard in mGuideCloseClickListener.
     */
    static void onShowDefinitionClick(VideoDefinitionReceiver receiver, View v) {
        receiver.mAttachedPlugin.postEvent(new RequestShowVideoDefinitionEvent());
    }

    static void onGuideCloseClick(VideoDefinitionReceiver receiver, View v) {
        receiver.mGuideCloseClickListener.onClick(v);
    }

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // Cached for the play-state listener and updatePlayDefinition; cleared on detach so both
        // fall back to null or no-op results.
        mPlayerInfo = mPlayerContext.getPluginInfo(VMTPlayerInfo.class);
        // The null check keeps a single button view model even if this hook runs twice before a
        // detach.
        if (mDefinitionButtonComponentViewModel == null) {
            mDefinitionButtonComponentViewModel = new DefinitionButtonComponentViewModel(mAttachedPlugin, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAttachedPlugin.postEvent(new RequestShowVideoDefinitionEvent());
                }
            });
        }
        // Registered here and removed first thing in onDetachedFromPlayer, so back presses are
        // intercepted only while attached.
        mPlayerContext.addInterceptor(mAttachedPlugin, mBackClickInterceptor);
    }

    @Override
    public void onDetachedFromPlayer() {
        mPlayerContext.removeInterceptor(mBackClickInterceptor);
        super.onDetachedFromPlayer();
        mDefinitionButtonComponentViewModel = null;
        mPlayerInfo = null;
    }

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        // View models are reused if still present and rebuilt after onDetachedFromPage cleared
        // them; listeners are set again on every attach either way.
        if (mVideoDetailDefinitionComponentViewModel == null) {
            mVideoDetailDefinitionComponentViewModel = new VideoDefinitionViewModel(mAttachedPlugin);
        }
        mVideoDetailDefinitionComponentViewModel.setTouchListener(mVideoDetailDefinitionTouchListener);
        if (mNormalDefinitionComponentViewModel == null) {
            mNormalDefinitionComponentViewModel = new NormalDefinitionViewModel(mAttachedPlugin);
        }
        mNormalDefinitionComponentViewModel.setPlayStateListener(mOnPlayStateListener);
        mNormalDefinitionComponentViewModel.setSelectStateListener(mOnSelectedListener);
    }

    @Override
    public void onDetachedFromPage() {
        // No null checks: this assumes onAttachedToPage ran, or it throws NullPointerException.
        mNormalDefinitionComponentViewModel.unregisterViewModel();
        mVideoDetailDefinitionComponentViewModel.unregisterViewModel();

        mNormalDefinitionComponentViewModel = null;
        mVideoDetailDefinitionComponentViewModel = null;
    }

    /**
     * False while the page is detached, so back presses then pass through.
     */
    private boolean isDefinitionPanelVisible() {
        if (mVideoDetailDefinitionComponentViewModel != null) {
            return mVideoDetailDefinitionComponentViewModel.getVisibility() == View.VISIBLE;
        }
        return false;
    }


    /**
     * True only when both screen-mode and rotate infos exist, the screen is not small, and it is
     * in portrait; any missing info counts as not vertical.
     */
    private boolean isVerticalStream() {
        if (mPlayerContext == null) {
            return false;
        }

        IQMTScreenModePluginInfo screenMode = mPlayerContext.getPluginInfo(IQMTScreenModePluginInfo.class);
        IQMTRotatePluginInfo qmtRotatePluginInfo = mPlayerContext.getPluginInfo(IQMTRotatePluginInfo.class);

        return (screenMode != null && qmtRotatePluginInfo != null) && (!screenMode.isSmallScreen() && qmtRotatePluginInfo.isPortraitScreen());
    }

    private void setDefinitionPanelVisible() {

        // Computed once so the list and the panel container get the same layout choice.
        final boolean isVerticalStream = isVerticalStream();

        if (mNormalDefinitionComponentViewModel != null) {
            // The list is made visible and refreshed before the panel container is shown.
            mNormalDefinitionComponentViewModel.setVisibility(View.VISIBLE);
            mNormalDefinitionComponentViewModel.refresh(isVerticalStream);
        }

        if (mVideoDetailDefinitionComponentViewModel != null) {
            // Set before showing, so the flag is in place when the panel's visibility changes.
            mVideoDetailDefinitionComponentViewModel.setIsVerticalStream(isVerticalStream);
            mVideoDetailDefinitionComponentViewModel.setVisibility(View.VISIBLE);
        }

        if (mAttachedPlugin != null) {
            // Requests panel visibility false, so the regular player panel is hidden while this
            // one shows.
            mAttachedPlugin.postEvent(new RequestSetPanelVisibilityEvent(false));
        }
    }

    /**
     * Hides only the panel container; the quality list's own visibility is left as
     * setDefinitionPanelVisible set it.
     */
    private void setDefinitionPanelGone() {
        if (mAttachedPlugin != null) {
            mAttachedPlugin.postEvent(new RequestSetPanelVisibilityEvent(false));
        }

        if (mVideoDetailDefinitionComponentViewModel != null) {
            mVideoDetailDefinitionComponentViewModel.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the button and sets its text from the player's current definition; without player info
     * the button is shown with whatever text it already had.
     */
    public void updatePlayDefinition() {
        if (mDefinitionButtonComponentViewModel != null) {
            mDefinitionButtonComponentViewModel.setVisibility(View.VISIBLE);
            if (mPlayerInfo != null) {
                mDefinitionButtonComponentViewModel.updateDefinitionText(mPlayerInfo.getDefinition().get());
            }
        }
    }

    @Subscribe
    public void onPanelVisible(OnQMTPanelVisibilityChangedEvent event) {
        // Each time the player panel appears, the plugin shows the top definition button again;
        // onQMTPanelVisibilityChangedEvent receives this same event too.
        if (event.isVisible()) {
            //显示
            IQMTScreenModePluginInfo screenMode = mPlayerContext.getPluginInfo(IQMTScreenModePluginInfo.class);
            if (screenMode != null) {
                boolean isVertical = screenMode.isVerticalStream();
            }

            mAttachedPlugin.showTopDefinitionButtonView();

        }
    }

    @Subscribe
    public void onNoNetworkChangeEvent(QMTOnNetworkChangedEvent event) {
        // Any state other than NO_NETWORK clears the no-network flag.
        boolean noNetwork = event.getNetworkState() == QMTNetworkState.NO_NETWORK;
        mAttachedPlugin.setNoNetwork(noNetwork);
    }

    @Subscribe
    public void onNetVideoInfoEvent(OnNetVideoInfoEvent event) {
        // New net video info can change the current definition, so the button text is refreshed.
        updatePlayDefinition();
    }

    @Subscribe
    public void onQMTPanelVisibilityChangedEvent(OnQMTPanelVisibilityChangedEvent event) {
        if (event.isVisible()) {
            updatePlayDefinition();
        }
    }

    @Subscribe
    public void onShowVideoDefinitionEvent(RequestShowVideoDefinitionEvent event) {
        setDefinitionPanelVisible();
    }

    @Subscribe
    public void onQMTShowDefinitionToastEvent(OnQMTShowDefinitionToastEvent event) {
        // When a definition toast appears while the player panel is visible, that panel is hidden;
        // nothing happens if the visibility info is missing.
        final IQMTPanelVisibilityPluginInfo visibilityPluginInfo = mPlayerContext.getPluginInfo(IQMTPanelVisibilityPluginInfo.class);
        if (visibilityPluginInfo != null && visibilityPluginInfo.isVisible()) {
            mAttachedPlugin.postEvent(new RequestSetPanelVisibilityEvent(false));
        }
    }

    @Subscribe
    public void onMutexGroupStateChangedEvent(OnVMTMutexGroupStateChangedEvent event) {
        handleOnMutexGroupStateChangedEvent(event);
    }

    private void handleOnMutexGroupStateChangedEvent(OnVMTMutexGroupStateChangedEvent event) {
        // showId stays null unless a case below picks a value, and null means no tip refresh.
        Integer showId = null;
        MutexGroupViewModel mutexGroupViewModel = event.mutexGroupState.get("VideoDetailBottomBar");
        if (mutexGroupViewModel == null) {
            // No bottom-bar group at all yields 0, the value of View.VISIBLE.
            showId = 0;
        } else {
            final String simpleNameValue = mutexGroupViewModel.getDefaultViewIdentify();
            if (!CollectionUtils.isEmpty(simpleNameValue)) {
                // A default view of the bottom bar, definition panel or speed panel yields
                // View.GONE. For example, VideoSpeedViewModel gives GONE, while any other
                // identifier leaves showId null.
                if ("QMTBottomBarPluginViewModel".equals(simpleNameValue)
                        || "VideoDefinitionViewModel".equals(simpleNameValue)
                        || "VideoSpeedViewModel".equals(simpleNameValue)) {
                    showId = View.GONE;
                }
            }

        }
        // Tips are refreshed only while the plugin is showing a toast.
        if (showId != null && mAttachedPlugin.isShowingToast()) {
            mAttachedPlugin.refreshDefinitionTips(showId);
        }
    }
}
