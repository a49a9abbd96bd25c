/*
 * Plugin info contract telling whether playback can go on normally, and exposing as observable
 * data whether the mobile network paused it.
 */
package com.tencent.qqlive.plugin.common;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

public abstract class IQMTNetworkInterruptInfo extends VMTBasePluginInfo {
    /**
     * 是否是正常播放状态
     * @return true/false
     */
    public abstract boolean isPlayAvailable();

    /**
     * 是否是因为网络问题导致的中断
     * @return true/false
     */
    public abstract AbsObservableData<Boolean> isPausedByMobileNet();
}
