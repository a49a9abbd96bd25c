/*
 * Sends cast commands to a LAN receiver and tracks its connection. Playback, volume and clarity
 * commands are built as TmMessage, LanPlay or LanPlayControl messages and all go through
 * sendMessage, which posts a DispatchTask to the TransportClient handler for the stored device.
 * connect stores the target and posts a DeliveryTask, and the result comes back later through
 * ConnectStateListener, which sets the connected flag. The constructor registers the instance with
 * discovery, so a known device found again while disconnected is reconnected automatically and a
 * lost one is reported as a disconnect. setConnectListener and setMessageListener store the app
 * callbacks and register the two inner listeners with TransportClient.
 */
package lan.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;

import app.dlna.AppUtils;

import app.transport.TransportClient;

import app.transport.CastPlayDispatcher;
import projection.callback.ConnectListener;

import app.volume.VolumeHolder;

import util.PlayUtils;

import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.lan.castmessage.LanPlay;
import com.lanvenex.projection.lan.castmessage.LanPlayControl;
import com.lanvenex.projection.lan.castmessage.LanPlayDef;
import com.lanvenex.projection.lan.castmessage.LanUserInfo;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.utils.TransportType;

import discovery.DiscoveryHolder;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;


import player.PlayerManager;

import scan.DeviceScanListener;

import util.DeliveryTask;

import app.network.DispatchTask;

import app.playdata.VolumeController;

/**
 * LAN 设备播放
 */
public final class LanPlayerManager implements PlayerManager, DeviceScanListener {

    /**
     * Written by ConnectStateListener. onDeviceFound reads it to decide whether to reconnect;
     * sendMessage does not check it.
     */
    public boolean connected = false;
    public TsVideoInfo videoInfo;
    public projection.callback.MessageListener messageCallback;
    public ConnectListener connectCallback = null;
    /**
     * Null until connect() is called; while null, sendMessage reports an error and both inner
     * listeners drop every event.
     */
    public DeviceWrapper device;

    /**
     * Both listeners hold a reference back to this instance and write its connected flag and read
     * its callbacks.
     */
    public final ConnectStateListener connectListener = new ConnectStateListener(this);
    public final MessageListener messageListener = new MessageListener(this);
    public CastPlayDispatcher dispatcher;

    public LanPlayerManager() {
        // The contains check keeps this instance from being added twice to the shared discovery
        // listener list.
        CopyOnWriteArrayList deviceListeners = DiscoveryHolder.instance.deviceListeners;
        if (!deviceListeners.contains(this)) {
            deviceListeners.add(this);
        }
    }

    /**
     * Matches devices by guid only; TextUtils.equals also treats two null guids as equal.
     */
    public static boolean isDifferentDevice(LanPlayerManager lanPlayer, DeviceInfo info) {
        if (lanPlayer.device == null) {
            return true;
        }
        DeviceInfo device = (DeviceInfo) lanPlayer.device.getDevice();
        return !TextUtils.equals(device.guid, info.guid);
    }

    @Override
    public void connect(DeviceWrapper dev) {
        AppUtils.logInfo("QQLiveLANPlayerManager", "connect:" + dev);
        device = dev;
        DeviceInfo info = (DeviceInfo) dev.getDevice();
        AppUtils.logInfo("QQLiveLANPlayerManager", "connect:" + info.ipAddr + ":" + info.port);
        Handler handler = TransportClient.getInstance();
        // The connect attempt runs later on the TransportClient handler, and its outcome arrives
        // through connectListener.onConnectResult.
        handler.post(new DeliveryTask(handler, info, 5, false));
    }

    @Override
    public void volumeDown() {
        // The local volume is changed first, then the receiver is told to step its volume down by
        // one.
        VolumeHolder.controller.volumeDown();
        TmMessage message = new TmMessage();
        message.head.from = "cast";
        message.head.cmd = "volume-";
        message.put("interval", 1);
        sendMessage(message);
    }

    @Override
    public void setClarity(ClarityInfo info) {
        LanPlayControl control = new LanPlayControl("switch_def");
        control.videoInfo.def = new LanPlayDef(info);
        // The phone info from VolumeHolder goes along with the chosen clarity in the switch_def
        // control.
        control.userInfo = new LanUserInfo(VolumeHolder.controller.getPhoneInfo());
        sendMessage(control);
    }

    @Override
    public void setMessageListener(projection.callback.MessageListener callback) {
        this.messageCallback = callback;
        TransportClient client = TransportClient.getInstance();
        // The inner listener is registered under itself as key, and the app callback is read from
        // messageCallback on every message.
        client.messageListeners.put(messageListener, messageListener);
    }

    @Override
    public void onDeviceFound(DeviceInfo found) {
        if (device == null)
            return;

        DeviceInfo from = (DeviceInfo) device.getDevice();
        // Reconnects only while not connected and only for the device last passed to connect;
        // updateDeviceFromLan refreshes the stored info before the DeliveryTask is posted.
        if (!connected && from.equals(found)) {
            from.updateDeviceFromLan(found);

            AppUtils.logInfo("QQLiveLANPlayerManager", "onDeviceFound " + from.name + " disconnected,auto connect");
            Handler handler = TransportClient.getInstance();
            handler.post(new DeliveryTask(handler, from, 5, false));
        }
    }

    @Override
    public void setConnectListener(ConnectListener callback) {
        this.connectCallback = callback;
        TransportClient client = TransportClient.getInstance();
        client.connectListeners.put(connectListener, connectListener);
    }

    @Override
    public void onScanStart() {

    }

    @Override
    public boolean isConnected() {
        return this.connected;
    }

    @Override
    public void rewind() {
        TmMessage imMessage = new TmMessage();
        imMessage.head.from = "cast";
        imMessage.head.cmd = "play_rewind";
        // The 15 step goes through PlayUtils.convertTime with the current device, as every
        // position sent here does.
        imMessage.put("pos", PlayUtils.convertTime(device, 15));
        sendMessage(imMessage);
    }

    @Override
    public void onDeviceLost(Serializable device) {
        // The parameter hides the field: device is the lost one and this.device the stored target.
        // Anything that is not a DeviceInfo is ignored.
        if (!(device instanceof DeviceInfo))
            return;

        if (this.device == null) {
            return;
        }

        DeviceInfo info = (DeviceInfo) this.device.getDevice();
        DeviceInfo lostInfo = (DeviceInfo) device;
        if (info != null && TextUtils.equals(info.guid, lostInfo.guid)) {
            // onDisconnected checks the guid again and then clears the connected flag and notifies
            // the callback.
            connectListener.onDisconnected(lostInfo);
        }
    }

    @Override
    public void volumeUp() {
        VolumeHolder.controller.volumeUp();
        TmMessage imMessage = new TmMessage();
        imMessage.head.from = "cast";
        imMessage.head.cmd = "volume+";
        imMessage.put("interval", 1);
        sendMessage(imMessage);
    }

    @Override
    public void setDispatcher(CastPlayDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void send(TmMessage message) {
        sendMessage(message);
    }

    @Override
    public void onScanCancel() {

    }

    @Override
    public void play(TsVideoInfo video) {
        // The caller's video object is changed in place: duration and offset are converted for the
        // device before being stored and sent.
        video.duration = PlayUtils.convertTime(device, video.duration);
        video.offset = PlayUtils.convertTime(device, video.offset);
        this.videoInfo = video;
        VolumeController volumeController = VolumeHolder.controller;
        TvInfo tvInfo = (TvInfo) volumeController.tvInfo;
        // When no TvInfo is known, the guid of a newly created TvInfo is sent.
        sendMessage(new LanPlay(video, volumeController.getPhoneInfo(), (tvInfo == null ? new TvInfo() : tvInfo).guid));
    }

    @Override
    public TransportType getTransportType() {
        return TransportType.LAN;
    }

    @Override
    public void onScanFinish() {

    }

    @Override
    public void disconnect(DeviceWrapper deviceWrapper) {
        AppUtils.logInfo("QQLiveLANPlayerManager", "disconnect:" + deviceWrapper.toString());
    }

    @Override
    public void speed() {
        TmMessage message = new TmMessage();
        message.head.from = "cast";
        message.head.cmd = "play_seek";
        // Uses the same converted 15 step as rewind, but with the play_seek command.
        message.put("pos", PlayUtils.convertTime(device, 15));
        sendMessage(message);
    }

    @Override
    public void setVolume(int cell) {
        // Negative values are ignored, so neither the local volume nor the receiver changes.
        if (cell < 0)
            return;
        VolumeHolder.controller.setVolume(cell);
        TmMessage message = new TmMessage();
        message.head.from = "cast";
        message.head.cmd = "volume";
        Object target = device == null ? null : device.getDevice();
        Business business;
        // Only a device whose cast Business is older than VERSION_CAST_SET_VOLUME_VALUE takes this
        // branch; a missing device, non-DeviceInfo or missing cast Business sends cell unchanged.
        if (target instanceof DeviceInfo
                && (business = ((DeviceInfo) device.getDevice()).businesses.get(Business.TYPE_CAST)) != null
                && business.version < Business.VERSION_CAST_SET_VOLUME_VALUE) {
            // older receivers expect the volume as a step of the stream's maximum volume
            AudioManager audioManager = (AudioManager) com.tencent.qqlive.utils.AppUtils.getContext().getSystemService(Context.AUDIO_SERVICE);
            int maxVolume;
            if (audioManager == null) {
                AppUtils.logError("VolumeUtil", "get AudioManager is null");
                maxVolume = 0;
            } else {
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
            // The value is scaled against the music stream maximum, e.g. max 15 and cell 50 gives
            // Math.round(7.5f) = 8; if AudioManager is unavailable, maxVolume is 0 and 0 is sent.
            message.put("cell", cell >= 0 && maxVolume > 0 ? Math.round(maxVolume * cell / 100.0F) : 0);
        } else {
            message.put("cell", cell);
        }
        sendMessage(message);
    }

    @Override
    public void pause() {
        sendMessage(new LanPlayControl("pause"));
    }

    @Override
    public void resume() {
        sendMessage(new LanPlayControl("play"));
    }

    @Override
    public void seekTo(int second) {
        TmMessage imMessage = new TmMessage();
        imMessage.head.from = "cast";
        imMessage.head.cmd = "seek_to";
        imMessage.put("pos", PlayUtils.convertTime(device, second));
        sendMessage(imMessage);
    }

    @Override
    public void stop() {
        sendMessage(new LanPlayControl("exit"));
    }

    @Override
    public void sendMessage(TmMessage message) {
        DeviceWrapper dev = device;
        // With no device, the failure goes to messageCallback with a null device and reply, and
        // nothing is sent.
        if (dev == null || dev.getDevice() == null) {
            if (messageCallback != null)
                messageCallback.onMessage(null, null, new TransmissionException("设备未连接"));
            return;
        }
        DeviceInfo info = (DeviceInfo) dev.getDevice();
        AppUtils.logInfo("QQLiveLANPlayerManager", "sendMessage " + info.ipAddr + ":" + info.port + " " + message);

        TransportClient client = TransportClient.getInstance();
        // Posting to the handler means sendMessage returns before the message is actually sent.
        client.post(new DispatchTask(client, info, message, 2));
    }

}
