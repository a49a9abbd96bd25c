package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/**
 * Asks the player for a picture of the current frame at the given size (0 keeps the video's);
 * the result comes back as OnCaptureImageSucceedEvent or OnCaptureImageFailedEvent with the id.
 */
public class RequestCaptureImageEvent extends BasePlayerIntentEvent {
    public final int width;
    public final int height;
    /**
     * Only the id ties an answer event to its request, so several captures at once need distinct
     * ids.
     */
    public final int id;

    public RequestCaptureImageEvent(int width, int height, int id) {
        this.width = width;
        this.height = height;
        this.id = id;
    }
}
