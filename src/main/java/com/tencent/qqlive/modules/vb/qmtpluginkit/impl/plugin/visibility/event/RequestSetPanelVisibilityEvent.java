/*
 * Intent event addressed to QMTPanelVisibilityPlugin that requests an explicit visibility, unlike
 * the toggle event, which carries no value and leaves the target state to the receiver.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.QMTPanelVisibilityPlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

/**
 * 请求修改面板显隐状态事件
 */
public class RequestSetPanelVisibilityEvent implements IVMTIntentEvent {
    /**
     * Requested target state, fixed at construction; true asks for the panel to be shown.
     */
    private final boolean mIsVisible;

    /**
     * 构造函数
     *
     * @param isVisible 面板是否可见
     */
    public RequestSetPanelVisibilityEvent(boolean isVisible) {
        mIsVisible = isVisible;
    }

    /**
     * VMT 插件框架的约定方法，所有的 Intent 类型 Event 都需要返回 receiver
     *
     * @return 事件接收者
     */
    @Override
    public Class<? extends VMTBasePlugin<?, ?, ?>> getReceiver() {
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
