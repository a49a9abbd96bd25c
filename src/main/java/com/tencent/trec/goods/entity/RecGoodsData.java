/*
 * Read-only record of one recommended goods item, filled from one element of the reply's DataList.
 * The constructor reads GoodsId, Score, GoodsTraceId and Position with org.json's lenient opt
 * getters, and the getters and toString expose them.
 */
package com.tencent.trec.goods.entity;

import com.tencent.trec.common.logger.TLogger;

import org.json.JSONObject;

/**
 * 商品推荐结果中的物品数据
 */
public class RecGoodsData {

    private static final String TAG = "RecGoodsData";

    /**
     * 物品id
     */
    private String goodsId;

    /**
     * 物品traceID
     */
    private String goodsTraceId;

    /**
     * 得分
     */
    private double score;

    /**
     * 推荐位置
     */
    private int position = 0;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsTraceId() {
        return goodsTraceId;
    }

    public double getScore() {
        return score;
    }

    public int getPosition() {
        return position;
    }

    /**
     * If jsonObject is null, the first call throws and the exception is caught, leaving goodsId
     * and goodsTraceId null, score 0.0 and position 0.
     */
    public RecGoodsData(JSONObject jsonObject) {
        try {
            // Missing keys do not throw: optString gives "" and optInt gives 0.
            goodsId = jsonObject.optString("GoodsId");
            // A missing or non-numeric Score becomes NaN rather than 0, so comparisons between
            // scores need to check for NaN.
            score = jsonObject.optDouble("Score");
            goodsTraceId = jsonObject.optString("GoodsTraceId");
            position = jsonObject.optInt("Position");
        } catch (Throwable t) {
            TLogger.w(TAG, "decode error: " + t.toString());
        }
    }


    @Override
    public String toString() {
        return "RecGoodsData{" +
                "goodsId='" + goodsId + '\'' +
                ", goodsTraceId='" + goodsTraceId + '\'' +
                ", score=" + score +
                ", position=" + position +
                '}';
    }
}
