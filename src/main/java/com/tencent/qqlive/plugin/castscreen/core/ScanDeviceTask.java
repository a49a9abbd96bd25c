/*
 * Runnable posted by ScanDeviceCallBack. When run, it calls the static dispatch method that
 * matches the scan event it was built with.
 */
package com.tencent.qqlive.plugin.castscreen.core;

public final class ScanDeviceTask implements Runnable {

    static final int DEVICE_FOUND = 0;
    static final int SCAN_STARTED = 1;
    static final int DEVICE_LOST = 2;

    public final int action;
    public final ScanDeviceCallBack callBack;

    public ScanDeviceTask(ScanDeviceCallBack callBack, int action) {
        this.action = action;
        this.callBack = callBack;
    }

    @Override
    public final void run() {
        switch (action) {
            case DEVICE_FOUND:
                ScanDeviceCallBack.dispatchDeviceFound(callBack);
                break;
            case SCAN_STARTED:
                ScanDeviceCallBack.dispatchScanStarted(callBack);
                break;
            // Any action other than DEVICE_FOUND or SCAN_STARTED is treated as a lost device, so
            // an action of 7 also ends in dispatchDeviceLost.
            default:
                ScanDeviceCallBack.dispatchDeviceLost(callBack);
                break;
        }
    }
}
