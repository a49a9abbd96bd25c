/*
 * Supplies TVK video views: acquireVideoView may return null and is marked for worker threads, and
 * restoreVideoView takes a view back, possibly null.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

public interface VMTVideoViewProvider {
    @Nullable
    @WorkerThread
    ITVKVideoViewBase acquireVideoView();
    boolean restoreVideoView(@Nullable ITVKVideoViewBase view);
}
