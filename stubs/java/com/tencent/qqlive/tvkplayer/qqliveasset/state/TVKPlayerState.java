package com.tencent.qqlive.tvkplayer.qqliveasset.state;

/**
 * Stand-in for TVKPlayerState of the TVK player SDK (not served by any registry): only its
 * state-change listener, which the player context registers.
 */
public final class TVKPlayerState {
    public interface OnStateChangeListener {
        void onStateChange(ITVKPlayerState state);
    }
}
