package app.live.listener;

import android.util.Log;

import com.drabetro.zett.player.SVPPlayerView;
import com.drabetro.zett.widget.StreamItemView;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;

/**
 * Mode 0 pushes the stored duration and position into the bars on the UI thread; any other mode
 * polls the player on a background thread every 200 ms.
 */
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
        if (!item.initialized) {
          // toIntExact throws ArithmeticException when a value is beyond int range.
          item.progressBar.setMax(java.lang.Math.toIntExact(item.lastViewTime));
          item.progressBar.setProgress(java.lang.Math.toIntExact(item.lastLikeTime));

          if (item.portraitSeekBar != null) {
            item.portraitSeekBar.setMax(java.lang.Math.toIntExact(item.lastViewTime));
            item.portraitSeekBar.setProgress(java.lang.Math.toIntExact(item.lastLikeTime));
          }
        }
        return;
      default:
        // The item's own runnable is posted, which is assumed to be the mode 0 instance that
        // refreshes the bars.
        StreamProgressRunnable progressRunnable = item.playerListener;
        try {
          SVPPlayerView playerView = item.playerViewRef.get();
          while (playerView != null && playerView.getMediaPlayer() != null) {
            VMTPlayerInfo playerInfo = playerView.getMediaPlayer()
                .getPlayerInfo();
            // On completion the position is snapped to the duration once, so the bar ends full
            // even if the last poll was short of it.
            if (playerInfo.getState() == VMTPlayerState.COMPLETION) {
              if (item.lastLikeTime < item.lastViewTime) {
                item.lastLikeTime = item.lastViewTime;
                item.getHandler()
                    .post(progressRunnable);
              }
            } else {
              if (playerInfo.getDisplayTime() != item.lastLikeTime) {
                item.lastLikeTime = playerInfo.getDisplayTime();
                item.lastViewTime = playerInfo.getDuration();
                item.getHandler()
                    .post(progressRunnable);
              }
            }

            // The loop ends when the view reference is cleared or the player is released; an
            // interrupt during the sleep also ends it through the catch.
            Thread.sleep(200);
          }
        } catch (Exception e) {
          Log.e(item.simpleClassName, "thread been interrupted, it terminated peacefully!");
        }
    }
  }
}
