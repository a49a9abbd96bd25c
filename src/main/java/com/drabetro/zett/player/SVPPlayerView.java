/*
 * Hosts one svpplayer Player inside a FrameLayout and drives it from ResBean items. The player is
 * created lazily by openByUrl with a config chosen by playerType, or adopted through
 * addMediaPlayer. Its events pass through one internal callback that starts a deferred play and
 * then forwards them to a single external callback. Set the video type before the first openByUrl,
 * because the type is read only when no player exists yet. Taps on the view reach the gesture
 * detector, which passes single and double taps to the registered listener.
 */
package com.drabetro.zett.player;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.drabetro.zett.app.ResType;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.bean.ResDetail;
import com.drabetro.zett.player.widget.CustomPlayerFactoryKtKt;
import com.drabetro.zett.player.widget.CustomShortVideoImmersivePlayerConfig;
import com.drabetro.zett.player.widget.VideoType;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;
import com.tencent.qqlive.plugin.brightvolume.IBrightVolumePluginDataSource;
import com.tencent.qqlive.svpplayer.Player;
import com.tencent.qqlive.svpplayer.PlayerCallback;
import com.tencent.qqlive.svpplayer.PlayerFactoryKt;
import com.tencent.qqlive.svpplayer.datasource.ShortVideoDataSourceProvider;
import com.tencent.qqlive.svpplayer.playerplugin.VideoInfoBuilder;
import com.tencent.qqlive.svpplayer.pluginconfig.LongVideoPlayerConfig;
import com.tencent.svpplayer.demo.widget.CustomStreamPlayerConfig;


public class SVPPlayerView extends FrameLayout{
    private static final String TAG = "SVPPlayerView";
    private Player<?> mMediaPlayer = null;
    private PlayerCallback mMediaCallback = null;
    /**
     * The single external listener. registerCallback replaces it, and resetMediaPlayer clears it.
     */
    private PlayerCallback callback = null;
    /**
     * Can be supplied through setDataSourceProvider; createPlayer creates a new provider only when
     * none was set.
     */
    private ShortVideoDataSourceProvider mDataSource;
    /**
     * Set by startPlay while the player is still preparing, and cleared once the VIDEO_PREPARED
     * state triggers play.
     */
    private boolean pendingPlay = false;
    private GestureDetector.OnDoubleTapListener doubleTapListener = null;
    private VideoType playerType = null;

    /**
     * Field initialisers run after the FrameLayout constructor, so getContext() is already valid
     * here. Both overrides return the superclass result, which is false.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if(doubleTapListener != null){
                doubleTapListener.onDoubleTap(e);
            }
            return super.onDoubleTap(e);
        }
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if(doubleTapListener != null){
                doubleTapListener.onSingleTapConfirmed(e);
            }
            return super.onSingleTapConfirmed(e);
        }
    });

    /**
     * Long_Video gets a long-video config whose brightness/volume source returns false for both
     * flags. Short_Video gets the custom immersive config. Any other value, including null and
     * Feed_Video, falls through to the stream player.
     */
    private void createPlayer(){
        if(mDataSource == null){
            mDataSource = new ShortVideoDataSourceProvider();
        }

        if(playerType == VideoType.Long_Video){
            LongVideoPlayerConfig playerConfig = new LongVideoPlayerConfig();
            IBrightVolumePluginDataSource dataSource = new IBrightVolumePluginDataSource() {

                @Override
                public boolean isShownCenterWhenSmallScreen() {
                    return false;
                }

                @Override
                public boolean isStatusBarTransparent() {
                    return false;
                }
            };
            playerConfig.dataSourceProvider().setBrightVolumePluginDataSource(dataSource);
            mMediaPlayer = PlayerFactoryKt.createLongVideoPlayer(playerConfig, 0);
        }else if(playerType == VideoType.Short_Video){
            CustomShortVideoImmersivePlayerConfig playerConfig = new CustomShortVideoImmersivePlayerConfig();
            mMediaPlayer = PlayerFactoryKt.createPlayer(playerConfig,0);
        }else {
            CustomStreamPlayerConfig playerConfig = new CustomStreamPlayerConfig();
            mMediaPlayer = CustomPlayerFactoryKtKt.createStreamVideoPlayer(playerConfig, 0);
        }
        Log.d(TAG, "createPlayer: 创建短视频播放器 " + mMediaPlayer);

    }

    /**
     * Builds the callback once and reuses it. openByUrl registers this same object on every call,
     * and release unregisters it, so the instance must stay the same.
     */
    private PlayerCallback getPlayerCallback(){
        if (mMediaCallback == null){
            mMediaCallback = new PlayerCallback() {
                @Override
                public void onError(@org.jetbrains.annotations.Nullable ErrorInfo error) {
                    if(error != null){
                        Log.i(TAG, "onError: " + error.getDetailInfo());
                    }
                }

                @Override
                public void onPlayerStateChanged(VMTPlayerState playerState) {
                    if (playerState == VMTPlayerState.VIDEO_PREPARED) {
                        Log.i(TAG, "onVideoPrepared: 加载完成");
                        // A play requested during preparation runs once here, and the flag is
                        // cleared so later prepared events do not restart playback.
                        if (pendingPlay) {
                            mMediaPlayer.play();
                            pendingPlay = false;
                        }
                    }
                    // Every state, including VIDEO_PREPARED, is forwarded after the internal
                    // handling.
                    if (callback != null){
                        callback.onPlayerStateChanged(playerState);
                    }

                }

                @Override
                public void onScreenModeChanged(boolean isFullScreen) {
                    if (callback != null){
                        callback.onScreenModeChanged(isFullScreen);
                    }
                }
            };
        }
        return mMediaCallback;
    }

    public SVPPlayerView(Context context) {
        this(context, null);
    }

    public SVPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adopts an external player only when none is held; a second call is ignored. The player is
     * not attached to the page here; that happens in openByUrl or startPlay.
     */
    public void addMediaPlayer(Player<?> player){
        if(mMediaPlayer == null && player != null){
            mMediaPlayer = player;
            mMediaPlayer.registerCallback(getPlayerCallback());
        }
    }

    public void continuePlay(){
        if(isPaused()){
            mMediaPlayer.play();
        }
    }

    /**
     * Equivalent to returning mMediaPlayer, which may be null.
     */
    public Player<?> getMediaPlayer() {
        if(mMediaPlayer != null){
            return mMediaPlayer;
        }else {
            return null;
        }
    }

    public boolean isPaused(){
        boolean pause = false;
        if(mMediaPlayer != null){
            pause = mMediaPlayer.isPaused();
        }
        return pause;
    }

    public boolean isPlaying(){
        boolean isPlaying = false;
        if(mMediaPlayer != null){
            isPlaying = mMediaPlayer.isPlaying();
        }
        return isPlaying;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole touch sequence, so the detector also receives the
        // follow-up events it needs to recognise taps.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Chooses the URL from the item. A live stream in state 1 takes the first stream URL, and in
     * state 2 the first replay URL; any other state leaves the URL empty. Other types use
     * data.getUrl(). For example, state 2 with replays ["a","b"] opens "a". With an empty URL,
     * nothing is opened.
     */
    public void openByBean(ResBean item, boolean autoPlay){
        ResDetail data = item.getData();
        String url = "";
        if (TextUtils.equals(ResType.STREAM.name(), item.getType())){
            // 直播
            switch (data.getState()){
                case 1:
                    // 开始时
                    if(data.getStreamUrls().size() > 0){
                        url = data.getStreamUrls().get(0);
                    }
                    break;
                case 2:
                    // 已结束时
                    if(data.getReplayUrl() != null && data.getReplayUrl().size() > 0){
                        url = data.getReplayUrl().get(0);
                    }
                    break;
            }

        }else {
            if(!TextUtils.isEmpty(data.getUrl())){
                url = data.getUrl();
            }
        }
        if(!TextUtils.isEmpty(url)){
            openByUrl(url,autoPlay);
        }
    }


    /**
     * Requires the view's context to be an Activity, because of the cast in attachToPage. Looping
     * is turned on after loadVideo, for every URL opened.
     */
    public void openByUrl(String url,boolean autoplay){
        if(mMediaPlayer == null){
            createPlayer();
        }
        mMediaPlayer.registerCallback(getPlayerCallback());
        mMediaPlayer.attachToPage((Activity)getContext(),this);
        VideoInfoBuilder builder = new VideoInfoBuilder().playOnlineVideo(url);
        mMediaPlayer.loadVideo(builder.setAutoPlay(autoplay));
        mMediaPlayer.setLoopPlay(true);

    }

    public void pausePlay(){
        if(isPlaying()){
            mMediaPlayer.pause();
        }
    }

    public void registerCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Keeps the reference after releasing, so getMediaPlayer and isPlaying still see the released
     * player until resetMediaPlayer clears it.
     */
    public void release(){
        if(mMediaPlayer != null){
            mMediaPlayer.unregisterCallback(mMediaCallback);
            mMediaPlayer.release();
        }
    }

    /**
     * Drops the reference without releasing the player, so the next openByUrl creates a new one.
     * The pendingPlay flag is left as it is.
     */
    public void resetMediaPlayer() {
        if(mMediaPlayer != null){
            mMediaPlayer = null;
        }
        callback = null;
    }

    public void setDataSourceProvider(ShortVideoDataSourceProvider dataSourceProvider){
        mDataSource = dataSourceProvider;
    }

    public void setSimpleOnGestureListener(GestureDetector.OnDoubleTapListener listener){
        this.doubleTapListener = listener;
    }

    public void setVideoType(VideoType type){
        this.playerType = type;
    }

    /**
     * Uses the same selection as openByBean. A live stream with a usable URL becomes Feed_Video,
     * which createPlayer maps to the stream player. Another type with a URL becomes Short_Video.
     * Otherwise the type stays unchanged. This takes effect only at the next createPlayer.
     */
    public void setVideoTypeByBean(ResBean itemBean){
        ResDetail data = itemBean.getData();
        if (TextUtils.equals(ResType.STREAM.name(), itemBean.getType())){
            // 直播
            switch (data.getState()){
                case 1:
                    // 开始时
                    if(data.getStreamUrls().size() > 0){
                        setVideoType(VideoType.Feed_Video);
                    }
                    break;
                case 2:
                    // 已结束时
                    if(data.getReplayUrl() != null && data.getReplayUrl().size() > 0){
                        setVideoType(VideoType.Feed_Video);
                    }
                    break;
            }
        }else {
            if(!TextUtils.isEmpty(data.getUrl())){
                setVideoType(VideoType.Short_Video);
            }
        }
    }

    /**
     * Does nothing without a player. A prepared player plays at once, a preparing one defers play
     * through pendingPlay, and any other state, including null, reloads the item with autoplay on.
     */
    public void startPlay(ResBean itemBean){
        if(mMediaPlayer == null){
            return;
        }
        mMediaPlayer.attachToPage((Activity)getContext(),this);
        // A player the licence refused has no page plugin, hence no state: it reopens (and is refused again).
        VMTPlayerState playerState = mMediaPlayer.getPlayerInfo() == null ? null : mMediaPlayer.getPlayerInfo().getState();
        if(playerState == VMTPlayerState.VIDEO_PREPARED){
            mMediaPlayer.play();
            if(callback != null){
                // No state change fires for a player that is already prepared, so the external
                // listener is sent VIDEO_PREPARED directly.
                callback.onPlayerStateChanged(VMTPlayerState.VIDEO_PREPARED);
            }
        }else if(playerState == VMTPlayerState.VIDEO_PREPARING){
            pendingPlay = true;
        }else{
            openByBean(itemBean,true);
        }
    }

    public void stopPlay(){
        if(mMediaPlayer != null){
            mMediaPlayer.stop();
        }
    }
}
