/*
 * Bridges the player's image-capture callbacks into the plugin event system. On init it registers
 * itself as the player's capture listener, and on release it unregisters itself. Each success or
 * failure callback is re-posted unchanged as an event, including the flag, format, duration and
 * bitmap.
 */
package app.capture;

import android.graphics.Bitmap;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnCaptureImageFailedEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnCaptureImageSucceedEvent;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;

import java.util.concurrent.atomic.AtomicInteger;

import plugin.BasePlugin;

public final class CaptureImagePlugin extends BasePlugin implements ITVKMediaPlayer.OnCaptureImageListener {
    public AtomicInteger captureTaskId;

    @Override
    public final void onInit() {
        player.setOnCaptureImageListener(this);
    }

    @Override
    public final void onRelease() {
        player.setOnCaptureImageListener(null);
        // The task counter is only touched when one has been set. Storing -1 with lazySet marks it
        // on release without a full memory barrier.
        AtomicInteger atomicInteger = this.captureTaskId;
        if (atomicInteger != null) {
            atomicInteger.lazySet(-1);
        }
    }

    @Override
    public final void onCaptureImageFailed(ITVKMediaPlayer player, int flag, int errCode) {
        postEvent(new OnCaptureImageFailedEvent(flag, errCode));
    }

    @Override
    public final void onCaptureImageSucceed(ITVKMediaPlayer player, int flag, int pictureFormat, int duration, Bitmap bitmap) {
        postEvent(new OnCaptureImageSucceedEvent(flag, pictureFormat, duration, bitmap));
    }
}
