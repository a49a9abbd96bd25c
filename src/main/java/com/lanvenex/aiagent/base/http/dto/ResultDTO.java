/*
 * Gson response base: ret equal to RET_SUCCESS (0) means success, and costTime is filled from
 * either a costTime or a cost_time key.
 */
package com.lanvenex.aiagent.base.http.dto;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ResultDTO {
    public static final int RET_SUCCESS = 0;
    /**
     * 0表示成功
     */
    public int ret;
    public String msg;

    /**
     * 耗时
     */
    @SerializedName(value = "costTime", alternate = "cost_time")
    public int costTime;
}
