/*
 * Gives the ITVKMediaPlayer contract this package's own type name, adding no methods.
 */
package playerproxy;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;

public interface MediaPlayerApi extends ITVKMediaPlayer {
}
