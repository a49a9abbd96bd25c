package player;

import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.utils.TransportType;

import app.transport.CastPlayDispatcher;
import projection.callback.ConnectListener;
import projection.callback.MessageListener;

/**
 * One cast player (LAN, WAN or DLNA) as PlayerTransport drives it: connect to a device, play a
 * video on it and control the playback.
 */
public interface PlayerManager {
    /**
     * DeviceController calls this on the transport's manager with the device it has just made
     * current.
     */
    void connect(DeviceWrapper device);

    /**
     * DeviceController calls this only with a non-null device.
     */
    void disconnect(DeviceWrapper device);

    boolean isConnected();

    /**
     * AuthRefreshCallback calls this after a login refresh, whether or not the refresh succeeded.
     */
    void play(TsVideoInfo video);

    void pause();

    void resume();

    void stop();

    void seekTo(int position);

    /** 快退 */
    void rewind();

    /** 快进 */
    void speed();

    void setVolume(int volume);

    void volumeUp();

    void volumeDown();

    void setClarity(ClarityInfo clarity);

    void sendMessage(TmMessage message);

    /**
     * Tells LAN, WAN and DLNA players apart.
     */
    TransportType getTransportType();

    void setConnectListener(ConnectListener listener);

    void setMessageListener(MessageListener listener);

    void setDispatcher(CastPlayDispatcher dispatcher);
}
