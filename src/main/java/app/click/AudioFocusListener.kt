package app.click

import android.media.AudioManager

/** Holds the audio focus while the page is paused; focus changes are ignored. */
class AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
    /**
     * Empty, so a focus loss neither pauses nor ducks anything.
     */
    override fun onAudioFocusChange(focusChange: Int) {
    }
}
