/*
 * Stand-in for ITVKHttpProcessor of the TVK player SDK (not served): its request type and the
 * builder (under its shipped name a_2) that app.playback.DispatchRunnable kind 3 uses.
 */
package com.tencent.qqlive.tvkplayer.tools.http.api;

public interface ITVKHttpProcessor {

    final class TVKHttpRequest {
        public final HttpMethod method;
        public final String url;

        TVKHttpRequest(HttpMethod method, String url) {
            this.method = method;
            this.url = url;
        }

        public enum HttpMethod {
            GET, POST
        }

        public static final class a_2 {
            private final HttpMethod method;
            private final String url;

            public a_2(HttpMethod method, String url) {
                this.method = method;
                this.url = url;
            }

            public TVKHttpRequest a() {
                return new TVKHttpRequest(method, url);
            }
        }
    }
}
