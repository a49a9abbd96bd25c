/*
 * Toggle lookups by key: an on/off check, and the full TabToggleInfo with an optional report flag.
 */
package com.tencent.tab.sdk.core.export.api;

import com.tencent.tab.sdk.core.impl.TabToggleInfo;

public interface ITabToggleData {
    //检查某个开关是否打开，如果不存在按关处理
    boolean isOnByKey(String key);

    TabToggleInfo getToggleInfoByKey(String key);

    TabToggleInfo getToggleInfoByKey(String key, boolean isReport);

}
