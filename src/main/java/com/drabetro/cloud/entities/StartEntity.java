/*
 * Bundles one start-up payload: two MenuEntity lists, a SplashStartEntity, an UpdateAppEntity,
 * cache time, version, a local-data flag and back-icon settings. Every member is a private field
 * with a getter and setter that store and return it unchanged. The object is Serializable with a
 * fixed version.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class StartEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * apps and menu share the MenuEntity element type but are separate lists. Setting one has no
     * effect on the other.
     */
    private List<MenuEntity> apps;
    private SplashStartEntity start;
    private List<MenuEntity> menu;
    private UpdateAppEntity app;
    /**
     * Held as a String. Any numeric use has to parse it outside this class.
     */
    private String cachetime;
    private String version;
    /**
     * A primitive boolean, so an object that never had it set reports false.
     */
    private boolean localdata;
    /**
     * An int rather than a boolean, so callers compare its value themselves. It stays 0 until set.
     */
    private int shareUseBackicon;
    private String backicon;
    public String getBackicon() {
        return backicon;
    }

    public void setBackicon(String backicon) {
        this.backicon = backicon;
    }

    public List<MenuEntity> getApps() {
        return apps;
    }

    public void setApps(List<MenuEntity> apps) {
        this.apps = apps;
    }

    public SplashStartEntity getStart() {
        return start;
    }

    public void setStart(SplashStartEntity start) {
        this.start = start;
    }

    public List<MenuEntity> getMenu() {
        return menu;
    }

    public void setMenu(List<MenuEntity> menu) {
        this.menu = menu;
    }

    public UpdateAppEntity getApp() {
        return app;
    }

    public void setApp(UpdateAppEntity app) {
        this.app = app;
    }

    public String getCachetime() {
        return cachetime;
    }

    public void setCachetime(String cachetime) {
        this.cachetime = cachetime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isLocaldata() {
        return localdata;
    }

    public void setLocaldata(boolean localdata) {
        this.localdata = localdata;
    }

    public int getShareUseBackicon() {
        return shareUseBackicon;
    }

    public void setShareUseBackicon(int shareUseBackicon) {
        this.shareUseBackicon = shareUseBackicon;
    }
}
