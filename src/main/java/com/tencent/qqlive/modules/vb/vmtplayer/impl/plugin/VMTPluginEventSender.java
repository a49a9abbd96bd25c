/*
 * Routes events between the plugins of one player core. State events go onto the core's EventBus
 * only when the sending plugin is an instance of the event's declared sender class, and the same
 * check guards cancelling their delivery. Intent events go to one target plugin, found by the
 * event's receiver class, once the core's interceptor manager lets them continue. Target lookups
 * are cached by class, and removePlugin and clearCache drop cached entries so that stale plugins
 * are not reached through the cache.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTEventSender;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerCore;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerTraceUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VMTPluginEventSender implements IVMTEventSender {
    private final VMTPlayerCore playerCore;
    /**
     * Keys are the classes callers asked for, so one plugin may be stored under several keys. For
     * that reason removePlugin scans values instead of removing by key.
     */
    private final HashMap<Class<?>, VMTBasePlugin<?, ?, ?>> pluginCache;

    public VMTPluginEventSender(VMTPlayerCore playerCore) {
        this.playerCore = playerCore;
        this.pluginCache = new HashMap<>();
    }

    public void removePlugin(@Nullable VMTBasePlugin<?, ?, ?> plugin) {
        if (plugin != null) {
            Iterator<Map.Entry<Class<?>, VMTBasePlugin<?, ?, ?>>> iterator =
                    pluginCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Class<?>, VMTBasePlugin<?, ?, ?>> entry = iterator.next();
                // Matching uses identity, and Iterator.remove deletes entries during the scan
                // without a ConcurrentModificationException.
                if (entry.getValue() == plugin) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public boolean postEvent(VMTBasePlugin<?, ?, ?> sender, IVMTStateEvent event) {
        // isInstance returns false for a null sender, so a null sender posts nothing and the
        // method returns false.
        if (event.getSender().isInstance(sender)) {
            VMTPlayerTraceUtils.beginSection("postState_", event.getClass().getSimpleName());
            playerCore.getEventBus().post(event);
            VMTPlayerTraceUtils.endSection();
            return true;
        }
        return false;
    }

    @Override
    public void cancelEventDelivery(VMTBasePlugin<?, ?, ?> sender, IVMTStateEvent event) {
        if (event.getSender().isInstance(sender)) {
            playerCore.getEventBus().cancelEventDelivery(event);
        }
    }

    @Override
    public synchronized <T extends IVMTIntentEvent> boolean postEvent(T event) {
        VMTPlayerTraceUtils.beginSection("postIntent_", event.getClass().getSimpleName());
        // 1. 根据事件的Receiver拿到对应的插件
        final VMTBasePlugin<?, ?, ?> target = getPlugin(event.getReceiver());
        // 2. 执行 receiverEvent 前执行责任链
        if (target != null) {
            // receiverEvent is called only from onContinue, so an interceptor that calls neither
            // callback drops the event without any log.
            playerCore.getInterceptorManager().interceptEvent(event, new IVMTIntentInterceptorCallback() {
                @Override
                public void onContinue() {
                    VMTPlayerTraceUtils.beginSection("run_intentEvent_", event.getClass().getSimpleName());
                    target.receiverEvent(event);
                    VMTPlayerTraceUtils.endSection();
                }

                @Override
                public void onInterrupt(Throwable self) {
                    // An interrupted event is only logged, and the caller still gets true.
                    VMTPlayerLogger.e("VMTEventSender", "VMTEventSender Post Event failed, termination by interceptor", self,
                                playerCore);
                }
            });
        }

        VMTPlayerTraceUtils.endSection();

        return target != null;
    }

    public VMTBasePlugin<?, ?, ?> getPlugin(Class<?> pluginClass) {
        VMTBasePlugin<?, ?, ?> ret = pluginCache.get(pluginClass);
        // On a cache miss the lookup goes to the plugin container with true as its second
        // argument. Null results are not cached, so a plugin installed later is found on the next
        // lookup.
        if (ret == null) {
            ret = playerCore.getPluginContainer().getPlugin(pluginClass, true);
            if (ret != null) {
                pluginCache.put(pluginClass, ret);
            }
        }
        return ret;
    }

    /**
     * Drops every cached lookup, so later getPlugin calls go back to the container.
     */
    public void clearCache() {
        pluginCache.clear();
    }

}
