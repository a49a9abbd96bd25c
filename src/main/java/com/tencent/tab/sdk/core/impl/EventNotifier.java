package com.tencent.tab.sdk.core.impl;

/**
 * Marker type for anything a BaseEventManager keeps per event type.
 */
interface EventNotifier<EventListener> {
}
