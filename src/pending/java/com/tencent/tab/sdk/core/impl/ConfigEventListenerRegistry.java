/*
 * Registry for config event listeners; all of its behavior is inherited from WeakListenerManager.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;

final class ConfigEventListenerRegistry extends WeakListenerManager<ITabConfigEventListener> {
    public ConfigEventListenerRegistry() {}
}
