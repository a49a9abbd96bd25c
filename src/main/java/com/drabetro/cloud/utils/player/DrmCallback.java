package com.drabetro.cloud.utils.player;

/** The account a protected DASH stream's licence is asked with. */
public class DrmCallback {
    protected final String username;
    protected final String password;

    /**
     * Both values are kept as given and cannot change afterwards.
     */
    public DrmCallback(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
