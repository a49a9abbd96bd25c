/*
 * Base for the event manager of each component. It keeps one EventNotifier per event enum
 * constant, which the subclass fills in initNotifiers during construction, and hands notification
 * tasks to the injected thread implementation. getNotifier returns null for a null type or for a
 * type the subclass did not register.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;

import java.util.EnumMap;

abstract class BaseEventManager<Setting extends BaseSetting,
        DependInjector extends TabDependInjector, EventType extends Enum<EventType>> {

    protected final ITabThread thread;

    protected final DependInjector dependInjector;

    protected Setting setting;

    private final ITabLog log;

    private final Class<EventType> eventTypeClass;

    private final EnumMap<EventType, EventNotifier> notifiers;

    /**
     * The abstract getEventTypeClass and initNotifiers run inside this constructor, before
     * subclass fields are set.
     */
    public BaseEventManager(Setting setting, DependInjector injector) {
        this.setting = setting;
        dependInjector = injector;
        this.log = injector.getLogImpl();
        this.thread = injector.getThreadImpl();
        this.eventTypeClass = getEventTypeClass();
        this.notifiers = new EnumMap<>(eventTypeClass);
        initNotifiers(notifiers);
    }

    public abstract Class<EventType> getEventTypeClass();

    public abstract void initNotifiers(EnumMap<EventType, EventNotifier> notifiers);

    public void updateSetting(Setting setting) {
        this.setting = setting;
        log("updateSetting-----finish");
    }

    public void log(String msg) {
        if (log == null) {
            return;
        }
        Setting currentSetting = setting;
        log.i(getTag(), LogFormatter.formatLog(currentSetting.getEnvironment(),
                currentSetting.getAppId(), currentSetting.getChannel(), currentSetting.getVersion(), msg));
    }

    public abstract String getTag();

    public EventNotifier getNotifier(EventType type) {
        if (type == null) {
            return null;
        }
        return notifiers.get(type);
    }

    /**
     * Without a thread implementation the task is silently dropped; it is not run inline.
     */
    public void execNotifyTask(Runnable task) {
        if (thread == null) {
            return;
        }

        thread.execNotifyTask(task);
    }

    /**
     * Couples a weakly held notifier with the EventCallback interface, so one object can serve
     * both as the posted task and as the callback for each listener. The type parameter named
     * EventNotifier hides the interface of that name, which is why the bound is fully qualified.
     */
    public static abstract class WeakEventNotifierHolder<
            EventNotifier extends com.tencent.tab.sdk.core.impl.EventNotifier<EventListener>,
                    EventListener>
            extends WeakRefRunnable<EventNotifier> implements EventCallback<EventListener> {

        public WeakEventNotifierHolder(EventNotifier referent) {
            super(referent);
        }
    }

}
