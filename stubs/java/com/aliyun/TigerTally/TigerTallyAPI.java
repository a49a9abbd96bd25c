package com.aliyun.TigerTally;

import android.app.Activity;

import com.aliyun.TigerTally.captcha.api.TTCaptcha;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for Aliyun TigerTally's TigerTallyAPI (a native anti-bot SDK no registry serves), with
 * the members the app calls. Signing hashes the data with SHA-256 instead of the SDK's native
 * whash. The captcha check reports an interception (1) when the response sets the cookie
 * "tt_captcha=required", which the backend stand-in sets on a call it was asked to intercept.
 */
public final class TigerTallyAPI {

    public enum RequestType {
        GET, POST, PUT, PATCH, DELETE
    }

    private TigerTallyAPI() {
    }

    /** The request hash sent as ali_sign_whash. */
    public static String vmpHash(RequestType type, byte[] data) {
        return sha256(type.name().getBytes(StandardCharsets.UTF_8), data);
    }

    private static volatile String account = "";

    /** Binds the device's risk session to a user (empty: no user); later signatures carry it. */
    public static void setAccount(String userAccount) {
        account = userAccount == null ? "" : userAccount;
    }

    /** The signature sent as wToken. */
    public static String vmpSign(int type, byte[] data) {
        return sha256((type + account).getBytes(StandardCharsets.UTF_8), data);
    }

    /** 0: the response is not a captcha interception; 1: it is (it sets the captcha cookie). */
    public static int cptCheck(String cookies, String body) {
        return cookies.contains("tt_captcha=required") ? 1 : 0;
    }

    public static TTCaptcha cptCreate(Activity activity, TTCaptcha.TTOption option, TTCaptcha.TTListener listener) {
        return new TTCaptcha(activity, option, listener);
    }

    private static String sha256(byte[] salt, byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
