package com.drabetro.zett.player.liveroom;

/**
 * Stand-in for Tencent's MLVB live room (LiteAV + IM), which no registry serves. There is no room
 * server here: the room holds this viewer alone, and a text message is accepted at once (the
 * stream view shows it itself).
 */
public class MLVBLiveRoom {
    private int audience = 1;

    public void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getAudienceCount(IMLVBLiveRoomListener.GetAudienceListCallback callback) {
        if (callback != null) {
            callback.onSuccess(audience);
        }
    }
}
