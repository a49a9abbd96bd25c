/*
 * Routes cast playback state between the transport layer and the registered PlayListener objects,
 * and sends the cast report events along the way. startVideo opens a StartVideoSession under LOCK
 * and announces status "start". Later status updates arrive through onPlayChange, which sends the
 * one-time response and receive reports for the current session, drops suspicious or mismatched
 * updates, and then calls notifyListeners. Setting and volume changes skip all of that filtering
 * and go straight to every listener.
 */
package app.transport;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import config.ConfigStore;
import org.json.JSONObject;
import app.dlna.AppUtils;
import app.executor.AudioVideoSwitcher;
import projection.callback.PlayListener;
import player.PlayerManager;
import app.cast.CastUtils;
import report.ReportVideoInfo;
import app.sync.SyncManagerHolder;
import app.sync.SyncTvManager;
import app.task.TaskRunnable;
import transport.dispatch.TmMessageProcessor;
import app.volume.VolumeHolder;
import wan.WanDataHolder;

import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.entity.urlmessage.UrlListVideo;
import com.lanvenex.projection.synctv.bean.FeatureCap;
import com.lanvenex.transmissionsdk.utils.TransportType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

public final class CastPlayDispatcher {
    /**
     * Guards reads and writes of currentSession; methods take a snapshot of the session under it
     * and then work on that snapshot outside the lock.
     */
    public static final Object LOCK = new Object();
    // Statuses that are passed on without the clarity check.
    public final ArrayList closeStatuses = new ArrayList();
    /**
     * Session of the most recent startVideo call; null until the first call, and replaced by a new
     * object on each later start.
     */
    public StartVideoSession currentSession;
    /**
     * Window used by isWrongStatus; it is cleared whenever a third status is added, so it never
     * holds more than two statuses between calls.
     */
    public final ArrayList recentStatuses = new ArrayList();
    /**
     * Copy-on-write, so listeners can be added or removed while a dispatch loop iterates over its
     * own snapshot.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    /**
     * Assigns this instance to the playback, WAN and LAN listener fields, so constructing a second
     * dispatcher would replace those registrations.
     */
    public CastPlayDispatcher() {
        closeStatuses.add("error");
        closeStatuses.add("stop");
        closeStatuses.add("exit");
        closeStatuses.add("no_auth");
        closeStatuses.add("vupush_limit");
        TmMessageProcessor.playbackListener = this;
        WanDataHolder.manager.listener = this;
        TmMessageProcessor.lanListener = this;
    }

    /**
     * Copies the danmu code from the current sync feature capability into the JSON under key
     * "code". It does nothing when either the JSON or the capability is null, and a put failure is
     * only logged.
     */
    public static void mergeDanmuCode(JSONObject jsonObject) {
        FeatureCap featureCap = SyncManagerHolder.instance.featureCap;
        if (jsonObject != null && featureCap != null) {
            try {
                jsonObject.put("code", featureCap.danmuCode);
                AppUtils.logInfo("PlayerListenerDispatcher", "mergeDanmuCode:" + jsonObject);
            } catch (JSONException e) {
                AppUtils.logError("PlayerListenerDispatcher", "mergeDanmuCode JSONException:" + e);
            }
        }
    }

    /**
     * Maps a video state to the status code string used in reports. Null or any ordinary status
     * gives "0", "no_auth" gives "2", and "error" gives the info's own result text, or "1" when
     * that text is empty; for example, an error with result "E42" reports "E42".
     */
    public static String statusCodeOf(TsVideoInfo tsVideoInfo) {
        if (tsVideoInfo == null) {
            return String.valueOf(0);
        }
        String status = tsVideoInfo.status;
        if (TextUtils.equals("no_auth", status)) {
            return String.valueOf(2);
        }
        if (TextUtils.equals("error", status)) {
            String result = tsVideoInfo.result;
            if (TextUtils.isEmpty(result)) {
                return String.valueOf(1);
            }
            return result;
        }
        return String.valueOf(0);
    }

    /**
     * Sends a cast result report for the current session: type 1 as the connect result with a
     * "retry" flag, type 2 as the send result, and any other type sends nothing. Without a
     * session, the device and the video info stay null and are passed on as null.
     */
    public final void reportResult(int code, int reportType, boolean retry, TransportType transportType) {
        StartVideoSession session;
        synchronized (LOCK) {
            session = currentSession;
        }
        ReportVideoInfo reportVideoInfo = null;
        DeviceWrapper deviceWrapper = null;
        if (session != null) {
            deviceWrapper = session.deviceWrapper;
            String sessionId = VolumeHolder.controller.getSessionId();
            TsVideoInfo tsVideoInfo = session.tsVideoInfo;
            if (tsVideoInfo != null) {
                StartVideoSession latestSession;
                synchronized (LOCK) {
                    latestSession = currentSession;
                }
                // The play time is measured from the start of the session read again under LOCK,
                // and is 0 when no session is present at that moment.
                reportVideoInfo = tsVideoInfo.toReportVideoInfo(sessionId,
                        latestSession != null ? SystemClock.elapsedRealtime() - latestSession.startTime : 0L);
            }
        }
        if (reportType == 1) {
            AudioVideoSwitcher reportParams = CastUtils.createCastRequest(deviceWrapper, transportType);
            HashMap hashMap = new HashMap();
            hashMap.put("retry", String.valueOf(retry));
            android.support.v4.media.session.CastSdkHelper.putReportParams(reportParams, String.valueOf(code), reportVideoInfo, hashMap);
            android.support.v4.media.session.CastSdkHelper.report("phone_cast_connect_device_result", hashMap);
            return;
        }
        if (reportType == 2) {
            AudioVideoSwitcher reportParams = CastUtils.createCastRequest(deviceWrapper, transportType);
            HashMap hashMap = new HashMap();
            android.support.v4.media.session.CastSdkHelper.putReportParams(reportParams, String.valueOf(code), reportVideoInfo, hashMap);
            android.support.v4.media.session.CastSdkHelper.report("phone_cast_send_result", hashMap);
        }
    }

    /**
     * Handles a send-complete event. It syncs the player to the TV through the sync manager with
     * argument 2 and reports a type 2 result. When phone_cast_is_actively_sync_play is 1 (its
     * default), it also restarts the position update task.
     */
    public final void sendSync(int code, TransportType transportType) {
        SyncTvManager syncTvManager = SyncManagerHolder.instance;
        PlayerManager playerManager = PlayPosHelper.transport.playerManager;
        if (playerManager == null) {
            AppUtils.logError("SyncTv", "sendSync can't find playerManager");
        } else {
            syncTvManager.sendSync(playerManager, 2);
        }
        reportResult(code, 2, false, transportType);
        if (1 != ConfigStore.getInt("phone_cast_is_actively_sync_play", 1)) {
            AppUtils.logInfo("CastReceiveWaiter", "onCastPlaySend, isActivelySyncPlay close");
            return;
        }
        // Removing the task before posting keeps a single pending copy; the stored play position
        // is set to 0 before the task is queued again 500 ms later.
        Handler asyncWorkThreadPublicHandler = ThreadPoolUtils.getAsyncWorkThreadPublicHandler();
        TaskRunnable taskRunnable = PlayPosHelper.updateTask;
        asyncWorkThreadPublicHandler.removeCallbacks(taskRunnable);
        PlayPosHelper.playPosition = 0;
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(taskRunnable, 500L);
    }

    /**
     * Starts a new session holding tsVideoInfo.copy() rather than the caller's object. It then
     * hands the caller's own object to the WAN manager and announces it to listeners with status
     * "start".
     */
    public final void startVideo(TsVideoInfo tsVideoInfo, DeviceWrapper deviceWrapper) {
        synchronized (LOCK) {
            currentSession = new StartVideoSession(tsVideoInfo.copy(), deviceWrapper);
            AppUtils.logInfo("PlayerListenerDispatcher", "start vid " + currentSession.tsVideoInfo.vid);
            AppUtils.logInfo("PlayerListenerDispatcher", "start cid" + currentSession.tsVideoInfo.cid);
            AppUtils.logInfo("PlayerListenerDispatcher", "start url " + currentSession.tsVideoInfo.url);
            PlayPosHelper.reset();
        }
        AudioVideoSwitcher audioVideoSwitcher = WanDataHolder.manager;
        AppUtils.logInfo("WanDataManager", "updateTsVideoInfo:" + tsVideoInfo);
        audioVideoSwitcher.videoInfo = tsVideoInfo;
        tsVideoInfo.status = "start";
        notifyListeners(tsVideoInfo);
    }

    /**
     * Entry point for player status updates; it is synchronized on this instance, so updates are
     * processed one at a time. Any pending position update is cancelled first. Updates with play
     * urls skip the vid and clarity checks of shouldIgnore and do not call reportPlayChange.
     */
    public final synchronized void onPlayChange(String status, TsVideoInfo tsVideoInfo, TransportType transportType) {
        AppUtils.logInfo("PlayerListenerDispatcher", "onPlayChange:" + status + " video:" + tsVideoInfo);
        if (tsVideoInfo == null) {
            return;
        }
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(PlayPosHelper.updateTask);
        tsVideoInfo.status = status;
        StartVideoSession startVideoSession = null;
        synchronized (LOCK) {
            StartVideoSession session = this.currentSession;
            if (session != null) {
                startVideoSession = session;
            }
        }
        // Both reports run before the filters, so even a status that is dropped below still counts
        // as the session's first response and first receive.
        reportResponse(startVideoSession, tsVideoInfo, transportType);
        reportReceive(startVideoSession, tsVideoInfo, transportType);
        // A status that completes the pause, start_buffer, play trio is dropped entirely and
        // reaches no listener.
        if (isWrongStatus(status, tsVideoInfo)) {
            return;
        }
        UrlListVideo urlListVideo = tsVideoInfo.playUrls;
        if (urlListVideo != null && !urlListVideo.isEmpty()) {
            notifyListeners(tsVideoInfo);
        } else if (shouldIgnore(tsVideoInfo)) {
        } else {
            notifyListeners(tsVideoInfo);
            PlayPosHelper.reportPlayChange(tsVideoInfo, this);
        }
    }

    /**
     * Sends "phone_cast_receive" once per session: reportedPlayResult is set after the first send,
     * so later calls for the same session do nothing. The session id comes from the video info and
     * falls back to the volume controller's id when empty.
     */
    public final synchronized void reportReceive(StartVideoSession startVideoSession, TsVideoInfo tsVideoInfo, TransportType transportType) {
        if (startVideoSession != null && !startVideoSession.reportedPlayResult) {
            String statusCode = statusCodeOf(tsVideoInfo);
            AudioVideoSwitcher reportParams = CastUtils.createCastRequest(startVideoSession.deviceWrapper, transportType);
            ReportVideoInfo reportVideoInfo = null;
            if (tsVideoInfo != null) {
                String sessionId = tsVideoInfo.sessionId;
                if (TextUtils.isEmpty(sessionId)) {
                    sessionId = VolumeHolder.controller.getSessionId();
                }
                StartVideoSession latestSession;
                synchronized (LOCK) {
                    latestSession = this.currentSession;
                }
                long elapsedRealtime = latestSession != null ? SystemClock.elapsedRealtime() - latestSession.startTime : 0L;
                reportVideoInfo = tsVideoInfo.toReportVideoInfo(sessionId, elapsedRealtime);
            }
            HashMap hashMap = new HashMap();
            android.support.v4.media.session.CastSdkHelper.putReportParams(reportParams, statusCode, reportVideoInfo, hashMap);
            android.support.v4.media.session.CastSdkHelper.report("phone_cast_receive", hashMap);
            startVideoSession.reportedPlayResult = true;
        }
    }

    /**
     * Detects a jittering run of statuses. Each call adds the status to recentStatuses; when the
     * list holds pause, start_buffer and play together, the current status is reported as wrong
     * and the list is cleared. A third status without that trio also clears the list, so statuses
     * are checked in groups of up to three. For example, play, pause, start_buffer makes the third
     * call return true, while play, play, pause only clears the list. An info with no pid, cid,
     * vid, lid or play urls returns false without being recorded.
     */
    public final boolean isWrongStatus(String status, TsVideoInfo tsVideoInfo) {
        UrlListVideo urlListVideo;
        if (TextUtils.isEmpty(tsVideoInfo.pid) && TextUtils.isEmpty(tsVideoInfo.cid) && TextUtils.isEmpty(tsVideoInfo.vid) && TextUtils.isEmpty(tsVideoInfo.lid) && ((urlListVideo = tsVideoInfo.playUrls) == null || urlListVideo.isEmpty())) {
            AppUtils.logInfo("PlayerListenerDispatcher", "onPlayChange,can't find id");
            return false;
        }
        ArrayList recentStatuses = this.recentStatuses;
        recentStatuses.add(status);
        if (recentStatuses.contains("pause") && recentStatuses.contains("start_buffer") && recentStatuses.contains("play")) {
            AppUtils.logInfo("PlayerListenerDispatcher", "wrong status," + recentStatuses);
            recentStatuses.clear();
            return true;
        }
        if (recentStatuses.size() > 2) {
            recentStatuses.clear();
            return false;
        }
        return false;
    }

    /**
     * Sends "phone_cast_response" once per session when phone_cast_is_report_response is 1, which
     * is the default. While the flag is off, reportedResponse stays false, so each later call
     * checks the flag again and can still report once it is turned on.
     */
    public final synchronized void reportResponse(StartVideoSession startVideoSession, TsVideoInfo tsVideoInfo, TransportType transportType) {
        if (startVideoSession != null && !startVideoSession.reportedResponse) {
            if (1 == ConfigStore.getInt("phone_cast_is_report_response", 1)) {
                String statusCode = statusCodeOf(tsVideoInfo);
                AudioVideoSwitcher reportParams = CastUtils.createCastRequest(startVideoSession.deviceWrapper, transportType);
                ReportVideoInfo reportVideoInfo = null;
                if (tsVideoInfo != null) {
                    String sessionId = tsVideoInfo.sessionId;
                    if (TextUtils.isEmpty(sessionId)) {
                        sessionId = VolumeHolder.controller.getSessionId();
                    }
                    StartVideoSession latestSession;
                    synchronized (LOCK) {
                        latestSession = this.currentSession;
                    }
                    long elapsedRealtime = latestSession != null ? SystemClock.elapsedRealtime() - latestSession.startTime : 0L;
                    reportVideoInfo = tsVideoInfo.toReportVideoInfo(sessionId, elapsedRealtime);
                }
                HashMap hashMap = new HashMap();
                android.support.v4.media.session.CastSdkHelper.putReportParams(reportParams, statusCode, reportVideoInfo, hashMap);
                android.support.v4.media.session.CastSdkHelper.report("phone_cast_response", hashMap);
                startVideoSession.reportedResponse = true;
                return;
            }
        }
    }

    /**
     * Decides whether a status update without play urls is dropped. Within 30 seconds of the
     * session start, an update whose vid differs from a non-empty session vid is dropped: a
     * session started 10 s ago for vid "a" drops an update for "b", but the same update at 31 s
     * passes this check. After that check, close statuses pass. Any other status passes only with
     * a non-empty clarity list and a selected clarity with a non-empty value.
     */
    public final boolean shouldIgnore(TsVideoInfo tsVideoInfo) {
        synchronized (LOCK) {
            if (this.currentSession != null && SystemClock.elapsedRealtime() - this.currentSession.startTime < 30000 && !TextUtils.isEmpty(this.currentSession.tsVideoInfo.vid) && !TextUtils.equals(this.currentSession.tsVideoInfo.vid, tsVideoInfo.vid)) {
                AppUtils.logInfo("PlayerListenerDispatcher", "ignore[id invalid]this onPlayChange,start id " + this.currentSession.tsVideoInfo.vid + " change status:" + tsVideoInfo.status + " id:" + tsVideoInfo.vid);
                return true;
            }
        }
        if (this.closeStatuses.contains(tsVideoInfo.status)) {
            return false;
        }
        CopyOnWriteArrayList clarityList = tsVideoInfo.clarityList;
        if (clarityList != null && clarityList.size() != 0) {
            ClarityInfo clarityInfo = tsVideoInfo.clarity;
            if (clarityInfo != null && !TextUtils.isEmpty(clarityInfo.value)) {
                return false;
            }
        }
        AppUtils.logInfo("PlayerListenerDispatcher", "ignore[clarity invalid]this onPlayChange,status:" + tsVideoInfo.status + " id:" + tsVideoInfo.vid);
        return true;
    }

    /**
     * Delivers a status to every listener in one of two shapes. With play urls, the status,
     * duration and offset are copied onto the single url video, which is what listeners receive;
     * if that single video is missing, no listener is called. Otherwise listeners receive
     * tsVideoInfo.toVideoInfo() after oversized time values are divided by 1000.
     */
    public final void notifyListeners(TsVideoInfo tsVideoInfo) {
        UrlListVideo urlListVideo;
        CopyOnWriteArrayList listeners = this.listeners;
        if (tsVideoInfo != null && (urlListVideo = tsVideoInfo.playUrls) != null && !urlListVideo.isEmpty()) {
            UrlListVideo playUrls = tsVideoInfo.playUrls;
            if (playUrls != null && !playUrls.isEmpty()) {
                SingleUrlVideo singleUrlVideo = tsVideoInfo.playUrls.getSingleUrlVideo();
                if (singleUrlVideo != null) {
                    String status = tsVideoInfo.status;
                    singleUrlVideo.status = status;
                    singleUrlVideo.duration = tsVideoInfo.duration;
                    singleUrlVideo.offset = tsVideoInfo.offset;
                    PlayerManager playerManager = PlayPosHelper.transport.playerManager;
                    if (playerManager != null && "play".equals(status)) {
                        long offset = singleUrlVideo.offset;
                        // Auto seek runs once per session on play, only when a session exists and
                        // the offset lies before both the start position and the duration.
                        if (offset < singleUrlVideo.duration && offset < singleUrlVideo.startPos && this.currentSession != null && !this.currentSession.seeking) {
                            AppUtils.logInfo("PlayerListenerDispatcher", "doAutoSeek:" + singleUrlVideo.startPos + " duration:" + singleUrlVideo.duration);
                            // The seeking flag on the session blocks further auto seeks for it, so
                            // a second play status does not jump back to startPos.
                            playerManager.seekTo((int) singleUrlVideo.startPos);
                            this.currentSession.seeking = true;
                        }
                    }
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        PlayListener listener = (PlayListener) it.next();
                        listener.onPlayChange(tsVideoInfo.status, singleUrlVideo);
                    }
                    return;
                }
                AppUtils.logWarn("PlayerListenerDispatcher", "url model,but not find SingleUrlVideo");
                return;
            }
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            PlayListener listener = (PlayListener) it.next();
            long duration = tsVideoInfo.duration;
            // An offset more than 100 past a positive duration is divided by 1000: with duration
            // 3600 and offset 1200000, the offset becomes 1200.
            if (duration > 0) {
                long offset = tsVideoInfo.offset;
                if (offset > duration + 100) {
                    tsVideoInfo.offset = offset / 1000;
                }
            }
            // A duration above 72000 is divided by 1000 together with the offset: duration 5400000
            // with offset 120000 becomes 5400 and 120.
            if (duration > 72000) {
                tsVideoInfo.duration = duration / 1000;
                tsVideoInfo.offset /= 1000;
            }
            listener.onPlayChange(tsVideoInfo.status, tsVideoInfo.toVideoInfo());
        }
    }

    /**
     * Passes a setting change to every listener. A "danmu" change first gets the current danmu
     * code merged into its JSON, so listeners receive it in the same object.
     */
    public final synchronized void dispatchSettingChange(String key, JSONObject jsonObject) {
        if (TextUtils.equals(key, "danmu")) {
            mergeDanmuCode(jsonObject);
        }
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((PlayListener) it.next()).onSettingChange(key, jsonObject);
        }
    }

    /**
     * Passes a volume change unchanged to every listener.
     */
    public final synchronized void dispatchVolumeChange(Volume volume) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((PlayListener) it.next()).onVolumeChanged(volume);
        }
    }
}
