package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import com.lanvenex.projection.lan.LanBaseMessage;

import json.JsonObject;

@Keep
public class SettingMessage extends LanBaseMessage {

    /**
     * Builds a "setting" command from the cast side; value is sent as a nested JSON object under
     * "value".
     */
    public SettingMessage(String item, JsonObject value) {
        head.from = "cast";
        head.cmd = "setting";
        put("item", item);
        put("value", value);
    }

}
