/*
 * Sends playback control commands for a remote screen over the WAN path and tracks the connection
 * through a shared WanWssClientManager. Each player action builds a ControlReq with createRequest
 * and fills in its op-specific fields. It then passes the request to sendRequest, which records
 * the transport type, attaches auth and a JSON directMsg carrying a flag and session id,
 * serialises the request and posts it as an HTTP call. The reply goes to a ControlResponse tied to
 * responseHandler. connect must run first: it sets the device, without which every command is
 * dropped with only a log, and it obtains the client manager that setMessageListener and
 * isConnected rely on.
 */
package app.projection;

import android.text.TextUtils;

import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.common.entity.TvkExtraData;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.UrlListVideo;
import com.lanvenex.projection.lan.castmessage.LanPlay;
import com.lanvenex.projection.wan.https.body.request.ControlReq;
import com.lanvenex.projection.wan.websocket.WanWssClientManager;
import com.lanvenex.projection.wan.websocket.WanWssRetryTask;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.utils.TransportType;

import video.VideoInfoConverter;
import app.dlna.AppUtils;
import app.httpbase.HttpRequest;
import app.httpcallback.ResponseCallback;
import app.httpclient.ContentOpener;
import org.json.JSONObject;
import app.network.MultiRoleHandler;
import projection.callback.MessageListener;
import projection.callback.ConnectListener;
import player.PlayerManager;
import app.request.CastApiRequest;
import jsonutil.JsonHelper;
import app.cast.CastUtils;
import wan.WanDataHolder;
import app.transport.CastPlayDispatcher;
import app.transport.PlayerTransport;
import app.volume.VolumeHolder;
import app.playdata.VolumeController;

import org.json.JSONException;

public final class WanPlayerManager implements PlayerManager {
    public MessageListener playerListener;
    /**
     * Handed to every ControlResponse, so replies to all requests sent by this manager come back
     * through this one handler.
     */
    public final MultiRoleHandler responseHandler = new MultiRoleHandler(this, 17);
    public DeviceWrapper device;
    public WanWssClientManager wssClientManager;
    public CastPlayDispatcher castPlayDispatcher;
    public ConnectListener stateListener;
    /**
     * Last video passed to play; resume, pause and seekTo send copies of it, while stop sends this
     * object itself, which is null if nothing was played yet.
     */
    public TsVideoInfo videoInfo;

    /**
     * Builds the common request shell from the shared VolumeController: phone info, TV info and a
     * millisecond timestamp as seq. If no TV info is stored, a fresh TvInfo is used, so the type
     * then depends on that object's vuidBind.
     */
    public static ControlReq createRequest(String op) {
        TvInfo tvInfo;
        VolumeController controller = VolumeHolder.controller;
        if (controller.tvInfo != null) {
            tvInfo = (TvInfo) controller.tvInfo;
        } else {
            tvInfo = new TvInfo();
        }
        ControlReq controlReq = new ControlReq();
        // A vuidBind of exactly 1 gives "vu_push", which resolveTransportType later maps to
        // VU_BIND; every other value gives "push" and WAN.
        if (tvInfo.vuidBind == 1) {
            controlReq.type = "vu_push";
        } else {
            controlReq.type = "push";
        }
        controlReq.scene = "";
        controlReq.phone = controller.getPhoneInfo();
        controlReq.tv = tvInfo;
        controlReq.seq = System.currentTimeMillis();
        controlReq.op = op;
        return controlReq;
    }

    /**
     * Merges flag, session id and video extras into the request's existing directMsg JSON instead
     * of replacing it. Existing text that does not parse is logged and discarded, and a fresh
     * object is used. Empty flag or session id is skipped. For example, with no prior directMsg,
     * flag "resume", session "s1" and no video, the result is {"flag":"resume","session_id":"s1"}.
     */
    public static void appendDirectMsg(ControlReq controlReq, String flag, String sessionId) throws JSONException {
        JSONObject directMsg;
        if (!TextUtils.isEmpty(controlReq.directMsg)) {
            try {
                directMsg = new JSONObject(controlReq.directMsg);
            } catch (JSONException e) {
                AppUtils.logError("QQLiveWANPlayerManager", "appendDirectMsg JSONException:" + e);
                directMsg = null;
            }
        } else {
            directMsg = null;
        }
        if (directMsg == null) {
            directMsg = new JSONObject();
        }
        if (!TextUtils.isEmpty(flag)) {
            directMsg.put("flag", flag);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            directMsg.put("session_id", sessionId);
        }
        TsVideoInfo video = controlReq.video;
        if (video != null) {
            TvkExtraData tvkExtraData = video.tvkExtraData;
            if (tvkExtraData != null) {
                // tvkExtraData's string form must parse as a JSON object; otherwise the
                // JSONException escapes before directMsg is reassigned, and the request keeps its
                // earlier directMsg.
                directMsg.put("tvk_extra_data", new JSONObject(tvkExtraData.toString()));
            }
            if (!TextUtils.isEmpty(controlReq.video.chid)) {
                directMsg.put("video_info_chid", controlReq.video.chid);
            }
        }
        controlReq.directMsg = directMsg.toString();
        AppUtils.logInfo("QQLiveWANPlayerManager", "appendDirectMsg:" + controlReq.directMsg);
    }

    @Override
    public final void connect(DeviceWrapper deviceWrapper) {
        // The device is stored on both this manager and the client manager, and this manager
        // registers itself as a connect listener. The actual connection work is posted to the
        // client manager's handler, so it runs after connect returns.
        this.device = deviceWrapper;
        if (this.wssClientManager == null) {
            this.wssClientManager = WanWssClientManager.getInstance();
        }
        WanWssClientManager clientManager = this.wssClientManager;
        DeviceWrapper connectDevice = this.device;
        AppUtils.logInfo("WanWssClientManager", "connect call ".concat(String.valueOf(connectDevice)));
        clientManager.device = connectDevice;
        clientManager.connectListeners.put(this, this);
        clientManager.handler.post(new WanWssRetryTask(clientManager, 2));
    }

    @Override
    public final void volumeUp() {
        // The local volume model is updated first, then the remote side is told to step by a
        // relative delta of +1 rather than given an absolute level.
        VolumeHolder.controller.volumeUp();
        ControlReq controlReq = createRequest("adjust_volume");
        controlReq.deltaVolume = 1;
        sendNormal(controlReq);
    }

    @Override
    public final void volumeDown() {
        VolumeHolder.controller.volumeDown();
        ControlReq controlReq = createRequest("adjust_volume");
        controlReq.deltaVolume = -1;
        sendNormal(controlReq);
    }

    @Override
    public final void setVolume(int percent) {
        // Unlike volumeUp and volumeDown, this sends the absolute Volume produced by the
        // controller for the given percent.
        Volume volume = VolumeHolder.controller.setVolume(percent);
        ControlReq controlReq = createRequest("set_volume");
        controlReq.volume = volume;
        sendNormal(controlReq);
    }

    @Override
    public final void rewind() {
        ControlReq controlReq = createRequest("shift_video");
        // The -15 step is scaled per device by CastUtils.scaleTimeout and narrowed to int for the
        // offset field.
        controlReq.offset = (int) CastUtils.scaleTimeout(this.device, -15L);
        sendNormal(controlReq);
    }

    @Override
    public final void speed() {
        ControlReq controlReq = createRequest("shift_video");
        controlReq.offset = (int) CastUtils.scaleTimeout(this.device, 15L);
        sendNormal(controlReq);
    }

    @Override
    public final void resume() {
        // Resume is sent as a play_video with a copy of the current video, flagged "resume", and
        // uses the video's own session id rather than the controller's.
        TsVideoInfo copyVideoInfo = copyVideoInfo();
        ControlReq controlReq = createRequest("play_video");
        controlReq.video = copyVideoInfo;
        sendRequest(controlReq, "resume", copyVideoInfo.sessionId);
    }

    @Override
    public final void pause() {
        ControlReq controlReq = createRequest("pause_video");
        controlReq.video = copyVideoInfo();
        sendNormal(controlReq);
    }

    @Override
    public final void stop() {
        ControlReq controlReq = createRequest("exit_video");
        controlReq.video = this.videoInfo;
        sendNormal(controlReq);
    }

    @Override
    public final void play(TsVideoInfo tsVideoInfo) {
        // The caller's object is stored by reference, and its duration and offset are scaled in
        // place, so the caller sees the modified values.
        this.videoInfo = tsVideoInfo;
        tsVideoInfo.duration = CastUtils.scaleTimeout(this.device, tsVideoInfo.duration);
        this.videoInfo.offset = CastUtils.scaleTimeout(this.device, tsVideoInfo.offset);
        UrlListVideo playUrls = tsVideoInfo.playUrls;
        ControlReq controlReq;
        // Without play URLs, the video goes in the request's video field. With URLs, a "msg"
        // request carries a LanPlay JSON built from the video, phone info and TV guid.
        // appendDirectMsg then adds the "start" flag to that JSON, but no tvk extra data or chid,
        // since video stays null.
        if (playUrls == null || playUrls.isEmpty()) {
            controlReq = createRequest("play_video");
            controlReq.video = this.videoInfo;
        } else {
            controlReq = createRequest("msg");
            VolumeController controller = VolumeHolder.controller;
            controlReq.directMsg = new LanPlay(tsVideoInfo, controller.getPhoneInfo(),
                    (controller.tvInfo != null ? (TvInfo) controller.tvInfo : new TvInfo()).guid).toString();
        }
        sendRequest(controlReq, "start", tsVideoInfo.sessionId);
    }

    @Override
    public final void seekTo(int position) {
        TsVideoInfo copyVideoInfo = copyVideoInfo();
        // The position is scaled into the copy's offset, so the stored videoInfo keeps its
        // original offset.
        copyVideoInfo.offset = CastUtils.scaleTimeout(this.device, position);
        ControlReq controlReq = createRequest("play_video");
        controlReq.video = copyVideoInfo;
        sendRequest(controlReq, "seekTo", copyVideoInfo.sessionId);
    }

    @Override
    public final void setMessageListener(MessageListener playerTransport) {
        // The listener is registered with the client manager only if connect already created it;
        // one set earlier stays in this field only. Passing null clears the field but removes
        // nothing from the manager's map.
        this.playerListener = playerTransport;
        WanWssClientManager clientManager = this.wssClientManager;
        if (clientManager != null && playerTransport != null) {
            clientManager.playerListeners.put(playerTransport, playerTransport);
        }
    }

    @Override
    public final void setClarity(ClarityInfo clarityInfo) {
        ControlReq controlReq = createRequest("set_clarity");
        controlReq.clarity = clarityInfo;
        sendNormal(controlReq);
    }

    @Override
    public final void sendMessage(TmMessage tmMessage) {
        // The message's string form becomes directMsg. If it does not parse as a JSON object,
        // appendDirectMsg replaces it with a fresh object that holds only the flag and session id.
        ControlReq controlReq = createRequest("msg");
        controlReq.directMsg = tmMessage.toString();
        sendNormal(controlReq);
    }

    @Override
    public final void disconnect(DeviceWrapper deviceWrapper) {
        // The argument is not used; before connect there is no client manager and nothing happens.
        WanWssClientManager clientManager = this.wssClientManager;
        if (clientManager != null) {
            clientManager.handler.post(new WanWssRetryTask(clientManager, 0));
        }
    }

    @Override
    public final void setConnectListener(ConnectListener playerTransport) {
        this.stateListener = playerTransport;
    }

    @Override
    public final void setDispatcher(CastPlayDispatcher castPlayDispatcher) {
        this.castPlayDispatcher = castPlayDispatcher;
    }

    @Override
    public final boolean isConnected() {
        // True only when the client manager and its client both exist and the client's connection
        // reports open.
        boolean connected = false;
        if (this.wssClientManager == null) {
            return false;
        }
        if (this.wssClientManager.client != null) {
            connected = this.wssClientManager.client.connection.isOpen();
        }
        return connected;
    }

    /**
     * Shallow copy of the listed fields only, so offset, tvkExtraData and chid are not carried
     * over, and playUrls is shared with the source. An empty TsVideoInfo is created and stored
     * first when nothing has been played.
     */
    public final TsVideoInfo copyVideoInfo() {
        if (this.videoInfo == null) {
            this.videoInfo = new TsVideoInfo();
        }
        TsVideoInfo tsVideoInfo = new TsVideoInfo();
        TsVideoInfo source = this.videoInfo;
        tsVideoInfo.cid = source.cid;
        tsVideoInfo.cidTitle = source.cidTitle;
        tsVideoInfo.vid = source.vid;
        tsVideoInfo.vidTitle = source.vidTitle;
        tsVideoInfo.lid = source.lid;
        tsVideoInfo.lidTitle = source.lidTitle;
        tsVideoInfo.pid = source.pid;
        tsVideoInfo.pidTitle = source.pidTitle;
        tsVideoInfo.duration = source.duration;
        tsVideoInfo.fromPlatform = source.fromPlatform;
        tsVideoInfo.url = source.url;
        tsVideoInfo.mediaType = source.mediaType;
        tsVideoInfo.sessionId = source.sessionId;
        tsVideoInfo.isPlayAd = source.isPlayAd;
        tsVideoInfo.toushe = source.toushe;
        tsVideoInfo.playUrls = source.playUrls;
        return tsVideoInfo;
    }

    public final void sendNormal(ControlReq controlReq) {
        // Commands with no play state of their own use flag "normal" and the controller's current
        // session id.
        sendRequest(controlReq, "normal", VolumeHolder.controller.getSessionId());
    }

    /**
     * For example, type "vu_push" gives VU_BIND, while "push" or any other value gives WAN.
     */
    public static TransportType resolveTransportType(ControlReq controlReq) {
        if (TextUtils.equals("vu_push", controlReq.type)) {
            return TransportType.VU_BIND;
        }
        return TransportType.WAN;
    }

    public final void sendRequest(ControlReq controlReq, String flag, String sessionId) {
        // The transport type is stored in the shared WanDataHolder and auth is built fresh before
        // the body is finalised. A JSON error while appending directMsg is only logged, and the
        // request is still sent.
        if (this.device != null) {
            TransportType transportType = resolveTransportType(controlReq);
            AppUtils.logInfo("WanDataManager", "updateLastTransportType:" + transportType);
            WanDataHolder.manager.transportType = transportType;
            controlReq.auth = VideoInfoConverter.buildAuth();
            try {
                appendDirectMsg(controlReq, flag, sessionId);
            } catch (JSONException e) {
                AppUtils.logError("QQLiveWANPlayerManager", "JSONException " + e);
            }
            AppUtils.logInfo("SendMessageToWss", "send:" + controlReq);
            String json = JsonHelper.getInstance().toJson(controlReq);
            ControlResponse callback = new ControlResponse(flag, controlReq, this.responseHandler);
            AppUtils.logInfo("HttpHelper", "sendControlRequest:".concat(json));
            HttpRequest request = new CastApiRequest(1, 1);
            request.setBody(json);
            ContentOpener.execute(request, new ResponseCallback(callback));
            return;
        }
        AppUtils.logError("QQLiveWANPlayerManager", "check param");
    }

    @Override
    public final TransportType getTransportType() {
        // Uses the same vuidBind test as createRequest, so it agrees with the type stamped on new
        // requests.
        TvInfo tvInfo;
        VolumeController controller = VolumeHolder.controller;
        if (controller.tvInfo != null) {
            tvInfo = (TvInfo) controller.tvInfo;
        } else {
            tvInfo = new TvInfo();
        }
        if (tvInfo.vuidBind == 1) {
            return TransportType.VU_BIND;
        }
        return TransportType.WAN;
    }
}
