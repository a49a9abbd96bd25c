package com.tencent.qqlive.tvkplayer.api.batchvinfo;

import com.tencent.qqlive.tvkplayer.api.TVKError;

import java.util.Map;

/**
 * Stand-in for ITVKBatchVinfoListener of the TVK player SDK (not served by any registry). Its members are added as
 * the player code that calls them joins the build; the stand-in engine plays nothing.
 */
public interface ITVKBatchVinfoListener {
    void onSuccess(int requestId, Map result);

    void onFailure(int requestId, TVKError error);
}
