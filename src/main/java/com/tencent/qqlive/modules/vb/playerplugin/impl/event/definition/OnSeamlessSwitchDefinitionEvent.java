/*
 * State event telling listeners whether seamless definition switching is supported, carried as one
 * boolean fixed at construction.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

/***
 * @Description 是否支持无缝切换
 */
public final class OnSeamlessSwitchDefinitionEvent extends BasePlayerStateEvent {
    private final boolean isSupportSeamlessDefinitionChange;

    public OnSeamlessSwitchDefinitionEvent(boolean isSupportSeamlessDefinitionChange) {
        this.isSupportSeamlessDefinitionChange = isSupportSeamlessDefinitionChange;
    }

    /**
     * Returns the flag exactly as it was passed to the constructor.
     */
    public final boolean isSupportSeamlessDefinitionChange() {
        return isSupportSeamlessDefinitionChange;
    }
}
