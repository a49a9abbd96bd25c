/*
 * Plugin info contract that exposes background-play mode as observable boolean data, which
 * listeners can follow as it changes.
 */
package com.tencent.qqlive.plugin.common;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

public abstract class IQMTBackPlayPluginInfo extends VMTBasePluginInfo {

    /**
     * 是否是后台播放模式
     * @return true 后台播放模式 false 正常
     */
    public abstract AbsObservableData<Boolean> isPlayBackground();
}
