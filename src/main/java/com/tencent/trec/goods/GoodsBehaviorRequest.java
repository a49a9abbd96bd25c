/*
 * Builds the JSON body for a batch report of goods behaviours and decides whether the batch may be
 * sent. encode reuses the inherited jsonObject, strips any Guid key from it and adds a
 * GoodsBehaviorList array made of each GoodsBehaviorInfo's own encoding. checkParam accepts only a
 * non-empty list of at most 50 entries whose items each pass their own checkParam. The caller
 * fills goodsBehaviorInfoList before calling either method.
 */
package com.tencent.trec.goods;

import android.content.Context;

import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.goods.entity.GoodsBehaviorInfo;
import com.tencent.trec.net.BaseRequestEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品行为请求
 */
public class GoodsBehaviorRequest extends BaseRequestEntity {

    private static final String TAG = "GoodsBehaviorRequest";

    public static final String KEY_GOODS_BEHAVIOR_LIST = "GoodsBehaviorList";

    /**
     * 人工上报行为场景下，商品的list
     */
    public List<GoodsBehaviorInfo> goodsBehaviorInfoList;

    public GoodsBehaviorRequest(Context context) {
        super(context);
    }

    @Override
    public JSONObject encode() {
        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            // Any Guid key already in the shared object is removed on every encode, so a goods
            // behaviour payload never carries one.
            jsonObject.remove("Guid"); // 商品的请求包不需要这个Guid

            // A null or empty list leaves the GoodsBehaviorList key out entirely rather than
            // sending an empty array.
            if (goodsBehaviorInfoList != null && goodsBehaviorInfoList.size() > 0) {
                JSONArray goodsBehaviorList = new JSONArray();
                for (GoodsBehaviorInfo goodsBehaviorInfo : goodsBehaviorInfoList) {
                    goodsBehaviorList.put(goodsBehaviorInfo.encode());
                }
                jsonObject.put(KEY_GOODS_BEHAVIOR_LIST, goodsBehaviorList);
            }

            return jsonObject;
        } catch (Throwable t) {
            TLogger.w(TAG, "encode error: " + t.toString());
            return null;
        }
    }

    @Override
    public boolean checkParam() {
        if (goodsBehaviorInfoList != null && goodsBehaviorInfoList.size() > 0) {
            // For example, 51 items fail here before any item is checked, while 50 go on to the
            // per-item checks.
            if (goodsBehaviorInfoList.size() > 50) {
                TLogger.w(TAG, "Allow at most 50 actions once GoodsBehaviorRequest.");
                return false;
            }
            for (GoodsBehaviorInfo info : goodsBehaviorInfoList) {
                // Checking stops at the first invalid item, so later items are not examined or
                // logged.
                if (!info.checkParam()) {
                    return false;
                }
            }
        } else {
            TLogger.w(TAG, "GoodsBehaviorList was null");
            return false;
        }

        return true;
    }
}
