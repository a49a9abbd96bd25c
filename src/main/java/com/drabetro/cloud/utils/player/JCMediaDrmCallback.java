package com.drabetro.cloud.utils.player;

/** The licence of the protected streams of the JC source, which needs no account. */
public class JCMediaDrmCallback extends DrmCallback {

    /**
     * Both values are fixed here, so callers give no account.
     */
    public JCMediaDrmCallback() {
        super("", "");
    }
}
