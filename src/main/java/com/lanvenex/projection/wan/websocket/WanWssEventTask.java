/*
 * Runs on the manager's Handler to process websocket events, chosen by kind: 0 handles an error
 * reported by a WanWssListener, 1 sends a string through the manager's client, and any other kind
 * parses an incoming message. Incoming messages are routed on their JSON type: config updates
 * heartbeat and ack settings, msg notifies player listeners and then turns volume, direct-message,
 * video and clarity updates into calls on WanDataHolder.manager and its listener, bind tracks
 * retries, and heartbeat clears the miss count. The error path mirrors WanWssCloseTask, so only
 * the first of an error or close reports failure.
 */
package com.lanvenex.projection.wan.websocket;

import android.os.Handler;
import android.text.TextUtils;

import app.transport.CastPlayDispatcher;

import com.lanvenex.java_websocket.exceptions.WebsocketNotConnectedException;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.wan.websocket.body.request.TVComReq;
import com.lanvenex.projection.wan.websocket.body.response.ConfigsRes;
import com.lanvenex.projection.wan.websocket.body.response.MsgRes;
import com.lanvenex.projection.wan.websocket.body.response.TvComRes;
import com.lanvenex.projection.wan.websocket.entity.Ack;
import com.lanvenex.projection.wan.websocket.entity.Config;
import com.lanvenex.projection.wan.websocket.entity.Heartbeat;
import com.lanvenex.projection.wan.websocket.entity.Msg;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

import app.playdata.VolumeController;

import lan.LanDevice;

import transport.dispatch.TmMessageProcessor;

import wan.WanDataHolder;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import jsonutil.JsonHelper;

import projection.callback.MessageListener;

import app.dlna.AppUtils;

import org.json.JSONException;

import app.volume.VolumeHolder;

import app.executor.AudioVideoSwitcher;

import ws.WsClient;

public final class WanWssEventTask implements Runnable {

    /**
     * Selects the branch in run: 0 for an error, 1 for a send, anything else for an incoming
     * message; target and payload must match that branch's casts or run throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Serializable payload;

    public WanWssEventTask(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WanWssListener wanWssListener = (WanWssListener) this.target;
                Exception error = (Exception) this.payload;
                WanWssClientManager wanWssClientManager = wanWssListener.manager;
                AppUtils.logInfo("WanWssClientManager", wanWssClientManager.client + " onError:" + error.getMessage() + " runState:" + wanWssListener.state);
                Handler handler = wanWssClientManager.handler;
                // Cancels pending heartbeat, open-timeout and retry tasks so none of them runs
                // against a socket that has failed.
                handler.removeCallbacks(wanWssClientManager.heartbeatTask);
                handler.removeCallbacks(wanWssListener.timeoutTask);
                handler.removeCallbacks(wanWssClientManager.retryTask);
                // The old state is read before it becomes Error; a close arriving afterwards finds
                // Error and does not report the failure a second time.
                WanWssClientManager.RunState runState = wanWssListener.state;
                wanWssListener.state = WanWssClientManager.RunState.Error;
                if (runState == WanWssClientManager.RunState.Connecting || runState == WanWssClientManager.RunState.Connected) {
                    WanWssClientManager.resetState(wanWssClientManager);
                    wanWssClientManager.onFailure(wanWssClientManager.failCode());
                    return;
                }
                return;
            case 1:
                // A send happens only when the message is non-empty, the client exists and its
                // connection is open; otherwise the message is dropped with a log and nothing is
                // retried.
                WanWssClientManager sender = (WanWssClientManager) this.target;
                String message = (String) this.payload;
                WsClient client = sender.client;
                if (!TextUtils.isEmpty(message) && client != null) {
                    if (client.connection.isOpen()) {
                        try {
                            client.send(message);
                            AppUtils.logInfo("WanWssClientManager", "send Message:" + message);
                            return;
                        } catch (WebsocketNotConnectedException notConnected) {
                            AppUtils.logInfo("WanWssClientManager", "send Message exception:" + notConnected.getMessage());
                            sender.onFailure(sender.failCode());
                            return;
                        }
                    }
                    // A closed connection only logs here; it does not call onFailure, unlike the
                    // exception path above.
                    AppUtils.logError("WanWssClientManager", "send Message fail, client is close.pls connect first");
                    return;
                }
                AppUtils.logInfo("WanWssClientManager", "send Message fail,pls check message or client");
                return;
            default:
                WanWssListener receiver = (WanWssListener) this.target;
                String text = (String) this.payload;
                WanWssClientManager receivingManager = receiver.manager;
                AppUtils.logInfo("WanWssClientManager", receivingManager.client + " onMessage:" + text);
                String type;
                // Text that is not JSON leaves type null; a missing type key gives an empty string
                // from optString; both are ignored by the check below.
                try {
                    type = new JSONObject(text).optString("type");
                } catch (JSONException parseError) {
                    AppUtils.logInfo("WanWssClientManager", "onMessage fail:" + parseError.getMessage());
                    type = null;
                }
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                switch (type) {
                    case "config":
                        // Server periods are in seconds and are stored in milliseconds, for
                        // example 30 becomes 30000; values are copied into the manager's existing
                        // config objects, and the heartbeat period later sets the delay of the
                        // first heartbeat in WanWssOpenTask.
                        ConfigsRes configsRes = JsonHelper.getInstance().fromJson(text, ConfigsRes.class);
                        Config config = receivingManager.config;
                        Heartbeat heartbeat = config.heartbeat;
                        Heartbeat serverHeartbeat = configsRes.config.heartbeat;
                        heartbeat.period = serverHeartbeat.period * 1000;
                        heartbeat.failNum = serverHeartbeat.failNum;
                        Ack ack = config.ack;
                        Ack serverAck = configsRes.config.ack;
                        ack.window = serverAck.window;
                        ack.period = serverAck.period * 1000;
                        return;
                    case "msg":
                        // The listeners are the keys of playerListeners; each gets the raw text,
                        // the manager's device and a null third argument before the message is
                        // parsed further here.
                        for (Iterator iterator = ((AbstractMap) receivingManager.playerListeners).keySet().iterator(); iterator.hasNext();) {
                            ((MessageListener) iterator.next()).onMessage(receivingManager.device, text, null);
                        }
                        MsgRes msgRes = JsonHelper.getInstance().fromJson(text, MsgRes.class);
                        if (msgRes == null) {
                            return;
                        }
                        // A missing msg body is replaced by a fresh Msg holding a new TsVideoInfo,
                        // so later reads of msgRes.msg do not hit null.
                        if (msgRes.msg == null) {
                            msgRes.msg = new Msg();
                            msgRes.msg.video = new TsVideoInfo();
                        }
                        Msg msg = msgRes.msg;
                        if (msg == null || TextUtils.isEmpty(msg.statusType)) {
                            AppUtils.logError("WanDataManager", "processMsg: empty data");
                            return;
                        }
                        // A new LanDevice is made for each message and used only by the
                        // direct-message dispatch below.
                        LanDevice lanDevice = new LanDevice(12);
                        AppUtils.logInfo("WanDataManager", "statusType:" + msgRes.msg.statusType);
                        String statusType = msgRes.msg.statusType;
                        int statusIndex;
                        // Maps statusType to an index: volume 0, msg 1, video 2, clarity 3; any
                        // other value gives -1 and falls to the default branch, which drops the
                        // message.
                        switch (statusType) {
                            case "volume":
                                statusIndex = 0;
                                break;
                            case "msg":
                                statusIndex = 1;
                                break;
                            case "video":
                                statusIndex = 2;
                                break;
                            case "clarity":
                                statusIndex = 3;
                                break;
                            default:
                                statusIndex = -1;
                                break;
                        }
                        // WanDataHolder.manager supplies the listener, transport type and cached
                        // video info used by the branches below.
                        AudioVideoSwitcher audioVideoSwitcher = WanDataHolder.manager;
                        switch (statusIndex) {
                            case 0:
                                VolumeController volumeController = VolumeHolder.controller;
                                // The volume is stored in the shared VolumeController before the
                                // listener is told, so it is kept even when no listener is set.
                                volumeController.volume = msgRes.msg.volume;
                                CastPlayDispatcher castPlayDispatcher = audioVideoSwitcher.listener;
                                if (castPlayDispatcher != null) {
                                    AppUtils.logInfo("WanDataManager", "onVolumeChanged");
                                    castPlayDispatcher.dispatchVolumeChange((Volume) volumeController.volume);
                                }
                                return;
                            case 1:
                                AppUtils.logInfo("WanDataManager", "OPE_TYPE_DIRECT_MSG: " + msgRes.msg.directMsg);
                                // An empty direct message is logged as a warning and not
                                // dispatched.
                                if (TextUtils.isEmpty(msgRes.msg.directMsg)) {
                                    AppUtils.logWarn("WanDataManager", "directMsg null");
                                    return;
                                }
                                // The raw directMsg string is wrapped as a TmReplyMessage and
                                // dispatched as coming from the LanDevice, tagged with the current
                                // transport type.
                                TmMessageProcessor.dispatchMessage(lanDevice, TmReplyMessage.build(msgRes.msg.directMsg), audioVideoSwitcher.transportType);
                                return;
                            case 2:
                                TsVideoInfo tsVideoInfo = msgRes.msg.video;
                                if (tsVideoInfo == null) {
                                    AppUtils.logError("WanDataManager", "processMsg: empty data");
                                    return;
                                }
                                String status = tsVideoInfo.status;
                                String playStatus;
                                // Server video statuses are renamed to player statuses, for
                                // example cache becomes start_buffer and forbidden becomes
                                // no_auth; unknown values pass through unchanged, and an empty
                                // status becomes null, which skips notification.
                                if (TextUtils.isEmpty(status)) {
                                    playStatus = null;
                                } else {
                                    switch (status) {
                                        case "ad":
                                            playStatus = "ad_play";
                                            break;
                                        case "exit":
                                            playStatus = "exit";
                                            break;
                                        case "play":
                                            playStatus = "play";
                                            break;
                                        case "cache":
                                            playStatus = "start_buffer";
                                            break;
                                        case "error":
                                            playStatus = "error";
                                            break;
                                        case "pause":
                                            playStatus = "pause";
                                            break;
                                        case "forbidden":
                                            playStatus = "no_auth";
                                            break;
                                        default:
                                            playStatus = status;
                                            break;
                                    }
                                }
                                if (!TextUtils.isEmpty(playStatus)) {
                                    Msg videoMsg = msgRes.msg;
                                    String result = null;
                                    String sessionId = null;
                                    // result and session_id are read from directMsg when it is
                                    // valid JSON, else both stay null; for example {"result":"ok"}
                                    // gives result "ok" and an empty sessionId, and either way
                                    // they overwrite the video info's earlier values.
                                    if (!TextUtils.isEmpty(videoMsg.directMsg)) {
                                        try {
                                            JSONObject directMsgJson = new JSONObject(videoMsg.directMsg);
                                            result = directMsgJson.optString("result");
                                            sessionId = directMsgJson.optString("session_id");
                                        } catch (JSONException jsonError) {
                                            AppUtils.logError("WanDataManager", "getMsgExtraDirectMsg JSONException:" + jsonError);
                                        }
                                    }
                                    tsVideoInfo.result = result;
                                    tsVideoInfo.sessionId = sessionId;
                                    if (audioVideoSwitcher.listener != null) {
                                        audioVideoSwitcher.listener.onPlayChange(playStatus, tsVideoInfo, audioVideoSwitcher.transportType);
                                    }
                                }
                                return;
                            case 3:
                                ClarityInfo clarityInfo = msgRes.msg.clarity;
                                // Clarity updates are merged into the switcher's cached video
                                // info, creating and storing one when none exists so later
                                // messages find it.
                                TsVideoInfo videoInfo = audioVideoSwitcher.videoInfo;
                                if (videoInfo == null) {
                                    if (videoInfo == null) {
                                        videoInfo = new TsVideoInfo();
                                    }
                                    audioVideoSwitcher.videoInfo = videoInfo;
                                }
                                videoInfo.clarity = clarityInfo;
                                // A clarity list in the message replaces the cached list with new
                                // objects copying only name and value; when the message has no
                                // list, the previous cached list is kept.
                                if (msgRes.msg.clarityList != null) {
                                    videoInfo.clarityList = new CopyOnWriteArrayList<>();
                                    ArrayList<ClarityInfo> clarityList = msgRes.msg.clarityList;
                                    int size = clarityList.size();
                                    int index = 0;
                                    while (index < size) {
                                        ClarityInfo sourceClarity = clarityList.get(index);
                                        index++;
                                        ClarityInfo clarityCopy = new ClarityInfo();
                                        clarityCopy.name = sourceClarity.name;
                                        clarityCopy.value = sourceClarity.value;
                                        videoInfo.clarityList.add(clarityCopy);
                                    }
                                }
                                if (audioVideoSwitcher.listener != null) {
                                    // The listener gets the cached video's own status, not a
                                    // status taken from this message.
                                    audioVideoSwitcher.listener.onPlayChange(videoInfo.status, videoInfo, audioVideoSwitcher.transportType);
                                }
                                return;
                            default:
                                return;
                        }
                    case "bind":
                        // A parsed reply resets the retry count. A reply that cannot be parsed is
                        // treated as a failed bind and retried.
                        if (JsonHelper.getInstance().fromJson(text, TvComRes.class) != null) {
                            receivingManager.bindRetries = 0;
                            return;
                        }
                        AppUtils.logInfo("WanWssClientManager", "bind fail retry");
                        int retries = receivingManager.bindRetries;
                        // Up to three resends: with bindRetries at 0, 1 and 2 a new bind is posted
                        // and the count rises; at 3 the failure is reported instead. Each resend
                        // reuses the manager's current sequence.
                        if (retries < 3) {
                            receivingManager.bindRetries = retries + 1;
                            AppUtils.logError("WanWssClientManager", "resendBindMsg ");
                            String bindMessage = new TVComReq().build("bind", receivingManager.sequence);
                            // The resend is posted as a kind 1 task, so it is sent after this task
                            // returns.
                            receivingManager.handler.post(new WanWssEventTask(receivingManager, bindMessage, 1));
                            return;
                        }
                        receivingManager.onFailure(receivingManager.failCode());
                        AppUtils.logError("WanWssClientManager", "bind fail, phone will probably  not receive tv message");
                        return;
                    case "heartbeat":
                        // Any heartbeat reply resets the manager's count of missed heartbeats.
                        receivingManager.heartbeatFailCount = 0;
                        return;
                    default:
                        AppUtils.logInfo("WanWssClientManager", "unknown message type");
                        return;
                }
        }
    }
}
