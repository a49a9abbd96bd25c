/*
 * Base contract for control-bar plugin info. It gives the bar's visibility both as a one-off
 * check, which ignores any running animation, and as observable data for listeners.
 */
package com.tencent.qqlive.plugin.common;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

public abstract class IQMTControlBarPluginInfo extends VMTBasePluginInfo {
    /**
     * 判断ControlBarView的可见性
     * 当前View是否可见，不包括View的动画
     * @return true：Visible，false：Gone
     */
    public abstract boolean isViewShowing();
    /**
     * ControlBarView可见性数据
     */
    public abstract AbsObservableData<Boolean> getIsViewShowingField();

}
