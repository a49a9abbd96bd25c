/*
 * Makes a stream player react to each screen-mode change. On a change it resizes the player
 * container and re-initializes the player with a layout mode chosen from the video's aspect ratio.
 * initPlayer registers the self-observer after the base setup, and that observer calls initPlayer
 * again on each switch.
 */
package com.drabetro.zett.player.widget;

import android.app.Activity;
import android.view.View;

import com.tencent.qqlive.svpplayer.Player;
import com.tencent.qqlive.svpplayer.PlayerCallback;
import com.tencent.qqlive.svpplayer.PlayerConfig;
import com.tencent.svpplayer.demo.widget.CustomStreamDataSourceProvider;

public class CustomStreamPlayer extends Player<CustomStreamDataSourceProvider> {
    private final PlayerCallback mSelfObserver = new PlayerCallback() {
        @Override // com.tencent.qqlive.svpplayer.PlayerCallback
        public void onScreenModeChanged(boolean isFullScreen) {
            Activity activity = CustomStreamPlayer.this.getMActivity();
            View anchorView = CustomStreamPlayer.this.getMAnchorView();
            // The container is resized only when both the activity and the anchor view exist.
            // Re-initializing below does not depend on this.
            if (activity != null && anchorView != null) {
                CustomStreamPlayer.this.getCurrentDataSourceProvider().getSwitchPlayerScreenModeHelper().changePlayerContainerSize(activity, anchorView, isFullScreen);
            }
            if (CustomStreamPlayer.this.getPlayerConfig() == null) {
                return;
            }
            // A ratio of 0 is replaced by 2.0. Full screen gives mode 0. Otherwise a ratio below
            // 1, such as 0.5625, gives mode 1, and a ratio of 1 or more, such as 1.78 or the 2.0
            // fallback, gives mode 2.
            float videoStreamRatio = CustomStreamPlayer.this.getCurrentDataSourceProvider().getVideoStreamRatio() != 0.0f ? CustomStreamPlayer.this.getCurrentDataSourceProvider().getVideoStreamRatio() : 2.0f;
            CustomStreamPlayer.this.initPlayer(CustomStreamPlayer.this.getPlayerConfig(), isFullScreen ? 0 : videoStreamRatio < 1.0f ? 1 : 2);
        }
    };

    @Override // com.tencent.qqlive.svpplayer.Player
    public void initPlayer(PlayerConfig<CustomStreamDataSourceProvider> playerConfig, int mode) {
        super.initPlayer(playerConfig, mode);
        // Registration runs after super.initPlayer on every call, including the calls the observer
        // itself makes.
        registerCallback(this.mSelfObserver);
    }
}
