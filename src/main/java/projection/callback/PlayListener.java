/*
 * Receives playback events from a projected device. Only onSettingChange must be implemented; the
 * play-source and volume callbacks default to doing nothing.
 */
package projection.callback;

import com.lanvenex.projection.common.entity.VideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;

import org.json.JSONObject;

public interface PlayListener {
    /**
     * 设置改变
     */
    void onSettingChange(String packageName, JSONObject settings);

    /**
     * 播放源改变
     */
    default void onPlayChange(String packageName, VideoInfo newPlay) {

    }

    /**
     * Overload for single-URL sources. Java picks between the two overloads by the static type of
     * newPlay at the call site.
     */
    default void onPlayChange(String packageName, SingleUrlVideo newPlay) {

    }

    /**
     * 设备音量回调
     */
    default void onVolumeChanged(Volume volume) {

    }
}
