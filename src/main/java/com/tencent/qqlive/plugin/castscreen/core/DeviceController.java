package com.tencent.qqlive.plugin.castscreen.core;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.entity.urlmessage.UrlVideo;

import java.util.ArrayList;
import java.util.List;

import app.discovery.DeviceDiscovery;
import app.discovery.DeviceDiscoveryHolder;
import app.dlna.AppUtils;
import app.projection.PlayListenerBridge;
import app.projection.ProjectionHelper;
import app.projection.ProjectionHolder;
import app.transport.PlayPosHelper;
import discovery.ScanListener;
import player.PlayerManager;
import projection.callback.ConnectListener;
import projection.callback.PlayListener;

/**
 * 设备控制：扫描、连接、断开和开始投屏，交给 ProjectionHelper 和 PlayerTransport 去做
 */
public class DeviceController {
    private static final String TAG = "CastScreen:DeviceController";

    /**
     * 扫描设备（私有协议和 DLNA 同时扫），结果回调给 callBack
     */
    public static void scanDlnaDevices(ScanListener callBack) {
        // The listener is set before the search starts, so the first results already reach it.
        ProjectionHolder.instance.setDiscoveryListener(callBack);
        ProjectionHelper.startSearch(4);
    }

    public static void stopScan() {
        AppUtils.logInfo(TAG, "stopScan");
        DeviceDiscoveryHolder.discovery.onScanCancel();
    }

    public static void clearListener(ScanListener callBack) {
        // Clears only if this caller's listener is still the registered one, so a listener set
        // since by another caller stays.
        if (ProjectionHolder.instance.discoveryListener == callBack) {
            ProjectionHolder.instance.setDiscoveryListener(null);
        }
    }

    /**
     * 两种扫描方式当前找到的全部设备
     */
    public static List<DeviceWrapper> getAllDevices() {
        // Returns a new list each call. Either discovery may be null and is then skipped. A device
        // held by both maps appears twice.
        DeviceDiscovery discovery = DeviceDiscoveryHolder.discovery;
        List<DeviceWrapper> devices = new ArrayList<>();
        if (discovery.firstDiscovery != null) {
            devices.addAll(discovery.firstDiscovery.devices.values());
        }
        if (discovery.secondDiscovery != null) {
            devices.addAll(discovery.secondDiscovery.devices.values());
        }
        return devices;
    }

    public static DeviceWrapper getCurrentDevice() {
        return ProjectionHolder.instance.currentDevice;
    }

    /**
     * 当前设备的投屏类型：1 私有协议，2 DLNA，没有设备时为 0
     */
    public static int getCastType() {
        DeviceWrapper device = getCurrentDevice();
        return device == null ? 0 : device.getSearchType();
    }

    /**
     * 连接设备；连接结果回调 connectListener，播放状态回调 playListener
     */
    public static void connect(DeviceWrapper device, MessageListenerImpl messageListener,
            ConnectListener connectListener, PlayListener playListener) {
        // Listeners and the current device are set before transport.connect, so callbacks fired
        // during connecting find them.
        ProjectionHelper helper = ProjectionHolder.instance;
        helper.messageListener = messageListener;
        helper.eventListener = connectListener;
        PlayListenerBridge.listener = playListener;
        helper.currentDevice = device;
        PlayPosHelper.transport.connect(device);
    }

    public static void disconnect(DeviceWrapper device) {
        // playerManager is null when nothing has connected through the transport.
        PlayerManager playerManager = PlayPosHelper.transport.playerManager;
        if (device != null && playerManager != null) {
            playerManager.disconnect(device);
        }
        // Cleared even when nothing was disconnected, so getCastType returns 0 afterwards.
        ProjectionHolder.instance.currentDevice = null;
    }

    public static void seekTo(int seekTime) {
        ProjectionHelper.seekTo(seekTime);
    }

    /**
     * 私有协议投屏：以链接投给电视端应用
     */
    public static void playPrivateWithUrl(String title, String url) {
        // Same call as playDlna; nothing in this method picks the protocol.
        ProjectionHolder.instance.startWithUrl(new UrlVideo(new SingleUrlVideo(url, title)));
    }

    /**
     * DLNA 投屏：以链接投给渲染器
     */
    public static void playDlna(String title, String url) {
        ProjectionHolder.instance.startWithUrl(new UrlVideo(new SingleUrlVideo(url, title)));
    }
}
