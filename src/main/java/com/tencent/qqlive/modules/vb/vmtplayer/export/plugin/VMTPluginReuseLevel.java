package com.tencent.qqlive.modules.vb.vmtplayer.export.plugin;

/**
 * 描述 插件的复用等级
 */
public enum VMTPluginReuseLevel {

    /**
     * A level's value is the initial used-times count a plugin gets under it; a higher level
     * starts with a larger count.
     */
    HIGH(100000),//复用等级 HIGH

    MIDDLE(50000), //复用等级 MIDDLE

    LOW(1),  //复用等级 LOW

    /**
     * Zero initial used times means no reuse.
     */
    DISABLE(0); // 禁止复用

    private final int mInitUsedTimes;

    VMTPluginReuseLevel(int usedTimes) {
        mInitUsedTimes = usedTimes;
    }

    public int initUsedTimes() {
        return mInitUsedTimes;
    }
}
