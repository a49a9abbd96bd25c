/*
 * A player intent event carrying one boolean, fixed at construction and read back through
 * isBlockError; it holds no other state.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.error;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestBlockErrorEvent extends BasePlayerIntentEvent {

    public RequestBlockErrorEvent(boolean isBlockError) {
        this.isBlockError = isBlockError;
    }

    private final boolean isBlockError;

    public final boolean isBlockError() {
        return this.isBlockError;
    }
}
