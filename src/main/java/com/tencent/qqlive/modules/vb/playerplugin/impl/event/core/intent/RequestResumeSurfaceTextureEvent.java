/*
 * Intent event whose mutable isSuccess flag works as a result slot: it starts false and changes
 * only through setSuccess.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestResumeSurfaceTextureEvent extends BasePlayerIntentEvent {

    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
