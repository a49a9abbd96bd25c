/*
 * Reacts only when the VMT player reaches the prepared state and ignores every other callback. On
 * prepare it posts a DispatchRunnable with code 19 to the adapter's handler. For VIDEO items it
 * then shows the seek bar, zeroes the progress markers and submits a video progress task. For
 * other items it sets the play icon, refreshes the replay button, submits a stream progress task
 * and shows the control bar. Last, the player view is made visible.
 */
package app.video.list

import android.view.View
import com.drabetro.zett.R
import com.drabetro.zett.player.utils.ProgressUpdateManager
import com.drabetro.zett.video.adapter.VideoListAdapter.VideoListHolder
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo
import com.tencent.qqlive.plugin.networkinterrupt.INetworkInterruptCallback
import com.tencent.qqlive.svpplayer.PlayerCallback
import app.playback.DispatchRunnable
import app.live.listener.StreamProgressRunnable
import app.live.listener.VideoProgressRunnable

/**
 * 播放器事件监听器。
 *
 * 该监听器承接 VMT 播放器状态回调，并根据列表类型执行对应 UI 分支：
 * 1) 视频流：启动进度更新定时任务；
 * 2) 直播流：切换播放按钮状态并启动直播进度任务；
 * 3) 统一将播放器视图置为可见。
 */
internal class PlayerEventListener(
    private val holder: VideoListHolder,
    private val owner: VideoListAdapter
) : PlayerCallback {

    override fun onError(paramErrorInfo: ErrorInfo) {}

    override fun onPausedByMobileNet(paramINetworkInterruptCallback: INetworkInterruptCallback) {}

    override fun onPlayerStateChanged(paramVMTPlayerState: VMTPlayerState) {
        if (paramVMTPlayerState == VMTPlayerState.VIDEO_PREPARED) {
            owner.getHandler().post(DispatchRunnable(holder, 19))

            if (holder.mResType == "VIDEO") {
                val videoItemView = holder.videoItemView
                // The seek bar is shown only when it exists and is GONE, so an INVISIBLE bar stays
                // as it is.
                if (videoItemView.progressSeekBar != null && videoItemView.progressSeekBar!!.visibility == View.GONE) {
                    videoItemView.progressSeekBar!!.setVisibility(View.VISIBLE)
                }
                // Zeroing both markers gives each newly prepared video a fresh progress baseline
                // before its task starts.
                videoItemView.startValue = 0L
                videoItemView.lastValue = 0L

                val service = ProgressUpdateManager.getInstance().service
                // Uses the shared executor, which AttachStateListener shuts down when the playing
                // item detaches; getService then hands out a fresh one.
                service.submit(VideoProgressRunnable(videoItemView, 1))
            } else {
                val streamVideoView = holder.streamItemView
                if (streamVideoView.playPauseButton != null) {
                    streamVideoView.playPauseButton!!.setImageResource(R.mipmap.live_play)
                }
                streamVideoView.updateReplayButton()

                // Stream items use the same shared executor as video items, so the detach shutdown
                // stops this task too.
                val service2 = ProgressUpdateManager.getInstance().service
                service2.submit(StreamProgressRunnable(streamVideoView, 1))
                streamVideoView.showControlBar()
            }
            // Visibility is set after either branch has prepared its controls.
            holder.mVideoPlayer.visibility = View.VISIBLE
        }
    }

    override fun onScreenModeChanged(paramBoolean: Boolean) {}
}
