/*
 * Lists three transport kinds, each with a lowercase wire name, and compares them by that name
 * rather than by enum identity.
 */
package com.lanvenex.transmissionsdk.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public enum TransportType {
    LAN("lan"),
    WAN("wan"),
    VU_BIND("vu_bind");


    public final String type;

    TransportType(String type) {
        this.type = type;
    }

    public boolean isEqual(@NonNull TransportType type) {
        return TextUtils.equals(this.type, type.type);
    }

    /**
     * TextUtils.equals accepts null, so a null string compares unequal instead of throwing.
     */
    public boolean isEqual(String type) {
        return TextUtils.equals(this.type, type);
    }
}
