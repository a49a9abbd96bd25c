/*
 * Describes one playable link with its position, duration, ad window and clarity, and can replace
 * its url in place with an AES-encrypted, Base64-encoded form.
 */
package com.lanvenex.projection.common.entity.urlmessage;

import android.util.Base64;

import androidx.annotation.Keep;

import app.dlna.AppUtils;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.annotations.SerializedName;

@Keep
public class SingleUrlVideo {
    /**
     * long 视频的当前播放位置，单位：毫秒
     */
    public long offset;
    /**
     * long 视频总时长，单位毫秒
     */
    public long duration;
    /**
     * long 广告的起始pos，单位毫秒
     */
    @SerializedName("start_pos")
    public long startPos;
    /**
     * long视频广告结束pos，单位毫秒
     */
    @SerializedName("end_pos")
    public long endPos;
    /**
     * long	播放链接的有效时间， 秒数
     */
    public long invalid;
    /**
     * String	视频清晰度信息，比如SD／HD
     */
    public String clarity;
    /**
     * String	视频播放链接
     */
    public String url;
    /**
     * String 其他技术信息
     */
    public String result;
    /**
     * String 状态信息
     */
    public String status;

    public String title;

    /**
     * Encrypts only when the account string has at least 32 bytes, and its first 32 UTF-8 bytes
     * form a 256-bit AES key. A shorter key, or any exception while encrypting (a null url, for
     * example), leaves url unchanged. A null argument throws before anything changes. The result
     * replaces url, so calling this twice encrypts the already encrypted text.
     */
    public void encrypt(String loginAccountId) {
        AppUtils.logDebug("SingleUrlVideo", "before:" + url);
        String encryptUrl = url;
        if (loginAccountId.getBytes().length >= 32) {
            byte[] encoded;
            try {
                // 得到key and key spec
                byte[] keyBytes = Arrays.copyOf(loginAccountId.getBytes("UTF-8"), 32);
                SecretKeySpec sks = new SecretKeySpec(keyBytes, "AES");
                // 加密
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
                cipher.init(Cipher.ENCRYPT_MODE, sks);

                byte[] result = cipher.doFinal(url.getBytes());
                // Base64 without padding or line breaks keeps the result on one line with no
                // trailing equals signs.
                encoded = Base64.encode(result, Base64.NO_PADDING | Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
                encoded = null;
            }
            if (encoded != null) {
                encryptUrl = new String(encoded);
            }
        }
        url = encryptUrl;
        AppUtils.logDebug("SingleUrlVideo", "after:" + url);
    }

    public SingleUrlVideo(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
