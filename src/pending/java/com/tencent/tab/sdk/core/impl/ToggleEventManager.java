/*
 * Connects toggle events to listeners through two notifiers registered in initNotifiers: a flat
 * listener set for Common events and a per-toggle-key ToggleInfoManager for Info events. Each
 * notify method looks up its notifier, returns early when there are no listeners, and otherwise
 * passes a task to execNotifyTask. A task stores the event data and keeps its notifier through
 * WeakEventNotifierHolder. When run, it dispatches itself, so its notifyListener is applied to the
 * listeners. Add and remove calls reach a notifier only if the registered object has the expected
 * class, and otherwise do nothing.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.api.ITabToggleListen;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.listener.ITabToggleEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleInfoListener;

import java.util.EnumMap;

final class ToggleEventManager extends BaseEventManager<TabConfigSnapshot, TabDependInjector, TabToggleEventType>
        implements ITabToggleListen {

    public ToggleEventManager(TabConfigSnapshot setting, TabDependInjector dependInjector) {
        super(setting, dependInjector);
    }

    @Override
    public Class<TabToggleEventType> getEventTypeClass() {
        return TabToggleEventType.class;
    }

    @Override
    public String getTag() {
        return "TabToggleEventManager";
    }

    /**
     * These classes are exactly what the instanceof checks below expect; registering anything else
     * under these types turns every notify, add and remove call for that type into a silent no-op.
     */
    @Override
    public void initNotifiers(EnumMap<TabToggleEventType, EventNotifier> notifiers) {
        notifiers.put(TabToggleEventType.Info, new ToggleInfoManager());
        notifiers.put(TabToggleEventType.Common, new ToggleEventListeners());
    }

    /**
     * The empty check avoids scheduling a task that would have no one to notify.
     */
    public void notifyNetworkError(TabNetworkError error) {
        EventNotifier eventNotifier = getNotifier(TabToggleEventType.Common);
        if (!(eventNotifier instanceof ToggleEventListeners)) {
            return;
        }
        ToggleEventListeners listeners = (ToggleEventListeners) eventNotifier;
        if (listeners.isEmpty()) {
            return;
        }
        execNotifyTask(new NetworkErrorTask(listeners, error));
    }

    /**
     * Also uses the Common listeners; each receives onGetToggleInfoInvoked with the key and info
     * captured at this call, not when the task runs.
     */
    public void notifyToggleInfo(String toggleKey, TabToggleInfo toggleInfo) {
        EventNotifier eventNotifier = getNotifier(TabToggleEventType.Common);
        if (!(eventNotifier instanceof ToggleEventListeners)) {
            return;
        }
        ToggleEventListeners listeners = (ToggleEventListeners) eventNotifier;
        if (listeners.isEmpty()) {
            return;
        }
        execNotifyTask(new ToggleInvokedTask(listeners, toggleKey, toggleInfo));
    }

    /**
     * Only listeners registered for this key are notified; an empty or null key counts as having
     * none, because ToggleInfoManager rejects it as a key.
     */
    public void notifyToggleInfoChanged(String toggleKey) {
        EventNotifier eventNotifier = getNotifier(TabToggleEventType.Info);
        if (!(eventNotifier instanceof ToggleInfoManager)) {
            return;
        }
        ToggleInfoManager infoManager = (ToggleInfoManager) eventNotifier;
        if (infoManager.isListenerEmpty(toggleKey)) {
            return;
        }
        execNotifyTask(new ToggleInfoChangedTask(infoManager, toggleKey));
    }

    @Override
    public void addToggleEventListener(ITabToggleEventListener listener) {
        EventNotifier eventNotifier = getNotifier(TabToggleEventType.Common);
        if (!(eventNotifier instanceof ToggleEventListeners)) {
            return;
        }
        ToggleEventListeners listeners = (ToggleEventListeners) eventNotifier;
        listeners.addListener(listener);
    }

    @Override
    public void removeToggleEventListener(ITabToggleEventListener listener) {
        EventNotifier eventNotifier = getNotifier(TabToggleEventType.Common);
        if (!(eventNotifier instanceof ToggleEventListeners)) {
            return;
        }
        ToggleEventListeners listeners = (ToggleEventListeners) eventNotifier;
        listeners.removeListener(listener);
    }

    /**
     * A null listener or an empty key is dropped by EventNotifierMap.addListener.
     */
    @Override
    public void addToggleInfoListener(String toggleKey, ITabToggleInfoListener listener) {
        EventNotifier eventNotifier = getNotifier(TabToggleEventType.Info);
        if (eventNotifier instanceof ToggleInfoManager) {
            ToggleInfoManager infoManager = (ToggleInfoManager) eventNotifier;
            infoManager.addListener(toggleKey, listener);
        }
    }

    @Override
    public void removeToggleInfoListener(String toggleKey, ITabToggleInfoListener listener) {
        EventNotifier eventNotifier = getNotifier(TabToggleEventType.Info);
        if (eventNotifier instanceof ToggleInfoManager) {
            ToggleInfoManager infoManager = (ToggleInfoManager) eventNotifier;
            infoManager.removeListener(toggleKey, listener);
        }
    }

    public static class NetworkErrorTask extends
            WeakEventNotifierHolder<ToggleEventListeners, ITabToggleEventListener> {
        private final TabNetworkError error;

        /**
         * The constructor is private, so only the enclosing manager creates these tasks.
         */
        private NetworkErrorTask(ToggleEventListeners toggleEventListeners, TabNetworkError error) {
            super(toggleEventListeners);
            this.error = error;
        }

        @Override
        public void notifyListener(ITabToggleEventListener listener) {
            listener.onToggleRequestFinished(error);
        }

        /**
         * Returns without notifying when getReferent() yields no notifier, so a task that runs
         * late does nothing.
         */
        @Override
        public void run() {
            ToggleEventListeners eventNotifier = getReferent();
            if (eventNotifier == null) {
                return;
            }
            eventNotifier.dispatch(this);
        }
    }

    public static class ToggleInvokedTask extends WeakEventNotifierHolder<ToggleEventListeners, ITabToggleEventListener> {
        private final String key;
        private final TabToggleInfo info;

        private ToggleInvokedTask(ToggleEventListeners toggleEventListeners, String key, TabToggleInfo info) {
            super(toggleEventListeners);
            this.key = key;
            this.info = info;
        }

        @Override
        public void notifyListener(ITabToggleEventListener listener) {
            listener.onGetToggleInfoInvoked(key, info);
        }

        @Override
        public void run() {
            ToggleEventListeners eventNotifier = getReferent();
            if (eventNotifier == null) {
                return;
            }
            eventNotifier.dispatch(this);
        }
    }

    public static class ToggleInfoChangedTask extends
            WeakEventNotifierHolder<ToggleInfoManager, ITabToggleInfoListener> {
        private final String key;

        private ToggleInfoChangedTask(ToggleInfoManager infoManager, String key) {
            super(infoManager);
            this.key = key;
        }

        @Override
        public void notifyListener(ITabToggleInfoListener listener) {
            listener.onToggleInfoChanged(key);
        }

        /**
         * Dispatches with the key, so only listeners registered for that key receive
         * onToggleInfoChanged.
         */
        @Override
        public void run() {
            ToggleInfoManager eventNotifier = getReferent();
            if (eventNotifier == null) {
                return;
            }
            eventNotifier.dispatch(this, key);
        }
    }
}
