/*
 * Routes config events to two listener groups, both set up in initNotifiers: per-key info
 * listeners under TabConfigEventType.Info and general event listeners under Common. Add and remove
 * calls look up the matching notifier and do nothing if it is missing or of another type. The
 * notify methods queue a task through execNotifyTask only when the target group has listeners.
 * Each task holds its notifier through WeakEventNotifierHolder and, when it runs, hands itself to
 * the notifier's dispatch; notifyListener is the per-listener callback that passes on the event's
 * stored values.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.api.ITabConfigListen;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabConfigInfoListener;

import java.util.EnumMap;

/**
 * @see BaseEventManager
 * */
final class TabConfigEventManager extends BaseEventManager<TabConfigData, TabDependInjector, TabConfigEventType>
        implements ITabConfigListen {

	public TabConfigEventManager(@NonNull TabConfigData data, @Nullable TabDependInjector injector) {
		super(data, injector);
	}
	
	@Override
	public void initNotifiers(EnumMap<TabConfigEventType, EventNotifier> notifiers) {
		// Every getNotifier call below looks up these two enum keys. A notifier stored under
		// another key, or of another class, would turn the matching methods into no-ops.
		notifiers.put(TabConfigEventType.Info, new ConfigInfoManager());
		notifiers.put(TabConfigEventType.Common, new ConfigEventListenerRegistry());
	}

	@Override
	public String getTag() {
		return "TabConfigEventManager";
	}

	@Override
	public Class<TabConfigEventType> getEventTypeClass() {
		return TabConfigEventType.class;
	}

	@Override
	public void addConfigEventListener(@Nullable ITabConfigEventListener listener) {
		final EventNotifier registry = getNotifier(TabConfigEventType.Common);
		if (registry instanceof ConfigEventListenerRegistry)
			((ConfigEventListenerRegistry) registry).addListener(listener);
	}

	@Override
	public void addConfigInfoListener(@Nullable String key, @Nullable ITabConfigInfoListener listener) {
		final EventNotifier manager = getNotifier(TabConfigEventType.Info);
		if (manager instanceof ConfigInfoManager)
			((ConfigInfoManager) manager).addListener(key, listener);
	}

	@Override
	public void removeConfigEventListener(@Nullable ITabConfigEventListener listener) {
		final EventNotifier registry = getNotifier(TabConfigEventType.Common);
		if (registry instanceof ConfigEventListenerRegistry)
			((ConfigEventListenerRegistry) registry).removeListener(listener);
	}

	@Override
	public void removeConfigInfoListener(@Nullable String key, @Nullable ITabConfigInfoListener listener) {
		final EventNotifier manager = getNotifier(TabConfigEventType.Info);
		if (manager instanceof ConfigInfoManager)
			((ConfigInfoManager) manager).removeListener(key, listener);
	}

	/**
	 * Queues onGetConfigInfoInvoked for the general listeners. With no listeners registered, no
	 * task is built or queued.
	 */
	public void notifyConfigInfo(@NonNull String key, @NonNull TabConfigInfo info) {
		final EventNotifier registry = getNotifier(TabConfigEventType.Common);
		if (registry instanceof ConfigEventListenerRegistry) {
			if (!((ConfigEventListenerRegistry) registry).isEmpty())
				execNotifyTask(new ConfigInfoInvokedEvent((ConfigEventListenerRegistry) registry, key, info));
		}
	}

	/**
	 * Same pattern for a finished request: the network error is captured in the task and delivered
	 * to the general listeners.
	 */
	public void notifyRequestFinished(@NonNull TabNetworkError error) {
		final EventNotifier registry = getNotifier(TabConfigEventType.Common);
		if (registry instanceof  ConfigEventListenerRegistry) {
			if (!((ConfigEventListenerRegistry) registry).isEmpty())
				execNotifyTask(new RequestFinishedEvent((ConfigEventListenerRegistry) registry, error));
		}
	}
	
	/**
	 * Checks listeners only for this key, so a change to a key nobody listens to builds no task.
	 */
	public void notifyInfoChanged(@NonNull String key) {
		final EventNotifier manager = getNotifier(TabConfigEventType.Info);
		if (manager instanceof  ConfigInfoManager) {
			if (!((ConfigInfoManager) manager).isListenerEmpty(key)) {
				execNotifyTask(new ConfigInfoChangedEvent((ConfigInfoManager) manager, key));
			}
		}
	}
	
	public static class ConfigInfoInvokedEvent
			extends WeakEventNotifierHolder<ConfigEventListenerRegistry, ITabConfigEventListener> {
		private final String key;
		private final TabConfigInfo info;
		
		/**
		 * The constructor is private, so only the enclosing manager creates these events.
		 */
		private ConfigInfoInvokedEvent(@NonNull ConfigEventListenerRegistry registry,
										String key, TabConfigInfo info) {
			super(registry);
			this.key = key;
			this.info = info;
		}
		
		@Override
		public void notifyListener(ITabConfigEventListener listener) {
			listener.onGetConfigInfoInvoked(key, info);
		}

		@Override
		public void run() {
			// If the registry is gone by the time the task runs, the event is dropped.
			final ConfigEventListenerRegistry registry = getEventNotifier();
			if (null == registry) return;
			registry.dispatch(this);
		}
	}
	
	public static class ConfigInfoChangedEvent
			extends WeakEventNotifierHolder<ConfigInfoManager, ITabConfigInfoListener> {
		private final String key;
		
		private ConfigInfoChangedEvent(@NonNull ConfigInfoManager registry, String key) {
			super(registry);
			this.key = key;
		}
		
		@Override
		public void notifyListener(ITabConfigInfoListener listener) {
			listener.onConfigInfoChanged(key);
		}

		@Override
		public void run() {
			final ConfigInfoManager registry = getEventNotifier();
			if (null == registry) return;
			// Unlike the other events, this one also passes the key to dispatch, matching
			// listeners being registered per key.
			registry.dispatch(this, key);
		}
	}
	
	public static class RequestFinishedEvent
			extends WeakEventNotifierHolder<ConfigEventListenerRegistry, ITabConfigEventListener> {
		private final TabNetworkError error;
		
		private RequestFinishedEvent(@NonNull ConfigEventListenerRegistry registry, TabNetworkError error) {
			super(registry);
			this.error = error;
		}
		
		@Override
		public void notifyListener(ITabConfigEventListener listener) {
			listener.onConfigRequestFinished(error);
		}

		@Override
		public void run() {
			final ConfigEventListenerRegistry registry = getEventNotifier();
			if (null == registry) return;
			registry.dispatch(this);
		}
	}
}
