/*
 * Refreshes toggle data, taking an ITabRefreshListener as its callback.
 */
package com.tencent.tab.sdk.core.export.api;

import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

public interface ITabToggleRefresh {
   void refresh(ITabRefreshListener callback);
}
