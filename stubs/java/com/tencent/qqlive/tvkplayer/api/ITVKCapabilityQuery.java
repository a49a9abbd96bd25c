package com.tencent.qqlive.tvkplayer.api;

/**
 * Stand-in for ITVKCapabilityQuery of the TVK player SDK (not served by any registry): what the
 * device's player can do.
 */
public interface ITVKCapabilityQuery {
    boolean isRenderColorManagementSupported();
}
