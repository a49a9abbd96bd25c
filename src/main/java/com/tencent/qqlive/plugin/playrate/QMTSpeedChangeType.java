/*
 * Speed change kinds. Any type other than LONG_PRESSED_DOWN is recorded and not reset, so for the
 * same input the two checks always return opposite values.
 */
package com.tencent.qqlive.plugin.playrate;

public class QMTSpeedChangeType {

    public static final int NORMAL = 0;
    public static final int LONG_PRESSED_DOWN = 1;

    /**
     * 是否需要在QMT这边记录当前的播放速率，长摁快进时不需要记录
     */
    public static boolean isNeedRecord(int type) {
        if (type == LONG_PRESSED_DOWN) {
            return false;
        }
        return true;
    }

    /**
     * 是否需要重置速率值，用来区分是否是长摁
     */
    public static boolean isNeedResetSpeed(int type) {
        if (type == LONG_PRESSED_DOWN) {
            return true;
        }
        return false;
    }
}
