package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in for TVKOnlineVodXmlAsset of the TVK player SDK (not served by any registry): an online
 * video described by the XML its CGI answered.
 */
public class TVKOnlineVodXmlAsset implements ITVKAsset {
    private final String xml;
    private final String vid;
    private final String cid;

    public TVKOnlineVodXmlAsset(String xml, String vid, String cid) {
        this.xml = xml;
        this.vid = vid;
        this.cid = cid;
    }

    public String getXml() {
        return xml;
    }

    public String getVid() {
        return vid;
    }

    public String getCid() {
        return cid;
    }

    @Override
    public int getAssetType() {
        return 5;
    }
}
