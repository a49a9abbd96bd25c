/*
 * Declares, without implementation, what a casting player offers: reporting its TransportType,
 * connecting, switching or closing a DeviceWrapper link, and playback control (start, pause,
 * resume, stop, refresh, reset, seekTo in whole seconds, clarity, volume). It also covers playing
 * a TsVideoInfo, sending a raw TmMessage, and registering PlayerTransport listeners plus one
 * PlayerCallback. The signatures fix no call order.
 */
package projection.callback;

import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.utils.TransportType;

import app.transport.PlayerCallback;
import app.transport.PlayerTransport;

public interface Player2 {
    /**
     * 获取协议类型
     */
    TransportType getTransportType();

    /**
     * 连接设备
     */
    void connect(DeviceWrapper deviceWrapper);

    /**
     * 关闭连接
     */
    void close();

    /**
     * 切换设备
     */
    void switchDevice(DeviceWrapper deviceWrapper);

    /**
     * 设置清晰度
     */
    void setClarity(ClarityInfo clarityInfo);

    /**
     * 是否正在播放
     */
    boolean isPlaying();

    /**
     * 重置
     */
    void reset();

    /**
     * 播放
     */
    void start();

    /**
     * 添加监听
     */
    void addListener(PlayerTransport playerTransport);

    /**
     * 刷新
     */
    void refresh();

    /**
     * 播放视频
     */
    void playVideo(TsVideoInfo videoInfo);

    /**
     * 传送讯息
     */
    void sendMessage(TmMessage tmMessage);

    /**
     * 设置音量
     */
    void setVolume(int volume);

    /**
     * 设置投屏回调
     */
    void setCallback(PlayerCallback playerCallback);

    void pause();

    void resume();

    void stop();

    /**
     * 跳转到指定位置
     */
    void seekTo(int seekSeconds);

    /**
     * 移除监听
     */
    void removeListener(PlayerTransport playerTransport);
}
