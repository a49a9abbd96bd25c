/*
 * Holds the objects that an on-demand player's states share: the input and runtime parameters, the
 * definition and audio-track switch dispatchers, the player and decoder chooser, the video
 * post-processor, the player state and the event listener. The constructor creates the two
 * parameter objects first and hands those same instances to the chooser, so later edits made
 * through getInputParam or getRuntimeParam are visible to it. Getters return the held instances
 * themselves. State changes reach the listener through a callback that reads the current listener
 * at each change.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.context;

import android.os.Looper;

import com.tencent.qqlive.tvkplayer.qqliveasset.api.ITVKQQLiveAssetPlayer;
import com.tencent.qqlive.tvkplayer.qqliveasset.player.ITVKQQLiveAssetPlayerSharedOperator;
import com.tencent.qqlive.tvkplayer.qqliveasset.postprocessor.video.TVKVideoPostProcessor;
import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.state.TVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.ITVKPlayerAndDecoderChooser;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.ITVKSwitchDispatcher;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKAphonePlayerAndDecoderChooser;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKAudioTrackSwitchDispatcher;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKDefinitionSwitchDispatcher;

import j1.TVKPlayer;
import u0.TVKContext;

/**
 * 功能说明：点播播放器内部使用的上下文，保存点播播放器在各个状态间共享的信息
 */
public class TVKPlayerContext {
    private final TVKContext mTVKContext;
    private final ITVKQQLiveAssetPlayerSharedOperator mPlayerSharedOperator;

    /**
     * Created once in the constructor and shared by reference with the chooser.
     */
    private final TVKPlayerInputParam mInputParam;
    // 当前正在播放器的信息（播放清晰度等被更改后的值存在这里）
    private final TVKPlayerRuntimeParam mRuntimeParam;
    // 切换策略：清晰度切换
    private final ITVKSwitchDispatcher mDefinitionSwitchDispatcher;
    // 切换策略：音轨切换
    private final ITVKSwitchDispatcher mAudioTrackSwitchDispatcher;
    /**
     * Wraps the state and forwards each change to mAssetPlayerListener through the callback built
     * in the constructor.
     */
    private final TVKPlayerState mState;
    //播放器选择策略
    private ITVKPlayerAndDecoderChooser mPlayerAndDecoderChooser;
    // 视频后处理器
    private final TVKVideoPostProcessor mVideoPostProcessor;

    private final TVKPlayer mPlayer;

    //事件监听器
    private ITVKQQLiveAssetPlayer.ITVKQQLiveAssetPlayerListener mAssetPlayerListener;

    /**
     * workLooper is passed only to the video post-processor. Both switch dispatchers and the
     * post-processor receive the same TVKContext.
     */
    public TVKPlayerContext(TVKContext context,
                            TVKPlayer player,
                            ITVKQQLiveAssetPlayerSharedOperator playerSharedOperator,
                            Looper workLooper) {
        mTVKContext = context;
        mPlayer = player;
        mPlayerSharedOperator = playerSharedOperator;
        mInputParam = new TVKPlayerInputParam();
        mRuntimeParam = new TVKPlayerRuntimeParam();
        mDefinitionSwitchDispatcher = new TVKDefinitionSwitchDispatcher(context);
        mAudioTrackSwitchDispatcher = new TVKAudioTrackSwitchDispatcher(context);
        // Must come after the two parameter objects are created, since the chooser keeps
        // references to them.
        mPlayerAndDecoderChooser = new TVKAphonePlayerAndDecoderChooser(mInputParam, mRuntimeParam);
        mVideoPostProcessor = new TVKVideoPostProcessor(context, workLooper);
        // 播放器状态抽象
        mState = new TVKPlayerState(new TVKPlayerState.OnStateChangeListener() {
            @Override
            public void onStateChange(ITVKPlayerState currentState) {
                // The listener field is read at each change, so a listener set after construction
                // still gets events, and a null listener drops them.
                if (mAssetPlayerListener != null) {
                    mAssetPlayerListener.onStateChange(currentState);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; the state callback uses whichever listener is set when a
     * change occurs.
     */
    public void setAssetPlayerListener(ITVKQQLiveAssetPlayer.ITVKQQLiveAssetPlayerListener listener) {
        this.mAssetPlayerListener = listener;
    }

    public ITVKQQLiveAssetPlayerSharedOperator getPlayerSharedOperator() {
        return mPlayerSharedOperator;
    }

    public TVKPlayerInputParam getInputParam() {
        return mInputParam;
    }

    public TVKPlayerRuntimeParam getRuntimeParam() {
        return mRuntimeParam;
    }

    public TVKPlayerState getState() {
        return mState;
    }

    public TVKVideoPostProcessor getVideoPostProcessor() {
        return mVideoPostProcessor;
    }

    public ITVKPlayerAndDecoderChooser getPlayerAndDecoderChooser() {
        return mPlayerAndDecoderChooser;
    }

    public ITVKSwitchDispatcher getDefinitionSwitchDispatcher() {
        return mDefinitionSwitchDispatcher;
    }

    public ITVKSwitchDispatcher getAudioTrackSwitchDispatcher() {
        return mAudioTrackSwitchDispatcher;
    }

    public TVKPlayer getPlayer() {
        return mPlayer;
    }

    public ITVKQQLiveAssetPlayer.ITVKQQLiveAssetPlayerListener getAssetPlayerListener() {
        return mAssetPlayerListener;
    }

    public TVKContext getTVKContext() {
        return mTVKContext;
    }
}
