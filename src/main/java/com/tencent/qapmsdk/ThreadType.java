/*
 * Thread kinds with fixed int codes: 1 for main, 2 otherwise.
 */
package com.tencent.qapmsdk;

public enum ThreadType {
    MAIN(1), OTHER(2);

    public final int value;

    ThreadType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
