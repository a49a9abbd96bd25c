/*
 * Keeps a pool of short-video players so that the current video and several preloaded ones each
 * have a player ready. preloadWithUrl loads a URL into a pooled or new player, without the
 * setAutoPlay(true) used for direct loads, and maps that player by its URL. loadVideoWithUrl then
 * either plays the mapped player or loads the URL into a current player that was not preloaded,
 * and attaches the result to the page. Players leave the current slot or the map through
 * recyclerPlayer, which stops them and returns them to the pool, while releaseAllPlayer releases
 * every player and clears all state. Access goes through the lazily created Instance singleton.
 */
package com.tencent.qqlive.svpplayer;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.svpplayer.playerplugin.VideoInfoBuilder;
import com.tencent.qqlive.svpplayer.pluginconfig.ShortVideoImmersivePlayerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreloadManager {

    public static final String TAG = "PreloadManager";
    /**
     * Read only by the strictly-greater check in preloadWithUrl, so the map can hold one more
     * entry than this value.
     */
    private int mMaxPreloadNum = 3;
    /**
     * A player in this map belongs to the map even while it is also mCurrentPlayer, so the recycle
     * paths skip any player found here.
     */
    HashMap<String, Player> mPreloadMap = new HashMap<>();
    private Player mCurrentPlayer;
    private PlayerCallback mMediaCallback;
    /**
     * Holds stopped players waiting for reuse; getPlayer takes them from the front, so reuse is
     * first in, first out.
     */
    private List<Player> playerPool = new ArrayList<>();
    private static PreloadManager mPreloadManager;
    public static PreloadManager Instance() {
        if (null == mPreloadManager) {
            mPreloadManager = new PreloadManager();
        }
        return mPreloadManager;
    }

    /**
     * A callback is registered only on a newly created player, so a pooled player keeps the
     * callback it got when it was created.
     */
    private Player getAvailablePlayer() {
        Player player = getPlayer();
        if (player == null) {
            player = PlayerFactoryKt.createShortVideoPlayer(new ShortVideoImmersivePlayerConfig());
            if (mMediaCallback != null) {
                player.registerCallback(mMediaCallback);
            }
            else {
                // Reacts to VIDEO_PREPARED from whichever player owns it, but plays
                // mCurrentPlayer, so a preloaded player that finishes preparing also starts the
                // current one.
                player.registerCallback(new PlayerCallback() {
                    @Override
                    public void onPlayerStateChanged(VMTPlayerState playerState) {
                        if (playerState == VMTPlayerState.VIDEO_PREPARED) {
                            if (mCurrentPlayer != null) {
                                mCurrentPlayer.play();
                            }
                        }
                    }
                });
            }
        }
        return player;
    }

    private Player<?> getPlayer() {
        if (playerPool.isEmpty() == false)
            return playerPool.remove(0);
        return null;
    }

    private void recyclerPlayer(Player<?> player) {
        player.stop();
        playerPool.add(player);
    }

    public Player getCurrentUsePlayer() {
        return mCurrentPlayer;
    }

    public Player getPreloadPlayer(String videoUrl) {
        return mPreloadMap.get(videoUrl);
    }

    /**
     * A preloaded URL plays its own player. Any other URL is loaded into the existing current
     * player, replacing its video, and a new one is fetched when there is none yet or the current
     * one is preloaded.
     */
    public Player loadVideoWithUrl(String videoUrl, Activity activity, ViewGroup playerContainer) {
        if (mPreloadMap.containsKey(videoUrl)) {// 播放预加载过的视频
            Log.i(TAG, "播放预加载过的视频:" + videoUrl);
            // Only a current player that was not preloaded is recycled here; one taken from the
            // map stays with its URL entry.
            if (mCurrentPlayer != null && !mPreloadMap.containsValue(mCurrentPlayer)) {
                recyclerPlayer(mCurrentPlayer);
            }
            mCurrentPlayer = mPreloadMap.get(videoUrl);
            mCurrentPlayer.play();
        } else {// 播放没有预加载过的资源
            Log.i(TAG, "播放[没有]预加载过的视频:" + videoUrl);
            VideoInfoBuilder videoInfo = new VideoInfoBuilder().playOnlineVideo(videoUrl).setAutoPlay(true);
            // A current player that was not preloaded is reused in place and its video replaced; a
            // preloaded current player is left to the map, and a pooled or new player is taken
            // instead.
            if (mCurrentPlayer == null || mPreloadMap.containsValue(mCurrentPlayer)) {
                mCurrentPlayer = getAvailablePlayer();
            }
            mCurrentPlayer.loadVideo(videoInfo);
        }
        mCurrentPlayer.attachToPage(activity, playerContainer);
        return mCurrentPlayer;
    }

    public boolean preloadWithUrl(String videoUrl) {
        Log.i(TAG, "预加载视频:" + videoUrl);
        // With the default of 3, a call succeeds while three entries are mapped, giving four, and
        // the next call sees 4 > 3 and returns false.
        if (mPreloadMap.size() > mMaxPreloadNum) {
            Log.i(TAG, "当前预加载视频数为" + mMaxPreloadNum + "不可预加载");
            return false;
        }
        VideoInfoBuilder videoInfo = new VideoInfoBuilder().playOnlineVideo(videoUrl);
        Player player = getAvailablePlayer();
        player.loadVideo(videoInfo);
        mPreloadMap.put(videoUrl, player);
        return true;
    }

    /**
     * Releases the mapped players, a current player that was never preloaded, and the pooled
     * players.
     */
    public void releaseAllPlayer() {
        Log.i(TAG, "释放所有播放器");
        for (Player player : mPreloadMap.values()) {
            player.release();
        }
        if (mCurrentPlayer != null && !mPreloadMap.containsValue(mCurrentPlayer)) {
            mCurrentPlayer.release();
        }
        for (Player player : playerPool) {
            player.release();
        }
        playerPool.clear();
        mPreloadMap.clear();
        mCurrentPlayer = null;
    }

    public void removePreloadVideoWithUrl(String videoUrl) {
        if (mPreloadMap.containsKey(videoUrl)) {
            Log.i(TAG, "移除缓存视频:" + videoUrl);
            // A mapped player that is also current is not stopped; once unmapped it is treated as
            // a current player that was not preloaded, so the next direct load reuses it and
            // releaseAllPlayer releases it.
            if (mPreloadMap.get(videoUrl) != mCurrentPlayer) {
                recyclerPlayer(mPreloadMap.get(videoUrl));
            }
            mPreloadMap.remove(videoUrl);
        }
    }

    /**
     * Affects only later preloadWithUrl checks; players already mapped are kept.
     */
    public void setMaxPreloadNum(int mMaxPreloadNum) {
        this.mMaxPreloadNum = mMaxPreloadNum;
    }

    /**
     * Applies only to players created after this call.
     */
    public void setPlayerCallback(PlayerCallback mMediaCallback) {
        this.mMediaCallback = mMediaCallback;
    }

}
