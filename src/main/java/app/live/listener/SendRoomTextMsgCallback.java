/*
 * Logs the outcome of sending a text message to the live room at debug level under the owning
 * StreamItemView's tag. Success and failure each write a fixed message and change no state.
 */
package app.live.listener;

import com.drabetro.zett.player.liveroom.IMLVBLiveRoomListener;
import com.drabetro.zett.utils.LogUtils;
import com.drabetro.zett.utils.TLog;
import com.drabetro.zett.widget.StreamItemView;

public final class SendRoomTextMsgCallback implements IMLVBLiveRoomListener.SendRoomTextMsgCallback {
    public final StreamItemView streamView;

    public SendRoomTextMsgCallback(StreamItemView streamView) {
        this.streamView = streamView;
    }

    @Override
    public void onSuccess() {
        LogUtils.log(TLog.Level.D, streamView.TAG, "sendRoomTextMsg success:");
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        LogUtils.log(TLog.Level.D, streamView.TAG, "sendRoomTextMsg error:");
    }
}
