/*
 * Callback receiving launch success, cold launch time and phase-cost text.
 */
package com.tencent.qapmsdk.base.cross.listener;

import androidx.annotation.Keep;

@Keep
public interface ICrossSdkLaunchListener {
    public void callback(boolean launchSucceed, long coldLaunchTime, String launchPhaseCost);
}
