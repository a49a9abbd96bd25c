/*
 * Reports the exposure of one toggle item and returns a boolean result.
 */
package com.tencent.tab.sdk.core.export.api;

import com.tencent.tab.sdk.core.impl.TabToggleInfo;

public interface ITabToggleReport {
    boolean reportExpose(TabToggleInfo toggleInfo);

}
