/*
 * Builds the JSON body for a goods recommendation request on top of the generic recommendation
 * request. encode first lets the parent fill the shared jsonObject. It then removes ItemCnt and
 * CurrentItemId and writes the goods keys: count, current goods id, user portrait, a blacklist
 * array, and an extension map serialized as a JSON string. The caller sets the public fields
 * before encode, and the parent must run first because its keys are then removed or added to.
 */
package com.tencent.trec.goods;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.goods.entity.UserPortraitInfo;
import com.tencent.trec.recommend.RecRequestEntity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品推荐请求
 */
public class GoodsRecRequest extends RecRequestEntity {

    private static final String TAG = "GoodsRecRequest";

    /**
     * 推荐商品数量
     */
    public int goodsCnt = 10;

    /**
     * 当前商品id
     */
    public String currentGoodsId = "";

    /**
     * 用户画像信息
     */
    public UserPortraitInfo userPortraitInfo;

    /**
     * 商品黑名单
     */
    public List<String> blackGoodsList;

    /**
     * 扩展字段,key为string。
     */
    public Map<String, Object> extension;

    public GoodsRecRequest(Context context) {
        super(context);
    }

    @Override
    public JSONObject encode() {
        super.encode();

        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            // These two generic keys are replaced by GoodsCnt and CurrentGoodsId, so the request
            // never carries both forms.
            jsonObject.remove("ItemCnt");
            jsonObject.remove("CurrentItemId");

            // GoodsCnt is always written and defaults to 10. There is no range check here, so zero
            // or negative counts are sent as given.
            jsonObject.put("GoodsCnt", goodsCnt);
            // The default empty id leaves CurrentGoodsId out of the request.
            if (!TextUtils.isEmpty(currentGoodsId)) {
                jsonObject.put("CurrentGoodsId", currentGoodsId);
            }

            if (userPortraitInfo != null) {
                jsonObject.put("UserPortraitInfo", userPortraitInfo.encode());
            }

            // Ids are copied in list order with duplicates kept; an empty or null list omits
            // BlackGoodsList.
            if (blackGoodsList != null && blackGoodsList.size() > 0) {
                JSONArray blackList = new JSONArray();
                for (String goodsId : blackGoodsList) {
                    blackList.put(goodsId);
                }
                jsonObject.put("BlackGoodsList", blackList);
            }

            if (extension != null && extension.size() > 0) {
                try {
                    JSONObject ext = new JSONObject();
                    Iterator<Map.Entry<String, Object>> iterator = extension.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> entry = iterator.next();

                        // Entries with a null or empty key are skipped silently rather than
                        // failing the whole map.
                        if (!TextUtils.isEmpty(entry.getKey())) {
                            ext.put(entry.getKey(), entry.getValue());
                        }
                    }

                    // Extension is sent as a string of JSON text, not a nested object; a map {a=1}
                    // becomes the string "{\"a\":1}".
                    jsonObject.put("Extension", ext.toString());
                } catch (Throwable t) {
                    TLogger.w(TAG, "encode extension error: " + t.toString());
                }
            }

            return jsonObject;
        } catch (Throwable t) {
            TLogger.w(TAG, "encode error: " + t);
            return null;
        }
    }
}
