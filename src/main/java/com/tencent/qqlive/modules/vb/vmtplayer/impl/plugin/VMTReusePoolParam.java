package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

import androidx.annotation.Keep;

/**
 * @brief 复用池的配置
 */
@Keep
public class VMTReusePoolParam
{
    /**
     * 复用池启用
     */
    public boolean mIsEnableCache;

    /**
     * 复用池的缓存大小
     */
    public int mCacheCount;

    /**
     * 收到系统内存回收信号后是否清空缓存池
     */
    public boolean mIsClearOnLowMemory;


    /**
     * 自动清理缓存池时间
     */
    public int mAutoTrimInterval;

    /**
     * 复用池参数
     */
    public VMTReusePoolParam()
    {
        // Defaults: pool on, 50 cached entries, cleared on low memory, and an auto-trim interval
        // of 0.
        mIsEnableCache = true;
        mCacheCount = 50;
        mIsClearOnLowMemory = true;
        mAutoTrimInterval = 0;
    }

    /**
     * 复用池参数
     * @param isEnableCache 是否启用复用池策略
     * @param isClearOnLowMemory 系统回调onLowMemory情况下, 是否清空复用池 (播放反馈OOM情况请处理)
     * @param cacheCount 复用池的缓存大小
     * @param autoTrimInterval 自动清理缓存池时间
     */
    public VMTReusePoolParam(final boolean isEnableCache, final boolean isClearOnLowMemory,
                             final int cacheCount, final int autoTrimInterval)
    {
        mIsEnableCache = isEnableCache;
        mCacheCount = cacheCount;
        mIsClearOnLowMemory = isClearOnLowMemory;
        // Values are stored as given; no range check is done on the count or interval here.
        mAutoTrimInterval = autoTrimInterval;
    }
}
