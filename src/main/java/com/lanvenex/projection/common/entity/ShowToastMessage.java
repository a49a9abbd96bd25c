/*
 * Builds a "show_toast" command from "cast" whose "toast" key carries the given string.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import com.lanvenex.projection.lan.LanBaseMessage;

@Keep
public class ShowToastMessage extends LanBaseMessage {

    private static final String KEY_TOAST = "toast";

    public ShowToastMessage(String value) {
        head.from = "cast";
        head.cmd = "show_toast";
        put(KEY_TOAST, value);
    }


}
