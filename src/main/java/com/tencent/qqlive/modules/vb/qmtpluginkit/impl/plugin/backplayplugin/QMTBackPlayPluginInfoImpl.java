/*
 * Shared info for back play. It is one observable boolean, starting at false, that the plugin
 * flips and that others read or observe through isPlayBackground.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.backplayplugin;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.plugin.common.IQMTBackPlayPluginInfo;

public class QMTBackPlayPluginInfoImpl extends IQMTBackPlayPluginInfo {
    VMTObservableData<Boolean> isPlayBackground = new VMTObservableData<>(false);
    @Override
    public AbsObservableData<Boolean> isPlayBackground() {
        return isPlayBackground;
    }

    /**
     * Writes go through the observable, so observers of isPlayBackground see each change.
     */
    public void setPlayBackground(boolean playBackground) {
        isPlayBackground.set(playBackground);
    }
}
