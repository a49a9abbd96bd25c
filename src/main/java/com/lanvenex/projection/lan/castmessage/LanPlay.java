/*
 * Builds the cast_play message. super encrypts the play links first, and LanVideoInfo then copies
 * the link reference, so the message carries the encrypted urls.
 */
package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.lan.LanBaseMessage;

/**
 * 播放消息
 */
@Keep
public class LanPlay extends LanBaseMessage {
    public LanVideoInfo videoInfo;
    public LanUserInfo userInfo;


    public LanPlay(TsVideoInfo videoInfo, PhoneInfo phoneInfo, String sessionID) {
        super(videoInfo, phoneInfo, sessionID);
        this.videoInfo = new LanVideoInfo(videoInfo);
        this.userInfo = new LanUserInfo(phoneInfo);

        head.cmd = "cast_play";
        // videoInfo here is the TsVideoInfo parameter, not the field that has the same name.
        head.sessionId = videoInfo.sessionId;
    }


}
