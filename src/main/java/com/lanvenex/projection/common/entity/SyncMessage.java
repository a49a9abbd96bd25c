/*
 * Builds a "sync" command from "cast" that names an item and can carry a JSON value.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import com.lanvenex.projection.lan.LanBaseMessage;

import org.json.JSONObject;

@Keep
public class SyncMessage extends LanBaseMessage {
    
    public static final String ITEM_KEY = "item";
    public static final String VALUE_KEY = "value";

    public SyncMessage(String item, JSONObject value) {
        head.from = "cast";
        head.cmd = "sync";
        put(ITEM_KEY, item);
        put(VALUE_KEY, value);
    }

    /**
     * This form leaves out the "value" key entirely, rather than sending a null value.
     */
    public SyncMessage(String item) {
        head.from = "cast";
        head.cmd = "sync";
        put(ITEM_KEY, item);
    }
}
