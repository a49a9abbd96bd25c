/*
 * Contract for a player that exposes its video and audio effect processors and lets a
 * post-processor be attached to or detached from its pipeline.
 */
package app.player.effect;

import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKAudioFxProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKPostProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;

public interface PostProcessHost {

    void connectPostProcessor(ITVKPostProcessor postProcessor);

    void disconnectPostProcessor(ITVKPostProcessor postProcessor);

    ITVKVideoFxProcessor getVideoFxProcessor();

    ITVKAudioFxProcessor getAudioFxProcessor();
}
