/*
 * Holds one entry of a recommendation response's items list, read from its JSON object once and
 * then only exposed through getters.
 */
package com.tencent.trec.recommend.entity;

import com.tencent.trec.common.logger.TLogger;

import org.json.JSONObject;

/**
 * 视频推荐接口返回的data中items一条数据的entity
 */
public class ItemData {
    private String itemId;
    private String itemType;
    private String itemTraceId;
    private double score;

    /**
     * Missing keys don't throw: optString yields an empty string and optDouble yields NaN. A null
     * item throws inside the try, is logged, and leaves every field null or 0.0.
     */
    public ItemData(JSONObject item) {
        try {
            this.itemId = item.optString("ItemId");
            this.itemTraceId = item.optString("ItemTraceId");
            this.score = item.optDouble("Score");
            this.itemType = item.optString("ItemType");
        } catch (Throwable e) {
            TLogger.w("ItemData", "decode error: " + e.toString());
        }
    }

    public double getScore() {
        return this.score;
    }

    public String getTraceId() {
        // Comes from the ItemTraceId key despite the getter's shorter name.
        return this.itemTraceId;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getItemType() {
        return this.itemType;
    }

    @Override public String toString() {
        return "ItemData{"
                + "itemId='" + itemId + '\''
                + ", itemType='" + itemType + '\''
                + ", itemTraceId='" + itemTraceId + '\''
                + ", score=" + score
                + '}';
    }
}
