/*
 * Forwards player and UI events to QMTVRVisionPlugin. Once attached, it observes the player state
 * and asks the plugin to apply VR mode when the state reaches VIDEO_PREPARED. Panel visibility
 * changes refresh the VR button, and screen mode changes may exit dual vision and always record
 * the small-screen flag. All state lives in mAttachedPlugin.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision;

import app.holder.ValueWrapper;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.OnQMTPanelVisibilityChangedEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.screenmanager.event.OnQMTScreenModeChangedEvent;

import org.greenrobot.eventbus.Subscribe;

public class QMTVRVisionBaseReceiver extends VMTBasePluginReceiver<QMTVRVisionPlugin> {
    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // 监听播放器状态变化
        observe(VMTPlayerInfo.class, VMTPlayerInfo::getObservableState, this::onPlayerStateChanged);
    }

    @Subscribe
    public void onBottomBarShow(OnQMTPanelVisibilityChangedEvent event) {
        mAttachedPlugin.refreshButton();
    }

    public void onPlayerStateChanged(ValueWrapper oldState, ValueWrapper newState) {
        // A null new state is ignored, and only VIDEO_PREPARED triggers work; every other state
        // falls through.
        if (newState == null) {
            return;
        }
        // 切换vway兼容模式
        if (newState.value == VMTPlayerState.VIDEO_PREPARED) {
            mAttachedPlugin.setVRMode();
        }
    }

    @Subscribe
    public void onScreenRotate(OnQMTScreenModeChangedEvent event) {
        // 竖屏时退出双镜
        if (event.hasChanged() && event.isSmallScreen()) {
            mAttachedPlugin.exitVRDualVisionMode();
        }
        mAttachedPlugin.setIsSmallScreen(event.isSmallScreen());
    }
}
