package com.tencent.qqlive.tvkplayer.api.render;

/**
 * Stand-in for ITVKVideoViewBase of the TVK player SDK (not served by any registry): the view a player draws into
 */
public interface ITVKVideoViewBase extends ITVKDrawableContainer {
    boolean storeSurfaceTexture();

    boolean resumeSurfaceTexture();

    void releaseSurfaceTexture();
}
