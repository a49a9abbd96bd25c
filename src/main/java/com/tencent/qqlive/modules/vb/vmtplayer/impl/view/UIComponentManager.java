/*
 * Tracks the UI component view models registered for each plugin class and decides which container
 * holds each one. A component that no container accepts waits in a detached list. addContainer
 * offers every waiting component to the new container, and removeContainer moves that container's
 * components back into the detached list so a later container can take them. Components are keyed
 * by the plugin's class, not the instance, so instances of one plugin class share one list. The
 * unregister paths destroy a component in its container, uninstall it and clear it, while clearAll
 * only clears view models and drops all bookkeeping without container callbacks.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.IVMTPluginUIContainer;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// 单一职责：只负责 "组件的容器归属" —— 谁的组件放到哪个容器、组件从哪来的。 （管理UI归属）

public class UIComponentManager {
    /**
     * Kept in the order added; attachComponent offers a new component to containers in this order,
     * and the first to accept it keeps it.
     */
    private final List<IVMTPluginUIContainer> containers = new ArrayList<>();
    /**
     * Components that no container has accepted, or whose container was removed; along every path
     * here a registered component sits either in this list or in uiComponents2Containers, not
     * both.
     */
    private final List<VMTBaseUIComponentViewModel> detachedUIComponents = new ArrayList<>();
    /**
     * The list keeps registration order and holds no duplicates, because registerComponent checks
     * contains before adding.
     */
    private final Map<Class<?>, List<VMTBaseUIComponentViewModel>> pluginUIComponentsMap = new ArrayMap<>(); //Plugin里的管理
    /**
     * Reverse lookup from a component to the container that accepted it; removeContainer scans its
     * values by identity to find a container's components.
     */
    private final Map<VMTBaseUIComponentViewModel, IVMTPluginUIContainer> uiComponents2Containers = new ArrayMap<>();//全局的

    /**
     * Only components still listed under a plugin get clearViewModel; containers get no
     * onDestroyedUIComponent and components get no onViewUninstalled on this path.
     */
    public void clearAll() {
        // 0. 调所有组件的 clearViewModel
        for (List<VMTBaseUIComponentViewModel> list : pluginUIComponentsMap.values()) {
            for (VMTBaseUIComponentViewModel uiComponent : list) {
                uiComponent.clearViewModel();
            }
        }
        // 1. 清 detachedUIComponents 滞留组件
        // 2. 清 containers（不调 removeContainer）
        // 3. 清 uiComponents2Containers
        // 4. 清 pluginUIComponentsMap
        detachedUIComponents.clear();
        containers.clear();
        uiComponents2Containers.clear();
        pluginUIComponentsMap.clear();
    }

    public void addContainer(@NonNull IVMTPluginUIContainer pluginUIContainer) {
        containers.add(pluginUIContainer);

        // 把detachedUIView添加到容器中
        Iterator<VMTBaseUIComponentViewModel> iterator = detachedUIComponents.iterator();
        while (iterator.hasNext()) {
            VMTBaseUIComponentViewModel uiComponent = iterator.next();
            if (pluginUIContainer.onReceivedUIComponent(uiComponent)) {
                iterator.remove();
                uiComponents2Containers.put(uiComponent, pluginUIContainer);
            }
        }
    }

    public void removeContainer(@NonNull IVMTPluginUIContainer pluginUIContainer) {
        // Once out of the list, this container is no longer offered newly registered components by
        // attachComponent.
        containers.remove(pluginUIContainer);

        // 把UIView从容器中移除，缓存到detachedUIView
        List<VMTBaseUIComponentViewModel> uiComponents = collectComponentsOf(pluginUIContainer);
        for (VMTBaseUIComponentViewModel uiComponent : uiComponents) {
            // For each component the container drops it first, then the component is told it is
            // uninstalled, then it becomes detached; its view model is not cleared, so a later
            // container can take it again.
            pluginUIContainer.onDestroyedUIComponent(uiComponent);
            uiComponent.onViewUninstalled();
            uiComponents2Containers.remove(uiComponent);
            detachedUIComponents.add(uiComponent); // 缓存起来，等待将来的某个Container。
        }
    }

    // Plugin 内
    public void notifyConfigChanged(@NonNull VMTBasePlugin plugin) {
        // plugin内的全部UIViewModel
        List<VMTBaseUIComponentViewModel> uiComponents = pluginUIComponentsMap.get(plugin.getClass());
        if (uiComponents != null) {
            // The loop runs over an array copy, so a callback that registers or unregisters
            // components for this plugin changes the live list without affecting this iteration.
            VMTBaseUIComponentViewModel[] list = new VMTBaseUIComponentViewModel[uiComponents.size()];
            uiComponents.toArray(list);
            for (VMTBaseUIComponentViewModel viewModel : list) {
                viewModel.onViewConfigChanged();
            }
        }
    }

    public void onPluginChanged(@NonNull VMTBasePlugin plugin) {
        // Do nothing
    }

    /**
     * getComponentList creates an empty list for an unknown plugin class, so this call then only
     * leaves an empty entry. Only a component actually removed is detached and checked, so a
     * repeated call does nothing.
     */
    public void unregisterComponent(@NonNull VMTBasePlugin plugin, @NonNull VMTBaseUIComponentViewModel uiComponent) {
        List<VMTBaseUIComponentViewModel> uiComponents = getComponentList(plugin);
        if (uiComponents.remove(uiComponent)) {
            detachComponent(uiComponent);
            VMTViewUtils.checkActivityOnVmUnregisted(plugin, uiComponent);
        }
    }

    public void unregisterPlugin(@NonNull VMTBasePlugin plugin) {
        // Removing the whole entry first means a later registerComponent for this class starts
        // with a fresh list.
        List<VMTBaseUIComponentViewModel> uiComponents = pluginUIComponentsMap.remove(plugin.getClass());
        if (uiComponents != null) {
            for (VMTBaseUIComponentViewModel uiComponent : uiComponents) {
                detachComponent(uiComponent);
                VMTViewUtils.checkActivityOnVmUnregisted(plugin, uiComponent);
            }
        }
    }

    /**
     * A detached component has no container, so the container lookup and onDestroyedUIComponent
     * happen only when the component was not in the detached list. Either way it is then
     * uninstalled and its view model cleared.
     */
    private void detachComponent(@NonNull VMTBaseUIComponentViewModel uiComponent) {
        if (!detachedUIComponents.remove(uiComponent)) {
            IVMTPluginUIContainer container = uiComponents2Containers.remove(uiComponent);
            if (container != null) {
                container.onDestroyedUIComponent(uiComponent);
            }
        }

        uiComponent.onViewUninstalled();
        uiComponent.clearViewModel();
    }

    // Plugin 内
    public void registerComponent(@NonNull VMTBasePlugin plugin, @NonNull VMTBaseUIComponentViewModel uiComponent) {
        List<VMTBaseUIComponentViewModel> uiComponents = getComponentList(plugin);
        // contains uses equals, so registering the same component twice under one plugin class is
        // ignored and it is attached only once.
        if (!uiComponents.contains(uiComponent)) {
            uiComponents.add(uiComponent);
            attachComponent(uiComponent);
        }
    }

    /**
     * Example: with containers [A, B], where A rejects and B accepts, the component maps to B. If
     * both reject, it waits in detachedUIComponents until addContainer brings a container that
     * accepts it.
     */
    private void attachComponent(@NonNull VMTBaseUIComponentViewModel uiComponent) {
        for (IVMTPluginUIContainer container : containers) {
            if (container.onReceivedUIComponent(uiComponent)) {
                uiComponents2Containers.put(uiComponent, container);
                return;
            }
        }
        detachedUIComponents.add(uiComponent);
    }


    /**
     * Compares with ==, so only the exact container instance matches, not an equal one.
     */
    private List<VMTBaseUIComponentViewModel> collectComponentsOf(IVMTPluginUIContainer container) {
        ArrayList<VMTBaseUIComponentViewModel> list = new ArrayList<>();
        for (Map.Entry<VMTBaseUIComponentViewModel, IVMTPluginUIContainer> entry : uiComponents2Containers.entrySet()) {
            if (entry.getValue() == container) {
                list.add(entry.getKey());
            }
        }

        return list;
    }

    /**
     * Creates and stores the list on first use, so the returned list is always the one held in the
     * map and adding to it updates the map's entry.
     */
    private List<VMTBaseUIComponentViewModel> getComponentList(VMTBasePlugin plugin) {
        List<VMTBaseUIComponentViewModel> list = pluginUIComponentsMap.get(plugin.getClass());
        if (list == null) {
            list = new ArrayList<>();
            pluginUIComponentsMap.put(plugin.getClass(), list);
        }
        return list;
    }

}
