/*
 * Turns a goods recommendation reply into a list of RecGoodsData items. decode reads the DataList
 * array and wraps each element in RecGoodsData, keeping the server's order, and getData exposes
 * the resulting list.
 */
package com.tencent.trec.goods;

import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.goods.entity.RecGoodsData;
import com.tencent.trec.net.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsRecResponse extends ResponseEntity {

    private static final String TAG = "GoodsRecResponse";

    /**
     * This list stays null when no reply with a non-empty DataList has been decoded, so getData
     * can return null.
     */
    private List<RecGoodsData> recGoodsList;

    public GoodsRecResponse(JSONObject data) {
        super(data);
    }

    @Override
    public void decode(JSONObject data) {
        if (data == null) {
            return;
        }

        try {
            JSONArray goodsList = data.optJSONArray("DataList");
            if (goodsList != null && goodsList.length() > 0) {
                // The list is created lazily and appended to if decode runs again, so repeated
                // decodes accumulate items.
                if (recGoodsList == null) {
                    recGoodsList = new ArrayList<>();
                }
                for (int i = 0; i < goodsList.length(); i++) {
                    // A non-object element gives null here, and RecGoodsData then keeps its
                    // defaults: null ids, score 0.0 and position 0.
                    JSONObject goodsData = goodsList.optJSONObject(i);
                    recGoodsList.add(new RecGoodsData(goodsData));
                }
            }

        } catch (Throwable t) {
            // An error stops parsing, but items already added stay in the list.
            TLogger.w(TAG, "decode error: " + t.toString());
        }
    }

    public List<RecGoodsData> getData() {
        return recGoodsList;
    }
}
