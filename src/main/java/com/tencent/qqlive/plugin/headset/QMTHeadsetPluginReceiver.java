/*
 * Bridges QMTHeadsetPlugin to the player. On attach it installs itself as the plugin's delegate
 * and observes VMTPlayerInfo; applyMutePlay forwards a mute value to the plugin. Foreground checks
 * use QMTPlayerArbiterInfo, fetched after a player-installed event. Detaching clears the delegate
 * and the arbiter info.
 */
package com.tencent.qqlive.plugin.headset;

import com.tencent.qqlive.modules.vb.pageplugin.impl.PluginInfoGetter;
import com.tencent.qqlive.modules.vb.pageplugin.impl.DataChangedDispatcher;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.event.OnVMTPlayerInstalledEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.playerarbiterplugin.QMTPlayerArbiterInfo;

import org.greenrobot.eventbus.Subscribe;

public class QMTHeadsetPluginReceiver extends VMTBasePluginReceiver<QMTHeadsetPlugin> implements
        IQMTHeadsetReceiverDelegate {

    /**
     * Null until the first OnVMTPlayerInstalledEvent and again after detach; isPageFront answers
     * false while it is null.
     */
    QMTPlayerArbiterInfo mPlayerArbiterInfo;

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        mAttachedPlugin.setReceiverDelegate(this);
        // 监听静音播放状态变化
        observe(VMTPlayerInfo.class, new PluginInfoGetter(4), new DataChangedDispatcher(this, 12));
    }

    public static void applyMutePlay(QMTHeadsetPluginReceiver receiver, Boolean oldData, Boolean newData) {
        receiver.handleMutePlay(oldData, newData);
    }

    private void handleMutePlay(Boolean oldData, Boolean newData) {
        // A null value counts as not muted.
        boolean isMutePlay = newData == null ? false : newData;
        mAttachedPlugin.setMutePlay(isMutePlay);
    }

    @Override
    public void onDetachedFromPlayer() {
        super.onDetachedFromPlayer();
        mAttachedPlugin.setReceiverDelegate(null);
        // Cleared so that after a reattach the info is fetched again on the next installed event.
        mPlayerArbiterInfo = null;
    }

    @Override
    public boolean isPageFront() {
        return mPlayerArbiterInfo != null && mPlayerArbiterInfo.isPlayerInForeground();
    }

    @Override
    public boolean isNeedHandlePlayByHeadsetStatus() {
        // Always true, so the plugin always pauses or plays the player while this receiver is its
        // delegate.
        return true;
    }

    @Subscribe
    public void onPluginInstalled(OnVMTPlayerInstalledEvent pluginInstalledEvent) {
        // Fetched only once; later installed events keep the existing reference.
        if (mPlayerArbiterInfo == null) {
            mPlayerArbiterInfo = this.mPlayerContext.getPluginInfo(QMTPlayerArbiterInfo.class);
        }
    }

}
