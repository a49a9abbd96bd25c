/*
 * State request body: BaseReq's version and auth plus TV and phone details, send and receive
 * flags, the push and report operations and a sequence number.
 */
package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TvInfo;

import com.google.gson.annotations.SerializedName;

@Keep
public class StateReq extends BaseReq {
    public String type;

    public String scene;

    public TvInfo tv;

    public PhoneInfo phone;

    public boolean send;
    public boolean recv;
    @SerializedName("push_op")
    public String pushOp;
    @SerializedName("report_op")
    public String reportOp;
    public long seq;
}
