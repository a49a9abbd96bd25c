/*
 * Wraps one message as a JSON body plus a TmMessageHead. A message is either parsed from a JSON
 * string or built up entry by entry, and toString writes it back as {"body":…,"head":…}. Typed
 * getters read the body and fall back to a default or null. The put and putAll methods add entries
 * and return the same instance, so calls can be chained. JSON errors are caught and printed rather
 * than thrown, so bad input leaves the defaults in place.
 */
package com.lanvenex.transmissionsdk.api.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import org.json.JSONException;

/**
 * 消息封装类
 */
@Keep
public class TmMessage {
    /**
     * Marked transient, so default Java and Gson serialization skip both fields; the wire form
     * comes only from toString.
     */
    public transient JSONObject body;

    public transient TmMessageHead head;

    /**
     * Starts with a new head, which has a fresh random id and auth (see TmMessageHead), and an
     * empty body.
     */
    public TmMessage() {
        head = new TmMessageHead();
        body = new JSONObject();
    }

    public TmMessage(@NonNull String msg) {
        // The default constructor runs first, so if msg is not valid JSON or has no "head" object,
        // the generated head and the empty body remain.
        this();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            JSONObject headJson = jsonObject.optJSONObject("head");
            if (headJson != null) {
                // A parsed head takes all its fields from the text: missing strings become "",
                // auth may be null, and the generated id and auth are discarded.
                head = new TmMessageHead(headJson);
            }
            // optJSONObject returns null when "body" is absent or not an object; the empty body
            // from this() is kept then.
            JSONObject bodyJson = jsonObject.optJSONObject("body");
            if (bodyJson != null) {
                body = bodyJson;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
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

    /**
     * optBoolean gives false for a present value that is neither a boolean nor "true"/"false"
     * text, so defaultValue applies only when the key is absent.
     */
    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return body.has(key) ? body.optBoolean(key) : defaultValue;
    }

    /**
     * 获取消息指令
     */
    @Nullable
    public String getCmd() {
        return head.cmd;
    }

    public double getDouble(@NonNull String key, double defaultValue) {
        return body.has(key) ? body.optDouble(key) : defaultValue;
    }

    /**
     * 获取消息来源ID
     */
    @Nullable
    public String getFrom() {
        return head.from;
    }

    /**
     * As with the other has/opt getters, defaultValue is used only for an absent key: for body
     * {"n":"abc"}, getInt("n", 5) returns 0, not 5.
     */
    public int getInt(@NonNull String key, int defaultValue) {
        return body.has(key) ? body.optInt(key) : defaultValue;
    }

    /**
     * Unlike getInt, this calls getLong, which throws both for an absent key and for a non-numeric
     * value, so both cases return defaultValue after the stack trace is printed.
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
        // optString turns non-string values into text, so a stored 5 comes back as "5".
        return body.has(key) ? body.optString(key) : null;
    }

    @NonNull
    public TmMessage put(@NonNull String key, boolean value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * JSONObject rejects NaN and infinite doubles; the exception is printed, the body is left
     * unchanged and the message is still returned.
     */
    @NonNull
    public TmMessage put(@NonNull String key, double value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @NonNull
    public TmMessage put(@NonNull String key, int value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @NonNull
    public TmMessage put(@NonNull String key, long value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @NonNull
    public TmMessage put(@NonNull String key, @NonNull Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Copies every top-level entry of params into the body, replacing any entry with the same key;
     * a null params leaves the body as it is.
     */
    @NonNull
    public TmMessage putAll(@Nullable JSONObject params) {
        if (params != null) {
            try {
                for (Iterator<?> iterator = params.keys(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    body.put(key, params.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    @Override
    @NonNull
    public String toString() {

        // A fresh wrapper is built on each call, so the output reflects the current body and head;
        // if building fails the result is "{}".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("body", body);
            jsonObject.put("head", this.head.toJSONObject());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }
}
