/*
 * Player-side capture contract: request a frame at a time and format, plus a capture-listener
 * slot.
 */
package app.capture;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;

public interface ImageCapturer {
    int captureImageInTime(int time, int pictureFormat) throws IllegalAccessException;

    void setOnCaptureImageListener(ITVKMediaPlayer.OnCaptureImageListener listener);
}
