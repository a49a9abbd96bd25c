/*
 * Carries one player event to the thread that runs it: a handler, a playback position in
 * milliseconds and a kind. On completion it resets the handler's player state, publishes
 * COMPLETION at that position and, in loopback type 2, reopens the current video between the
 * handler's loopback bounds.
 */
package app.callbacks;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils;

public final class PlayerEventTask implements Runnable {
    public final int type;
    public final PlayerPluginHandler handler;
    public final long positionMs;

    public PlayerEventTask(PlayerPluginHandler handler, long positionMs, int type) {
        this.type = type;
        this.handler = handler;
        this.positionMs = positionMs;
    }

    @Override
    public void run() {
        // Type 0 handles playback completion; any other type dispatches a play event.
        switch (this.type) {
            case 0:
                this.handler.log("VMTPlayerPluginHandler", "completion");
                // A player already in completion state is left alone, so a repeated completion
                // does not reset, publish or reopen a second time.
                if (!VMTPlayerInfoUtils.isCompletionState(this.handler.playerInfo)) {
                    this.handler.resetPlayerState();
                    VMTVideoInfo videoInfo = this.handler.playerInfo.getCurrentVideoInfo();
                    if (videoInfo != null) {
                        videoInfo.appointedSkipStartMs = 0;
                    }
                    this.handler.updateState(VMTPlayerState.COMPLETION, this.positionMs);
                    // COMPLETION is published before the reopen, and a missing current video skips
                    // the reopen.
                    if (this.handler.playerInfo.getLoopbackType().get().intValue() == 2 && videoInfo != null) {
                        this.handler.open(videoInfo, this.handler.getLoopbackStart(), this.handler.getLoopbackEnd());
                    }
                }
                return;
            default:
                OnPlayEvent event = new OnPlayEvent(this.positionMs);
                this.handler.dispatchEvent(event);
                return;
        }
    }
}
