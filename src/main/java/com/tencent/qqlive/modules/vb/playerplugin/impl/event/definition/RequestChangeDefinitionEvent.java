/*
 * Intent event asking the player to switch playback definition to the carried VMTDefinition, which
 * is set once and read through a getter.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/***
 * @Description 切换播放清晰度
 */
public final class RequestChangeDefinitionEvent extends BasePlayerIntentEvent {
    private final VMTDefinition definition;

    /**
     * The definition reference is stored as given and returned unchanged by getDefinition.
     */
    public RequestChangeDefinitionEvent(VMTDefinition definition) {
        this.definition = definition;
    }

    public final VMTDefinition getDefinition() {
        return definition;
    }
}
