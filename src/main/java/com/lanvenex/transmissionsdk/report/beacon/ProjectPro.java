package com.lanvenex.transmissionsdk.report.beacon;

/**
 * The cast protocol a report names: DLNA or the private protocol.
 */
public enum ProjectPro {
    /**
     * Renaming a constant changes the sent value: PRIVATE is sent as "private".
     */
    DLNA,
    PRIVATE;

    /** The value the reports send for this protocol. */
    public final String type = name().toLowerCase();
}
