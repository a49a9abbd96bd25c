/*
 * Immutable state event carrying the panel's new visibility, with QMTPanelVisibilityPlugin named
 * as its sender; QMTVRVisionBaseReceiver subscribes to it to refresh the VR button.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.QMTPanelVisibilityPlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

/**
 * QMT 面板显隐状态变化后发送该事件
 */
public class OnQMTPanelVisibilityChangedEvent implements IVMTStateEvent {
    /**
     * Set once in the constructor, so each event instance reports a single visibility value.
     */
    private final boolean mIsVisible;

    /**
     * 构造函数
     *
     * @param isVisible 面板是否可见
     */
    public OnQMTPanelVisibilityChangedEvent(boolean isVisible) {
        mIsVisible = isVisible;
    }

    /**
     * Returns the plugin class, not an instance, as the declared origin of the event.
     */
    @Override
    public Class<? extends VMTBasePlugin<?, ?, ?>> getSender() {
        return QMTPanelVisibilityPlugin.class;
    }

    /**
     * 面板是否可见
     *
     * @return true 可见
     */
    public final boolean isVisible() {
        return mIsVisible;
    }
}
