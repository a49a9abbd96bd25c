package com.tencent.qqlive.utils;

/**
 * The kind of network the device is on; UN_DETECT until it has been read.
 */
public enum APN {
    UN_DETECT,
    NO_NETWORK,
    WIFI,
    MOBILE,
    ETHERNET;

    /** The value the player logs for this network kind. */
    public int getIntValue() {
        // Tied to declaration order, so WIFI logs as 2. Inserting a constant shifts every value
        // after it.
        return ordinal();
    }
}
