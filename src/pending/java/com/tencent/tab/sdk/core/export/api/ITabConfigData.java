/*
 * Typed read access to experiment config values by key, plus lookup of the full TabConfigInfo. The
 * constants list a default for each value type: null for strings, bytes and JSON, false for
 * boolean, and zero for the numeric types.
 */
package com.tencent.tab.sdk.core.export.api;

import com.tencent.tab.sdk.core.impl.TabConfigInfo;

import json.JsonArray;
import json.JsonObject;

public interface ITabConfigData {
    String DEFAULT_VALUE_STRING = null;
    boolean DEFAULT_VALUE_BOOLEAN = false;
    float DEFAULT_VALUE_FLOAT = 0.0f;
    double DEFAULT_VALUE_DOUBLE = 0.0d;
    int DEFAULT_VALUE_INT = 0;
    long DEFAULT_VALUE_LONG = 0;
    byte[] DEFAULT_VALUE_BYTES = null;
    JsonArray DEFAULT_VALUE_JSON_ARRAY = null;
    JsonObject DEFAULT_VALUE_JSON_OBJECT = null;

    // 获取对应类型的实验数据
    boolean getBoolByKey(String key);

    float getFloatByKey(String key);

    double getDoubleByKey(String key);

    int getIntByKey(String key);

    long getLongByKey(String key);

    String getStringByKey(String key);

    byte[] getBytesByKey(String key);

    JsonArray getJSONArrayByKey(String key);

    JsonObject getJSONObjectByKey(String key);

    //配置
    TabConfigInfo getConfigInfoByKey(String key);

    /**
     * Overload with an explicit report flag; the one-argument form leaves that choice to the
     * implementation.
     */
    TabConfigInfo getConfigInfoByKey(String key, boolean isReport);

}
