package com.tencent.qqlive.tvkplayer.qqliveasset.trigger;

import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;

/**
 * Stand-in for ITVKStateMatcher of the TVK player SDK (not served by any registry): tells whether a
 * player function applies in the player's state.
 */
public interface ITVKStateMatcher {
    boolean isMatch(ITVKPlayerState state);
}
