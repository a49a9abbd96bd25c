/*
 * Does one of two jobs chosen by mode. Mode 0 runs on the view's handler and copies the item's
 * stored duration and progress into its seek bars, unless the user is seeking. Any other mode is a
 * polling loop: every 200 ms it reads the player, updates the stored progress and duration, and
 * posts the item's progress runnable when they change. The loop ends when the media player is gone
 * or when an exception, such as an interrupt, is thrown.
 */
package app.live.listener;

import android.util.Log;

import com.drabetro.zett.player.SVPPlayerView;
import com.drabetro.zett.widget.StreamItemView;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;

public final class StreamProgressRunnable implements Runnable {
  public final int mode;

  public final StreamItemView item;

  public StreamProgressRunnable(StreamItemView item, int mode) {
    this.mode = mode;
    this.item = item;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        if (!item.mIsSeeking) {
          // toIntExact throws ArithmeticException if a stored value does not fit an int, which the
          // seek bar requires.
          item.mDmSeekBar.setMax(java.lang.Math.toIntExact(item.mDuration));
          item.mDmSeekBar.setProgress(java.lang.Math.toIntExact(item.mProgress));

          // The portrait bar is optional and is updated only when present.
          if (item.mPortraitSeekBar != null) {
            item.mPortraitSeekBar.setMax(java.lang.Math.toIntExact(item.mDuration));
            item.mPortraitSeekBar.setProgress(java.lang.Math.toIntExact(item.mProgress));
          }
        }
        return;
      default:
        StreamProgressRunnable progressRunnable = item.mProgressRunnable;
        try {
          // The weak reference is read once before the loop, so afterwards only a null media
          // player ends it normally.
          SVPPlayerView playerView = item.svpPlayerWeakReference.get();
          while (playerView != null && playerView.getMediaPlayer() != null) {
            VMTPlayerInfo playerInfo = playerView.getMediaPlayer()
                .getPlayerInfo();
            if (playerInfo.getState() == VMTPlayerState.COMPLETION) {
              // On completion, progress is snapped to the duration once; for example, 9800 of
              // 10000 becomes 10000, and later polls see no change.
              if (item.mProgress < item.mDuration) {
                item.mProgress = item.mDuration;
                item.getHandler()
                    .post(progressRunnable);
              }
            } else {
              // Duration is refreshed only when the display time has changed, with one post per
              // change.
              if (playerInfo.getDisplayTime() != item.mProgress) {
                item.mProgress = playerInfo.getDisplayTime();
                item.mDuration = playerInfo.getDuration();
                item.getHandler()
                    .post(progressRunnable);
              }
            }

            Thread.sleep(200);
          }
        } catch (Exception e) {
          // Any exception, including the interrupt thrown from sleep, ends polling after this log.
          Log.e(item.TAG, "thread been interrupted, it terminated peacefully!");
        }
    }
  }
}
