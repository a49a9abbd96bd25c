/*
 * Holds one flag recording whether a definition-switch animation is currently showing, written
 * through recordShowingDefinitionSwitchAnim and read through isShowingDefinitionSwitchAnim.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

public class QMTDefinitionAnimationInfo extends VMTBasePluginInfo {

    // 是否有正在播放的清晰度切换动画
    private boolean mIsShowingDefinitionSwitchAnim;

    public boolean isShowingDefinitionSwitchAnim() {
        return mIsShowingDefinitionSwitchAnim;
    }

    public void recordShowingDefinitionSwitchAnim(boolean mIsShowingDefinitionSwitchAnim) {
        this.mIsShowingDefinitionSwitchAnim = mIsShowingDefinitionSwitchAnim;
    }
}
