/*
 * Shared, replaceable slot for the report-listener factory that PlayerEventReporter reads during
 * onInit.
 */
package app.playerevents;

import com.tencent.qqlive.modules.vb.playerplugin.export.report.IReportPlayerEventListenerFactory;

public abstract class ReportListenerFactoryHolder {
    /**
     * Assigning another factory only affects reporters that initialise afterwards.
     */
    public static IReportPlayerEventListenerFactory factory = DefaultReportListenerFactory.INSTANCE;
}
