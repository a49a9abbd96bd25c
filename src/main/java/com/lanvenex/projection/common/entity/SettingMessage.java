/*
 * Builds a "setting" command from "cast" that carries the item name and its JSON value.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import com.lanvenex.projection.lan.LanBaseMessage;

import org.json.JSONObject;

@Keep
public class SettingMessage extends LanBaseMessage {

    public SettingMessage(String item, JSONObject value) {
        head.from = "cast";
        head.cmd = "setting";
        put("item", item);
        put("value", value);
    }

}
