/*
 * Default player-listener factory that supplies no listener.
 */
package app.playerevents;

import com.tencent.qqlive.modules.vb.playerplugin.export.report.IReportPlayerEventListenerFactory;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;

public final class DefaultReportListenerFactory implements IReportPlayerEventListenerFactory {
    public static final DefaultReportListenerFactory INSTANCE = new DefaultReportListenerFactory();

    @Override
    public final ITVKPlayerEventListener getPlayerEventListener(Object playerController) {
        // Returning null makes PlayerEventReporter register no extra listener.
        return null;
    }
}
