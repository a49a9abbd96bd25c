package com.tencent.qqlive.svpplayer;

import android.content.Context;

import java.io.InputStream;

/**
 * Settings handed to PlayerInitTaskKt.init: the application, debug mode, the licence and what to
 * do when the SDK is not authorised.
 */
public class PlayerInitConfig {
    private final Context appContext;
    private boolean debug;
    private InputStream license;
    private String licenseKey;
    private NotAuthorizedCallback notAuthorizedCallback;

    public PlayerInitConfig(Context appContext) {
        // Stored as given. VMTPlayerInitConfig.init later takes the application context from it.
        this.appContext = appContext;
    }

    /**
     * Debug stays off unless set. Each setter returns this for chaining.
     */
    public PlayerInitConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * The stream and key are set together and passed untouched to the bootstrap by init. Without
     * this call both are null.
     */
    public PlayerInitConfig setLicense(InputStream license, String licenseKey) {
        this.license = license;
        this.licenseKey = licenseKey;
        return this;
    }

    public PlayerInitConfig setNotAuthorizedCallback(NotAuthorizedCallback callback) {
        this.notAuthorizedCallback = callback;
        return this;
    }

    public Context getAppContext() {
        return appContext;
    }

    public boolean isDebug() {
        return debug;
    }

    public InputStream getLicense() {
        return license;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public NotAuthorizedCallback getNotAuthorizedCallback() {
        return notAuthorizedCallback;
    }
}
