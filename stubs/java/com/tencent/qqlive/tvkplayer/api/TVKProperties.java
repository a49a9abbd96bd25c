package com.tencent.qqlive.tvkplayer.api;

import java.util.Properties;

/**
 * Stand-in for TVKProperties of the TVK player SDK (not served by any registry): report key/values
 */
public class TVKProperties extends Properties {

    public void putAll(TVKProperties other) {
        if (other != null) {
            super.putAll(other);
        }
    }
}
