package event.batch;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/**
 * Immutable record pairing a count of dropped events with the reason they were dropped.
 */
public final class EventDropRecord {
    public final long droppedCount;
    public final LogEventDropped.Reason reason;

    static {
        // Touches the enum so it is initialized together with this class
        LogEventDropped.Reason defaultReason = LogEventDropped.Reason.REASON_UNKNOWN;
    }

    public EventDropRecord(long droppedCount, LogEventDropped.Reason reason) {
        this.droppedCount = droppedCount;
        this.reason = reason;
    }
}
