/*
 * Copies a clarity's name and value into the form used in the message; a null ClarityInfo throws.
 */
package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.ClarityInfo;

@Keep
public class LanPlayDef {
    /**
     * String	视频清晰度名称
     */
    public String name = "";
    /**
     * String	视频清晰度值
     */
    public String value = "";

    public LanPlayDef(ClarityInfo clarityInfo) {
        this.name = clarityInfo.name;
        this.value = clarityInfo.value;
    }

}
