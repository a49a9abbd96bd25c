package com.tencent.qqlive.tvkplayer.api.batchvinfo;

/**
 * Stand-in for ITVKBatchVinfoListener of the TVK player SDK (not served by any registry). Its members are added as
 * the player code that calls them joins the build; the stand-in engine plays nothing.
 */
public interface ITVKBatchVinfoListener {
}
