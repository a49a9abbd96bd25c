/*
 * A player for long videos that adjusts its layout when the page plugin reports a screen-mode
 * change. initPlayer registers mSelfObserver with the PagePlugin. On a change, the observer asks
 * the data source provider's helper to resize the container, then calls initPlayer again with a
 * mode taken from the full-screen state and the stream ratio.
 */
package com.tencent.qqlive.svpplayer.playerwrapper;

import android.app.Activity;
import android.view.View;

import com.tencent.qqlive.plugin.common.ScreenMode;
import com.tencent.qqlive.svpplayer.Player;
import com.tencent.qqlive.svpplayer.PlayerCallback;
import com.tencent.qqlive.svpplayer.PlayerConfig;
import com.tencent.qqlive.svpplayer.datasource.IPlayerScreenModeChangedCallback;
import com.tencent.qqlive.svpplayer.datasource.LongVideoDataSourceProvider;
import com.tencent.qqlive.svpplayer.pageplugin.PagePlugin;

public final class LongVideoPlayer extends Player<LongVideoDataSourceProvider> {

    private final PlayerCallback mSelfObserver = new PlayerCallback() {
        @Override
        public void onScreenModeChanged(boolean isFullScreen) {

            // 处理 player container size
            LongVideoDataSourceProvider currDataSourceProvider = getCurrentDataSourceProvider();
            if (currDataSourceProvider != null) {
                IPlayerScreenModeChangedCallback switchPlayerScreenModeHelper = currDataSourceProvider.getSwitchPlayerScreenModeHelper();
                if (switchPlayerScreenModeHelper != null) {
                    Activity activity = getMActivity();
                    View anchorView = getMAnchorView();
                    // Resizing is skipped if the provider, its helper, the activity or the anchor
                    // view is missing, and the config step below still runs.
                    if (activity != null && anchorView != null) {
                        switchPlayerScreenModeHelper.changePlayerContainerSize(activity, anchorView, isFullScreen);
                    }
                }
            }

            // 处理config
            PlayerConfig<LongVideoDataSourceProvider> mPlayerCfg = getPlayerConfig();
            if (mPlayerCfg != null) {
                // mode
                LongVideoDataSourceProvider provider = getCurrentDataSourceProvider();
                // Full screen gives mode 0. Otherwise a ratio below 1 gives 1, so 0.5625 gives 1,
                // while 1.78, or a missing provider with its default 2.0, gives 2.
                float ratio = provider != null ? provider.getVideoStreamRatio() : 2.0F;
                int mode = isFullScreen ? 0 :
                        ratio < 1.0F ? 1 : 2;

                // init
                initPlayer(mPlayerCfg, mode);
            }
        }
    };

    @Override
    public void initPlayer(PlayerConfig<LongVideoDataSourceProvider> playerConfig, @ScreenMode int mode) {
        super.initPlayer(playerConfig, mode);
        // 监听PagePlugin的屏幕模式变化
        PagePlugin pagePlugin = pagePlugin();
        if (pagePlugin != null) {
            // Because mSelfObserver itself calls initPlayer, every screen-mode change runs this
            // registration again.
            pagePlugin.registerCallback(mSelfObserver);
        }
    }

}
