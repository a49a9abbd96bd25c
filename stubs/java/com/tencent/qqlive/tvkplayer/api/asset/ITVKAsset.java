package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in for ITVKAsset of the TVK player SDK (not served by any registry): what a player opens.
 */
public interface ITVKAsset {
    /** 1 url, 2 file descriptor, 3 online vod by vid, 4 online live, 5 vod xml. */
    int getAssetType();
}
