/*
 * State event reporting a successful screenshot, carrying an id plus the image's width, height and
 * bitmap as public final fields set once.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state;

import android.graphics.Bitmap;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

/***
 * @Description 截图成功
 */
public final class OnCaptureImageSucceedEvent extends BasePlayerStateEvent {
    public final int id;
    public final int width;
    public final int height;
    public final Bitmap bitmap;

    /**
     * The bitmap reference is kept as passed, and width and height are stored separately rather
     * than read from it.
     */
    public OnCaptureImageSucceedEvent(int id, int width, int height, Bitmap bitmap) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
    }
}
