/*
 * Creates and drives a toggle component and a config component from one settings object and one
 * injector. The constructor reads the module type and builds the toggle part, the config part or
 * both. A part that is not built stays null; every forwarding method skips it, and its getter
 * returns null. Start, refresh, environment or guid switching and parameter updates are passed on
 * to whichever parts exist, and most of these run under this object's monitor.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.api.ITabConfig;
import com.tencent.tab.sdk.core.export.api.ITabToggle;
import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.config.TabModuleType;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

/**
 * TAB SDK main class implement
 */
public final class ZenneNia {

    private final ZenneNiaSetting mSetting;

    private final TabDependInjector mDependInjector;

    /**
     * Null unless the module type is All, Config or an unlisted value; it is assigned only during
     * construction.
     */
    private TabConfigComponentImpl mConfigImpl;

    /**
     * Null unless the module type is All, Toggle or an unlisted value; it is assigned only during
     * construction.
     */
    private TabToggleImpl mToggleImpl;

    public ZenneNia(ZenneNiaSetting setting, TabDependInjector dependInjector) {
        this.mSetting = setting;
        this.mDependInjector = dependInjector;
        // Components are created inside the constructor, so they exist before any other method can
        // run on this object.
        createImpl();
    }

    private void createAllImpl() {
        // The toggle part is created before the config part; both take the same settings and
        // injector.
        createToggleImpl();
        createConfigImpl();
    }

    private void createConfigImpl() {
        TabConfigData configData = generateTabConfigComponentSetting(this.mSetting);
        this.mConfigImpl = new TabConfigComponentImpl(configData, this.mDependInjector);
    }

    private void createImpl() {
        TabModuleType moduleType = this.mSetting.getTabModuleType();
        // A null module type builds neither part, so both getters return null and every other call
        // does nothing.
        if (moduleType == null) {
            return;
        }

        switch (moduleType) {
            case All:
                createAllImpl();
                break;

            case Toggle:
                createToggleImpl();
                break;

            case Config:
                createConfigImpl();
                break;

            // Unlisted module types are handled as All.
            default:
                createAllImpl();
                break;
        }
    }

    private void createToggleImpl() {
        TabConfigSnapshot configData = generateTabToggleComponentSetting(this.mSetting);
        this.mToggleImpl = new TabToggleImpl(configData, this.mDependInjector);
    }

    /**
     * Builds the config component's settings from the shared app, scene, guid, environment and
     * timeout values plus the config sub-setting. Without that sub-setting, initiative update is
     * on, auto report is off, auto poll is on, and the ToggleConstants collections fill the keys,
     * profiles, model params, extra params and default values.
     */
    private TabConfigData generateTabConfigComponentSetting(ZenneNiaSetting setting) {
        ZenneNiaConfigSetting configSetting = setting.getZenneNiaConfigSetting();

        return new TabConfigData.TabConfigDataBuilder()
            .setAppId(setting.getAppId())
            .setAppKey(setting.getAppKey())
            .setSceneId(setting.getSceneId())
            .setGuid(setting.getGuid())
            .setEnvironment(setting.getEnvironment())
            .setRequestTimeout(setting.getRequestTimeout())
            .setInitiativeUpdate(configSetting == null ? true : configSetting.isInitiativeUpdate())
            .setAutoReport(configSetting == null ? false : configSetting.isAutoReport())
            .setAutoPoll(configSetting == null ? true : configSetting.isAutoPoll())
            .setFixedAfterHitKeys(configSetting == null ? ToggleConstants.ignoredKeys : configSetting.getFixedAfterHitKeys())
            .setProfiles(configSetting == null ? ToggleConstants.paramMap : configSetting.getProfiles())
            .setModelParams(configSetting == null ? ToggleConstants.extraMap : configSetting.getModelParams())
            .setExtraParams(configSetting == null ? ToggleConstants.stringParams : configSetting.getExtraParams())
            .setDefaultConfigValues(configSetting == null ? ToggleConstants.extraParams : configSetting.getDefaultConfigValues())
            .build();
    }

    /**
     * Uses the same shared fields for the toggle side. Without a toggle sub-setting it applies the
     * same on/off fallbacks and ToggleConstants collections, with default-on keys in place of
     * default config values.
     */
    private TabConfigSnapshot generateTabToggleComponentSetting(ZenneNiaSetting setting) {
        ZenneNiaToggleSetting toggleSetting = setting.getZenneNiaToggleSetting();

        return new TabConfigSnapshot.Builder()
            .setAppId(setting.getAppId())
            .setAppKey(setting.getAppKey())
            .setSceneId(setting.getSceneId())
            .setGuid(setting.getGuid())
            .setEnvironment(setting.getEnvironment())
            .setRequestTimeout(setting.getRequestTimeout())
            .setInitiativeUpdate(toggleSetting == null ? true : toggleSetting.isInitiativeUpdate())
            .setAutoReport(toggleSetting == null ? false : toggleSetting.isAutoReport())
            .setAutoPoll(toggleSetting == null ? true : toggleSetting.isAutoPoll())
            .setFixedAfterHitKeys(toggleSetting == null ? ToggleConstants.ignoredKeys : toggleSetting.getFixedAfterHitKeys())
            .setProfiles(toggleSetting == null ? ToggleConstants.paramMap : toggleSetting.getProfiles())
            .setModelParams(toggleSetting == null ? ToggleConstants.extraMap : toggleSetting.getModelParams())
            .setExtraParams(toggleSetting == null ? ToggleConstants.stringParams : toggleSetting.getExtraParams())
            .setDefaultToggleOnKeys(toggleSetting == null ? ToggleConstants.excludedKeys : toggleSetting.getDefaultToggleOnKeys())
            .build();

    }

    /**
     * The setAll helpers update the toggle side first, then config. They re-enter the monitor
     * their public callers already hold, which Java's reentrant locking allows.
     */
    private synchronized void setAllExtraParam(String key, String extra) {
        setToggleExtraParam(key, extra);
        setConfigExtraParam(key, extra);
    }

    private synchronized void setAllModelParam(String key, String model) {
        setToggleModelParam(key, model);
        setConfigModelParam(key, model);
    }

    private synchronized void setAllProfiles(String key, String profiles) {
        setToggleProfiles(key, profiles);
        setConfigProfiles(key, profiles);
    }

    /**
     * Extra params reach each component through addInfo, model params through setParam and
     * profiles through removeParam; each helper skips a component that was not built.
     */
    private synchronized void setConfigExtraParam(String key, String extra) {
        if (this.mConfigImpl != null) {
            this.mConfigImpl.addInfo(key, extra);
        }
    }

    private synchronized void setConfigModelParam(String key, String model) {
        if (this.mConfigImpl != null) {
            this.mConfigImpl.setParam(key, model);
        }
    }

    private synchronized void setConfigProfiles(String key, String profiles) {
        if (this.mConfigImpl != null) {
            this.mConfigImpl.removeParam(key, profiles);
        }
    }

    private synchronized void setToggleExtraParam(String key, String extra) {
        if (this.mToggleImpl != null) {
            this.mToggleImpl.addInfo(key, extra);
        }
    }

    private synchronized void setToggleModelParam(String key, String model) {
        if (this.mToggleImpl != null) {
            this.mToggleImpl.setParam(key, model);
        }
    }

    private synchronized void setToggleProfiles(String key, String profiles) {
        if (this.mToggleImpl != null) {
            this.mToggleImpl.removeParam(key, profiles);
        }
    }

    /**
     * Calls start on each built component, toggle first.
     */
    public synchronized void clearAllCache() {
        if (this.mToggleImpl != null) {
            this.mToggleImpl.start();
        }

        if (this.mConfigImpl != null) {
            this.mConfigImpl.start();
        }
    }

    /**
     * 获取 SDK 版本
     *
     * @return version
     */
    public String getSDKVersion() {
        return "3.1.0.7";
    }

    public ITabConfig getTabConfig() {
        return this.mConfigImpl;
    }

    public ITabToggle getTabToggle() {
        return this.mToggleImpl;
    }

    /**
     * Not synchronized, unlike start and the switch methods, so a refresh can run while another
     * thread holds this object's monitor.
     */
    public void refresh(ITabRefreshListener toggleRefreshListener, ITabRefreshListener configRefreshListener) {
        if (this.mToggleImpl != null) {
            this.mToggleImpl.refresh(toggleRefreshListener);
        }

        if (this.mConfigImpl != null) {
            this.mConfigImpl.refresh(configRefreshListener);
        }
    }

    /**
     * A null module type ignores the call, and All or any unlisted type updates both components;
     * setModelParam and setProfiles route the same way.
     */
    public synchronized void setExtraParam(TabModuleType moduleType, String key, String extra) {
        if (moduleType == null) {
            return;
        }

        switch (moduleType) {
            case All:
                setAllExtraParam(key, extra);
                break;

            case Toggle:
                setToggleExtraParam(key, extra);
                break;

            case Config:
                setConfigExtraParam(key, extra);
                break;

            default:
                setAllExtraParam(key, extra);
                break;
        }
    }

    public synchronized void setModelParam(TabModuleType moduleType, String key, String model) {
        if (moduleType == null) {
            return;
        }

        switch (moduleType) {
            case All:
                setAllModelParam(key, model);
                break;

            case Toggle:
                setToggleModelParam(key, model);
                break;

            case Config:
                setConfigModelParam(key, model);
                break;

            default:
                setAllModelParam(key, model);
                break;
        }
    }

    public synchronized void setProfiles(TabModuleType moduleType, String key, String profiles) {
        if (moduleType == null) {
            return;
        }

        switch (moduleType) {
            case All:
                setAllProfiles(key, profiles);
                break;

            case Toggle:
                setToggleProfiles(key, profiles);
                break;

            case Config:
                setConfigProfiles(key, profiles);
                break;

            default:
                setAllProfiles(key, profiles);
                break;
        }
    }

    /**
     * Only registers refresh listeners on the built components; listeners may be null, which is
     * what the no-argument start passes.
     */
    public synchronized void start(ITabRefreshListener toggleRefreshListener, ITabRefreshListener configRefreshListener) {
        if (this.mToggleImpl != null) {
            this.mToggleImpl.addRefreshListener(toggleRefreshListener);
        }

        if (this.mConfigImpl != null) {
            this.mConfigImpl.addRefreshListener(configRefreshListener);
        }
    }

    /**
     * Each built component refreshes against the new environment and reports to its own listener.
     */
    public synchronized void switchEnvironment(TabEnvironment newEnv, ITabRefreshListener toggleRefreshListener, ITabRefreshListener configRefreshListener) {
        if (this.mToggleImpl != null) {
            this.mToggleImpl.refreshWithEnvironment(newEnv, toggleRefreshListener);
        }

        if (this.mConfigImpl != null) {
            this.mConfigImpl.refreshWithEnvironment(newEnv, configRefreshListener);
        }
    }

    /**
     * 切换 guid
     *
     * @param newGuid                newGuid
     * @param toggleRefreshListener  toggleRefreshListener
     * @param configRefreshListener  configRefreshListener
     */
    public synchronized void switchGuid(String newGuid, ITabRefreshListener toggleRefreshListener,
        ITabRefreshListener configRefreshListener) {
        // Each built component receives the new guid through refresh2 with its own listener,
        // toggle first.
        if (this.mToggleImpl != null) {
            this.mToggleImpl.refresh2(newGuid, toggleRefreshListener);
        }

        if (this.mConfigImpl != null) {
            this.mConfigImpl.refresh2(newGuid, configRefreshListener);
        }
    }

    /**
     * These overloads forward null listeners to the full forms.
     */
    public void refresh() {
        this.refresh(null, null);
    }

    public synchronized void start() {
        this.start(null, null);
    }

    public synchronized void switchEnvironment(TabEnvironment env) {
        this.switchEnvironment(env, null, null);
    }

    public synchronized void switchGuid(String uid) {
        this.switchGuid(uid, null, null);
    }
}
