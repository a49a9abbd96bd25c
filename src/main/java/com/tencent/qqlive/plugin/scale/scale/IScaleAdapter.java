/*
 * What a zoom handler needs from its host: a texture view, the playback state, and hooks to show
 * or end the zoom display.
 */
package com.tencent.qqlive.plugin.scale.scale;

import android.view.TextureView;

public interface IScaleAdapter {
    void onEndScale();
    TextureView getTextureView();
    void showScale(String scale);
    boolean isPlaying();
}
