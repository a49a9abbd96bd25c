package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio.ITVKAudioFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio.TVKAudioEffectType;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKVideoFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

/**
 * Stand-in for ITVKProxyFactory of the TVK player SDK (not served by any registry): makes players and effects
 */
public interface ITVKProxyFactory {
    ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView);

    ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView, android.os.Looper looper);

    ITVKVideoFx createVideoFx(TVKVideoFxType type);

    ITVKAudioFx createAudioFx(TVKAudioEffectType type);

    ITVKCapabilityQuery getCapabilityQuery();

    ITVKVideoViewBase createVideoView(Context context);

    ITVKVideoViewBase createVideoView_Scroll(Context context);
}
