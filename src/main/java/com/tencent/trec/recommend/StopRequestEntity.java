/*
 * Request body for stopping requests: encode adds no fields and returns the inherited jsonObject
 * as-is, creating an empty one if none exists.
 */
package com.tencent.trec.recommend;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.net.BaseRequestEntity;

import org.json.JSONObject;

/**
 * 停止请求接口
 */
public class StopRequestEntity extends BaseRequestEntity {

    private static final String TAG = "StopRequestEntity";
    public StopRequestEntity(Context context) {
        super(context);
    }

    @Override
    public JSONObject encode() {
        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // Unlike RecRequestEntity, keys already present, Guid included, are left in place.
            return jsonObject;
        } catch (Throwable e) {
            TLogger.w(TAG, "encode error: " + e.toString());
        }
        return null;
    }

    @Override
    public boolean checkParam() {
        // Only the inherited guid is checked, since this body has no fields of its own.
        if (TextUtils.isEmpty(guid)) {
            TLogger.w(TAG, "checkParam failed,  please check your param, guid: " + guid);
            return false;
        }
        return true;
    }
}
