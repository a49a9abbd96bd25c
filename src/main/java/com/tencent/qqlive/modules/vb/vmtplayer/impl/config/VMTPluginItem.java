/*
 * Describes one player plugin by its implementation class plus an optional receiver class and view
 * config class. Identity is the plugin class alone: equals and hashCode ignore the other two. In a
 * set, two items for the same plugin class therefore collide, and VMTPluginConfig.addPlugin relies
 * on that to replace one with the other.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

import java.util.Objects;

/**
 * 播放插件入口
 * 封装插件实现类、和插件关联的插件消息接收器和插件视图配置
 */
@Keep
public class VMTPluginItem {

    /**
     * Required, and the only field used for equality and hashing.
     */
    private final Class<? extends VMTBasePlugin<?, ?, ?>> mPluginClass;
    private final Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> mPluginReceiverClass;
    private final Class<? extends VMTBasePluginViewConfig> mPluginViewConfigClass;

    public VMTPluginItem(@NonNull Class<? extends VMTBasePlugin<?, ?, ?>> pluginClass) {
        mPluginClass = pluginClass;
        // The one-argument form leaves receiver and view config null, so their getters return
        // null.
        mPluginReceiverClass = null;
        mPluginViewConfigClass = null;
    }

    public VMTPluginItem(@NonNull Class<? extends VMTBasePlugin<?, ?, ?>> pluginClass,
                         Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> pluginReceiverClass,
                         Class<? extends VMTBasePluginViewConfig> pluginViewConfigClass) {
        mPluginClass = pluginClass;
        mPluginReceiverClass = pluginReceiverClass;
        mPluginViewConfigClass = pluginViewConfigClass;
    }

    @NonNull
    public Class<? extends VMTBasePlugin> getPluginClass() {
        return mPluginClass;
    }

    public Class<? extends VMTBasePluginReceiver> getPluginReceiverClass() {
        return mPluginReceiverClass;
    }

    public Class<?> getPluginViewConfigClass() {
        return mPluginViewConfigClass;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a plain
        // VMTPluginItem, even with the same plugin class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VMTPluginItem that = (VMTPluginItem) o;
        return Objects.equals(mPluginClass, that.mPluginClass);
    }

    @Override
    public int hashCode() {
        // Hashes only mPluginClass, matching what equals compares.
        return Objects.hash(mPluginClass);
    }

    @NonNull
    @Override
    public String toString() {
        return "VMTPluginItem{" +
                "Plugin=" + mPluginClass +
                ", Receiver=" + mPluginReceiverClass +
                ", ViewConfig=" + mPluginViewConfigClass +
                '}';
    }
}
