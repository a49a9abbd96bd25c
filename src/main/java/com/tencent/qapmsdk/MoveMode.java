/*
 * Movement modes, each with a fixed int code from 1 to 4.
 */
package com.tencent.qapmsdk;

public enum MoveMode {
    NATURAL(1), LEFT(2), RIGHT(3), ROLLBACK(4);

    public int value;

    MoveMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
