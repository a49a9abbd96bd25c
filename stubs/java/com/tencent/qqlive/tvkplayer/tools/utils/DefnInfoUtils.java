package com.tencent.qqlive.tvkplayer.tools.utils;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import java.util.Objects;

/**
 * Stand-in for DefnInfoUtils of the TVK player SDK (not served by any registry). Its members are added as
 * the player code that calls them joins the build; the stand-in engine plays nothing.
 */
public class DefnInfoUtils {
    /** 0 when both name the same definition (or both are null), else 1. */
    public static int compareDefnInfo(TVKNetVideoInfo.DefnInfo a, TVKNetVideoInfo.DefnInfo b) {
        if (a == null || b == null) {
            return a == b ? 0 : 1;
        }
        return Objects.equals(a.getDefn(), b.getDefn()) && a.getDefnId() == b.getDefnId() ? 0 : 1;
    }
}
