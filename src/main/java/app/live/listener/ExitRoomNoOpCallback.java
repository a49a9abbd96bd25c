/*
 * Exit-room callback whose success and error handlers both do nothing, for callers that must pass
 * a callback.
 */
package app.live.listener;

import com.drabetro.zett.player.liveroom.IMLVBLiveRoomListener;

public final class ExitRoomNoOpCallback implements IMLVBLiveRoomListener.ExitRoomCallback {
    @Override
    public void onSuccess() {
        // ignore
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        // ignore
    }
}
