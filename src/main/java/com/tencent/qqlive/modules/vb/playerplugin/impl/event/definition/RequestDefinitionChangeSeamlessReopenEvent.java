/*
 * Intent event carrying the target VMTDefinition for the reopen flow used during a seamless
 * definition switch; it has the same shape as RequestChangeDefinitionEvent but is a distinct type.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/***
 * @Description 无缝切换清晰度时重开流程
 */
public final class RequestDefinitionChangeSeamlessReopenEvent extends BasePlayerIntentEvent {
    private final VMTDefinition definition;

    /**
     * The definition reference is stored as given, with no null check.
     */
    public RequestDefinitionChangeSeamlessReopenEvent(VMTDefinition definition) {
        this.definition = definition;
    }

    public final VMTDefinition getDefinition() {
        return definition;
    }
}
