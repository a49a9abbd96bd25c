/*
 * Routes a cast session to one of three player managers and reacts to their events. connect lets a
 * per-device converter adjust the wrapper, records it as the current device and hands it to
 * connectDevice, which picks the LAN, WAN or DLNA manager from the shared cache in PlayPosHelper,
 * moves this object's listeners onto it and connects. Connect failures, disconnects and failed
 * cast-play replies first try to move a LAN session to WAN through switchToWanIfPossible, and
 * reach the outer listeners only when no switch happened. onConnect and onDeviceFound can also
 * reconnect when the device's LAN reachability no longer matches the manager in use.
 */
package app.transport;

import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.MultiModeCallback;
import app.executor.AudioVideoSwitcher;
import app.bridge.ConfigListener;
import converter.ConverterHolder;
import converter.ConverterRegistry;
import app.cast.CastUtils;
import discovery.ScanListener;
import app.dlna.AppUtils;
import app.dlna.DlnaPlayerManager;
import lan.player.LanPlayerManager;
import projection.callback.ConnectListener;
import projection.callback.MessageListener;
import player.PlayerManager;
import app.projection.MessageDispatcher;
import app.projection.ProjectionHelper;
import app.projection.WanPlayerManager;

public final class PlayerTransport implements ScanListener, ConnectListener, MessageListener {
    public PlayerManager playerManager;
    public DeviceWrapper device;
    public ConfigListener connectionListener;
    public MessageDispatcher messageListener;
    public MultiModeCallback projectionHelper;

    /**
     * A null wrapper is only logged; the current device and manager stay as they were.
     */
    public final void connect(DeviceWrapper wrapper) {
        if (wrapper != null) {
            ConverterRegistry registry = ConverterHolder.registry;
            // getClass() makes a missing registry fail here with NullPointerException before any
            // field is read.
            registry.getClass();
            DeviceInterceptor converter;
            if (wrapper.isQQLiveTV()) {
                converter = registry.qqLiveConverter;
            } else {
                converter = registry.defaultConverter;
            }
            // Without a converter for this kind of device the wrapper is used unchanged; with one,
            // the device it returns becomes the current device.
            if (converter != null) {
                wrapper = converter.filterDevice(wrapper);
            }
            this.device = wrapper;
            connectDevice(wrapper);
            return;
        }
        AppUtils.logError("PlayerTransport", "connect,empty wrapper");
    }

    /**
     * Picks the manager by device kind: isQQLiveTV with a LAN link uses the cache's first slot,
     * isQQLiveTV without one the second, any other device the third; each is created on first use
     * and reused afterwards because the cache is static.
     */
    public final void connectDevice(DeviceWrapper wrapper) {
        AppUtils.logInfo("PlayerTransport", "connect," + wrapper.getId() + " " + wrapper.getName() + " linkType:" + wrapper.getLinkType());
        PlayerManager player;
        AudioVideoSwitcher switcher = PlayPosHelper.cache;
        if (wrapper.isQQLiveTV()) {
            if (wrapper.hasLinkTypeLan()) {
                player = (LanPlayerManager) switcher.first;
                if (player == null) {
                    LanPlayerManager lanManager = new LanPlayerManager();
                    switcher.first = lanManager;
                    player = lanManager;
                }
            } else {
                player = (WanPlayerManager) switcher.second;
                if (player == null) {
                    WanPlayerManager wanManager = new WanPlayerManager();
                    switcher.second = wanManager;
                    player = wanManager;
                }
            }
        } else {
            player = (DlnaPlayerManager) switcher.third;
            if (player == null) {
                DlnaPlayerManager dlnaManager = new DlnaPlayerManager();
                switcher.third = dlnaManager;
                player = dlnaManager;
            }
        }
        PlayerManager current = this.playerManager;
        // When the manager changes, the old one's listeners are cleared so its later events no
        // longer reach this transport.
        if (!(current == null || player == current)) {
            current.setConnectListener(null);
            this.playerManager.setMessageListener(null);
        }
        this.playerManager = player;
        // The shared dispatcher is set on every connect, even when the manager is unchanged.
        CastPlayDispatcher listener = DispatcherHolder.DISPATCHER;
        player.setDispatcher(listener);
        PlayerManager transport = this.playerManager;
        transport.setConnectListener(this);
        transport.setMessageListener(this);
        this.playerManager.connect(wrapper);
    }

    /**
     * Moves a LAN session to WAN only for the current device, when the device allows the switch
     * and the LAN manager is in use; otherwise it returns false and changes nothing.
     */
    public final boolean switchToWanIfPossible(DeviceWrapper wrapper) {
        if (!CastUtils.isSameDevice(wrapper, this.device) || !wrapper.isCanSwitchToWan()) {
            return false;
        }
        AudioVideoSwitcher switcher = PlayPosHelper.cache;
        if (this.playerManager != ((LanPlayerManager) switcher.first)) {
            return false;
        }
        // -2 has every bit set except bit 0, so the mask below clears only bit 0: link type 3
        // becomes 2, and 2 stays 2.
        AppUtils.logInfo("PlayerTransport", "" + wrapper.getName() + ":" + wrapper.getLinkType());
        // drop the LAN link bit so the device is reconnected over WAN
        wrapper.setLinkType(wrapper.getLinkType() & -2);
        connectDevice(wrapper);
        // After reconnecting, a projection helper whose connecting flag is set restarts the cast
        // on the new link.
        MultiModeCallback callback = this.projectionHelper;
        if (callback != null) {
            ProjectionHelper helper = (ProjectionHelper) callback.target;
            AppUtils.logInfo("ProjectionHelp", "onPlayerSwitch mConnectWhenPlay:" + helper.connecting);
            if (helper.connecting) {
                helper.startCast(true);
            }
        }
        return true;
    }

    /**
     * On success, a LAN-capable report for the current device while a non-LAN manager is in use
     * triggers a reconnect through connect, and the event is still forwarded. On failure, a
     * successful WAN switch swallows the error; otherwise it is forwarded.
     */
    @Override
    public final void onConnect(DeviceWrapper wrapper, TransmissionException error) {
        if (error == null) {
            if (CastUtils.isSameDevice(this.device, wrapper) && wrapper.hasLinkTypeLan()) {
                PlayerManager current = this.playerManager;
                if (current != ((LanPlayerManager) PlayPosHelper.cache.first)) {
                    AppUtils.logInfo("PlayerTransport", "onConnect,need switch " + current);
                    connect(wrapper);
                }
            }
        } else if (switchToWanIfPossible(wrapper)) {
            return;
        }
        ConfigListener listener = this.connectionListener;
        if (listener != null) {
            listener.onConnect(wrapper, error);
        }
    }

    /**
     * Only the first entry matching the current device is checked; the loop stops there whether or
     * not it reconnects.
     */
    @Override
    public final void onDeviceFound(List list) {
        DeviceWrapper wrapper = this.device;
        if (wrapper != null) {
            ArrayList devices = (ArrayList) list;
            int size = devices.size();
            for (int i = 0; i < size; i++) {
                DeviceWrapper foundDevice = (DeviceWrapper) devices.get(i);
                if (CastUtils.isSameDevice(wrapper, foundDevice)) {
                    PlayerManager current = this.playerManager;
                    // Reconnects when LAN reachability disagrees with the manager: the LAN manager
                    // in use but no LAN link reported, or another manager in use while a LAN link
                    // is reported.
                    if (current != null && foundDevice.isQQLiveTV()
                            && (current == ((LanPlayerManager) PlayPosHelper.cache.first)
                                    ? !foundDevice.hasLinkTypeLan()
                                    : foundDevice.hasLinkTypeLan())) {
                        AppUtils.logInfo("PlayerTransport", "onDeviceFound,need switch " + current);
                        connect(foundDevice);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onDisconnect(DeviceWrapper wrapper) {
        // Listeners hear of the disconnect only when the session could not be moved to WAN.
        if (!switchToWanIfPossible(wrapper)) {
            ConfigListener listener = this.connectionListener;
            if (listener != null) {
                listener.onDisconnect(wrapper);
            }
        }
    }

    @Override
    public final void onMessage(DeviceWrapper wrapper, Object message, TransmissionException error) {
        // Only a failed reply to a cast-play message tries the WAN switch; other messages and
        // errors go straight to the message listener.
        if (error != null && ((message instanceof TmReplyMessage) && CastUtils.isCastPlay((TmReplyMessage) message))) {
            boolean isSwitched = false;
            AppUtils.logInfo("PlayerTransport", "lanOpenPlayMessage fail");
            if (switchToWanIfPossible(wrapper)) {
                isSwitched = true;
            }
            // After a switch the error is not forwarded: the projection helper is asked to start
            // the cast again, or, with no helper, the case is only logged.
            if (isSwitched) {
                AppUtils.logInfo("PlayerTransport", "lanOpenPlayMessage forceSwitchToWan");
                MultiModeCallback callback = this.projectionHelper;
                if (callback != null) {
                    TmReplyMessage openResult = (TmReplyMessage) message;
                    AppUtils.logInfo("ProjectionHelp", "needResendMessage " + openResult);
                    if (CastUtils.isCastPlay(openResult)) {
                        ((ProjectionHelper) callback.target).startCast(true);
                        return;
                    }
                    return;
                }
                AppUtils.logInfo("PlayerTransport", "can't notify needResendMessage");
                return;
            }
        }
        // Reached when there was no error, the message was not a cast-play reply, or no switch
        // happened.
        MessageDispatcher listener = this.messageListener;
        if (listener != null) {
            listener.onMessage(wrapper, message, error);
        }
    }
}
