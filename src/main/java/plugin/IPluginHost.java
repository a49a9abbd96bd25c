package plugin;

import android.view.View;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

/**
 * The player plugin as its handlers see it: logging, events, state and the skip rules.
 */
public interface IPluginHost {
    View getRootView();

    void error(String subTAG, String msg, Throwable e);

    void info(String subTAG, String msg);

    void sendEvent(BasePlayerIntentEvent event);

    void sendEvent(BasePlayerStateEvent event);

    /**
     * BasePlugin calls this only after playerInfo has accepted the state.
     */
    void notifyPlayerState(VMTPlayerState playerState);

    boolean canPlayWhenPrepared();

    /**
     * Returns the skip end to use, picked from the player's end time and the suggested one.
     */
    long getFinalSkipEndMs(long playerEndTime, long suggestEndTime);

    /**
     * Returns the skip start to use, picked from the default start and the given one.
     */
    long getFinalSkipStartMs(long defaultStartTimeMs, long startTimeMs);
}
