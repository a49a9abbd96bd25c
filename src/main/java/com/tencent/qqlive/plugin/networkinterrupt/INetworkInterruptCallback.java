/*
 * Gives a mobile-network pause handler the host activity and a resume action.
 */
package com.tencent.qqlive.plugin.networkinterrupt;

import android.app.Activity;

public interface INetworkInterruptCallback {
    Activity getActivity();
    void resumePlay();
}
