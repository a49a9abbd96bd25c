/*
 * Stand-in for ITVKHttpProcessor of the TVK player SDK (not served): its request type, the builder
 * that app.playback.DispatchRunnable kind 3 and app.task.DispatchTask's batch request use, and the
 * callback a request's outcome goes to.
 */
package com.tencent.qqlive.tvkplayer.tools.http.api;

import java.io.IOException;
import java.util.Map;

public interface ITVKHttpProcessor {

    final class TVKHttpRequest {
        public final HttpMethod method;
        public final String url;
        public String callerName;
        public Map<String, String> headers;
        public byte[] body;
        public long timeoutMs;

        TVKHttpRequest(HttpMethod method, String url) {
            this.method = method;
            this.url = url;
        }

        public enum HttpMethod {
            GET, POST
        }

        public static final class Builder {
            private final HttpMethod method;
            private final String url;
            private String callerName;
            private Map<String, String> headers;
            private byte[] body;
            private long timeoutMs;

            public Builder(HttpMethod method, String url) {
                this.method = method;
                this.url = url;
            }

            public Builder callerName(String callerName) {
                this.callerName = callerName;
                return this;
            }

            public Builder headers(Map<String, String> headers) {
                this.headers = headers;
                return this;
            }

            public Builder body(byte[] body) {
                this.body = body;
                return this;
            }

            public Builder timeoutMs(long timeoutMs) {
                this.timeoutMs = timeoutMs;
                return this;
            }

            public TVKHttpRequest build() {
                TVKHttpRequest request = new TVKHttpRequest(method, url);
                request.callerName = callerName;
                request.headers = headers;
                request.body = body;
                request.timeoutMs = timeoutMs;
                return request;
            }
        }
    }

    /** Where a request's outcome goes; the stand-in engine reaches no host, so only failures. */
    interface ITVKHttpCallback {
        void onFailure(IOException e);
    }
}
