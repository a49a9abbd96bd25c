/*
 * Keeps a weakly held set of listeners and delivers events to them through a callback the caller
 * supplies. addListener, removeListener and dispatch all lock on the set itself. The first two
 * also refresh a volatile size snapshot, which isEmpty reads without locking.
 */
package com.tencent.tab.sdk.core.impl;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

abstract class WeakListenerManager<EventListener> implements EventNotifier<EventListener> {

    private volatile int count;

    /**
     * Backed by a WeakHashMap, so a listener with no other strong reference may drop out and stop
     * getting events. Adding an equal listener twice keeps only one entry.
     */
    private final Set<EventListener> listeners = Collections
            .newSetFromMap(new WeakHashMap<EventListener, Boolean>());

    public void dispatch(EventCallback<EventListener> callback) {
        synchronized (listeners) {
            Iterator<EventListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                EventListener listener = iterator.next();
                if (listener == null) {
                    iterator.remove();
                    continue;
                }
                // A listener that throws is ignored, so the remaining listeners still receive the
                // event.
                try {
                    callback.notifyListener(listener);
                } catch (Throwable t) {
                    // do nothing
                }
            }
        }
    }

    @Override
    public void addListener(EventListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.add(listener);
            updateCount();
        }
    }

    @Override
    public void removeListener(EventListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
            updateCount();
        }
    }

    private void updateCount() {
        count = listeners.size();
    }

    public boolean isEmpty() {
        return count <= 0;
    }
}
