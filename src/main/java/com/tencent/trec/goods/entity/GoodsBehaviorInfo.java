/*
 * Holds one user action on a goods item and turns it into an element of the batch
 * GoodsBehaviorList. encode always writes the identity, behaviour, time, scene and source fields,
 * and adds optional strings only when they are non-empty. It adds order count and amount only for
 * some behaviour types, and appends user ids, portrait, extension and position when present.
 * encode does not validate; checkParam is the separate gate that the batch request calls for each
 * item.
 */
package com.tencent.trec.goods.entity;

import android.text.TextUtils;

import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.userid.UserIdInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 人工上报行为时，商品属性
 */
public class GoodsBehaviorInfo {

    private static final String TAG = "GoodsBehaviorInfo";

    /**
     * 用户标识。
     */
    public String userId = "";

    /**
     *  商品id
     */
    public String goodsId = "";

    /**
     * 行为类型。
     */
    public String behaviorType;

    /**
     * 行为值
     */
    public String behaviorValue;

    /**
     * 行为时间戳。
     */
    public long behaviorTimestamp;

    /**
     * 场景。
     */
    public String sceneId = "";

    /**
     * 数据来源。
     */
    public String source = "tencent";

    /**
     * 行为上报页面
     */
    public String page = "";

    /**
     * 行为上报模块
     */
    public String module = "";

    /**
     * 推荐结果中商品的traceId
     */
    public String goodsTraceId = "";

    /**
     *  由哪个商品推进过来
     */
    public String referrerGoodsId = "";

    /**
     * 下单商品数量
     */
    public int orderGoodsCnt = 0;

    /**
     * 下单商品总价格
     */
    public double orderAmount = 0;

    /**
     * 推荐位置
     */
    public int position = 0;

    /**
     * 扩展字段,key为string。
     */
    public Map<String, Object> extension;

    /**
     * 用户标识相关信息
     */
    public List<UserIdInfo> userIdList;

    /**
     * 用户画像信息。
     */
    public UserPortraitInfo userPortraitInfo;

    /**
     * json形式打包
     */
    public JSONObject encode(){
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("UserId", userId);
            jsonObject.put("GoodsId", goodsId);
            // behaviorType and behaviorValue have no default, and org.json drops a key whose value
            // is put as null, so unset values leave these keys out.
            jsonObject.put("BehaviorType", behaviorType);
            jsonObject.put("BehaviorValue", behaviorValue);
            // The timestamp is sent as the raw long with no unit conversion, so it goes out in
            // whatever unit the caller used.
            jsonObject.put("BehaviorTimestamp", behaviorTimestamp);

            jsonObject.put("SceneId", sceneId);
            jsonObject.put("Source", source);

            // These four optional strings default to empty, so each key appears only after the
            // caller sets it.
            if (!TextUtils.isEmpty(page)) {
                jsonObject.put("Page", page);
            }
            if (!TextUtils.isEmpty(module)) {
                jsonObject.put("Module", module);
            }
            if (!TextUtils.isEmpty(goodsTraceId)) {
                jsonObject.put("GoodsTraceId", goodsTraceId);
            }
            if (!TextUtils.isEmpty(referrerGoodsId)) {
                jsonObject.put("ReferrerGoodsId", referrerGoodsId);
            }
            // Matching is case-sensitive. For example, "addcart" gets OrderGoodsCnt but not
            // OrderAmount, while "order" and "buy" get both. "click" or "Order" get neither.
            if("order".equals(behaviorType) || "buy".equals(behaviorType) || "addcart".equals(behaviorType)) {
                jsonObject.put("OrderGoodsCnt", orderGoodsCnt);
            }
            if("order".equals(behaviorType) || "buy".equals(behaviorType)) {
                jsonObject.put("OrderAmount", orderAmount);
            }

            // Each UserIdInfo encodes itself in list order; a null or empty list omits UserIdList.
            if (userIdList != null && userIdList.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (UserIdInfo userIdInfo : userIdList) {
                    jsonArray.put(userIdInfo.encode());
                }
                jsonObject.put("UserIdList", jsonArray);
            }

            if (userPortraitInfo != null) {
                jsonObject.put("UserPortraitInfo", userPortraitInfo.encode());
            }

            if (extension != null && extension.size() > 0) {
                try {
                    JSONObject ext = new JSONObject();
                    Iterator<Map.Entry<String, Object>> iterator = extension.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> entry = iterator.next();

                        if (!TextUtils.isEmpty(entry.getKey())) {
                            ext.put(entry.getKey(), entry.getValue());
                        }
                    }

                    // As in the recommendation request, Extension is JSON text inside a string,
                    // and entries with empty keys have already been dropped.
                    jsonObject.put("Extension", ext.toString());
                } catch (Throwable t) {
                    // Only Extension is lost on failure; the other keys are still returned.
                    TLogger.w(TAG, "encode extension error: " + t.toString());
                }
            }

            // The default 0 and any negative position are omitted; a position of 3 is sent as 3.
            if(position > 0) {
                jsonObject.put("Position", position);
            }

            return jsonObject;
        } catch (Throwable t) {
            // Any other failure discards the whole object and returns null.
            TLogger.w(TAG, "encode error: " + t.toString());
            return null;
        }
    }

    /**
     * 参数校验。
     */
    public boolean checkParam() {
        // Only these required fields are checked. Order count, amount and position are not, so an
        // "order" with zero goods passes. The timestamp is only compared with 0, so a negative
        // value passes.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(goodsId) ||
                TextUtils.isEmpty(behaviorType) || TextUtils.isEmpty(behaviorValue) || behaviorTimestamp == 0 ||
                TextUtils.isEmpty(sceneId) || TextUtils.isEmpty(source)) {
            // The log echoes every required value so the missing one can be spotted.
            TLogger.w(TAG, "checkParam failed, please check your param, user_id: " + userId + ", goods_id: " + goodsId
                    + ", behavior_type: " + behaviorType + ", behavior_value: " + behaviorValue + ", behavior_time: " +
                    behaviorTimestamp + ", scene_id: " + sceneId + ", source: " + source);
            return false;
        }
        return true;
    }
}
