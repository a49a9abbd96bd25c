/*
 * Holds the head of a message (cmd, id, from, auth and session_id) and converts it to and from
 * org.json objects. The no-argument constructor makes an outgoing head with a random UUID id and
 * auth from VideoInfoConverter.buildAuth. The JSONObject constructor copies the fields of a
 * received head.
 */
package com.lanvenex.transmissionsdk.api.model;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import video.VideoInfoConverter;

import java.util.UUID;

import org.json.JSONObject;

import org.json.JSONException;

import com.google.gson.annotations.SerializedName;

/**
 * 消息头部封装类
 */
@Keep
public class TmMessageHead {

    private static final String SERIALIZE_AUTH = "auth";
    private static final String SERIALIZE_CMD = "cmd";
    private static final String SERIALIZE_FROM = "from";
    private static final String SERIALIZE_ID = "id";
    private static final String SERIALIZE_SESSION_ID = "session_id";

    @SerializedName(SERIALIZE_AUTH)
    public JSONObject auth;
    @SerializedName(SERIALIZE_CMD)
    public String cmd;
    @SerializedName(SERIALIZE_FROM)
    public String from;
    @SerializedName(SERIALIZE_ID)
    public String id;
    @SerializedName(SERIALIZE_SESSION_ID)
    public String sessionId;

    /**
     * optString gives "" for absent fields, so a parsed head never holds null strings; only auth
     * can be null.
     */
    public TmMessageHead(@NonNull JSONObject headObj) {
        cmd = headObj.optString("cmd");
        id = headObj.optString("id");
        from = headObj.optString("from");
        auth = headObj.optJSONObject("auth");
        sessionId = headObj.optString("session_id");
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", cmd);
            jsonObject.put("id", id);
            jsonObject.put("from", from);
            // org.json drops a key whose value is null, so a null cmd, from or auth is left out
            // rather than written as null.
            jsonObject.put("auth", auth);
            // session_id is written only when non-empty, so the "" that parsing produces for a
            // missing one is also left out.
            if (!TextUtils.isEmpty(sessionId)) {
                jsonObject.put("session_id", sessionId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public TmMessageHead(){
        id = UUID.randomUUID().toString();
        JsonObject authObj = VideoInfoConverter.buildAuth();
        try {
            // buildAuth returns a Gson JsonObject, which is converted through its JSON text
            // because the head stores org.json types; if that fails, auth stays null.
            auth = new JSONObject(authObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
