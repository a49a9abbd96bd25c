/*
 * Toggles short-video playback and keeps a play/pause view model in step with the player. The
 * receiver sends single taps to postPlayEvent and sends play, pause, completion and error
 * notifications to updatePlayState, which only refreshes the view model. The view model is made
 * invisible on each attach to a player.
 */
package com.tencent.qqlive.plugin.shortvideoplaypause;

import android.view.View;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

/**
 * @Desc: 播放暂停插件
 */
public class ShortVideoPlayPausePlugin extends VMTBasePlugin<IVMTPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> {

    private static final String TAG = "ShortVideoPlayPausePlugin";

    /**
     * Created together with the plugin, so it already exists when the first attach or refresh
     * reaches it.
     */
    private ShortVideoPlayPausePluginViewModel mShortVideoPlayPausePluginViewModel = new ShortVideoPlayPausePluginViewModel(this);

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return ShortVideoPlayPausePluginReceiver.class;
    }

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
        if (mShortVideoPlayPausePluginViewModel != null) {
            mShortVideoPlayPausePluginViewModel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Chooses the request from the current state: if playing, it posts RequestPauseEvent tagged
     * with TAG, otherwise RequestPlayEvent(true). With no player info it returns without posting
     * or refreshing.
     */
    public void postPlayEvent() {
        VMTPlayerInfo playerInfo = this.getPlayerInfo();
        if (playerInfo == null) {
            return;
        }
        boolean isPlay = playerInfo.isPlaying();
        if (isPlay) {
            this.postEvent(new RequestPauseEvent(TAG));
        } else {
            this.postEvent(new RequestPlayEvent(true));
        }
        // Reads isPlaying again after posting instead of reusing isPlay, so the view model gets
        // whatever state the player reports at this point.
        mShortVideoPlayPausePluginViewModel.updatePlayState(getPlayerInfo().isPlaying());
    }

    /**
     * Only refreshes the view model and posts no request; it does nothing while there is no player
     * info.
     */
    public void updatePlayState() {
        if (getPlayerInfo() == null) {
            return;
        }
        mShortVideoPlayPausePluginViewModel.updatePlayState(getPlayerInfo().isPlaying());
    }

}
