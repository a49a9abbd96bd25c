/*
 * Resizes the player container when the player enters or leaves full screen.
 */
package com.tencent.qqlive.svpplayer.datasource;

import android.app.Activity;
import android.view.View;

public interface IPlayerScreenModeChangedCallback {
    void changePlayerContainerSize(Activity activity, View playerContainer, boolean isFullScreen);
}
