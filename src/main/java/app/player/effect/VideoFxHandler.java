/*
 * Player plugin that keeps video effects in step with playback. It applies the color-blind filter
 * and the original-color effect when playback is prepared, resets the filter for DRM content, and
 * turns the VR effect on or off as the loading video's VR status changes. The color-blind mode and
 * its effect object live in AppContextHolder, so they are shared across handler instances and
 * persist between videos, while the VR effect is cached per handler. Every effect change goes
 * through the player's video effect processor, which is then connected to or disconnected from the
 * player.
 */
package app.player.effect;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfoImpl;
import com.tencent.qqlive.modules.vb.playerplugin.impl.effect.TVKEffectHelper;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKColorBlindnessFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKVRFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKVideoFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;
import com.tencent.qqlive.tvkplayer.api.ITVKProxyFactory;

import java.util.HashMap;

import app.AppContextHolder;
import effect.ListenerRegistry;
import screenshot.ScreenShotConstants;
import plugin.BasePlugin;

public final class VideoFxHandler extends BasePlugin {
    public ITVKVideoFx videoFx;
    /**
     * Cached VR effect, created on the first enable and dropped on disable, so the next enable
     * builds a new one.
     */
    public ITVKVRFx vrFx;
    public ListenerRegistry listenerRegistry;

    @Override
    public final void onPrepared() {
        // Color effects are only reapplied outside VR mode. An empty stored mode counts as
        // DEFAULT, which needs no call because DEFAULT only removes the filter.
        if (!this.playerInfo.isVRMode().get().booleanValue()) {
            String mode = AppContextHolder.colorBlindMode;
            if (TextUtils.isEmpty(mode)) {
                mode = "DEFAULT";
            }
            if (!mode.equals("DEFAULT")) {
                setColorBlindMode(mode);
            }
            if (this.playerInfo.isOriginalColorMode().get().booleanValue()) {
                setOriginalColorEffect(true);
            }
        }
        this.playerInfo.setIsMediaPlayerSeeking(false);
        // Both seek markers start at the final skip-start position, but only once a current video
        // info exists.
        if (this.playerInfo.getCurrentVideoInfo() != null) {
            VMTPlayerInfoImpl info = this.playerInfo;
            info.setLastSeekTime(info.getFinalSkipStartMs());
            VMTPlayerInfoImpl seekToInfo = this.playerInfo;
            seekToInfo.setLastSeekToTime(seekToInfo.getFinalSkipStartMs());
        }
    }

    @Override
    public final void onNetVideoInfo(TVKNetVideoInfo info) {
        if (this.playerInfo.isDRM()) {
            setColorBlindMode("DEFAULT");
        }
    }

    public final void setColorBlindMode(String mode) {
        PostProcessHost postProcessHost = this.player;
        if (postProcessHost != null) {
            try {
                ITVKVideoFxProcessor videoFxProcessor = postProcessHost.getVideoFxProcessor();
                if (videoFxProcessor != null) {
                    // DEFAULT removes the shared effect without disconnecting the processor. Any
                    // other mode lazily creates the single shared color-blindness effect,
                    // configures it and adds it.
                    if (mode.equals("DEFAULT")) {
                        videoFxProcessor.removeFx(AppContextHolder.colorBlindFx);
                    } else {
                        if (AppContextHolder.colorBlindFx == null) {
                            ITVKProxyFactory proxyFactory = TVKSDKMgr.getProxyFactory();
                            AppContextHolder.colorBlindFx = proxyFactory != null ? proxyFactory.createVideoFx(TVKVideoFxType.EFFECT_COLOR_BLINDNESS) : null;
                        }
                        ITVKColorBlindnessFx colorBlindnessFx = (ITVKColorBlindnessFx) AppContextHolder.colorBlindFx;
                        if (colorBlindnessFx != null) {
                            colorBlindnessFx.setColorBlindMode(mode);
                        }
                        videoFxProcessor.addFxModel(AppContextHolder.colorBlindFx);
                        postProcessHost.connectPostProcessor(videoFxProcessor);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }
        // The mode is stored even when there is no player or applying it threw, so a later
        // onPrepared reapplies it.
        AppContextHolder.colorBlindMode = mode;
    }

    public final void setOriginalColorEffect(boolean enabled) {
        // Disabling skips the capability check; playerInfo records the new state only when the
        // helper reports that the effect was actually set.
        if ((!enabled || TVKEffectHelper.canEnableOriginalEffect(VMTPlayerInfoUtils.isVR(this.playerInfo), this.playerInfo.getDefinition().get())) && TVKEffectHelper.setOriginalEffect(this.player, enabled)) {
            this.playerInfo.setOriginalEffect(enabled);
        }
    }

    @Override
    public final void onLoading() {
        boolean isVR = VMTPlayerInfoUtils.isVR(this.playerInfo);
        // VR is toggled only when the recorded mode differs from what the current player info
        // reports, so repeated loads of the same kind of video do nothing.
        if (this.playerInfo.isVRMode().get().booleanValue() != isVR) {
            setVRMode(isVR);
        }
        this.playerInfo.setIsMediaPlayerSeeking(false);
    }

    public final void setVRMode(boolean enabled) {
        if (enabled) {
            HashMap hashMap = ScreenShotConstants.VALUES;
        }
        ITVKVideoFxProcessor videoFxProcessor = this.player.getVideoFxProcessor();
        // Without a processor the method returns before touching playerInfo, so the recorded VR
        // mode stays as it was.
        if (videoFxProcessor == null) {
            logInfo("VMTVideoFxHandler", "VideoFxProcessor is null.");
            return;
        }
        ITVKVRFx currentVrFx = this.vrFx;
        if (enabled) {
            if (currentVrFx == null) {
                this.vrFx = (ITVKVRFx) TVKSDKMgr.getProxyFactory().createVideoFx(TVKVideoFxType.EFFECT_VR);
            }
            videoFxProcessor.addFxModel(this.vrFx);
            // A failed connect or disconnect returns early, leaving playerInfo's VR mode and media
            // type unchanged even though the effect was already added or removed.
            try {
                this.player.connectPostProcessor(videoFxProcessor);
            } catch (IllegalStateException e) {
                logError("VMTVideoFxHandler", "setVRMode caught Exception", e);
                return;
            }
        } else {
            if (currentVrFx != null) {
                videoFxProcessor.removeFx(currentVrFx);
            }
            this.vrFx = null;
            try {
                this.player.disconnectPostProcessor(videoFxProcessor);
            } catch (IllegalStateException e) {
                logError("VMTVideoFxHandler", "setVRMode caught Exception", e);
                return;
            }
        }
        if (enabled) {
            this.playerInfo.setMediaVideoType(1);
        }
        this.playerInfo.setVRMode(enabled);
    }
}
