/*
 * Builds the body of the user id lookup request. encode writes the id entries and an optional user
 * id into the JSON object inherited from BaseRequestEntity. checkParam rejects the request unless
 * the inherited guid is set and the list is non-empty with every entry valid. A caller sets
 * userIdList through the constructor or the public field.
 */
package com.tencent.trec.userid;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.net.BaseRequestEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 厂商ID获取接口REQUESTENTITY
 */
public class UserIdRequest extends BaseRequestEntity {

    /**
     * Optional: encode writes it only when non-empty, and checkParam never looks at it.
     */
    public String userId;
    public List<UserIdInfo> userIdList;

    /**
     * 构造方法
     *
     * @param context Android上下文
     */
    public UserIdRequest(Context context) {
        super(context);
    }

    /**
     * 构造方法
     *
     * @param context Android上下文
     * @param userIdList 厂商用户ID实体的 List
     */
    public UserIdRequest(Context context, List<UserIdInfo> userIdList) {
        this(context);
        this.userIdList = userIdList;
    }

    @Override
    public JSONObject encode() {
        try {
            // An existing inherited object is reused, so keys already in it stay and are replaced
            // only by the same keys.
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            if (userIdList != null && userIdList.size() > 0) {
                JSONArray array = new JSONArray();
                for (UserIdInfo info : userIdList) {
                    array.put(info.encode());
                }
                jsonObject.put("UserIdList", array);
            }

            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put("UserId", userId);
            }
            return jsonObject;
        } catch (Throwable e) {
            TLogger.w("UserIdRequest", "encode error: " + e.toString());
            return null;
        }
    }

    @Override
    public boolean checkParam() {
        if (TextUtils.isEmpty(guid)) {
            TLogger.w("UserIdRequest",
                    "checkParam failed,  please check your param, guid: " + guid);
            return false;
        }
        if (userIdList == null || userIdList.size() <= 0) {
            TLogger.w("UserIdRequest", "userIdList was null");
            return false;
        }
        // Stops at the first invalid entry, which has already logged which field was empty.
        for (UserIdInfo info : userIdList) {
            if (!info.checkParam()) {
                return false;
            }
        }
        return true;
    }
}
