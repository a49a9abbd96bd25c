/*
 * Keeps recycled plugin instances, at most one per plugin class, so they can be handed out again
 * instead of being rebuilt. recycle stores an instance under its class's ReuseKey in a TreeMap
 * ordered by reuse count, and keyIndex maps each class to its key so takeFromPool can find and
 * remove it. After each add the pool is trimmed from its least-used tail down to cacheCount, and
 * LOW-level plugins may schedule a delayed sweep of low-use entries. The static settings only take
 * effect if configure runs before the singleton is built, and when enabled a low-memory callback
 * empties the pool.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginItem;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.thread.VMTThreadSchedulers;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 插件实例复用池
 */
public class PluginReusePool implements ComponentCallbacks {

    /**
     * 池子的排序关键字：同一插件 Class 视为相同；否则先比较 usedTimes，
     * 如果 usedTimes 相同则比较 sequence，这样决定插件 Key 在池子中的位置是头部还是尾部
     */
    public static class ReuseKey implements Comparable<ReuseKey> {
        final Class pluginClass;
        /**
         * usedTimes and sequence are changed by addToPool, and only while the key is out of
         * sortedPool, because the TreeMap placed the entry by these values.
         */
        int usedTimes;
        int sequence;

        public ReuseKey(Class pluginClass, int usedTimes, int sequence) {
            this.pluginClass = pluginClass;
            this.usedTimes = usedTimes;
            this.sequence = sequence;
        }

        /**
         * Keys with the highest usedTimes sort first, and on equal usedTimes the higher (newer)
         * sequence sorts first. The last entry is therefore the least used and oldest, which is
         * what evictLast drops. Keys of the same class compare as equal.
         */
        @Override
        public int compareTo(ReuseKey another) {
            if (pluginClass == another.pluginClass) {
                return 0;
            }
            if (usedTimes == another.usedTimes) {
                return sequence < another.sequence ? 1 : -1;
            }
            return usedTimes > another.usedTimes ? -1 : 1;
        }
    }

    // 是否启用复用池子
    private static boolean cacheEnabled = true;
    // 复用池子缓存大小(最多能缓存多少组插件数)
    private static int cacheCount = 50;
    // 复用池定时裁剪的时间（秒），低于等于 0 时，不进行自动裁剪
    private static int autoTrimInterval = 0;
    // 是否响应系统低内存通知，来清空池子
    private static boolean clearOnLowMemory = true;
    // 配置是否已被锁定
    private static boolean configLocked = false;
    /**
     * Sequence numbers are handed out increasing from 1. The probe key with sequence 0 in
     * clearLowReusePlugins therefore sorts after every real key with the same usedTimes.
     */
    private static int sequence = 1;

    /**
     * 存放插件对象的池子
     */
    private final TreeMap<ReuseKey, VMTBasePlugin> sortedPool = new TreeMap<>();

    /**
     * 插件Class与 ReuseKey 的关系存储
     */
    private final HashMap<Class, ReuseKey> keyIndex = new HashMap<>();

    /**
     * 是否已经安排过定时裁剪任务了
     */
    private boolean trimScheduled = false;

    /**
     * Building the pool locks the configuration. The low-memory callback is registered only if
     * clearOnLowMemory is set and an app context exists at that moment.
     */
    private PluginReusePool() {
        configLocked = true;
        if (clearOnLowMemory && VMTPlayerInitConfig.getAppContext() != null) {
            VMTPlayerInitConfig.getAppContext().registerComponentCallbacks(this);
        }
    }

    public static PluginReusePool getInstance() {
        return Holder.get();
    }

    /**
     * For a new class the key starts at initUsedTimes plus the plugin's prior mUsedTimes plus one:
     * a prior count of 2 gives init+3, and mUsedTimes becomes 3. For a known class, the old entry
     * and the instance stored under it are removed before usedTimes changes, then the plugin's
     * mUsedTimes is added. Either way mUsedTimes is written back as the key's total minus the
     * initial value.
     */
    private synchronized void addToPool(VMTBasePlugin plugin) {
        int initUsedTimes = plugin.getReuseLevel().initUsedTimes();
        ReuseKey key = keyIndex.get(plugin.getClass());
        if (key == null) {
            // 如果插件key不在池子里
            key = new ReuseKey(plugin.getClass(), initUsedTimes, sequence++);
            keyIndex.put(plugin.getClass(), key);
            key.usedTimes += (plugin.mUsedTimes + 1);
        } else {
            sortedPool.remove(key);
            key.usedTimes += plugin.mUsedTimes;
        }
        plugin.mUsedTimes = (key.usedTimes - initUsedTimes); // 减去初始值得到已使用的次数
        sortedPool.put(key, plugin); // 把插件对象添加到池子中
        // 裁剪池子大小到指定尺寸。
        trimTo(cacheCount);
        // 安排一次定时裁剪
        scheduleTrim(plugin.getReuseLevel());
    }

    /**
     * Runs on the scheduler after the delay. Clearing the flag lets the next LOW-level add
     * schedule another sweep.
     */
    private void onTrimTimeout() {
        clearLowReusePlugins();
        trimScheduled = false;
    }

    /**
     * Drops the tail entry, which is the least used and oldest, along with its class index so
     * takeFromPool cannot find it. Does nothing on an empty pool.
     */
    private void evictLast() {
        Map.Entry<ReuseKey, VMTBasePlugin> last = sortedPool.pollLastEntry();
        if (last != null) {
            keyIndex.remove(last.getKey().pluginClass);
        }
    }

    /**
     * Removes the class's key from the index and its instance from the pool, so the caller now
     * owns the returned plugin. Returns null when the class has no indexed key.
     */
    public synchronized VMTBasePlugin takeFromPool(VMTPluginItem item) {
        ReuseKey key = keyIndex.remove(item.getPluginClass());
        if (key != null) {
            return sortedPool.remove(key);
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {
        if (clearOnLowMemory) {
            clear();
        }
    }

    /**
     * Nothing is pooled while caching is off, or for plugins whose reuse level is DISABLE.
     */
    public void recycle(VMTBasePlugin plugin) {
        if (cacheEnabled && plugin.getReuseLevel() != VMTPluginReuseLevel.DISABLE) {
            addToPool(plugin);
        }
    }

    public void recycleAll(Collection<VMTBasePlugin> plugins) {
        if (cacheEnabled) {
            for (VMTBasePlugin plugin : plugins) {
                recycle(plugin);
            }
        }
    }

    /**
     * Only an add at LOW level starts the timer, and only one timer is pending at a time. The
     * interval is in seconds and is converted to milliseconds, so 30 becomes 30000.
     */
    private void scheduleTrim(VMTPluginReuseLevel level) {
        // 已经安排过定时裁剪或者定时裁剪时间小于等于 0，则不必再安排
        if (trimScheduled || autoTrimInterval <= 0) {
            return;
        }

        if (level == VMTPluginReuseLevel.LOW) {
            trimScheduled = true;
            VMTThreadSchedulers.postDelayed(() -> onTrimTimeout(), autoTrimInterval * 1000);
        }
    }

    /**
     * Removes size minus newSize entries from the tail, so 53 entries with a limit of 50 evicts
     * the three least used.
     */
    private void trimTo(int newSize) {
        if (sortedPool.size() > newSize) {
            int needTrimNum = sortedPool.size() - newSize;
            while (needTrimNum > 0) {
                evictLast();
                --needTrimNum;
            }
        }
    }

    public static void runTrimTask(PluginReusePool pool) {
        pool.onTrimTimeout();
    }

    public synchronized void clear() {
        sortedPool.clear();
        keyIndex.clear();
    }

    /**
     * Ignored once the instance exists, because the constructor sets configLocked. A null param is
     * also ignored.
     */
    public static void configure(VMTReusePoolParam param) {
        // 池子创建后配置即被锁定，不再允许修改
        if (configLocked || param == null) {
            return;
        }

        cacheEnabled = param.mIsEnableCache;
        cacheCount = param.mCacheCount;
        clearOnLowMemory = param.mIsClearOnLowMemory;
        autoTrimInterval = param.mAutoTrimInterval;
    }

    /**
     * The probe has MIDDLE's initial usedTimes and sequence 0. The tail from it therefore holds
     * only keys with strictly lower usedTimes, while keys at exactly that count sort before the
     * probe and stay.
     */
    private synchronized void clearLowReusePlugins() {
        // tailMap包含 fromKey
        sortedPool.tailMap(new ReuseKey(null,
                VMTPluginReuseLevel.MIDDLE.initUsedTimes(), 0)).clear();
    }

    public static class Holder {
        /**
         * Created when Holder is first initialised, which happens on the first Holder.get call, so
         * configure must run before that.
         */
        private final static PluginReusePool INSTANCE = new PluginReusePool();

        public static PluginReusePool get() {
            return INSTANCE;
        }
    }
}
