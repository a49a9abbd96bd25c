package report;

import java.util.Map;

/**
 * Where the casting SDK hands its report events; null drops them.
 */
public abstract class ReportHolder {

    public interface ReportListener {
        void onReport(String eventType, String eventKey, Map<String, String> paramsMap);
    }

    /**
     * Volatile, so a listener set or cleared on any thread is seen on all threads.
     */
    public static volatile ReportListener listener;
}
