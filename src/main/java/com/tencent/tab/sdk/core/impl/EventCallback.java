package com.tencent.tab.sdk.core.impl;

/**
 * A single notification, applied to each listener during dispatch.
 */
interface EventCallback<EventListener> {
    void notifyListener(EventListener listener);
}
