package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TvInfo;

/**
 * Asks the server for one TV's device info (type "tv_qua" asks for its QUA).
 */
@Keep
public class GetDevInfoReq extends BaseReq {
    /**
     * Which info is asked for, such as "tv_qua".
     */
    public String type;
    public PhoneInfo phone;
    public TvInfo tv;
}
