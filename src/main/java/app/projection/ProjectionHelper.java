/*
 * Coordinates phone-side casting: static entry points start device searches and drive the shared
 * PlayerManager (capability sync, seek, stop), while one instance tracks the chosen device and
 * video and runs the start flow. startWithVideo or startWithUrl create a new session id, build the
 * current TsVideoInfo, report the send attempt and call startCast. startCast connects when needed
 * and calls doStart, which plays, possibly after a login-state refresh, and then requests a
 * settings sync. The static actions and startCast do nothing while the static enabled flag is
 * false, and the start methods then only report result 1. The PlayerManager is read from
 * PlayPosHelper.transport at the time of each call, never cached here.
 */
package app.projection;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.media.session.CastSdkHelper;
import android.text.TextUtils;


import app.callbacks.MultiModeCallback;
import app.dlna.AppUtils;
import app.sync.SyncManagerHolder;
import app.sync.SyncTvManager;
import app.transport.DispatcherHolder;
import app.transport.PlayPosHelper;
import app.transport.PlayerTransport;
import app.transport.StartVideoSession;
import app.volume.VolumeHolder;
import app.httpcallback.ResponseCallback;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.SettingMessage;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.UserDetailInfo;
import com.lanvenex.projection.common.entity.VideoInfo;
import com.lanvenex.projection.common.entity.urlmessage.UrlVideo;
import com.tencent.qqlive.plugin.castscreen.core.DeviceCapability;
import com.tencent.qqlive.plugin.castscreen.core.MessageListenerImpl;
import config.ConfigStore;
import app.playdata.VolumeController;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import app.discovery.DeviceDiscovery;
import app.discovery.DeviceDiscoveryHolder;
import app.bridge.ConfigListener;
import login.AuthRefreshCallback;
import login.LoginAuthHelper;
import app.cast.CastUtils;
import app.common.CommonHelper;
import app.executor.AudioVideoSwitcher;
import app.httpclient.ContentOpener;
import app.push.VolumeUtils;
import player.PlayerManager;
import projection.callback.ConnectListener;
import report.ReportVideoInfo;
import app.request.CastApiRequest;
import app.request.LoginAuthRefreshRequest;
import discovery.ScanListener;
import scanner.DeviceScanner;
import scanner.QQLiveScanner;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProjectionHelper {

    /**
     * Volatile, so a change made on one thread is seen by the enabled checks on other threads
     * without locking.
     */
    public static volatile boolean enabled = false;
    public static final Object lock = new Object();

    /**
     * Read by messageHandler for every incoming message; while it is null, messages are dropped.
     */
    public MessageListenerImpl messageListener;
    public ConnectListener eventListener;

    /**
     * Target of the next cast: when it is null, the start methods report result 2 instead of 0,
     * and startCast logs and stops without connecting.
     */
    public DeviceWrapper currentDevice;
    /**
     * Replaced with a new session id on each start call; doStart plays whatever it holds at that
     * moment.
     */
    public TsVideoInfo currentVideo;
    /**
     * Set true by startCast just before a LAN connect; doStart clears it, but only after it has
     * found a player manager.
     */
    public boolean connecting = false;
    public final MultiModeCallback refreshTask = new MultiModeCallback(this, 22);
    public final MessageDispatcher messageHandler = new MessageDispatcher(this);
    public final ConfigListener configListener = new ConfigListener(this, 23);
    public ScanListener discoveryListener;

    /**
     * The bridge that the constructor adds to the dispatcher's listener list.
     */
    public final PlayListenerBridge playListener;
    public final LoginAuthHelper loginAuthHelper;

    public ProjectionHelper() {
        // Cast reports go out through ReportHolder.listener, which the SDK initialisation sets.

        PlayListenerBridge bridge = new PlayListenerBridge();
        CopyOnWriteArrayList listeners = DispatcherHolder.DISPATCHER.listeners;
        if (!listeners.contains(bridge)) {
            listeners.add(bridge);
        }
        playListener = bridge;

        loginAuthHelper = new LoginAuthHelper();
    }

    /**
     * 搜索投屏设备
     */
    public static void startSearch(int scanModel) {
        // Logs even when disabled; a positive scanModel records lastSearchTime even for a mode
        // such as 3, which starts no scanner.
        AppUtils.logInfo("ProjectionHelp", "search:" + scanModel);
        if (enabled) {
            DeviceDiscovery discovery = DeviceDiscoveryHolder.discovery;
            AppUtils.logInfo("DeviceDiscovery", "search:" + scanModel);
            if (scanModel > 0) {
                discovery.lastSearchTime = System.currentTimeMillis();
            }
            // 1、2 分别启动一种发现方式，4 同时启动两种
            if (scanModel == 1) {
                // Scanners are created on first use and reused afterwards, so reportCast can later
                // count the devices each one has collected.
                if (discovery.firstDiscovery == null) {
                    discovery.firstDiscovery = new QQLiveScanner(discovery);
                }
                discovery.firstDiscovery.search();
            } else if (scanModel == 2) {
                if (discovery.secondDiscovery == null) {
                    discovery.secondDiscovery = new DeviceScanner(discovery);
                }
                discovery.secondDiscovery.search();
            } else if (scanModel == 4) {
                if (discovery.firstDiscovery == null) {
                    discovery.firstDiscovery = new QQLiveScanner(discovery);
                }
                if (discovery.secondDiscovery == null) {
                    discovery.secondDiscovery = new DeviceScanner(discovery);
                }
                discovery.firstDiscovery.search();
                discovery.secondDiscovery.search();
            }
            // Reached for every mode while enabled, including 0, 3 or negative values that started
            // no scanner.
            discovery.onScanStarted(scanModel);
        }
    }

    /**
     * 请求能力
     *
     * @param deviceCapability 当前电视的能力
     * @param level            请求类型
     */
    public static void requestCapability(DeviceCapability deviceCapability, int level) {
        AppUtils.logInfo("ProjectionHelp", "requestCapability: type:" + level);
        if (enabled) {
            // When the player manager is missing, the capability is not stored and no sync is
            // sent.
            PlayerManager playerManager = PlayPosHelper.transport.playerManager;
            if (null == playerManager) {
                AppUtils.logError("ProjectionHelp", "requestCapability,playerManager is null");
                return;
            }
            SyncTvManager syncManager = SyncManagerHolder.instance;
            // Every enabled call that finds a player manager overwrites the capability kept on the
            // shared SyncTvManager before sendSync runs.
            syncManager.deviceCapability = deviceCapability;
            syncManager.sendSync(playerManager, level);
        }
    }

    /**
     * 同步投屏进度
     */
    public static void seekTo(int progress) {
        // progress is passed to PlayerManager.seekTo unchanged; no range check is made here.
        AppUtils.logInfo("ProjectionHelp", "seekTo:" + progress);
        if (enabled) {
            PlayerManager playerManager = PlayPosHelper.transport.playerManager;
            if (null == playerManager) {
                AppUtils.logError("ProjectionHelp", "playerManager is null");
                return;
            }
            playerManager.seekTo(progress);
        }
    }

    /**
     * 结束投屏
     */
    public static void stop() {
        AppUtils.logInfo("ProjectionHelp", "stop");
        if (enabled) {
            PlayerManager playerManager = PlayPosHelper.transport.playerManager;
            if (null == playerManager) {
                AppUtils.logError("ProjectionHelp", "playerManager is null");
                return;
            }
            playerManager.stop();
            // The position state is reset only after stop on an existing player manager; a missing
            // manager leaves it untouched.
            PlayPosHelper.reset();
        }
    }

    /**
     * 上报开始投屏状态
     */
    public final void reportCast(int result, String sessionId) {
        // The device, video and dispatcher session are read into locals once, so the repeat check
        // and the reports use one snapshot.
        DeviceWrapper device = currentDevice;
        TsVideoInfo video = currentVideo;
        StartVideoSession lastSession = DispatcherHolder.DISPATCHER.currentSession;
        int count = 0;
        // 短时间内向同一设备重复发送同一视频时按重复上报
        if (ConfigStore.getInt("is_enable_cast_send_fix", 0) != 0 && video != null && device != null
                && lastSession != null && !lastSession.reportedPlayResult) {
            DeviceWrapper lastDevice = lastSession.deviceWrapper;
            // Example: the same device id, vid, cid, lid and url sent again 1500 ms after the last
            // session started, with that session's play result not yet reported, turns the result
            // into 4; at 2000 ms or later the caller's result is kept. The whole check is off
            // unless is_enable_cast_send_fix is non-zero.
            long elapsed = SystemClock.elapsedRealtime() - lastSession.startTime;
            TsVideoInfo lastVideo = lastSession.tsVideoInfo;
            if (elapsed < 2000L && lastDevice != null && lastVideo != null
                    && TextUtils.equals(lastDevice.getId(), device.getId())
                    && TextUtils.equals(video.vid, lastVideo.vid) && TextUtils.equals(video.cid, lastVideo.cid)
                    && TextUtils.equals(video.lid, lastVideo.lid) && TextUtils.equals(video.url, lastVideo.url)) {
                AppUtils.logInfo("PlayerListenerDispatcher",
                        "reportSend repeat reportVideo:" + video + " reportDevice:" + device + " last:" + lastSession);
                result = 4;
            }
        }

        ReportVideoInfo defaultReport = new ReportVideoInfo(sessionId);
        // Without a current video, a report that carries only the session id is sent.
        ReportVideoInfo reportVideo = video != null ? video.toReportVideoInfo(sessionId, 0L) : defaultReport;
        AudioVideoSwitcher switcher = CastUtils.createLinkRequest(device);
        HashMap<String, String> extInfo = new HashMap<>();
        // extInfo starts empty and goes to putReportParams with the result and the link request
        // built for the device; then that same map is reported as phone_cast_send on the calling
        // thread.
        CastSdkHelper.putReportParams(switcher, String.valueOf(result), reportVideo, extInfo);
        CastSdkHelper.report("phone_cast_send", extInfo);

        DeviceDiscovery discovery = DeviceDiscoveryHolder.discovery;
        // Devices from each existing scanner are summed, e.g. 3 from the first and 2 from the
        // second give 5; a scanner never created adds 0.
        QQLiveScanner firstDiscovery = discovery.firstDiscovery;
        if (firstDiscovery != null) {
            count = firstDiscovery.devices.size();
        }
        DeviceScanner secondDiscovery = discovery.secondDiscovery;
        int total = secondDiscovery != null ? count + secondDiscovery.devices.size() : count;

        HashMap<String, String> params = new HashMap<>();
        params.put("discovery_type_index", String.valueOf(total));

        params.put("project_action_type", "start_cast");
        params.put("sub_event_type", "phone_discovery_show_count");
        // The search-count report is posted to a worker handler, so it runs asynchronously and not
        // on the caller's thread.
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(() -> CastSdkHelper.report("ott_phone_search", params));
    }

    /**
     * 设定搜索事件监听器
     */
    public final void setDiscoveryListener(ScanListener discoveryListener) {
        // A non-null listener is added to the shared discovery at most once and remembered; null
        // removes only the remembered one. A second non-null listener does not remove the first
        // from the discovery list.
        if (discoveryListener != null) {
            this.discoveryListener = discoveryListener;
            CopyOnWriteArrayList listeners = DeviceDiscoveryHolder.discovery.listeners;
            if (!listeners.contains(discoveryListener)) {
                listeners.add(discoveryListener);
            }
        } else {
            if (this.discoveryListener != null) {
                DeviceDiscoveryHolder.discovery.listeners.remove(this.discoveryListener);
            }
            this.discoveryListener = null;
        }
    }

    /**
     * 以当前设备以及视频信息开始一次投屏 {@link #startCast(boolean)}
     *
     * @param videoInfo 视频信息
     */
    public final void startWithVideo(VideoInfo videoInfo) {
        AppUtils.logInfo("ProjectionHelp", "start:" + videoInfo);

        // When disabled, it reports result 1 with session "0" and returns, leaving currentVideo
        // and the session id unchanged.
        if (!enabled) {
            reportCast(1, "0");
            return;
        }

        VolumeController volumeController = VolumeHolder.controller;
        // Each start makes a fresh UUID session id, stores it on the volume controller and saves
        // it as last_sessionId; SharedPreferences apply() writes to disk asynchronously.
        String newSessionId = UUID.randomUUID().toString();
        volumeController.sessionId = newSessionId;
        VolumeUtils.getAppContext().getSharedPreferences("projection_aphone", Context.MODE_PRIVATE).edit().putString("last_sessionId", newSessionId).apply();
        // The session id is read back from the controller field, which is typed as Object, hence
        // the cast.
        String sessionId = (String) volumeController.sessionId;

        this.currentVideo = new TsVideoInfo(videoInfo, sessionId);
        // Result 0 means a device was chosen and 2 means none; both go on to startCast, which only
        // logs when the device is null.
        if (currentDevice != null) {
            reportCast(0, sessionId);
        } else {
            reportCast(2, sessionId);
        }

        // reportCast above read the dispatcher's current session before this call passes the new
        // video and device, so its repeat check compares against the previous start.
        DispatcherHolder.DISPATCHER.startVideo(currentVideo, currentDevice);
        startCast(false);
    }

    /**
     * 以当前设备以及视频信息开始一次投屏 {@link #startCast(boolean)}
     *
     * @param urlVideo 视频信息
     */
    public final void startWithUrl(UrlVideo urlVideo) {
        // Same flow as startWithVideo except that TsVideoInfo is built from a UrlVideo; the two
        // methods need to stay in step when either changes.
        AppUtils.logInfo("ProjectionHelp", "start:" + urlVideo);

        if (!enabled) {
            reportCast(1, "0");
            return;
        }

        VolumeController volumeController = VolumeHolder.controller;
        String newSessionId = UUID.randomUUID().toString();
        volumeController.sessionId = newSessionId;
        VolumeUtils.getAppContext().getSharedPreferences("projection_aphone", Context.MODE_PRIVATE).edit().putString("last_sessionId", newSessionId).apply();
        String sessionId = (String) volumeController.sessionId;

        this.currentVideo = new TsVideoInfo(urlVideo, sessionId);
        if (currentDevice != null) {
            reportCast(0, sessionId);
        } else {
            reportCast(2, sessionId);
        }

        DispatcherHolder.DISPATCHER.startVideo(currentVideo, currentDevice);
        startCast(false);
    }

    /**
     * Plays currentVideo on the player manager: it reports the start result, may refresh the login
     * state first, then may request a settings sync. startCast calls it at once when already
     * connected and right after connect for non-LAN devices. It is not gated by enabled; only the
     * final sync step checks the flag.
     */
    public final void doStart(boolean fromMessage) {
        PlayerTransport transport = PlayPosHelper.transport;
        PlayerManager  playerManager = transport.playerManager;
        // Returns before clearing connecting, so a missing manager leaves that flag as it was.
        if (playerManager == null) {
            AppUtils.logError("ProjectionHelp", "playerManager is null");
            return;
        }
        connecting = false;
        AppUtils.logInfo("ProjectionHelp", "doStart:" + currentDevice);

        DispatcherHolder.DISPATCHER.reportResult(0, 1, fromMessage, playerManager.getTransportType());

        // With login_auth_refresh at its default 1, playback goes through the login-state path
        // below, which plays nothing when currentVideo is null; any other value plays currentVideo
        // at once without that check.
        if (1 == ConfigStore.getInt("login_auth_refresh", 1)) {
            LoginAuthHelper authHelper = this.loginAuthHelper;
            TsVideoInfo video = currentVideo;
            DeviceWrapper device = currentDevice;
            VolumeController volumeController = VolumeHolder.controller;
            // The controller's supported field holds the user details as an Object, hence the
            // cast.
            UserDetailInfo userInfo = (UserDetailInfo) volumeController.supported;
            AppUtils.logInfo("LoginState",
                    "doStartAfterLoginAuthRefresh:playerManager:" + playerManager + " videoInfo:" + video + " device:" + device
                    + " user:" + userInfo);
            if (video != null) {
                // A refresh needs a device and a user with both vuserid and vusession non-empty;
                // otherwise metadata is cleared and the video plays right away.
                if (device != null && userInfo != null && !TextUtils.isEmpty(userInfo.vuserid)
                        && !TextUtils.isEmpty(userInfo.vusession)) {
                    String id = device.getId();
                    String vuserid = userInfo.vuserid;
                    device.getId();
                    System.currentTimeMillis();
                    synchronized (LoginAuthHelper.lock) {}
                    // 没有可复用的刷新结果时走完整的登录态刷新
                    if (!TextUtils.isEmpty(null)) {
                        volumeController.metadata = null;
                        playerManager.play(video);
                        String authParam = LoginAuthHelper.buildAuthParam(vuserid, null);
                        CastApiRequest request = new CastApiRequest(0, 0);
                        request.authParam = authParam;
                        MultiModeCallback callback = new MultiModeCallback(authHelper, 27);
                        ContentOpener.execute(request, new ResponseCallback(callback));
                    } else {
                        String vusession = userInfo.vusession;
                        authHelper.refreshStartTime = System.currentTimeMillis();
                        HashMap<String, String> params = new HashMap<>();
                        // The device id may be null, in which case tv_id is left out of the
                        // refresh-start report while phone_id is always included.
                        if (id != null) {
                            params.put("tv_id", id);
                        }
                        params.put("phone_id", CommonHelper.hostName);
                        CastSdkHelper.report("phone_vuid_refresh_start", params);
                        String authParam = LoginAuthHelper.buildAuthParam(vuserid, vusession);
                        LoginAuthRefreshRequest request = new LoginAuthRefreshRequest(id, authParam);
                        // This path never calls play itself; the player manager and video go to
                        // AuthRefreshCallback together with the device id and vusession, and the
                        // request is sent with an auth parameter built from vuserid and vusession.
                        AuthRefreshCallback callback = new AuthRefreshCallback(authHelper, id, playerManager, video, vusession);
                        ContentOpener.execute(request, new ResponseCallback(callback));
                    }
                } else {
                    volumeController.metadata = null;
                    playerManager.play(video);
                }
            }
        } else {
            playerManager.play(currentVideo);
        }

        // With the default value 1, a sync settings message is sent after playback was requested
        // or handed off; the early return below only skips this last step.
        if (1 == ConfigStore.getInt("phone_cast_is_report_response", 1)) {
            AppUtils.logInfo("ProjectionHelp", "requestSync");
            if (enabled) {
                PlayerManager syncPlayerManager = transport.playerManager;
                if (syncPlayerManager == null) {
                    AppUtils.logError("ProjectionHelp", "requestSync mPlayerManager is null");
                    return;
                }
                syncPlayerManager.sendMessage(new SettingMessage("sync", null));
            }
        }
    }

    /**
     * 建立与投屏设备的连接并开始播放视频
     *
     * @param fromMessage 传给分发器的启动标记
     */
    public final void startCast(boolean fromMessage) {
        // Needs a player manager, a device and a video; if any of them is missing, it only logs.
        if (!enabled) {
            return;
        }
        PlayerManager playerManager = PlayPosHelper.transport.playerManager;
        DeviceWrapper device = currentDevice;
        if (playerManager != null && device != null && currentVideo != null) {
            // Already connected: doStart runs at once and no new connect is issued.
            if (playerManager.isConnected()) {
                AppUtils.logInfo("ProjectionHelp", "start directly," + playerManager);
                doStart(fromMessage);
                return;
            }
            AppUtils.logInfo("ProjectionHelp", "start first connect");
            // For a LAN-capable device it only connects and sets connecting; nothing in this
            // method starts playback in that case. Other link types call doStart right after
            // connect without waiting for the connection.
            if (device.hasLinkTypeLan()) {
                connecting = true;
                playerManager.connect(device);
            } else {
                playerManager.connect(device);
                doStart(fromMessage);
            }
        } else {
            AppUtils.logError("ProjectionHelp", "playerManager or currentDevice  or mPlayVideo is null");
        }
    }
}
