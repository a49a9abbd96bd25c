/*
 * Stand-in for an internal of the TVK player engine (not served): request parameters written as a
 * query string, each name and value URL-encoded in the given charset.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class QueryStringBuilder {
    public static String build(Map<String, String> params, String charset) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), charset));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(charset, e);
        }
        return query.toString();
    }
}
