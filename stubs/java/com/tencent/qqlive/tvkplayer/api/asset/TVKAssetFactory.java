package com.tencent.qqlive.tvkplayer.api.asset;

import android.os.ParcelFileDescriptor;

/**
 * Stand-in for TVKAssetFactory of the TVK player SDK (not served by any registry).
 */
public class TVKAssetFactory {

    public static ITVKAsset createUrlAsset(String url) {
        return new TVKUrlAsset(url);
    }

    public static ITVKAsset createPfdAsset(ParcelFileDescriptor pfd) {
        return new TVKUrlAsset("fd://" + pfd.getFd());
    }

    public static ITVKAsset createOnlineVodVidAsset(String vid, String cid) {
        return new TVKOnlineVodXmlAsset("", vid, cid);
    }

    public static ITVKAsset createOnlineLiveAsset(String programId, String streamId) {
        return new TVKOnlineVodXmlAsset("", programId, streamId);
    }
}
