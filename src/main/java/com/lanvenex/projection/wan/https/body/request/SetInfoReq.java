/*
 * Set-info request body: BaseReq's version and auth plus type, scene, TV and phone details and a
 * free-form extra_data string.
 */
package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TvInfo;

import com.google.gson.annotations.SerializedName;

@Keep
public class SetInfoReq extends BaseReq {
    public String type;

    public String scene;

    public TvInfo tv;

    public PhoneInfo phone;

    @SerializedName("extra_data")
    public String extraData;
}
