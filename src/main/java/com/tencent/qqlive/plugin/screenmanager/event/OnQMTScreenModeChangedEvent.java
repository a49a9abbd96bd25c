/*
 * State event sent by QMTScreenModePlugin. It tells listeners whether the player is in small
 * screen and whether the mode changed; both values are fixed when the event is built.
 */
package com.tencent.qqlive.plugin.screenmanager.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.screenmanager.QMTScreenModePlugin;

/**
 * 小屏、全屏模式改变事件
 */

public class OnQMTScreenModeChangedEvent implements IVMTStateEvent {

    private final boolean mHasChanged;
    private final boolean mIsSmallScreen;

    /**
     * The arguments come in the order small screen, then changed, which is the reverse of the
     * field declarations.
     */
    public OnQMTScreenModeChangedEvent(boolean isSmallScreen, boolean hasChanged) {
        mIsSmallScreen = isSmallScreen;
        mHasChanged = hasChanged;
    }

    @Override
    public Class<? extends VMTBasePlugin<?, ?, ?>> getSender() {
        return QMTScreenModePlugin.class;
    }

    public boolean hasChanged() {
        return mHasChanged;
    }

    public boolean isSmallScreen() {
        return mIsSmallScreen;
    }
}
