/*
 * Gson bean for danmu capability: the JSON keys support, tv_record and code fill the fields, unset
 * ones keep false, false and -1, and toString serializes it back through JsonHelper.
 */
package com.lanvenex.projection.synctv.bean;

import androidx.annotation.Keep;

import jsonutil.JsonHelper;

import com.google.gson.annotations.SerializedName;

@Keep
public class FeatureCap {

    @SerializedName("support")
    public boolean isSupportDanmu = false;

    @SerializedName("tv_record")
    public boolean isDanmuTvRecord = false;

    @SerializedName("code")
    public int danmuCode = -1;

    @Override
    public String toString() {
        return JsonHelper.getInstance().toJson(this);
    }
}
