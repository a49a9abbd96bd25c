package com.tencent.qqlive.tvkplayer.api.render;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the TVK player SDK's video view (not served by any registry): an empty view the
 * stand-in engine "draws" into; it has no surface to keep.
 */
public class TVKVideoViewStandIn extends FrameLayout implements ITVKVideoViewBase {

    public TVKVideoViewStandIn(Context context) {
        super(context);
    }

    @Override
    public boolean storeSurfaceTexture() {
        return false;
    }

    @Override
    public boolean resumeSurfaceTexture() {
        return false;
    }

    @Override
    public void releaseSurfaceTexture() {
    }
}
