/*
 * After the room is entered, asks the room for its audience count. The answer goes through an
 * AudienceCountCallback that writes into the same StreamItemView. An entry failure only logs a
 * resource string under the view's tag.
 */
package app.live.listener;

import com.drabetro.zett.player.liveroom.IMLVBLiveRoomListener;
import com.drabetro.zett.utils.LogUtils;
import com.drabetro.zett.utils.TLog;
import com.drabetro.zett.widget.StreamItemView;

public final class EnterRoomCallback implements IMLVBLiveRoomListener.EnterRoomCallback {
    public final StreamItemView streamView;

    public EnterRoomCallback(StreamItemView streamView) {
        this.streamView = streamView;
    }

    @Override
    public void onSuccess() {
        streamView.mLiveRoom.getAudienceCount(new AudienceCountCallback(this));
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        LogUtils.log(TLog.Level.D, streamView.TAG, streamView.getResources().getString(2131821510));
    }
}
