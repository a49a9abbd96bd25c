package com.drabetro.zett.player.liveroom;

import android.os.Bundle;

import java.util.List;

/**
 * Stand-in for the listener interface of Tencent's MLVB live-room SDK (LiteAV + IM), which no
 * registry serves: the room events a stream view hears, and the callbacks of the room calls.
 */
public interface IMLVBLiveRoomListener {
    void onDebugLog(String log);

    void onError(int errCode, String errInfo, Bundle extraInfo);

    void onRecvRoomCustomMsg(String roomId, String userId, String userName, String userAvatar, String message);

    void onRecvRoomTextMsg(String roomId, String userId, String userName, String userAvatar, String message);

    interface EnterRoomCallback {
        void onSuccess();

        void onError(int errorCode, String errorInfo);
    }

    interface ExitRoomCallback {
        void onSuccess();

        void onError(int errorCode, String errorInfo);
    }

    interface SendRoomTextMsgCallback {
        void onSuccess();

        void onError(int errorCode, String errorInfo);
    }

    interface GetAudienceListCallback {
        void onGroupInfoChanged(List list);

        void onMemberEnter();

        void onMemberLeave();

        void onSuccess(int count);

        void onError(int code, String msg);
    }
}
