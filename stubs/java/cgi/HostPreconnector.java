/*
 * Stand-in for the TVK player engine's CGI host pre-connector (not served), under the name the tree
 * gives it: app.playback.DispatchRunnable kind 3 hands it one request a CGI host. The engine
 * stand-in has no CGI hosts, so a pre-connect request answers nothing.
 */
package cgi;

import com.tencent.qqlive.tvkplayer.tools.http.api.ITVKHttpProcessor;

public final class HostPreconnector {
    /** Set while a round of pre-connect requests is being issued. */
    public boolean running;

    public static void request(ITVKHttpProcessor.TVKHttpRequest request) {
    }
}
