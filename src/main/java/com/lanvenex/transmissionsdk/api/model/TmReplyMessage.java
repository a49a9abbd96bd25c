/*
 * Represents the reply to a TmMessage: a head with cmd, id, a numeric code and its text and
 * session_id, plus a JSON body. A reply is made in one of two ways. It can be built from the
 * request it answers, copying that request's cmd and id with code SUCC. Or it can be parsed from
 * text by build, which reports a parse failure through code JSON_EXCEPTION instead of throwing.
 * The body getters and chained put methods behave like those of TmMessage.
 */
package com.lanvenex.transmissionsdk.api.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import org.json.JSONException;

import com.google.gson.annotations.SerializedName;

/**
 * 响应消息封装类
 */
@Keep
public class TmReplyMessage {

    /**
     * A new head has cmd and id set to "", code 0 (equal to SUCC), and msg and sessionId set to
     * null.
     */
    public static class TmReplyHead{
        public String cmd;
        public int code;
        public String id;
        public String msg;

        @SerializedName("session_id")
        public String sessionId;

        public TmReplyHead() {
            cmd = "";
            id = "";
        }
    }

    public static final int SUCC = 0;

    /**
     * JSON解析异常
     */
    public static final int JSON_EXCEPTION = 1;

    public JSONObject body;
    public TmReplyHead head;

    public TmReplyMessage() {
        head = new TmReplyHead();
        body = new JSONObject();
    }

    /**
     * Copies cmd and id from the request so the reply can be matched to it; session_id is not
     * copied and stays null. A null msg leaves cmd and id as "".
     */
    public TmReplyMessage(@Nullable TmMessage msg) {
        head = new TmReplyHead();
        if (msg != null) {
            head.cmd = msg.head.cmd;
            head.id = msg.head.id;
        }
        head.code = SUCC;
        head.msg = "succ";
        body = new JSONObject();
    }

    /**
     * Any failure, including a null or malformed message or a missing "head" (h is then null), is
     * caught, sets code to JSON_EXCEPTION and leaves the other fields set so far; head and body are
     * never null in the result.
     */
    public static TmReplyMessage build(@Nullable String message) {

        TmReplyMessage replyMessage = new TmReplyMessage();
        try {
            JSONObject jsonObject = new JSONObject(message);
            JSONObject headJson = jsonObject.optJSONObject("head");
            replyMessage.head.cmd = headJson.optString("cmd");
            replyMessage.head.id = headJson.optString("id");
            // optInt gives 0 when "code" is absent, so a head without a code reads as SUCC.
            replyMessage.head.code = headJson.optInt("code");
            replyMessage.head.msg = headJson.optString("msg");
            replyMessage.head.sessionId = headJson.optString("session_id");
            // An absent or non-object "body" is replaced with an empty object, so the getters
            // below never see a null body.
            replyMessage.body = jsonObject.optJSONObject("body");
            if (replyMessage.body == null) {
                replyMessage.body = new JSONObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            replyMessage.head.code = JSON_EXCEPTION;
        }
        return replyMessage;
    }

    /**
     * 从一条消息中获取值
     *
     * @param key 值对应的名字
     * @return 可能存在的值
     */
    @Nullable
    public Object get(@NonNull String key) {
        return body.has(key) ? body.opt(key) : null;
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return body.has(key) ? body.optBoolean(key) : defaultValue;
    }

    public double getDouble(@NonNull String key, double defaultValue) {
        return body.has(key) ? body.optDouble(key) : defaultValue;
    }

    public int getInt(@NonNull String key, int defaultValue) {
        // defaultValue is used only for an absent key; a present value that is not a number gives
        // 0.
        return body.has(key) ? body.optInt(key) : defaultValue;
    }

    /**
     * getLong throws for an absent value and for a non-numeric one, so either case returns
     * defaultValue.
     */
    public long getLong(@NonNull String key, long defaultValue) {
        try {
            return body.getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Nullable
    public JSONArray getJSONArray(@NonNull String key) {
        return body.has(key) ? body.optJSONArray(key) : null;
    }

    @Nullable
    public JSONObject getJSONObject(@NonNull String key) {
        return body.has(key) ? body.optJSONObject(key) : null;
    }

    @Nullable
    public String getString(@NonNull String key) {
        return body.has(key) ? body.optString(key) : null;
    }

    @NonNull
    public TmReplyMessage put(@NonNull String key, boolean value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @NonNull
    public TmReplyMessage put(@NonNull String key, double value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @NonNull
    public TmReplyMessage put(@NonNull String key, int value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @NonNull
    public TmReplyMessage put(@NonNull String key, long value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Like the numeric overloads, this fails for NaN or infinite numbers: the exception is
     * printed, the body is unchanged and the reply is still returned.
     */
    @NonNull
    public TmReplyMessage put(@NonNull String key, @NonNull Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    @NonNull
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("body", body);
            JSONObject headObj = new JSONObject();
            // head is a public field and may have been set to null; in that case an empty head
            // object is written.
            if (head != null) {
                headObj.put("id", head.id);
                headObj.put("cmd", head.cmd);
                headObj.put("code", head.code);
                headObj.put("msg", head.msg);
                // A null msg or sessionId is dropped by org.json rather than written, while "" is
                // written as it is, unlike TmMessageHead, which omits an empty session_id.
                headObj.put("session_id", head.sessionId);
            }
            jsonObject.put("head", headObj);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }
}
