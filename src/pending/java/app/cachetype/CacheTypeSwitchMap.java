/*
 * Maps each APPCacheType ordinal to a fixed case number: SEARCH 1, SPLASH 2, CGI 3, IMAGES 4,
 * PLAY_HISTORY 5. Every other constant stays 0. Each assignment is guarded by NoSuchFieldError, so
 * a missing constant leaves its slot at 0 instead of failing class initialization.
 */
package app.cachetype;

import com.tencent.qqlive.constants.APPCacheType;

public abstract class CacheTypeSwitchMap
{

    /**
     * Sized to the number of enum constants and indexed by ordinal, so lookups need no bounds
     * check for any constant.
     */
    public static final int[] $SwitchMap$com$tencent$qqlive$constants$APPCacheType = new int[APPCacheType.values().length];

    static
    {
        try {
            $SwitchMap$com$tencent$qqlive$constants$APPCacheType[APPCacheType.SEARCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$qqlive$constants$APPCacheType[APPCacheType.SPLASH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$qqlive$constants$APPCacheType[APPCacheType.CGI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$qqlive$constants$APPCacheType[APPCacheType.IMAGES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$qqlive$constants$APPCacheType[APPCacheType.PLAY_HISTORY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }

    public CacheTypeSwitchMap()
    {
    }
}
