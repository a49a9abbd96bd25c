package com.drabetro.zett.player.liveroom;

import android.content.Context;

/**
 * Stand-in for Tencent's MLVB live room (LiteAV + IM), which no registry serves. There is no room
 * server here: a room holds this viewer alone, entering and leaving succeed at once, and a text
 * message is accepted at once (the stream view shows it itself).
 */
public class MLVBLiveRoom {
    private static MLVBLiveRoom instance;

    private String roomId;

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoom();
        }
        return instance;
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        // No other member is ever in the room, so no room event reaches the listener.
    }

    public void enterRoom(String roomId, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        this.roomId = roomId;
        callback.onSuccess();
    }

    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        roomId = null;
        callback.onSuccess();
    }

    public void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getAudienceCount(IMLVBLiveRoomListener.GetAudienceListCallback callback) {
        if (callback != null) {
            callback.onSuccess(roomId == null ? 0 : 1);
        }
    }
}
