/*
 * Builds a table when the class loads that gives listed constants of the enum d_2 a fixed case
 * number from 1 to 16. Code can then switch on the entry at a constant's ordinal instead of on the
 * constant itself. The array is sized by values().length, so every ordinal has a slot, and any
 * constant not listed reads 0.
 */
package app.push;

import com.tencent.ktsdkqmsp.sdk.base.d_2;

public abstract class VendorSwitchMapHolder {
    public static final int[] $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2 = new int[d_2.values().length];

    static {
        // Each assignment sits in its own try block. If the d_2 class present at run time lacks a
        // listed constant, the NoSuchFieldError drops only that entry, and the other entries are
        // still filled.
        try {
            // Worked case: if this constant's ordinal were 2, slot 2 would hold 1, and a lookup
            // for a constant absent from this list would read 0.
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.XIAOMI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.BLACKSHARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.VIVO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.HUA_WEI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.OPPO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.ONEPLUS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.MOTO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.LENOVO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.ASUS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.SAMSUNG.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.MEIZU.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.ALPS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.NUBIA.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.ZTE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.FREEMEOS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$ktsdkqmsp$sdk$base$d_2[d_2.SSUIOS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }

}
