package playback;

import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.utils.TransportType;

import app.transport2.CastPlayDispatcher;
import projection.callback.ConnectListener;
import projection.callback.MessageListener;

/**
 * One casting link to a receiver (LAN, WAN or DLNA): connects to the device and sends it the play
 * commands.
 */
public interface PlayerManager {
    void connect(DeviceWrapper device);

    void disconnect(DeviceWrapper device);

    boolean isConnected();

    TransportType getTransportType();

    void play(TsVideoInfo video);

    void pause();

    void resume();

    void stop();

    void seekTo(int position);

    void seekForward();

    void rewind();

    void volumeUp();

    void volumeDown();

    void setVolume(int volume);

    void setClarity(ClarityInfo info);

    void sendMessage(TmMessage message);

    void setDispatcher(CastPlayDispatcher dispatcher);

    void setConnectListener(ConnectListener listener);

    void setMessageListener(MessageListener listener);
}
