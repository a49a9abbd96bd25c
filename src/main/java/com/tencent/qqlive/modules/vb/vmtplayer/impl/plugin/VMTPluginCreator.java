/*
 * Supplies plugin instances described by a VMTPluginItem. It prefers a reused instance from
 * PluginReusePool, creates one by reflection otherwise, and hands plugins back to that pool. In
 * obtainPlugin, a pooled plugin keeps its receiver and view config unless their classes differ
 * from the item's. A new plugin always gets fresh ones from createReceiver and createViewConfig.
 * Each reflective factory needs an accessible no-arg constructor. On failure it throws
 * VMTReflectCreatePluginException in debug mode, and otherwise logs the error and returns null.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginItem;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerTraceUtils;

import java.util.Collection;

public class VMTPluginCreator {
    public static @Nullable VMTBasePlugin<?, ?, ?> obtainPlugin(final @NonNull VMTPluginItem item) {
        VMTBasePlugin ret = PluginReusePool.getInstance().takeFromPool(item);
        if (null != ret) {
            // Class objects are compared by identity. On a mismatch the receiver is replaced, and
            // it becomes null if the item names no receiver class.
            if (ret.getExternalReceiverClass() != item.getPluginReceiverClass()) {
                ret.setReceiver(createReceiver(item));
            }
            if (ret.getExternalViewConfigClass() != item.getPluginViewConfigClass()) {
                ret.setViewConfig(createViewConfig(item));
            }
        } else {
            // The trace section wraps fresh creation only. endSection sits outside the null check,
            // so the section is closed even when createPlugin returns null.
            VMTPlayerTraceUtils.beginSection("createPlugin_" + item.getPluginClass().getSimpleName());
            ret = createPlugin(item);
            if (null != ret) {
                // The view config is built before the receiver, so in debug mode a failing view
                // config throws before any receiver is created.
                VMTBasePluginViewConfig viewConfig = createViewConfig(item);
                VMTBasePluginReceiver<?> receiver = createReceiver(item);
                ret.setReceiver(receiver);
                ret.setViewConfig(viewConfig);
            }

            VMTPlayerTraceUtils.endSection();
        }

        return ret;
    }

    // 反射创建插件，debug模式下创建失败直接抛出VMTReflectCreatePluginException
    private static @Nullable VMTBasePlugin<?, ?, ?> createPlugin(final @NonNull VMTPluginItem item) {
        final Class<? extends VMTBasePlugin> type = item.getPluginClass();
        try {
            // Class.newInstance can also rethrow checked exceptions from the constructor. Catching
            // Exception covers those as well as instantiation and access failures.
            return type.newInstance();
        } catch (Exception e) {
            if (VMTPlayerInitConfig.getIsDebug()) {//当开启debug模式后，直接throw exception
                throw new VMTReflectCreatePluginException(type, e);
            }
            VMTPlayerLogger.e("VMTPluginCreator", "createPlugin" + type + "error.", e);
            return null;
        }
    }

    public static @Nullable VMTBasePluginReceiver<?> createReceiver(@NonNull VMTPluginItem item) {
        Class<? extends VMTBasePluginReceiver> clazz = item.getPluginReceiverClass();
        // A null receiver class is not treated as an error: no receiver is created and nothing is
        // logged.
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            if (VMTPlayerInitConfig.getIsDebug()) {//当开启debug模式后，直接throw exception
                throw new VMTReflectCreatePluginException(clazz, e);
            }
            VMTPlayerLogger.e("VMTPluginCreator", "createReceiver " + clazz + "error.", e);
            return null;
        }
    }

    public static @Nullable VMTBasePluginViewConfig createViewConfig(@NonNull VMTPluginItem item) {
        Class<? extends VMTBasePluginViewConfig> clazz = (Class<? extends VMTBasePluginViewConfig>) item.getPluginViewConfigClass();
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            if (VMTPlayerInitConfig.getIsDebug()) {//当开启debug模式后，直接throw exception
                throw new VMTReflectCreatePluginException(clazz, e);
            }
            VMTPlayerLogger.e("VMTPluginCreator", "createReceiver " + clazz + "error.", e);
            return null;
        }
    }

    public static void recyclePlugin(final @NonNull VMTBasePlugin plugin) {
        // Only plugins that are no longer installed go back to the pool; an installed plugin is
        // left untouched.
        if (!plugin.isInstalled()) {
            PluginReusePool.getInstance().recycle(plugin);
        }
    }

    public static void recyclePlugins(final @NonNull Collection<VMTBasePlugin> plugins) {
        // The whole collection is passed on without the isInstalled check that recyclePlugin
        // applies.
        PluginReusePool.getInstance().recycleAll(plugins);
    }
}
