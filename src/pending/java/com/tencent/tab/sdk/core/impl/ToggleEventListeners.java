/*
 * A WeakListenerManager fixed to ITabToggleEventListener, adding no members of its own.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.listener.ITabToggleEventListener;

final class ToggleEventListeners extends WeakListenerManager<ITabToggleEventListener> {
    public ToggleEventListeners() {
    }
}
