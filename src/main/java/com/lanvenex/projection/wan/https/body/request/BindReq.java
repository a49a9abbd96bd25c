/*
 * Bind request body: inherits version and auth from BaseReq and adds type, scene, TV and phone
 * details, with bindType sent as bind_type.
 */
package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TvInfo;

import com.google.gson.annotations.SerializedName;

@Keep
public class BindReq extends BaseReq {
    public String type;
    public String scene;
    public TvInfo tv;
    public PhoneInfo phone;

    @SerializedName("bind_type")
    public String bindType;
}
