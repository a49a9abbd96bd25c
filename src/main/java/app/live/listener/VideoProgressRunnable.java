/*
 * Mirrors a video item's playback progress into its seek bar in two modes. Mode 0 sets the bar's
 * maximum from startValue and its progress from lastValue when isPlaying is false. Any other mode
 * polls the player held by the item's weak reference every 200 ms, stores the display time in
 * lastValue and the duration in startValue, and posts the item's update runnable on each change.
 */
package app.live.listener;

import android.util.Log;

import com.drabetro.zett.player.SVPPlayerView;
import com.drabetro.zett.widget.VideoItemView;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;

public final class VideoProgressRunnable implements Runnable {

  public final VideoItemView view;

  public final int mode;

  public VideoProgressRunnable(VideoItemView view, int mode) {
    this.mode = mode;
    this.view = view;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        if (!view.isPlaying) {
          view.progressSeekBar.setMax(java.lang.Math.toIntExact(view.startValue));
          view.progressSeekBar.setProgress(java.lang.Math.toIntExact(view.lastValue));
        }
        return;
      default:
        VideoProgressRunnable progressRunnable = view.updateRunnable;
        try {
          // The reference is read again on each pass, so the loop ends once its target is
          // collected.
          while (view.weakContext.get() != null) {
            VMTPlayerInfo playerInfo =
                ((SVPPlayerView) view.weakContext.get()).getMediaPlayer()
                    .getPlayerInfo();
            if (playerInfo.getState() == VMTPlayerState.COMPLETION) {
              // The snap to the end happens once per completion; for example, lastValue 4990 with
              // startValue 5000 becomes 5000.
              if (view.lastValue < view.startValue) {
                view.lastValue = view.startValue;
                view.getHandler()
                    .post(progressRunnable);
              }
            } else {
              if (playerInfo.getDisplayTime() != view.lastValue) {
                view.lastValue = playerInfo.getDisplayTime();
                view.startValue = playerInfo.getDuration();
                view.getHandler()
                    .post(progressRunnable);
              }
            }

            Thread.sleep(200);
          }
        } catch (Exception e) {
          // An interrupted sleep or any other exception ends polling after this log.
          Log.e(view.simpleName,
              "thread been interrupted, it terminated peacefully!");
        }
    }
  }
}
