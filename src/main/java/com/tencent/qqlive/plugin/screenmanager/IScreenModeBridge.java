/*
 * Gives the screen-mode plugin a way to read the current screen orientation.
 */
package com.tencent.qqlive.plugin.screenmanager;

import com.tencent.qqlive.plugin.common.ScreenOrientation;

public interface IScreenModeBridge {
    @ScreenOrientation
    int getCurOrientation();
}
