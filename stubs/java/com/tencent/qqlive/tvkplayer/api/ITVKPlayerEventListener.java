package com.tencent.qqlive.tvkplayer.api;

/**
 * Stand-in for ITVKPlayerEventListener of the TVK player SDK (not served by any registry).
 */
public interface ITVKPlayerEventListener {
    void onPlayerEvent(ITVKMediaPlayer player, PlayerEvent event, EventParams params);

    enum PlayerEvent {
        PLAYER_EVENT_OPEN_MEDIA, PLAYER_EVENT_PREPARED, PLAYER_EVENT_START, PLAYER_EVENT_PAUSE, PLAYER_EVENT_STOP,
        PLAYER_EVENT_COMPLETE, PLAYER_EVENT_ERROR
    }

    class EventParams {
        public final long timeMs;

        public EventParams(long timeMs) {
            this.timeMs = timeMs;
        }
    }
}
