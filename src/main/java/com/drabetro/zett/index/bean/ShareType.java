/*
 * Lists the share and action choices in a fixed order, with the Kotlin-style entries built once
 * from values().
 */
package com.drabetro.zett.index.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShareType {
    WECHAT, PYQ, QQ, VK, TELEGRAM, LINK, IMG, COLLECT, DISLIKE, REPORT, MORE, SAVE;

    private static final EnumEntries<ShareType> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries<ShareType> getEntries() {
        return ENTRIES;
    }
}
