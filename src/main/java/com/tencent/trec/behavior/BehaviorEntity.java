/*
 * Batch request body for behavior reports, built on BaseRequestEntity. encode adds the encoded
 * actions under FeedBehaviorList to the base JSON object. checkParam accepts 1 to 50 actions, and
 * only if each action passes its own check.
 */
package com.tencent.trec.behavior;

import android.content.Context;

import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.net.BaseRequestEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BehaviorEntity extends BaseRequestEntity {

    public List<BehaviorAction> docBehaviorList;

    public BehaviorEntity(final Context context) {
        super(context);
    }

    public BehaviorEntity(final Context context, List<BehaviorAction> docBehaviorList) {
        this(context);
        this.docBehaviorList = docBehaviorList;
    }

    @Override
    public JSONObject encode() {
        try {
            // Reuses the inherited jsonObject and creates one only if absent, so fields already in
            // it are kept.
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            // Guid is removed, so behavior reports go out without it even if the base object
            // carries one.
            jsonObject.remove("Guid");

            if (docBehaviorList != null && docBehaviorList.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (BehaviorAction action : docBehaviorList) {
                    // An action whose encode fails yields null, which is put into the array as is.
                    jsonArray.put(action.encode());
                }
                jsonObject.put(BehaviorConstants.KEY_BEHAVIOR_LIST, jsonArray);
            }
            return jsonObject;
        } catch (Throwable e) {
            TLogger.w("BehaviorEntity", "encode error: " + e.toString());
        }
        return null;
    }

    @Override
    public boolean checkParam() {
        if (docBehaviorList != null && docBehaviorList.size() > 0) {
            // Example: 51 actions are rejected at once without checking any single action, while
            // 50 go on to per-action checks.
            if (docBehaviorList.size() > 50) {
                TLogger.w("BehaviorEntity", "Allow at most 50 actions once BehaviorRequest.");
                return false;
            }
            for (BehaviorAction behaviorAction : docBehaviorList) {
                // Stops at the first invalid action, so one bad record rejects the whole batch.
                if (!behaviorAction.checkParam()) {
                    return false;
                }
            }
            return true;
        }
        // A null or empty list is rejected.
        TLogger.w("BehaviorEntity", "behaviorActionList was null");
        return false;
    }
}
