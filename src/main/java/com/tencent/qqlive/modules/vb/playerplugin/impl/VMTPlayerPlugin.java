/*
 * Hosts the TVK video player inside the plugin framework. In onCreated it builds a
 * MediaPlayerWrapper around the player view found in the layout and wraps that in a
 * VMTPlayerInfoImpl, which it publishes as shared info. It then hands both to a
 * PluginEventDispatcher that holds a fixed set of feature handlers, all registered while fields
 * initialize. Intent events are posted directly, while state events are posted only if the
 * dispatcher lets them through. A load-video interceptor, active between attach and detach, stores
 * each requested video on the shared info. Worker-thread flags are read only in onCreated, so they
 * must be set before it runs.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.callbacks.PlayerPluginHandler;
import app.callbacks.SkipPolicy;
import app.capture.CaptureImagePlugin;
import app.config.DefaultConfig;
import app.playerevents.PlayerEventReporter;
import audiotrack.AudioTrackHandler;
import player.seek.SeekHandler;
import app.player.error.ErrorHandler;
import app.player.monitor.HeartbeatHandler;
import trackinfo.TrackInfoHandler;
import audiofx.AudioFxHandler;
import stretchmode.StretchModeHandler;
import function.FunctionHandler;
import interactive.InteractivePluginHandler;
import util.CollectionUtils;
import definition.DefinitionHandler;
import definition.DefinitionItemHandler;
import volume.VolumeHandler;
import app.player.effect.VideoFxHandler;
import plugin.BasePlugin;
import plugin.IPluginHost;

import com.tencent.qqlive.modules.vb.pageplugin.impl.PluginInfoGetter;
import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestChangeTVKPlayerRealTimeInfoEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetTvkLayoutParamsEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTPlayerContext;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerTraceUtils;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

import java.util.HashMap;

@Keep
public class VMTPlayerPlugin<DataSource extends IVMTPluginDataSource> extends BaseVMTPlayerPlugin<DataSource, VMTPlayerInfo, VMTBasePluginViewConfig> implements IPluginHost, VMTVideoViewProvider {

    private static final String TAG = "VMTPlayerPlugin";

    /**
     * Every handler is added to this dispatcher through registerHandler. It is declared before the
     * handler fields because field initializers run in textual order, and a later declaration
     * would still be null when they register.
     */
    private final PluginEventDispatcher mHandlerManager = new PluginEventDispatcher();

    /**
     * Its loadingState holds whether a SurfaceView is wanted (true) or a texture view (false).
     */
    private final PlayerPluginViewModel mVideoViewModel = new PlayerPluginViewModel(this);

    /**
     * Created at most once, by createAdModel at the end of onCreated.
     */
    private VMTPlayerPluginAdViewModel mAdViewModel;

    /**
     * Optional skip and playback policy. When it is null, canPlayWhenPrepared returns false and
     * both skip getters return 0.
     */
    private SkipPolicy mPluginReceiverBridge;

    /**
     * Static, so it is shared by every instance. Each instance reads it once, when onCreated
     * builds its MediaPlayerWrapper.
     */
    private static boolean sUseWorkerThread;

    /**
     * Kept only for callers through its static accessors; this class never reads it.
     */
    private static boolean sAutoPlayWhenPrepared;

    private static boolean sInvokeStopInWorkerThread;

    /**
     * Passed by value to the wrapper in onCreated, so changing it afterwards does not reach a
     * wrapper that already exists.
     */
    private boolean mInvokeTVKInWorkerThread = false;

    /**
     * True when the last view handed to the wrapper was null. setUseSurfaceView then reattaches a
     * view even when the surface flag is unchanged.
     */
    private boolean mIsResetNullPlayerView = false;

    /**
     * Null until onCreated, and stays null if onCreated finds no player context; the getters below
     * check for that.
     */
    private MediaPlayerWrapper mVMTPlayerProxy;

    protected VMTPlayerInfoImpl mPlayerInfo;

    /**
     * Public because outside code drives playback through it. It also receives open calls and the
     * ad container, and goes to the dispatcher together with seekHandler and errorHandler.
     */
    public final PlayerPluginHandler playerHandler = registerHandler(new PlayerPluginHandler());

    final ErrorHandler errorHandler = registerHandler(new ErrorHandler());

    /**
     * Adds the handler to the dispatcher and returns it, so each field can register itself inline.
     * Registration therefore follows the order of the field declarations below.
     */
    private <T extends BasePlugin> T registerHandler(T handler) {
        mHandlerManager.addListener(handler);
        return handler;
    }

    final DefinitionHandler definitionHandler = registerHandler(createDefinitionHandler());

    final VideoFxHandler videoFxHandler = registerHandler(new VideoFxHandler());
    final CaptureImagePlugin captureImageHandler = registerHandler(new CaptureImagePlugin());
    final AudioFxHandler audioFxHandler = registerHandler(new AudioFxHandler());
    final AudioTrackHandler audioTrackHandler = registerHandler(new AudioTrackHandler());
    final StretchModeHandler stretchModeHandler = registerHandler(new StretchModeHandler());

    final InteractivePluginHandler interactivePlugin = registerHandler(createInteractivePlugin());
    final VolumeHandler volumeHandler = registerHandler(new VolumeHandler());
    final SeekHandler seekHandler = registerHandler(new SeekHandler());
    final TrackInfoHandler trackInfoHandler = registerHandler(new TrackInfoHandler());
    final PlayerEventReporter reportHandler = registerHandler(new PlayerEventReporter());
    final HeartbeatHandler heartbeatHandler = registerHandler(new HeartbeatHandler());
    final DefaultConfig screenKeepHandler = registerHandler(new DefaultConfig());
    final FunctionHandler functionHandler = registerHandler(createFunctionHandler());

    /**
     * Fills the item map before the handler is registered. Ids 43, 44, 46, 67, 68 and 83 map, in
     * that order, to item handlers with indexes 0 to 5, while id 66 maps to a PluginInfoGetter.
     * The raw HashMap therefore holds values of two types.
     */
    private static DefinitionHandler createDefinitionHandler() {
        DefinitionHandler handler = new DefinitionHandler();
        // 按 id 注册清晰度相关的处理器
        HashMap itemHandlers = new HashMap<>();
        handler.itemHandlers = itemHandlers;
        itemHandlers.put(43, new DefinitionItemHandler(handler, 0));
        itemHandlers.put(44, new DefinitionItemHandler(handler, 1));
        itemHandlers.put(46, new DefinitionItemHandler(handler, 2));

        itemHandlers.put(66, new PluginInfoGetter(handler));

        itemHandlers.put(67, new DefinitionItemHandler(handler, 3));
        itemHandlers.put(68, new DefinitionItemHandler(handler, 4));
        itemHandlers.put(83, new DefinitionItemHandler(handler, 5));
        return handler;
    }

    /**
     * Type and enabled state are fixed here, before registration, so the dispatcher only ever sees
     * a type-1 handler that starts disabled.
     */
    private static InteractivePluginHandler createInteractivePlugin() {
        InteractivePluginHandler handler = new InteractivePluginHandler();
        handler.type = 1;
        handler.enabled = false;
        return handler;
    }

    private static FunctionHandler createFunctionHandler() {
        FunctionHandler handler = new FunctionHandler();
        handler.mode = 0;
        return handler;
    }

    @NonNull
    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.DISABLE;
    }

    /**
     * Concrete receiver class that getDefaultReceiverType reports, bound to a plugin with the base
     * data source type.
     */
    public static class VMTPlayerPluginReceiverDefault extends VMTPlayerPluginReceiver<VMTPlayerPlugin<IVMTPluginDataSource>> {
    }

    @NonNull
    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTPlayerPlugin<?>>> getDefaultReceiverType() {
        return VMTPlayerPluginReceiverDefault.class;
    }

    /**
     * Returns null before onCreated, or if onCreated returned early for lack of a player context.
     */
    @Override
    public VMTPlayerInfo getSharedInfo() {
        return mPlayerInfo;
    }

    /**
     * Runs on each load-video request. A missing video info stops the chain with an error.
     * Otherwise the info is stored on mPlayerInfo first, and only then does the chain continue.
     */
    private final IVMTIntentInterceptor<VMTRequestLoadVideoEvent> mLoadVideoEventIVMTIntentInterceptor = new IVMTIntentInterceptor<VMTRequestLoadVideoEvent>() {
        @Override
        public void process(@NonNull VMTRequestLoadVideoEvent current,
                            @NonNull IVMTIntentInterceptorCallback callback) {
            VMTVideoInfo videoInfo = current.getVideoInfo();
            if (videoInfo == null) {
                callback.onInterrupt(new Throwable("videoInfo is null!"));
                return;
            }
            mPlayerInfo.setCurrentVideoInfo(videoInfo);
            callback.onContinue();
        }
    };

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
        // Added here and removed in didDetachFromPlayer, so the interceptor runs only while the
        // plugin is attached.
        getContext().addInterceptor(this, mLoadVideoEventIVMTIntentInterceptor);
    }

    @Override
    public void didDetachFromPlayer() {
        super.didDetachFromPlayer();
        // Releases the registered handlers before the interceptor is removed.
        mHandlerManager.release();
        getContext().removeInterceptor(mLoadVideoEventIVMTIntentInterceptor);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        VMTPlayerTraceUtils.beginSection("create_VideoView");
        IVMTPlayerContext playerContext = mPlayerContext;
        // Without a context, the wrapper, the shared info and the ad model are never created.
        if (playerContext == null) {
            return;
        }
        mVideoViewModel.setVisibility(View.VISIBLE);
        VMTPlayerTraceUtils.endSection();
        // The player view may be null if the layout lacks a matching player_view. Both
        // worker-thread flags are captured here, and later changes do not alter this wrapper.
        mVMTPlayerProxy = new MediaPlayerWrapper(playerContext.getAppContext(), getTVKVideoViewBase(), sUseWorkerThread, mInvokeTVKInWorkerThread);
        info(TAG, "onCreated sUseWorkerThread:" + sUseWorkerThread);
        mPlayerInfo = new VMTPlayerInfoImpl(mVMTPlayerProxy, this);
        // A true loadingState means SurfaceView, so the texture flag is its inverse.
        mPlayerInfo.setUseTextureView(!mVideoViewModel.loadingState.get());
        // The dispatcher gets everything the handlers need: the app context, this host, a bundle
        // of the player, seek and error handlers, the wrapper and the shared info.
        mHandlerManager.dispatchPlayerState(playerContext.getAppContext(), this, new VMTPlayerPluginHandler(playerHandler, seekHandler, errorHandler), mVMTPlayerProxy, mPlayerInfo);
        createAdModel();
    }

    public void open(@NonNull VMTVideoInfo videoInfo, long defaultStartMs, long defaultEndMs) {
        playerHandler.open(videoInfo, defaultStartMs, defaultEndMs);
    }

    @Override
    public void error(String subTAG, String msg, Throwable e) {
        VMTPlayerLogger.e(subTAG, msg, e, mPlayerContext);
    }

    public void debug(String subTAG, String msg) {
    }

    @Override
    public void info(String subTAG, String msg) {
        VMTPlayerLogger.i(subTAG, msg, mPlayerContext);
    }

    public void warn(String subTAG, String msg) {
        VMTPlayerLogger.w(subTAG, msg, mPlayerContext);
    }

    /**
     * Does nothing until onCreated has built the wrapper.
     */
    public void savePlayReport() {
        if (mVMTPlayerProxy != null) {
            mVMTPlayerProxy.saveReport();
        }
    }

    /**
     * The ad view model's view becomes the video container of the player handler. The cast throws
     * ClassCastException if that view is not a ViewGroup.
     */
    private void createAdModel() {
        if (mAdViewModel == null) {
            mAdViewModel = new VMTPlayerPluginAdViewModel(this);
            mAdViewModel.setVisibility(View.VISIBLE);
            playerHandler.setVideoContainer((ViewGroup) (mAdViewModel.getView()));
        }
    }

    /**
     * Returns null when the model's root is not a ViewGroup, or when its player_view child does
     * not implement ITVKVideoViewBase.
     */
    private ITVKVideoViewBase getTVKVideoViewBase() {
        ITVKVideoViewBase tvkVideoViewBase = null;
        View view = mVideoViewModel.getView();
        if (view instanceof ViewGroup) {
            View pvsTVKVideoView = view.findViewById(com.tencent.qqlive.modules.vb.vmtplayer.R.id.player_view);
            if (pvsTVKVideoView instanceof ITVKVideoViewBase) {
                tvkVideoViewBase = (ITVKVideoViewBase) pvsTVKVideoView;
            }
        }
        return tvkVideoViewBase;
    }

    /**
     * Only wrappers built by a later onCreated see this value.
     */
    public void setInvokeTVKInWorkerThread(boolean invokeTVKInWorkerThread) {
        mInvokeTVKInWorkerThread = invokeTVKInWorkerThread;
    }

    @Override
    public View getRootView() {
        return getContext().getRootView();
    }

    public static boolean isInvokeStopInWorkerThread() {
        return sInvokeStopInWorkerThread;
    }

    public static void setInvokeStopInWorkerThread(boolean invokeStopInWorkerThread) {
        sInvokeStopInWorkerThread = invokeStopInWorkerThread;
    }

    public static void setUseWorkerThread(boolean useWorkerThread) {
        sUseWorkerThread = useWorkerThread;
    }

    public static boolean isAutoPlayWhenPrepared() {
        return sAutoPlayWhenPrepared;
    }

    public static void setAutoPlayWhenPrepared(boolean autoPlayWhenPrepared) {
        sAutoPlayWhenPrepared = autoPlayWhenPrepared;
    }

    /**
     * Returns null before onCreated, since there is no wrapper yet.
     */
    @Override
    public ITVKVideoViewBase acquireVideoView() {
        if (mVMTPlayerProxy != null) {
            return mVMTPlayerProxy.getVideoView();
        } else {
            return null;
        }
    }

    /**
     * Accepts only the exact instance the wrapper already holds, compared by reference. Re-setting
     * it through updatePlayerVideoView also clears mIsResetNullPlayerView.
     */
    @Override
    public boolean restoreVideoView(ITVKVideoViewBase videoViewBase) {
        if (videoViewBase == null) {
            VMTPlayerLogger.i(TAG, "resumeVideoView, params invalid", mPlayerContext);
            return false;
        }
        if (mVMTPlayerProxy == null || videoViewBase != mVMTPlayerProxy.getVideoView()) {
            VMTPlayerLogger.i(TAG, "resumeVideoView,videoView=" + videoViewBase + ", videoView not matched!", mPlayerContext);
            return false;
        }
        VMTPlayerLogger.i(TAG, "resumeVideoView,videoView=" + videoViewBase, mPlayerContext);
        updatePlayerVideoView(videoViewBase);
        return true;
    }

    /**
     * Skips when the requested mode equals the current one, unless a null view was set last.
     * Example: the current flag is true and updatePlayerVideoView(null) ran, so a call with true
     * still proceeds and reattaches the layout's view. Otherwise it stores the flag, sets the
     * inverse texture flag on the shared info if that exists, and passes the layout's view to the
     * wrapper again.
     */
    public void setUseSurfaceView(boolean isSurface) {
        boolean current = mVideoViewModel.loadingState.get();
        if (!mIsResetNullPlayerView && current == isSurface) {
            return;
        }
        mVideoViewModel.loadingState.set(isSurface);
        if (mPlayerInfo != null) {
            mPlayerInfo.setUseTextureView(!isSurface);
        }
        updatePlayerVideoView(getTVKVideoViewBase());
    }

    public void setLayoutParams(RequestSetTvkLayoutParamsEvent.LayoutParams layoutParams) {
        mVideoViewModel.layoutParamsEvent.set(layoutParams);
    }

    /**
     * Posts realtime-info event type 3 with the ad parameter map, but only when a video is loaded
     * and that map is not empty.
     */
    public void updateAdRequestParam() {
        if (getVideoInfo() != null && !CollectionUtils.isEmpty(getVideoInfo().adRequestParamMap)) {
            postEvent(new RequestChangeTVKPlayerRealTimeInfoEvent(3, getVideoInfo().adRequestParamMap));
        }
    }

    /**
     * Merges only into the current video, and only when the vids match and are non-empty. Example:
     * with current vid "a", a new vid of "b" or "" is logged and ignored. After a merge, the ad
     * parameters are sent again.
     */
    public void updateVideoInfo(VMTVideoInfo videoInfo) {
        if (getVideoInfo() == null) {
            VMTPlayerLogger.i(TAG, "updateVideoInfo videoInfo is null");
            return;
        }
        if (TextUtils.isEmpty(videoInfo.getVid()) || !TextUtils.equals(videoInfo.getVid(), getVideoInfo().getVid())) {
            VMTPlayerLogger.i(TAG, "updateVideoInfo vid is different new:" + videoInfo.getVid() + " current:" + getVideoInfo().getVid());
            return;
        }
        VMTPlayerLogger.i(TAG, "updateVideoInfo");
        getVideoInfo().update(videoInfo);
        updateAdRequestParam();
    }

    /**
     * Does nothing before onCreated. It records whether the view is null so that setUseSurfaceView
     * can later restore one.
     */
    public void updatePlayerVideoView(ITVKVideoViewBase videoView) {
        if (mVMTPlayerProxy != null) {
            mIsResetNullPlayerView = videoView == null;
            mVMTPlayerProxy.setVideoView(videoView);
        }
    }

    public void startTvkViewAnimation(Animation animation) {
        mVideoViewModel.animation.set(animation);
    }

    @Override
    public void sendEvent(@NonNull BasePlayerIntentEvent event) {
        postEvent(event);
    }

    @Override
    public void notifyPlayerState(@NonNull VMTPlayerState playerState) {
        mHandlerManager.dispatchPlayerState(playerState);
    }

    /**
     * Posted only when dispatchStateEvent returns true, unlike intent events, which are always
     * posted.
     */
    @Override
    public void sendEvent(@NonNull BasePlayerStateEvent event) {
        if (mHandlerManager.dispatchStateEvent(event)) {
            postEvent(event);
        }
    }

    public void setTvkViewBg(int bgId) {
        mVideoViewModel.alignment.set(bgId);
    }

    public void setPluginReceiverBridge(SkipPolicy pluginReceiverBridge) {
        mPluginReceiverBridge = pluginReceiverBridge;
    }

    /**
     * Returns false when no policy bridge is set.
     */
    @Override
    public boolean canPlayWhenPrepared() {
        return mPluginReceiverBridge != null && mPluginReceiverBridge.canPlayWhenPrepared();
    }

    /**
     * Both parameters pass to the bridge unchanged; without a bridge the result is 0.
     */
    @Override
    public long getFinalSkipEndMs(long playerEndTime, long suggestEndTime) {
        if (mPluginReceiverBridge != null) {
            return mPluginReceiverBridge.getFinalSkipEndMs(playerEndTime, suggestEndTime);
        }
        return 0;
    }

    @Override
    public long getFinalSkipStartMs(long defaultStartTimeMs, long startTimeMs) {
        if (mPluginReceiverBridge != null) {
            return mPluginReceiverBridge.getFinalSkipStartMs(defaultStartTimeMs, startTimeMs);
        }
        return 0;
    }
}
