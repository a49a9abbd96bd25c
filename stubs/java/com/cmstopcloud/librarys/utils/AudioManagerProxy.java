// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.media.AudioManager;

/** Holds the audio focus for playback. */
public class AudioManagerProxy implements AudioManager.OnAudioFocusChangeListener {
    private final AudioManager audioManager;
    private boolean hasFocus;

    public AudioManagerProxy(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Asks for the focus if it isn't held yet; true when it is held. */
    public boolean isHasFocus() {
        if (!hasFocus && audioManager != null) {
            hasFocus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return hasFocus;
    }

    public void releaseAudioFocus() {
        if (hasFocus && audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
        hasFocus = false;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        hasFocus = focusChange == AudioManager.AUDIOFOCUS_GAIN;
    }
}
