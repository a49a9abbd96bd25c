/*
 * Holds the interrupt state that the plugin shares with other plugins. The paused-by-mobile flag
 * is observable so watchers see each change. Play availability is a plain boolean refreshed by the
 * plugin. Only the plugin writes either value.
 */
package com.tencent.qqlive.plugin.networkinterrupt;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.plugin.common.IQMTNetworkInterruptInfo;

public class QMTNetworkInterruptInfoImpl extends IQMTNetworkInterruptInfo {
    private final VMTObservableData<Boolean> mIsPausedByMobileNet = new VMTObservableData<>(false);
    private boolean mIsPlayAvailable;

    @Override
    public boolean isPlayAvailable() {
        return mIsPlayAvailable;
    }

    public void pausedByMobileNet(boolean pausedByMobileNet) {
        mIsPausedByMobileNet.set(pausedByMobileNet);
    }

    /**
     * Resets only play availability; the plugin clears the paused flag separately during detach.
     */
    public void reset() {
        mIsPlayAvailable = false;
    }

    public void setPlayAvailable(boolean playAvailable) {
        mIsPlayAvailable = playAvailable;
    }

    @Override
    public VMTObservableData<Boolean> isPausedByMobileNet() {
        return mIsPausedByMobileNet;
    }
}
