package com.drabetro.ctmediacloud.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters of a CMS call: the query (or form) fields, in the order they were put.
 */
public class Params {
    /**
     * Keeps put order. A repeated key keeps its first position but takes the new value.
     */
    private final Map<String, String> urlParams = new LinkedHashMap<>();

    public Params() {
    }

    public Params(Map<String, String> source) {
        putAll(source);
    }

    /**
     * A null key or value is left out: Retrofit's @QueryMap refuses null values.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void putAll(Map<String, String> source) {
        // A null map adds nothing. Each entry goes through put, so null keys and values are left
        // out.
        if (source != null) {
            for (Map.Entry<String, String> entry : source.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    public Map<String, String> getUrlParams() {
        // The live map itself: changes to it change these params.
        return urlParams;
    }
}
