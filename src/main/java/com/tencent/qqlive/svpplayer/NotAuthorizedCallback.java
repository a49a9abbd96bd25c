package com.tencent.qqlive.svpplayer;

import android.content.Context;

/**
 * Told when a player could not be installed because the SDK is not authorised.
 */
public interface NotAuthorizedCallback {
    /**
     * Set through PlayerInitConfig.setNotAuthorizedCallback, and init keeps it in
     * notAuthorizedCallback.
     */
    void notAuthorized(Context context);
}
