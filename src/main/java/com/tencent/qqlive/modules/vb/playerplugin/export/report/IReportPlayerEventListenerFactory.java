package com.tencent.qqlive.modules.vb.playerplugin.export.report;

import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;

/**
 * Gives the player event listener an app adds beside the plugin's own, for the player given;
 * null adds none.
 */
public interface IReportPlayerEventListenerFactory {
    /**
     * The controller comes as Object, so an implementation must cast it to use it.
     */
    ITVKPlayerEventListener getPlayerEventListener(Object playerController);
}
