/*
 * Pairs a device type with a status, which QMTCastPlayView applies to PlayerDlnaView together.
 */
package com.tencent.qqlive.plugin.castscreen.view.play;

public class DlnaCastUiStatus {
    public int deviceType;
    public int status;

    public DlnaCastUiStatus(int deviceType, int status ) {
        this.deviceType = deviceType;
        this.status = status;
    }

}
