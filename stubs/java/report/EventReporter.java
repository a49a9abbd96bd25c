/*
 * Stand-in for the QAPM performance SDK's event-log reporter (not served), under the name the tree
 * gives it: app.playback.DispatchRunnable kind 15 reads the SDK's event log file and hands each
 * event to it. The stand-in has no QAPM server, so an event is only written to the log.
 */
package report;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class EventReporter {
    public final Context context;

    public EventReporter(Context context) {
        this.context = context;
    }

    public void report(String code, Map fields) {
        Log.i("QAPM_EventReporter", "event " + code + " " + fields);
    }
}
