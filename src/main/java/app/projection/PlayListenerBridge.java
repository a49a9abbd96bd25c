/*
 * Forwards playback, setting and volume callbacks to one process-wide PlayListener kept in a
 * static field, logging each call first. Every callback is dropped when that field is null.
 * ProjectionHelper's constructor adds a bridge to the dispatcher's listener list, so whatever is
 * assigned to the static field receives the dispatcher's events.
 */
package app.projection;

import app.dlna.AppUtils;
import com.lanvenex.projection.common.entity.VideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import org.json.JSONObject;
import projection.callback.PlayListener;

public final class PlayListenerBridge implements PlayListener {

    /**
     * Static, so all bridge instances share one target; assigning it replaces the previous
     * receiver rather than adding another.
     */
    public static PlayListener listener;

    @Override
    public void onPlayChange(String messageName, SingleUrlVideo video) {
        if (listener != null) {
            // The log line reads video's title, offset and duration, so a null video throws before
            // the listener is reached.
            AppUtils.logInfo("PlayListenerBridge",
                    "call " + listener + " status:" + messageName + " title:" + video.title + " " + video.offset + "/" + video.duration);
            listener.onPlayChange(messageName, video);
        }
    }

    @Override
    public void onSettingChange(String item, JSONObject value) {
        if (listener != null) {
            // value is concatenated into the log through string conversion, so a null value logs
            // as "null" and is still forwarded.
            AppUtils.logInfo("PlayListenerBridge", "call " + listener + " item:" + item + " value:" + value);
            listener.onSettingChange(item, value);
        }
    }

    @Override
    public void onVolumeChanged(Volume volume) {
        if (listener != null) {
            // volume.toString() is called directly, so a null volume throws before forwarding.
            AppUtils.logInfo("PlayListenerBridge", "call " + listener + " " + volume.toString());
            listener.onVolumeChanged(volume);
        }
    }

    @Override
    public void onPlayChange(String messageName, VideoInfo videoInfo) {
        if (listener != null) {
            AppUtils.logInfo("PlayListenerBridge", "call " + listener + " status:" + messageName + " videoInfo:" + videoInfo);
            listener.onPlayChange(messageName, videoInfo);
        }
    }

}
