/*
 * Connects the audio panel to the player: QMTAudioPanelReceiver turns player and panel events into
 * calls here, which become AudioPanelVM field updates that the view observes, while
 * requestHDRPlusAudio and handlePlayerClick post player events in return. The view model is
 * created only in showAudioPanel, so most updates arriving before the panel is first shown are
 * dropped by null checks. HDR-plus toggling adds or removes one shared audio effect with this
 * plugin as callback, and onAudioFxOperateResult maps the reported state into hdrPlusState.
 */
package com.tencent.qqlive.qmtplayer.plugin.audio;

import android.view.View;

import com.tencent.qqlive.modules.vb.playerplugin.impl.BaseVMTPlayerPlugin;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiofx.IVMTAudioFxOperateCallback;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiofx.RequestAddAudioFxEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiofx.RequestRemoveAudioFxEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.RequestSeekEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.event.QMTDefinitionSwitchAnimationEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.QMTUtils;
import com.tencent.qqlive.qmtplayer.plugin.audio.field.HDRPlusAudioStatus;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio.ITVKAudioFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio.TVKAudioEffectType;

public class QMTAudioPanelPlugin extends BaseVMTPlayerPlugin<IAudioPlayingDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> implements IVMTAudioFxOperateCallback {

    private static final String TAG = "QMTAudioPanelPlugin";
    /**
     * Null until the first showAudioPanel and kept afterwards; hideAudioPanel only hides it.
     */
    private AudioPanelVM mAudioPanelVM;
    /**
     * Created on the first request and reused, so a remove event carries the same instance the add
     * event did.
     */
    private ITVKAudioFx mHDRAudioFx;
    /**
     * Set at most once per showing by onVideoPrepare while audio is playing, and cleared in
     * hideAudioPanel.
     */
    private boolean mHadShowHDRPlusAnimation = false;
    private boolean mChangeAudioDefinitionAfterInit = false;

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTAudioPanelReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.LOW;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    /**
     * Lazily creates one pano-surround audio effect and reuses it; isSelect adds it, otherwise it
     * is removed.
     */
    public void requestHDRPlusAudio(boolean isSelect) {
        if(mHDRAudioFx == null) {
            mHDRAudioFx = TVKSDKMgr.getProxyFactory().createAudioFx(TVKAudioEffectType.TVK_AUDIO_EFFECT_TYPE_PANO_SURROUND);
        }
        if (isSelect) {
            // The plugin is the callback, so the outcome comes back through
            // onAudioFxOperateResult.
            postEvent(new RequestAddAudioFxEvent(mHDRAudioFx, this));
        } else {
            postEvent(new RequestRemoveAudioFxEvent(mHDRAudioFx, this));
        }
    }

    /**
     * The flag mirrors playback, since onPlay sets it true, so a click while playing pauses.
     * Stopped at COMPLETION, a click posts a seek to 0 ms instead of a play request; in any other
     * stopped state it posts play.
     */
    public void handlePlayerClick(boolean playerIconSelected) {
        if (playerIconSelected) {
            postEvent(new RequestPauseEvent());
        } else {
            if(getPlayerInfo().getState() == VMTPlayerState.COMPLETION){
                postEvent(new RequestSeekEvent(0L));
            } else {
                postEvent(new RequestPlayEvent(true));
            }
        }
    }

    @Override
    public void onAudioFxOperateResult(int state) {
        // 0 maps to unselected, 2 to disabled, and any other value is ignored. State 1 sets
        // selected only while hdrPlusState is still null; once a status exists, null is passed and
        // the current status stays.
        switch (state){
            case 0:
                handleAudioFxFinish(HDRPlusAudioStatus.STATUS_UN_SELECT);
                break;
            case 1:
                if (mAudioPanelVM != null && mAudioPanelVM.hdrPlusState.get() == null) {
                    handleAudioFxFinish(HDRPlusAudioStatus.STATUS_SELECT);
                } else {
                    handleAudioFxFinish(null);
                }
                break;
            case 2:
                handleAudioFxFinish(HDRPlusAudioStatus.STATUS_DISABLE);
        }
    }

    /**
     * A null status, or no view model yet, changes nothing.
     */
    private void handleAudioFxFinish(HDRPlusAudioStatus status){
        if (mAudioPanelVM != null && status != null) {
            mAudioPanelVM.hdrPlusState.set(status);
        }
    }

    public void onAudioPlayerExtendFinish() {
        // The only path in this class that creates the view model.
        showAudioPanel();
    }

    public void onPlay() {
        if (mAudioPanelVM != null) {
            mAudioPanelVM.playerIconSelectStatus.set(true);
        }
    }

    public void onPause() {
        if (mAudioPanelVM != null) {
            mAudioPanelVM.playerIconSelectStatus.set(false);
        }
    }

    public void onCompletion() {
        if (mAudioPanelVM != null) {
            mAudioPanelVM.playerIconSelectStatus.set(false);
        }
    }

    /**
     * With a view model and view, the flag is set on the first prepare while QMTUtils reports
     * audio playing; before the panel exists, mChangeAudioDefinitionAfterInit is recorded instead.
     */
    public void onVideoPrepare() {
        if (null != mAudioPanelVM && mAudioPanelVM.getView() != null) {
            if (!mHadShowHDRPlusAnimation && QMTUtils.isAudioPlaying(getContext())) {
                mHadShowHDRPlusAnimation = true;
            }
        } else {
            mChangeAudioDefinitionAfterInit = true;
        }
    }

    private void showHDRAnimationFinishEvent() {
        if(mAudioPanelVM != null && (mAudioPanelVM.hdrPlusState.get() == HDRPlusAudioStatus.STATUS_SELECT || mAudioPanelVM.hdrPlusState.get() == null)) {
            QMTDefinitionSwitchAnimationEvent event = new QMTDefinitionSwitchAnimationEvent(VMTDefinition.HDR_PLUS);
            event.showStartAnimation = false;
            postEvent(event);
        }
    }

    @Override
    public void onDataSourceChanged(IAudioPlayingDataSource dataSource) {
        // The poster reaches the view model only if it already exists; otherwise showAudioPanel
        // reads it from mDataSource when the panel is shown.
        super.onDataSourceChanged(dataSource);
        if (mAudioPanelVM != null && dataSource != null) {
            mAudioPanelVM.posterField.set(dataSource.getHorizontalPoster());
        }
    }

    private void showAudioPanel() {
        if (mAudioPanelVM == null) {
            mAudioPanelVM = new AudioPanelVM(this);
            // Play events that came before the view model existed were dropped, so the icon's
            // first state is read from the player here.
            if (getContext().getPlayerInfo().isPlaying()) {
                mAudioPanelVM.playerIconSelectStatus.set(true);
            }
        }
        mAudioPanelVM.setVisibility(View.VISIBLE);
        // Pushed on every show, so a panel shown again gets the current data source's poster.
        if (mDataSource != null) {
            mAudioPanelVM.posterField.set(mDataSource.getHorizontalPoster());
        }
    }

    /**
     * The view model survives for the next show; clearing the flag lets the next prepare set it
     * again.
     */
    public void hideAudioPanel() {
        if (mAudioPanelVM != null) {
            mAudioPanelVM.setVisibility(View.GONE);
        }
        mHadShowHDRPlusAnimation = false;
    }
}
