package com.tencent.qqlive.tvkplayer.api;

/**
 * Stand-in for TVKTrackInfo of the TVK player SDK (not served by any registry): one track of the media (2 is audio)
 */
public class TVKTrackInfo {
    public int trackType;
    public String trackName;
    private boolean selected;

    public TVKTrackInfo(int trackType, String trackName) {
        this.trackType = trackType;
        this.trackName = trackName;
    }

    public int getTrackType() {
        return trackType;
    }

    public String getTrackName() {
        return trackName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
