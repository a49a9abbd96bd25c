/*
 * Reports the exposure of one config item and returns a boolean result.
 */
package com.tencent.tab.sdk.core.export.api;

import com.tencent.tab.sdk.core.impl.TabConfigInfo;

public interface ITabConfigReport {

    boolean reportExpose(TabConfigInfo configInfo);

}
