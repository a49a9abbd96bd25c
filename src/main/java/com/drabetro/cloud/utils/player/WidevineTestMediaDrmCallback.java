package com.drabetro.cloud.utils.player;

/** The account a Widevine-protected stream's licence is asked with. */
public class WidevineTestMediaDrmCallback extends DrmCallback {

    /**
     * Both values are passed through unchanged.
     */
    public WidevineTestMediaDrmCallback(String username, String password) {
        super(username, password);
    }
}
