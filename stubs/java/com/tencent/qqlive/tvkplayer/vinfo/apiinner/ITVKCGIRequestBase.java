/*
 * Stand-in for ITVKCGIRequestBase of the TVK player SDK (not served): the states of a CGI request.
 */
package com.tencent.qqlive.tvkplayer.vinfo.apiinner;

public interface ITVKCGIRequestBase {
    enum RequestState {
        STATE_IDLE, STATE_CANCELED
    }
}
