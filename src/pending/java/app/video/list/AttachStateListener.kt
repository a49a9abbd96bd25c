package app.video.list

import android.view.View
import com.drabetro.zett.player.utils.ProgressUpdateManager
import com.drabetro.zett.video.adapter.VideoListAdapter.VideoListHolder
import app.live.listener.ExitRoomNoOpCallback

/**
 * 列表项挂载状态监听器。
 *
 * 该监听器负责在 holder 脱离窗口时执行资源回收：
 * 1) 停止并重置播放器，并将其交回列表的播放器集合；
 * 2) 正在播放的项关闭进度更新任务，直播流还会退出房间并清除监听。
 */
internal class AttachStateListener(
    private val holder: VideoListHolder,
    private val owner: VideoListAdapter
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(paramView: View) {}

    /**
     * Detaching returns the media player to idlePlayers for reuse by another item, after stopping
     * it so no sound continues off screen.
     */
    override fun onViewDetachedFromWindow(paramView: View) {
        val wasPlaying = holder.mVideoPlayer.isPlaying
        if (holder.mVideoPlayer.mediaPlayer != null) {
            if (holder.mVideoPlayer.isPlaying) {
                holder.mVideoPlayer.stopPlay()
                // Cleared only when this item was playing, so another item's playing position is
                // left intact.
                owner.playingPosition = -1
            }
            val mp2 = holder.mVideoPlayer.mediaPlayer
            mp2.stop()
            owner.idlePlayers.add(mp2)
            // Reset after the player is handed over, so this holder no longer references the
            // shared instance.
            holder.mVideoPlayer.resetMediaPlayer()
        }
        if (holder.mResType == "VIDEO") {
            // The executor is shared by every item, so only the playing item's detach stops it; a
            // paused item's progress task ends by itself once its player is reset above.
            if (wasPlaying) ProgressUpdateManager.getInstance().service.shutdownNow()
        } else {
            val streamVideoView = holder.streamItemView
            if (wasPlaying) ProgressUpdateManager.getInstance().service.shutdownNow()
            val room = streamVideoView.liveRoom
            if (room != null) {
                room.exitRoom(ExitRoomNoOpCallback())
                // The listener is cleared after leaving the room so late room callbacks do not
                // reach a detached view.
                streamVideoView.liveRoom!!.setListener(null)
            }
        }
    }
}
