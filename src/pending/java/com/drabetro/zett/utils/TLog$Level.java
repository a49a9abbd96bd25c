package com.drabetro.zett.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** 日志等级 */
public enum TLog$Level {
        V,
        D,
        I,
        W,
        E;

        /**
         * Built once from values() so getEntries returns the same list on every call, in
         * declaration order V, D, I, W, E.
         */
        private static final EnumEntries<TLog$Level> entries = EnumEntriesKt.enumEntries(values());

        /**
     * Returns a representation of an immutable list of all enum entries, in the order they're declared.
     */
        public static EnumEntries<TLog$Level> getEntries() {
            return entries;
        }

    }
