/*
 * Plugin info contract for the player's screen mode. It gives the vertical-stream flag and stream
 * ratio, the ScreenMode value, and the small-screen and forced-full-screen flags, with observables
 * for the vertical-stream flag and the mode.
 */
package com.tencent.qqlive.plugin.common;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

public abstract class IQMTScreenModePluginInfo extends VMTBasePluginInfo {
    public abstract boolean isVerticalStream();
    public abstract float getStreamRatio();
    public abstract AbsObservableData<Boolean> getVerticalStreamObservable();
    @ScreenMode
    public abstract int getScreenMode();
    public abstract AbsObservableData<Integer> getScreenModeObservable();
    public abstract boolean isSmallScreen();
    public abstract boolean isForceFullScreen();
}
