/*
 * Intent event sent to QMTDefinitionPlugin that carries one int, a visibility value fixed at
 * construction, telling the receiver how to refresh its tips.
 */
package com.tencent.qqlive.plugin.definition.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.definition.QMTDefinitionPlugin;

/**
 * QMT清晰度tip刷新事件
 */
public class RequestQMTRefreshDefinitionToastsEvent implements IVMTIntentEvent {
    /**
     * Set only in the constructor and read back unchanged by getTipShowVisibility.
     */
    private final int mTipShowVisibility;
    public RequestQMTRefreshDefinitionToastsEvent(int visibility) {
        mTipShowVisibility = visibility;
    }

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTDefinitionPlugin.class;
    }

    public int getTipShowVisibility() {
        return mTipShowVisibility;
    }
}
