package com.lanvenex.projection.lan;

import androidx.annotation.Keep;

import com.lanvenex.projection.lan.castmessage.LanUserInfo;

import app.volume.VolumeHolder;

/**
 * 连接消息: sent once the LAN link to a receiver is up, telling it who the phone is.
 */
@Keep
public class LanConnectMessage extends LanBaseMessage {
    public LanUserInfo userInfo;

    public LanConnectMessage() {
        head.cmd = "connect";
        // The phone info is read when the message is built, so VolumeHolder.controller must be set
        // by then.
        userInfo = new LanUserInfo(VolumeHolder.controller.getPhoneInfo());
    }
}
