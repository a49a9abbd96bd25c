/*
 * Base for LAN cast messages. It marks each message as coming from cast and, when a session id is
 * given, derives a key from the session id and head.id and encrypts the video's play links in
 * place, before any subclass copies them. toString flattens the subclass's Gson fields into the
 * TmMessage and then uses the TmMessage rendering.
 */
package com.lanvenex.projection.lan;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;

import org.json.JSONObject;

import jsonutil.JsonUtils;

import org.json.JSONException;

import util.AppVersionUtils;

/**
 * 消息基类
 */
@Keep
public abstract class LanBaseMessage extends TmMessage {

    public LanBaseMessage(TsVideoInfo videoInfo, PhoneInfo phoneInfo, String sessionID) {
        this();
        // this() runs first, so head.from is already set here. videoInfo is only dereferenced when
        // sessionID is non-empty. The encryption changes the shared link objects, so passing the
        // same TsVideoInfo to a second message encrypts its links again.
        if (!TextUtils.isEmpty(sessionID) && videoInfo.playUrls != null) {
            // 用会话id与消息头id混合派生AES密钥，以其十六进制串加密播放地址
            String id = head.id;
            // Pads the shorter string with '0' characters until both have equal length; for
            // sessionID abcd and id 12 the difference is 2, so id becomes 1200.
            int lengcha = sessionID.length() - id.length();
            StringBuilder buffer = new StringBuilder(Math.abs(lengcha));
            for (int i = 0; i < Math.abs(lengcha); i++) {
                buffer.append("0");
            }

            if (lengcha < 0) {
                sessionID = sessionID + buffer.toString();
            } else {
                id = id + buffer.toString();
            }

            byte[] idStr = sessionID.getBytes();
            byte[] key = id.getBytes();

            byte[] idByte = new byte[idStr.length];
            // If the byte lengths still differ after padding, as can happen with multibyte
            // characters, idByte stays all zeros.
            if (idStr.length == key.length) {
                for (int i = 0; i < idStr.length; i++) {
                    if (i % 2 == 0) {
                        idByte[i] = (byte) (idStr[i] ^ key[key.length - 1 - i]);
                    } else {
                        idByte[i] = (byte) (idStr[i] & key[key.length - 1 - i]);
                    }
                }
            }

            // 不足32字节时其余字节取自默认密钥，超过时取中间32字节
            byte[] aesKey = AppVersionUtils.key_origin.clone();

            if (idByte.length <= 32) {
                System.arraycopy(idByte, 0, aesKey, 0, idByte.length);
            } else {
                // For a 40-byte idByte this starts at index 4 and takes bytes 4 to 35.
                System.arraycopy(idByte, idByte.length / 2 - 16, aesKey, 0, 32);
            }

            String sessionID_str;
            StringBuilder hexKey = new StringBuilder();
            // Each byte becomes two lowercase hex digits, so 0x0F gives 0f. The string passed on
            // therefore has twice as many characters as aesKey has bytes, and
            // SingleUrlVideo.encrypt builds its AES key from the first 32 of those characters.
            for (byte byteChar : aesKey) {
                String hex = Integer.toHexString(byteChar & 0xFF);
                if (hex.length() == 1) {
                    hexKey.append('0');
                }
                hexKey.append(hex);
            }
            sessionID_str = hexKey.toString();

            videoInfo.playUrls.encrypt(sessionID_str);
        }
    }

    @Override
    public String toString() {
        String json = JsonUtils.getGson().toJson(this);
        JSONObject jsonObject;
        try {
            // A JSONException is only logged, and super.toString still runs.
            if (!TextUtils.isEmpty(json)) {
                jsonObject = new JSONObject(json);
                putAll(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.toString();
    }

    public LanBaseMessage() {
        head.from = "cast";
    }
}
