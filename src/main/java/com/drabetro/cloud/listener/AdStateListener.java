package com.drabetro.cloud.listener;

/** Told when a video advert ends (position: "start" or "end" of the video) or is skipped. */
public interface AdStateListener {
    /**
     * Called when the advert plays to its end.
     */
    void onAdFinished(String position);

    /**
     * Called when the viewer skips the advert.
     */
    void onAdSkipped(String position);
}
