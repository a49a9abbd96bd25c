package com.drabetro.ctmediacloud.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The sign of a CMS request: MD5 over the fields sorted by name ("k=v&..."), the site's secret and
 * the request time.
 */
public class SignUtil {

    public static String getSignStr(Map<String, String> params, String secretSign, String time) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys case-sensitively, uppercase before lowercase; a null key throws. For
        // example, {b=2, a=1} with secret S and time T signs "a=1&b=2ST".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // Appended with no separator after the last field.
        sb.append(secretSign).append(time);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, 32 characters in all.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
