/*
 * Thin front for a component manager that serialises calls to it. The constructor asks the
 * subclass to build the component from the setting and injector, and every public method is
 * synchronized on the facade and forwards one call. refresh2 maps to switchGuid,
 * refreshWithEnvironment to switchEnvironment, addRefreshListener to component.start, and start to
 * component.stop. The booleans from switchGuid and switchEnvironment are returned unchanged.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

/**
 * The long type list ties together setting, injector, context, event manager, storage, fetcher,
 * roller and data manager, so each subclass fixes one consistent set of types.
 */
abstract class ComponentFacade<Setting extends BaseSetting,
        DependInjector extends TabDependInjector,
        ComponentContext extends BaseComponent<Setting, DependInjector, EventType, EventManager, DataType, DataKey, Data>,
        EventType extends Enum<EventType>,
        EventManager extends BaseEventManager<Setting, DependInjector, EventType>,
        DataType extends Enum<DataType>, DataKey, Data, ControlInfo,
        DataStorage extends BaseDataStorage<Setting, DependInjector, ComponentContext,
                EventType, EventManager, DataType, DataKey, Data, ControlInfo>,
        Fetcher extends DataFetcher<Setting, DependInjector, ComponentContext, EventType, EventManager,
                DataType, DataKey, Data, ControlInfo>,
        Roller extends DataRoller<Setting, DependInjector, ComponentContext, EventType, EventManager,
                DataType, DataKey, Data>,
        DataManager extends BaseDataManager<Setting, DependInjector, ComponentContext,
                EventType, EventManager, DataType, DataKey, Data, ControlInfo,
                DataStorage, Fetcher, Roller>,
        Component extends BaseComponentManager<Setting, DependInjector, ComponentContext,
                EventType, EventManager, DataType, DataKey, Data, ControlInfo,
                DataStorage, Fetcher, Roller, DataManager>> {

    protected final Component component;

    /**
     * createComponent runs from this constructor, before any subclass field is initialised, so an
     * override may use only its arguments.
     */
    public ComponentFacade(Setting setting, DependInjector dependInjector) {
        component = createComponent(setting, dependInjector);
    }

    public abstract Component createComponent(Setting setting,
            DependInjector dependInjector);

    public synchronized boolean refresh2(String guid, ITabRefreshListener listener) {
        return component.switchGuid(guid, listener);
    }

    /**
     * Because every method locks the facade, a long-running component call blocks all other facade
     * calls until it returns.
     */
    public synchronized void setParam(String key, String value) {
        component.setParam(key, value);
    }

    public synchronized void removeParam(String key, String value) {
        component.removeParam(key, value);
    }

    public synchronized void addRefreshListener(ITabRefreshListener listener) {
        component.start(listener);
    }

    public synchronized boolean refreshWithEnvironment(TabEnvironment environment,
            ITabRefreshListener listener) {
        return component.switchEnvironment(environment, listener);
    }

    public synchronized void addInfo(String key, String value) {
        component.addInfo(key, value);
    }

    public synchronized void start() {
        component.stop();
    }
}
