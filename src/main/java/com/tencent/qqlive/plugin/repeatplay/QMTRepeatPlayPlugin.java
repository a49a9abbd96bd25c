/*
 * Connects repeat play to the player. The receiver turns a repeat request into a loopback type,
 * and openRepeatPlay posts a request to set that loopback, showing a toast when the type is
 * non-zero. getCurRepeatState reads the loopback type back from player info cached when the plugin
 * attaches to a page. Whether repeat play is allowed comes from the host data source.
 */
package com.tencent.qqlive.plugin.repeatplay;

import android.widget.Toast;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestSetLoopbackEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

public class QMTRepeatPlayPlugin extends VMTBasePlugin<QMTRepeatPlayDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> {
    /**
     * Set in onAttachedToPage and null before that; while it is null, getCurRepeatState reports
     * repeat as off.
     */
    private VMTPlayerInfo mPlayerInfo;

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
    }

    @Override
    public void didDetachFromPlayer() {
        super.didDetachFromPlayer();
    }

    public boolean getCurRepeatState() {
        if (mPlayerInfo == null) {
            return false;
        }
        // Any non-zero loopback type counts as repeating, such as the 1 that the receiver sends
        // for an open request.
        return mPlayerInfo.getLoopbackType().get() != 0;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTRepeatPlayReceiver.class;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        mPlayerInfo = mPlayerContext.getPlayerInfo();
    }

    @Override
    public void onCreated() {
        super.onCreated();
    }

    @Override
    public void onDetachedFromPage() {
        super.onDetachedFromPage();
    }

    public void openRepeatPlay(int loopbackType) {
        VMTPlayerInfo playerInfo = getContext().getPlayerInfo();
        // The request is posted for every type, including 0, which getCurRepeatState treats as
        // off; only the toast below depends on the type.
        postEvent(new RequestSetLoopbackEvent(loopbackType, 0, 0));
        // 循环播放开启才Toast
        if (loopbackType != 0) {
            Toast.makeText(getContext().getAppContext(), R.string.repeat_play_open, Toast.LENGTH_SHORT).show();
            playerInfo.getCurrentVideoInfo();
        }
    }

    public boolean isEnable() {
        // Asks the host data source on each call, so the answer follows the host without being
        // stored here.
        return mDataSource.isRepeatPlayEnable();
    }

}
