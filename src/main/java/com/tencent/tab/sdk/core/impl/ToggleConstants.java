/*
 * Static holder of toggle constants: the default environment is RELEASE, and every collection
 * field is declared null, so any reader must null-check before iterating it.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;

import java.util.Map;
import java.util.Set;

final class ToggleConstants {
    static final Set<String> ignoredKeys = null;

    static final TabEnvironment defaultEnvironment = TabEnvironment.RELEASE;


    static final Map<String, String> stringParams = null;

    static final Map<String, Object> extraParams = null;

    static final Set<String> excludedKeys = null;
    static final Map<String, String> extraMap = null;
    static final Map<String, String> paramMap = null;

}
