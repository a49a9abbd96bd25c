package com.drabetro.cloud.base;

/**
 * Where the cloud generation's CMS lives: its host (system property cloud.api.url; the code names no real host)
 * and the signing secret of its requests (cloud.api.secret).
 */
public class GlobalConfig {
    public static final String COMMON_URL = System.getProperty("cloud.api.url", "http://localhost");
    public static final String API_URL = COMMON_URL + "/v2/";
    public static final String SECRET_SIGN = System.getProperty("cloud.api.secret", "");
}
