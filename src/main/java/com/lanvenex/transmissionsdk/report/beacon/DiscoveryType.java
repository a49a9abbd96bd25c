package com.lanvenex.transmissionsdk.report.beacon;

/**
 * The way a TV was found, as the scan reports name it.
 */
public enum DiscoveryType {
    /**
     * Renaming a constant changes what reports send: NEAR_WAN is sent as "near_wan".
     */
    DLNA,
    LAN,
    WAN,
    NEAR_WAN,
    VU_BIND;

    /** The value the scan reports send for this way. */
    public final String type = name().toLowerCase();
}
