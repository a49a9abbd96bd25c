/*
 * Holds MediaCloud connection settings built through the nested Builder: build() supplies a
 * default OkHttpClient when none was given, derives tjUrl from baseUrl, then the private
 * constructor copies the builder's values. clientId is always "1"; cdn and isLogEnable can still
 * be changed after building, while the other fields are final.
 */
package com.drabetro.ctmediacloud;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * MediaCloud配置类
 */
public final class CTMediaCloudConfig {

    final String baseUrl;
    final String siteId;
    final OkHttpClient okHttpClient;
    final Context mContext;
    final String tjUrl;
    final String clientId;
    final String secretSign;
    String cdn;
    boolean isLogEnable;


    private CTMediaCloudConfig(Builder builder) {
        clientId = "1";
        baseUrl = builder.baseUrl;
        siteId = builder.siteId;
        isLogEnable = builder.isLogEnable;
        secretSign = builder.secretSign;
        cdn = builder.cdn;
        tjUrl = builder.tjUrl;
        mContext = builder.mContext;
        okHttpClient = builder.okHttpClient;
    }

    /**
     * 切换CDN接口
     */
    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public void setLogEnable(boolean logEnable) {
        isLogEnable = logEnable;
    }

    /**
     * No setter exists for tjUrl, so it is always derived from baseUrl.
     */
    public static class Builder {
        private Context mContext;
        private String baseUrl;
        private String siteId;
        private String cdn;
        private String tjUrl;
        private boolean isLogEnable;
        private String secretSign;
        private OkHttpClient okHttpClient;

        public Builder(Context context) {
            // Keeps the application context, so the config does not hold on to the caller's own
            // context.
            mContext = context.getApplicationContext();
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder siteId(String site_id) {
            this.siteId = site_id;
            return this;
        }


        public Builder secretSign(String secretSign) {
            this.secretSign = secretSign;
            return this;
        }

        public Builder isLogEnable(boolean isLogEnable) {
            this.isLogEnable = isLogEnable;
            return this;
        }

        public Builder cdn(String cdn) {
            this.cdn = cdn;
            return this;
        }

        public Builder okHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        /**
         * baseUrl must be set before this call, since deriving tjUrl calls contains on it.
         */
        public CTMediaCloudConfig build() {
            initEmptyFieldsWithDefaultValues();
            return new CTMediaCloudConfig(this);
        }

        private void initEmptyFieldsWithDefaultValues() {
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient();
            }
            initTjUrl();
        }

        private void initTjUrl() {
            // With neither marker in baseUrl, tj stays empty and so does tjUrl.
            String tj = "";
            if (this.baseUrl.contains("/m.api"))
                tj = this.baseUrl.replace("m.api", "tj");
            else if (this.baseUrl.contains("/m-api"))
                tj = this.baseUrl.replace("m-api", "tj");
            // E.g. "/m.api/v2/" became "/tj/v2/" above and ends as "/tj/tj.gif"; String.replace
            // changes every occurrence, not just the first.
            tj = tj.replace("v2/", "tj.gif");
            tjUrl = tj;
        }
    }
}
