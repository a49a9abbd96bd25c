package android.support.v4.media.session;

import java.util.HashMap;

import app.dlna.AppUtils;

import app.executor.AudioVideoSwitcher;
import report.ReportHolder;
import report.ReportVideoInfo;

/**
 * The casting SDK's report helpers: fill one event's parameters and hand the event to the
 * report listener.
 */
public abstract class CastSdkHelper {

    /**
     * Puts the link (transport, protocol), the result code and the video into params.
     */
    public static void putReportParams(AudioVideoSwitcher link, String code, ReportVideoInfo video, HashMap params) {
        // A null link, transport type or project type leaves that key out instead of storing null.
        if (link != null) {
            if (link.transportType != null) {
                params.put("transport_type", link.transportType.toString());
            }
            if (link.projectType != null) {
                params.put("project_type", link.projectType.type);
            }
        }
        // The error code is always put, even when it is null.
        params.put("error_code", code);
        if (video != null) {
            params.put("svr_session_id", String.valueOf(video.svrSessionId));
            params.put("cid", String.valueOf(video.cid));
            params.put("vid", String.valueOf(video.vid));
            params.put("lid", String.valueOf(video.lid));
            params.put("url", String.valueOf(video.url));
            params.put("time", String.valueOf(video.time));
        }
    }

    /**
     * Every event goes out under the "cast" category.
     */
    public static void report(String eventKey, HashMap params) {
        ReportHolder.ReportListener listener = ReportHolder.listener;
        // With no listener registered, the event and its params are dropped.
        if (listener != null) {
            listener.onReport("cast", eventKey, params);
        }
    }

    /** The SDK's debug log line for its request engine. */
    public static void logVolley(String msg) {
        AppUtils.logDebug("Volley", msg);
    }
}
