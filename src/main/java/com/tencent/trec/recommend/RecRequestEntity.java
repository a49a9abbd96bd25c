/*
 * Builds a recommendation request body from public fields. checkParam requires a scene ID and a
 * user ID, and encode writes them into the jsonObject inherited from BaseRequestEntity, reusing
 * and mutating that object on each call.
 */
package com.tencent.trec.recommend;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.net.BaseRequestEntity;
import com.tencent.trec.userid.UserIdInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐接口请求体
 */
public class RecRequestEntity extends BaseRequestEntity {

    private static final String TAG = "RecommendEntity";

    public String sceneId = "";//场景ID
    public String userId = "";//用户ID
    public List<UserIdInfo> userIdList;
    /**
     * Sent as-is with no range check, and defaults to 10 when left untouched.
     */
    public int itemCnt = 10;//查询个数
    public String currentItemId = ""; //当前item_id

    public RecRequestEntity(Context context) {
        super(context);
    }

    @Override
    public JSONObject encode() {
        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // Drops any Guid key already in the inherited object, so this body never carries one.
            jsonObject.remove(RecConstants.KEY_GUID);
            jsonObject.put(RecConstants.KEY_USER_ID, userId);
            // A null or empty list adds no UserIdList key.
            if (userIdList != null && userIdList.size() > 0) {
                JSONArray array = new JSONArray();
                for (UserIdInfo item : userIdList) {
                    array.put(item.encode());
                }
                jsonObject.put(RecConstants.KEY_USER_ID_LIST, array);
            }
            jsonObject.put(RecConstants.KEY_SCENE_ID, sceneId);
            jsonObject.put(RecConstants.KEY_ITEM_CNT, itemCnt);
            if (!TextUtils.isEmpty(currentItemId)) {
                jsonObject.put(RecConstants.KEY_CURRENT_ITEM_ID, currentItemId);
            }
            return jsonObject;
        } catch (Throwable e) {
            TLogger.w(TAG, "encode error: " + e.toString());
        }
        // Reached only if a put or an item's encode throws; callers then get null instead of a
        // partial body.
        return null;
    }

    @Override
    public boolean checkParam() {
        // For example, sceneId "s1" with userId "" fails. itemCnt is not checked.
        if (TextUtils.isEmpty(sceneId) || TextUtils.isEmpty(userId)) {
            TLogger.w(TAG, "checkParam failed,  please check your param, scene_id: " + sceneId
                    + ", userId: " + userId);
            return false;
        }
        return true;
    }

}
