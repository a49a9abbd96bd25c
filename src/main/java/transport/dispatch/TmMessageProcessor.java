/*
 * Routes each reply message from a casting device to listeners. When a LAN dispatcher is set, it
 * is told about every reply together with the session it is currently tracking. When a playback
 * dispatcher is set, it receives play-state, volume or setting changes, chosen by the message
 * command. Finally, each detector registered in monitors under that command causes a device-info
 * delivery task to be posted on the transport handler. The two dispatcher fields and the monitors
 * map are static state that is shared and assigned from outside.
 */
package transport.dispatch;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.utils.TransportType;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;


import app.push.VolumeUtils;
import app.transport.CastPlayDispatcher;
import app.transport.StartVideoSession;
import projection.discovery.DirectLanDetector;
import app.dlna.AppUtils;
import lan.player.VideoInfoParser;
import app.transport.TransportClient;
import lan.LanDevice;
import util.DeliveryTask;
import app.volume.VolumeHolder;

/**
 * 投屏消息派发
 */
public abstract class TmMessageProcessor {

    /**
     * Detectors keyed by reply command name; a command with no entry skips the final delivery
     * step.
     */
    public static final ConcurrentHashMap<String, LinkedList<DirectLanDetector>> monitors = new ConcurrentHashMap<String, LinkedList<DirectLanDetector>>();

    /**
     * Receives play, volume and setting callbacks; while null, that branch is skipped.
     */
    public static CastPlayDispatcher playbackListener;

    /**
     * Receives every reply, whatever its command, along with the current session; while null, that
     * step is skipped.
     */
    public static CastPlayDispatcher lanListener;

    /**
     * 投屏消息派发
     */
    public static void dispatchMessage(LanDevice lanDevice, TmReplyMessage tmReplyMessage, TransportType transportType) {

        // Each static listener is copied into a local once, so the null check and the later call
        // always see the same object even if the field is reassigned meanwhile.
        CastPlayDispatcher lanDispatcher = lanListener;
        if (lanDispatcher != null) {
            StartVideoSession session;
            // Only the session reference is taken under CastPlayDispatcher.LOCK; the report call
            // runs outside the lock.
            synchronized (CastPlayDispatcher.LOCK) {
                session = lanDispatcher.currentSession;
            }
            // When there is no session, both the session and the video info are passed as null.
            TsVideoInfo info = session != null ? session.tsVideoInfo : null;
            lanDispatcher.reportResponse(session, info, transportType);
        }

        CastPlayDispatcher playDispatcher = playbackListener;
        if (playDispatcher != null) {
            // The string switch throws NullPointerException when cmd is null.
            String replyCmd = tmReplyMessage.head.cmd;
            switch (replyCmd) {
                case "play_control": {
                    TsVideoInfo videoInfo = VideoInfoParser.parseVideoInfo(tmReplyMessage);
                    AppUtils.logInfo("TmMessageProcessor", "CMD_PLAY_CONTROL:" + videoInfo.toString());
                    playDispatcher.onPlayChange(videoInfo.status, videoInfo, transportType);
                    break;
                }
                case "volume": {
                    JSONObject body = tmReplyMessage.body;
                    //{"cur":3,"max":15}
                    Volume volume = new Volume();
                    // optInt gives 0 for a missing or non-numeric field, so for the body
                    // {"cur":3,"max":15} value becomes 3 and max becomes 15.
                    volume.value = body.optInt("cur");
                    volume.max = body.optInt("max");
                    // A body without max leaves percent at the default that Volume gives it.
                    if (volume.max != 0) {
                        //先算百分比
                        volume.percent = VolumeUtils.percentOf(volume.value, volume.max);
                    }
                    //更新一下Holder
                    VolumeHolder.controller.volume = volume;
                    AppUtils.logInfo("TmMessageProcessor", "CMD_VOLUME:" + volume.toString());
                    playDispatcher.dispatchVolumeChange(volume);
                    break;
                }
                case "pos_sync":
                    TsVideoInfo videoInfo = VideoInfoParser.parseVideoInfo(tmReplyMessage);
                    AppUtils.logInfo("TmMessageProcessor", "CMD_SYNC_POS:" + videoInfo.toString());
                    // A position sync is always reported as playing, whatever status the parser
                    // produced.
                    videoInfo.status = "play";
                    playDispatcher.onPlayChange(videoInfo.status, videoInfo, transportType);
                    break;
                case "sync":
                    // The setting-style branches catch any exception, so a bad body only logs an
                    // error and does not abort the monitor step below.
                    try {
                        playDispatcher.dispatchSettingChange("sync", tmReplyMessage.body);
                    } catch (Exception e) {
                        AppUtils.logError("TmMessageProcessor", "exception: " + e.getMessage());
                    }
                    break;
                case "setting":
                    try {
                        // The body must hold an item string and a value object; getString and
                        // getJSONObject throw JSONException when either is missing, and that
                        // exception lands in the catch.
                        playDispatcher.dispatchSettingChange(tmReplyMessage.body.getString("item"), tmReplyMessage.body.getJSONObject("value"));
                    } catch (Exception e) {
                        AppUtils.logError("TmMessageProcessor", "exception: " + e.getMessage());
                    }
                    break;
                case "mute":
                    try {
                        playDispatcher.dispatchSettingChange("mute", tmReplyMessage.body);
                    } catch (Exception e) {
                        AppUtils.logError("TmMessageProcessor", "exception: " + e.getMessage());
                    }
                    break;
                // Unknown commands are only logged; the monitor lookup below still runs for them.
                default:
                    AppUtils.logError("TmMessageProcessor", "unknown cmd:" + tmReplyMessage.head.cmd);
                    break;
            }
        }

        //消息派发
        LinkedList<DirectLanDetector> monitorList = monitors.get(tmReplyMessage.head.cmd);
        // The detector object itself is only logged; each registered detector repeats the parse
        // and posts its own task, so three detectors post three identical tasks for one message.
        if (monitorList != null) {
            for (DirectLanDetector monitor : monitorList) {
                AppUtils.logInfo("TmMessageProcessor", "Monitor call:" + monitor+" device:"+lanDevice + " msg:" + tmReplyMessage);
                AppUtils.logInfo("DirectGetLanDevice", "onMessage:" + tmReplyMessage.toString());
                // 从消息体解析设备信息，带有 IP 时投递处理
                DeviceInfo info = DeviceInfo.createByTvConnectMsg(tmReplyMessage.body.toString());
                // Only device info carrying a non-empty IP address is delivered.
                if (info != null && !TextUtils.isEmpty(info.ipAddr)) {
                    Handler handler = TransportClient.getInstance();
                    // The task is queued on the TransportClient handler instead of running inline,
                    // so delivery happens later on that handler's thread.
                    handler.post(new DeliveryTask(handler, info, 5, false));
                }
            }
        }
    }


}
