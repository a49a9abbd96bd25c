package replay;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfoImpl;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestLoadVideoEvent;

import plugin.IPluginHost;

/**
 * Plays the current video again from a position, by loading it anew.
 */
public final class ReplayUtils {

    private ReplayUtils() {
    }

    public static void replay(IPluginHost plugin, VMTPlayerInfoImpl playerInfo, long positionMs) {
        VMTVideoInfo videoInfo = playerInfo.getCurrentVideoInfo();
        // With no current video there is nothing to reload, and the call does nothing.
        if (videoInfo == null) {
            return;
        }
        // The start position travels on the video info, so it must be set before the load event is
        // sent.
        videoInfo.appointedSkipStartMs = positionMs;
        plugin.sendEvent(new RequestLoadVideoEvent(videoInfo));
    }
}
