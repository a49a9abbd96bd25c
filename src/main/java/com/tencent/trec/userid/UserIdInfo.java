/*
 * Pairs one user id value with its id type, checks that both are present, and turns them into the
 * JSON object that UserIdRequest puts in its list.
 */
package com.tencent.trec.userid;

import android.text.TextUtils;

import com.tencent.trec.common.logger.TLogger;

import org.json.JSONObject;

/**
 * <code>UserIdRequest</code>的厂商id信息的实体类
 */
public class UserIdInfo {
    private String userId;
    private String userIdType;

    public UserIdInfo(String userId, String userIdType) {
        this.userId = userId;
        this.userIdType = userIdType;
    }

    /**
     * Builds a fresh object with Value and Type keys on each call; on any exception it logs and
     * returns null.
     */
    public JSONObject encode() {
        try {
            JSONObject userIdBody = new JSONObject();
            userIdBody.put("Value", userId);
            userIdBody.put("Type", userIdType);
            return userIdBody;
        } catch (Throwable e) {
            TLogger.w("UserIdInfo", "encode error: " + e.toString());
            return null;
        }
    }

    public boolean checkParam() {
        // TextUtils.isEmpty treats null and "" alike, so either field missing fails the check.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userIdType)) {
            TLogger.w("UserIdInfo",
                    "checkParam failed, please check your param, userId: " + userId
                            + ", userIdType: " + userIdType);
            return false;
        }
        return true;
    }
}
