package com.drabetro.cloud.listener;

/**
 * The commands sent to the audio player service and the states it reports back (over EventBus).
 */
public enum AudioPlayerType {
    /**
     * One type for both directions, so a constant's meaning depends on which side posts it.
     */
    SERVICE_PLAY_ENTRY,
    SERVICE_PLAY_NEXT,
    SERVICE_PLAY_PREVIOUS,
    SERVICE_PAUSE,
    SERVICE_RESUME_PLAYING,
    SERVICE_SEEK_TO,
    SERVICE_RELEASE,
    SERVICE_CLEAR_PLAYER,
    SERVICE_NOTI_PAUSE,
    SERVICE_NOTI_ONDESTORY,
    SERVICE_PREPARING,
    SERVICE_PREPARED,
    SERVICE_UPDATE_NAME,
    SERVICE_AUDIO_OVER,
    SERVICE_UNAVAILABLE
}
