package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;
import android.os.Looper;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio.ITVKAudioFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio.TVKAudioEffectType;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKVideoFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.render.TVKVideoViewStandIn;

/**
 * Stand-in for TVKSDKMgr of the TVK player SDK (not served by any registry): its proxy factory hands out the stand-in engine TVKMediaPlayerStandIn
 */
public class TVKSDKMgr {
    private static final ITVKProxyFactory PROXY_FACTORY = new ITVKProxyFactory() {
        @Override
        public ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView) {
            return new TVKMediaPlayerStandIn(videoView);
        }

        @Override
        public ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView, Looper looper) {
            return new TVKMediaPlayerStandIn(videoView);
        }

        @Override
        public ITVKVideoFx createVideoFx(TVKVideoFxType type) {
            return () -> type;
        }

        @Override
        public ITVKAudioFx createAudioFx(TVKAudioEffectType type) {
            return () -> type.name();
        }

        @Override
        public ITVKVideoViewBase createVideoView(Context context) {
            return new TVKVideoViewStandIn(context);
        }

        @Override
        public ITVKVideoViewBase createVideoView_Scroll(Context context) {
            return new TVKVideoViewStandIn(context);
        }

        @Override
        public ITVKCapabilityQuery getCapabilityQuery() {
            // The stand-in engine draws nothing, so it manages no render colours.
            return () -> false;
        }
    };

    public static ITVKProxyFactory getProxyFactory() {
        return PROXY_FACTORY;
    }

    /** The stand-in engine is plain Java, so it is always there. */
    public static boolean isSelfPlayerAvailable(Context context) {
        return true;
    }
}
