/*
 * Launch phases with fixed int codes: -1 for the initial phase, then 1 and 2.
 */
package com.tencent.qapmsdk;

public enum LaunchPhase2 {
    LAUNCH_INIT(-1),
    LAUNCH_START(1),
    LAUNCH_END(2);

    public final int value;

    LaunchPhase2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
