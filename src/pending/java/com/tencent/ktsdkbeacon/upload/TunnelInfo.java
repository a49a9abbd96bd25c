/*
 * Deprecated holder for an app key, a version and a channel ID used by upload code. The
 * constructors default any missing version or channel to an empty string.
 */
package com.tencent.ktsdkbeacon.upload;

import com.tencent.ktsdkbeacon.event.util.ChannelEncoder;

@Deprecated
public class TunnelInfo {
    private String appKey;
    private String version;
    private String channelID; // 渠道

    public TunnelInfo(String appKey, String version, String channelID) {
        this.appKey = appKey;
        this.version = version;
        // The channel is stored after passing through ChannelEncoder.encode, whereas setChannelID
        // stores its argument unchanged.
        this.channelID = ChannelEncoder.encode(channelID);
    }

    public TunnelInfo(String appKey, String channelID) {
        this(appKey, "", channelID);
    }

    public TunnelInfo(String appKey) {
        this(appKey, "", "");
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getVersion() {
        return version;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
