package com.drabetro.common;

/**
 * Posted (EventBus) when reading aloud changes: state 1 reading, 2 stopped or paused.
 */
public class VoiceReadStateEvent {
    public final int state;

    public VoiceReadStateEvent(int state) {
        // Not checked: values other than 1 and 2 pass through unchanged.
        this.state = state;
    }
}
