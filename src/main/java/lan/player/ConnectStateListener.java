/*
 * Applies LAN connection events to the owning LanPlayerManager, first dropping any event whose
 * device guid does not match the player's current device. A disconnect clears the connected flag,
 * reports a newly wrapped device to the registered ConnectListener and resets discovery and
 * play-position state. A connect result sets the flag from the error, sends a LanConnectMessage on
 * success, refreshes the stored device from the reported info and passes the outcome on in the
 * callback's own exception type.
 */
package lan.player;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.lan.LanConnectMessage;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;

import connection.LanConnectListener;

import discovery.DiscoveryHolder;

import projection.callback.ConnectListener;

import app.transport.PlayPosHelper;

public final class ConnectStateListener implements LanConnectListener {

    public final LanPlayerManager player;

    public ConnectStateListener(LanPlayerManager player) {
        this.player = player;
    }

    @Override
    public void onDisconnected(final DeviceInfo info) {
        // isDifferentDevice also returns true while the player has no device, so events arriving
        // before connect() are ignored.
        if (LanPlayerManager.isDifferentDevice(player, info))
            return;
        player.connected = false;
        final DeviceWrapper dev = new DeviceWrapper(1, 1, info);
        ConnectListener callback = player.connectCallback;
        if (callback != null) {
            callback.onDisconnect(dev);
        }

        // 连接断开
        DiscoveryHolder.instance.onDisconnected();
        PlayPosHelper.reset();
    }

    @Override
    public void onConnectResult(final DeviceInfo info, TransmissionException e) {
        if (LanPlayerManager.isDifferentDevice(player, info))
            return;

        if (e == null) {
            player.connected = true;
            player.sendMessage(new LanConnectMessage());
        } else {
            player.connected = false;
        }

        // device is non-null here, because isDifferentDevice returned false above.
        final DeviceWrapper device = player.device;
        ((DeviceInfo) device.getDevice()).updateDeviceFromLan(info);

        ConnectListener callback = player.connectCallback;
        if (callback != null) {
            com.lanvenex.icsdk.common.TransmissionException exception = null;
            if (e != null) {
                exception = new com.lanvenex.icsdk.common.TransmissionException(e.getErrCode(), e.getMessage());
                // A failed connect resets the same discovery and play-position state as
                // onDisconnected, inside the callback check.
                DiscoveryHolder.instance.onDisconnected();
                PlayPosHelper.reset();
            }
            callback.onConnect(device, exception);
        }
    }

}
