package com.tencent.tab.sdk.core.impl;

/**
 * What a BaseEventManager keeps per event type: the listeners it notifies.
 */
interface EventNotifier<EventListener> {
    void addListener(EventListener listener);

    void removeListener(EventListener listener);
}
