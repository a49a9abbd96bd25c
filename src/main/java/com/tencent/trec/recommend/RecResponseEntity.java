/*
 * Decodes a recommendation reply: the base constructor calls decode with the Response object,
 * which turns each DataList entry into an ItemData kept for getData.
 */
package com.tencent.trec.recommend;

import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.net.ResponseEntity;
import com.tencent.trec.recommend.entity.ItemData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecResponseEntity extends ResponseEntity {

    /**
     * Must stay without an initializer, because decode fills it during the superclass constructor
     * and an initializer would run afterwards and wipe it.
     */
    private List<ItemData> items;

    public RecResponseEntity(JSONObject result) {
        super(result);
    }

    @Override
    public void decode(JSONObject response) {
        if (response != null) {
            try {
                JSONArray array = response.optJSONArray(RecConstants.KEY_DATA);
                if (array != null && array.length() > 0) {
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        items.add(new ItemData(item));
                    }
                }
            } catch (Throwable e) {
                TLogger.w("RecResponseEntity", "decode error: " + e.toString());
            }
        }
    }

    /**
     * Returns null, not an empty list, when the reply had an error or no DataList entries.
     */
    public List<ItemData> getData() {
        return items;
    }

}
