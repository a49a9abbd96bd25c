/*
 * Device-info response: a type, a Result and one TvInfo, printed as JSON by toString.
 */
package com.lanvenex.projection.wan.https.body.response;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.wan.websocket.entity.Result;

import jsonutil.JsonHelper;

@Keep
public class GetDevInfoRes {
    public String type;
    public Result result;
    public TvInfo tv;

    @Override
    public String toString() {
        return JsonHelper.getInstance().toJson(this);
    }
}
