/*
 * Turns a seek request into a player seek chosen by type, and records the seek in playerInfo
 * before and after the call. seekWithType marks seeking and the requested time, sends the request
 * to the normal, accurate or live path, and then stores the target, the media-player-seeking flag
 * and the display time. The normal and accurate paths call the player and then onSeekInternal,
 * which resumes playback and publishes a seek-state-changed event. The live path instead shows a
 * loading state with buffering and publishes a live-seek event. onInit and onRelease attach and
 * detach this handler as the player's seek-complete listener.
 */
package player.seek;

import androidx.activity.PostedTask;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.OnReplayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.OnSeekForLiveEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.OnSeekStateChangedEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;

import plugin.BasePlugin;

import replay.ReplayUtils;

public final class SeekHandler extends BasePlugin implements ITVKMediaPlayer.OnSeekCompleteListener {

    private static final String TAG = "VMTSeekHandler";

    @Override
    public final void onInit() {
        player.setOnSeekCompleteListener(this);
    }

    @Override
    public final void onRelease() {
        player.setOnSeekCompleteListener(null);
    }

    @Override
    public final void onSeekComplete(ITVKMediaPlayer mediaPlayer) {
        // The completion callback does no work itself. It posts a task built from this handler, so
        // that work runs later through post rather than inside the player's callback.
        post(new PostedTask(this, 8));
    }

    /**
     * Seeking and last-seek-time are set before the player call, so the player already sees a seek
     * in progress when the path runs.
     */
    public final void seekWithType(long positionMs, int seekType) {
        // 设置 seek 的状态
        playerInfo.setSeeking(true);
        playerInfo.setLastSeekTime(positionMs);
        // 0: 普通 seek, 1: 精确 seek, 2: 直播 seek
        switch (seekType) {
            case 0:
                seekToPosition((int) positionMs);
                break;
            case 1:
                seekToAccuratePosition((int) positionMs);
                break;
            case 2:
                seekForLive(positionMs);
                break;
            default:
                seekToPosition((int) positionMs);
                break;
        }
        // 设置 seek 的状态
        playerInfo.setLastSeekToTime(positionMs);
        playerInfo.setIsMediaPlayerSeeking(true);
        playerInfo.setDisplayTime(positionMs);
    }

    public final void seekToPosition(int positionMs) {
        // When no video is loaded, the position is not sent to the player. A replay event is
        // posted and playback restarts from the position with HLS ad time removed. onSeekInternal
        // does not run on this path, and the position is not clamped.
        if (!VMTPlayerInfoUtils.isVideoLoaded(playerInfo)) {
            logInfo(TAG, "seekTo CompletionState position:" + positionMs);
            postEvent(new OnReplayEvent());
            long position = VMTPlayerInfoUtils.getPositionWithoutHLSAd(playerInfo, positionMs);
            ReplayUtils.replay(plugin, playerInfo, position);
            return;
        }
        // Negative targets clamp to the start, so -500 becomes 0, while 1200 stays 1200.
        int position = positionMs < 0 ? 0 : positionMs;
        logInfo(TAG, "seekTo, position=" + position);

        player.seekTo(position);

        onSeekInternal();
    }

    private void onSeekInternal() {
        // An init-config flag picks which playback call follows the seek: play2(false, true) when
        // it is set, otherwise play(false).
        if (VMTPlayerInitConfig.isAfterSeekForcePlayEnable()) {
            playerCallbacks.play2(false, true);
        } else {
            playerCallbacks.play(false);
        }
        postEvent(new OnSeekStateChangedEvent(true));
    }

    private void seekToAccuratePosition(int positionMs) {
        // Unlike seekToPosition, a finished video still gets a player seek here; the replay event
        // is only announced first.
        if (VMTPlayerInfoUtils.isCompletionState(playerInfo)) {
            postEvent(new OnReplayEvent());
        }
        player.seekToAccuratePos(positionMs);

        onSeekInternal();
    }

    private void seekForLive(long playTime) {
        // Live seek on non-live playback is logged and dropped, and nothing is sent to the player.
        if (!VMTPlayerInfoUtils.isLive(playerInfo)) {
            logWarn(TAG, "seekForLive not supported playType:" + playerInfo.getPlayType());
            return;
        }
        logInfo(TAG, "seekLiveTo position:" + playTime);

        // The loading state and buffering flag are set before the player call, so listeners see
        // loading while the live seek is under way.
        notifyState(VMTPlayerState.LOADING_VIDEO, System.currentTimeMillis());
        // 切换成buffering状态
        playerInfo.setBuffering(true);

        player.seekForLive(playTime);
        postEvent(new OnSeekForLiveEvent(playTime));
    }

}
