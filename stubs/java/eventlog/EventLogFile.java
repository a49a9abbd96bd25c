/*
 * Stand-in for the QAPM performance SDK's event log file (not served), under the name the tree gives
 * it: the file's name in the external cache folder.
 */
package eventlog;

public final class EventLogFile {
    public static String fileName = "qapm_event.log";
}
