package com.tencent.qqlive.tvkplayer.qqliveasset.state;

/**
 * Stand-in for ITVKPlayerState of the TVK player SDK (not served by any registry). Its members are
 * added as the player code that calls them joins the build; the stand-in engine plays nothing.
 */
public interface ITVKPlayerState {
}
