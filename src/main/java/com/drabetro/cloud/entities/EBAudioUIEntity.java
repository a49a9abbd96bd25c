package com.drabetro.cloud.entities;

import com.drabetro.cloud.listener.AudioPlayerType;
import java.io.Serializable;

public class EBAudioUIEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public AudioPlayerType cmdType;
    public int duration;
    public boolean isOver;
    public boolean isPlaying;
    public int lastBufferPercent;
    public int seekToPosition;
    public boolean isPrepared;

    public EBAudioUIEntity() {
    }

    /**
     * Only cmdType is set; the numbers stay 0 and the flags false.
     */
    public EBAudioUIEntity(AudioPlayerType cmdType) {
        this.cmdType = cmdType;
    }

    /**
     * Argument order differs from field order: three ints, then isPlaying, isPrepared, isOver;
     * swapping two ints or two booleans still compiles.
     */
    public EBAudioUIEntity(AudioPlayerType cmdType, int duration, int lastBufferPercent, int seekToPosition, boolean isPlaying, boolean isPrepared, boolean isOver) {
        this.cmdType = cmdType;
        this.duration = duration;
        this.lastBufferPercent = lastBufferPercent;
        this.seekToPosition = seekToPosition;
        this.isPlaying = isPlaying;
        this.isPrepared = isPrepared;
        this.isOver = isOver;
    }
}
