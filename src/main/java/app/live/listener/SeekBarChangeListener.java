/*
 * Drives seek-bar scrubbing for item views held in container: types 0 and 1 treat it as a
 * StreamItemView, and any other type as a VideoItemView. onStartTrackingTouch sets the view's
 * seeking flag and grows the bar to 16dp. onProgressChanged updates the time labels while that
 * flag is set. onStopTrackingTouch clears the flag, shrinks the bar to 13dp, seeks the player to
 * the bar's progress and restores the overlays. Type 1 shows no labels or overlays. It cancels the
 * view's handler message 0 during a drag and reposts it afterwards.
 */
package app.live.listener;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.drabetro.zett.player.SVPPlayerView;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.utils.DisplayUtils;
import com.drabetro.zett.widget.StreamItemView;
import com.drabetro.zett.widget.VideoItemView;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    // 0 - streamView with seek time display
    // 1 - streamView with auto-hide handler
    // others - videoView
    public final int type;

    /**
     * Cast to StreamItemView or VideoItemView according to type. A mismatched view throws
     * ClassCastException on the first callback.
     */
    public final RelativeLayout container;

    public SeekBarChangeListener(RelativeLayout container, int action) {
        this.type = action;
        this.container = container;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        // Labels update only during a drag, between onStartTrackingTouch setting the flag and
        // onStopTrackingTouch clearing it. For video views the flag is isPlaying. Type 1 never
        // updates labels.
        switch (type) {
            default:
                if (((VideoItemView) container).isPlaying) {
                    handleSeekChanged(seekBar, progress, fromTouch);
                }
                break;
            case 0:
                if (((StreamItemView) container).mIsSeeking) {
                    handleSeekChanged(seekBar, progress, fromTouch);
                }
                break;
            case 1:
                break;
        }
    }

    private void handleSeekChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        // The bar's maximum is shown as the total, so both labels use the seek bar's units through
        // CommonUtils.formatDuration.
        int duration = seekBar.getMax();
        switch (type) {
            case 0:
                ((StreamItemView) container).binding.seekTimeCurrent.setText(CommonUtils.formatDuration(progress));
                ((StreamItemView) container).binding.seekTimeTotal.setText(CommonUtils.formatDuration(duration));
                break;
            default:
                ((VideoItemView) container).binding.seekTimeCurrent.setText(CommonUtils.formatDuration(progress));
                ((VideoItemView) container).binding.seekTimeTotal.setText(CommonUtils.formatDuration(duration));
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (type) {
            default:
            {
                VideoItemView videoView = (VideoItemView) container;
                // Setting isPlaying here is what lets onProgressChanged start updating the time
                // labels.
                videoView.isPlaying = true;
                if (seekBar != null) {
                    ViewGroup.LayoutParams lp = seekBar.getLayoutParams();
                    // Grows the bar to 16dp while dragging; onStopTrackingTouch sets it back to
                    // 13dp.
                    lp.height = DisplayUtils.dp2px(16);
                    seekBar.setLayoutParams(lp);
                }
                // Shows the seek-time row and hides the side and user rows. INVISIBLE keeps their
                // space, so the layout does not shift.
                videoView.binding.linearSeekTime.setVisibility(View.VISIBLE);
                videoView.binding.linearRightLayout.setVisibility(View.INVISIBLE);
                videoView.binding.linearUser.setVisibility(View.INVISIBLE);
                // Swaps the bottom mask background for the drag; onStopTrackingTouch sets the
                // other resource back.
                videoView.binding.viewVideoMaskBottom.setBackgroundResource(2131231386);
                break;
            }
            case 0:
            {
                StreamItemView streamView = (StreamItemView) container;
                streamView.mIsSeeking = true;
                if (seekBar != null) {
                    ViewGroup.LayoutParams lp = seekBar.getLayoutParams();
                    lp.height = DisplayUtils.dp2px(16);
                    seekBar.setLayoutParams(lp);
                }
                streamView.binding.linearSeekTime.setVisibility(View.VISIBLE);
                // linearBottomDm is hidden only outside portrait, and only when that view exists
                // in the current layout, since the binding field can be null.
                int screenOrientation = streamView.getResources().getConfiguration().orientation;
                if (streamView.binding.linearBottomDm != null) {
                    if (screenOrientation != Configuration.ORIENTATION_PORTRAIT) {
                        streamView.binding.linearBottomDm.setVisibility(View.INVISIBLE);
                    }
                }
                if (streamView.binding.multipleLayoutBottombar != null) {
                    streamView.binding.multipleLayoutBottombar.setBackgroundResource(2131231386);
                }
                break;
            }
            case 1:
            {
                StreamItemView streamView = (StreamItemView) container;
                streamView.mIsSeeking = true;
                // Cancels pending message 0 so it cannot fire during the drag; onStopTrackingTouch
                // posts it again.
                streamView.handler.removeMessages(0);
                if (seekBar != null) {
                    ViewGroup.LayoutParams lp = seekBar.getLayoutParams();
                    lp.height = DisplayUtils.dp2px(16);
                    seekBar.setLayoutParams(lp);
                }
                break;
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (type) {
            default:
            {
                VideoItemView videoView = (VideoItemView) container;
                videoView.isPlaying = false;

                if (seekBar != null) {
                    ViewGroup.LayoutParams lp = seekBar.getLayoutParams();
                    lp.height = DisplayUtils.dp2px(13);
                    seekBar.setLayoutParams(lp);
                }

                // Stores the final progress in lastValue. The seek and the bar reset run only if
                // the weak reference still holds a player with a media player; otherwise only the
                // stored value changes.
                videoView.lastValue = Long.valueOf(seekBar.getProgress());
                if (videoView.weakContext.get() != null && ((SVPPlayerView) videoView.weakContext.get()).getMediaPlayer() != null) {
                    ((SVPPlayerView) videoView.weakContext.get()).getMediaPlayer().seekTo(videoView.lastValue);
                    // Math.toIntExact cannot throw here, because the value was read from the int
                    // getProgress().
                    seekBar.setProgress(Math.toIntExact(videoView.lastValue));
                }
                videoView.binding.linearSeekTime.setVisibility(View.INVISIBLE);
                videoView.binding.linearRightLayout.setVisibility(View.VISIBLE);
                videoView.binding.linearUser.setVisibility(View.VISIBLE);
                videoView.binding.viewVideoMaskBottom.setBackgroundResource(2131231385);
                break;
            }
            case 0:
            {
                StreamItemView streamView = (StreamItemView) container;
                streamView.mIsSeeking = false;

                if (seekBar != null) {
                    ViewGroup.LayoutParams lp = seekBar.getLayoutParams();
                    lp.height = DisplayUtils.dp2px(13);
                    seekBar.setLayoutParams(lp);
                }

                // Same as the video path: the progress is kept in mProgress, and the player seeks
                // only if it is still reachable.
                streamView.mProgress = Long.valueOf(seekBar.getProgress());
                SVPPlayerView playerView = streamView.svpPlayerWeakReference.get();
                if (playerView != null && playerView.getMediaPlayer() != null) {
                    playerView.getMediaPlayer().seekTo(streamView.mProgress);
                    seekBar.setProgress(Math.toIntExact(streamView.mProgress));
                }

                streamView.binding.linearSeekTime.setVisibility(View.INVISIBLE);
                int screenOrientation = streamView.getResources().getConfiguration().orientation;

                // Restores linearBottomDm only outside portrait, matching the condition used when
                // the drag started.
                if (streamView.binding.linearBottomDm != null) {
                    if (screenOrientation != Configuration.ORIENTATION_PORTRAIT) {
                        streamView.binding.linearBottomDm.setVisibility(View.VISIBLE);
                    }
                }
                if (streamView.binding.multipleLayoutBottombar != null) {
                    streamView.binding.multipleLayoutBottombar.setBackgroundResource(2131231385);
                }
                break;
            }
            case 1:
            {
                StreamItemView streamView = (StreamItemView) container;
                streamView.mIsSeeking = false;

                streamView.handler.removeMessages(0);
                // Removing first leaves a single pending message 0, posted 3 × 1000 = 3000 ms
                // after the drag ends.
                streamView.handler.sendEmptyMessageDelayed(0, 3 * 1000);

                if (seekBar != null) {
                    ViewGroup.LayoutParams lp = seekBar.getLayoutParams();
                    lp.height = DisplayUtils.dp2px(13);
                    seekBar.setLayoutParams(lp);
                }

                streamView.mProgress = Long.valueOf(seekBar.getProgress());
                SVPPlayerView playerView = streamView.svpPlayerWeakReference.get();
                // With no reachable player, mProgress is still updated, but no seek happens and
                // the bar is not reset.
                if (playerView == null || playerView.getMediaPlayer() == null) {
                    return;
                }
                playerView.getMediaPlayer().seekTo(streamView.mProgress);
                seekBar.setProgress(Math.toIntExact(streamView.mProgress));
                break;
            }
        }
    }
}
