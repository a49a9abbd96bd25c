/*
 * Groups listeners by event key, giving each valid key its own WeakListenerManager the first time
 * a listener is added, built by the subclass through createNotifier. Adding is synchronized so
 * that the lookup, creation and insertion of a key's notifier act as one step. Removal, emptiness
 * checks and dispatch only read the ConcurrentHashMap and act on whatever notifier is already
 * there. Keys rejected by isValidKey are never stored and behave as if they had no listeners.
 */
package com.tencent.tab.sdk.core.impl;

import java.util.concurrent.ConcurrentHashMap;

abstract class EventNotifierMap<EventKey, EventListener, Notifier extends WeakListenerManager<EventListener>>
        implements EventNotifier<EventListener> {
    private final ConcurrentHashMap<EventKey, Notifier> notifiers = new ConcurrentHashMap<>();

    public EventNotifierMap() {
    }

    public abstract Notifier createNotifier();

    public abstract boolean isValidKey(EventKey key);

    /**
     * Without the lock, two threads adding the first listener for the same key could each create a
     * notifier, and the second put would overwrite the first and lose its listener.
     */
    public synchronized void addListener(EventKey key, EventListener listener) {
        if (!isValidKey(key) || listener == null) {
            return;
        }
        Notifier eventNotifier = getNotifier(key);
        if (eventNotifier == null) {
            eventNotifier = createNotifier();
            putNotifier(key, eventNotifier);
        }
        eventNotifier.addListener(listener);
    }

    public void removeListener(EventKey key, EventListener listener) {
        if (listener == null) {
            return;
        }
        Notifier eventNotifier = getNotifier(key);
        if (eventNotifier == null) {
            return;
        }
        eventNotifier.removeListener(listener);
    }

    public boolean isListenerEmpty(EventKey key) {
        Notifier eventNotifier = getNotifier(key);
        if (eventNotifier == null) {
            return true;
        }
        return eventNotifier.isEmpty();
    }

    private Notifier getNotifier(EventKey key) {
        if (!isValidKey(key)) {
            return null;
        }
        return notifiers.get(key);
    }

    private void putNotifier(EventKey key, Notifier notifier) {
        if (!isValidKey(key) || notifier == null) {
            return;
        }
        notifiers.put(key, notifier);
    }

    public void dispatch(EventCallback<EventListener> callback, EventKey key) {
        Notifier eventNotifier = getNotifier(key);
        if (eventNotifier == null) {
            return;
        }
        eventNotifier.dispatch(callback);
    }
}
