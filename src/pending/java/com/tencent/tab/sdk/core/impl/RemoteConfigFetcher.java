/*
 * Builds and sends the protobuf POST request for remote config and reads fields out of the reply.
 * fetch checks that the component is in use, then encodes a GetTabRemoteConfigRequest from the
 * settings, the version and the key list. It picks the endpoint by environment and passes the
 * request to sendRequest with the caller's listener. Each overridden accessor decodes the raw
 * response through ConfigResponseParser, and parseConfigMap uses the user parameters as per-key
 * local defaults.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkMethod;
import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBytesListener;
import com.tencent.tab.sdk.core.export.injector.network.request.TabNetworkBytesRequest;
import com.tencent.tab.sdk.pbdata.DeviceType;
import com.tencent.tab.sdk.pbdata.GetTabRemoteConfigRequest;
import com.tencent.tab.sdk.pbdata.GetTabRemoteConfigResponse;
import com.tencent.tab.sdk.pbdata.ServerResponseStatus;
import util.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RemoteConfigFetcher extends AbsRequestDataFetcher<TabConfigData, TabDependInjector, ConfigDataContext, TabConfigEventType, TabConfigEventManager, TabConfigDataType, String, TabConfigInfo, TabConfigControlInfo> {
    /**
     * A single empty list, shared by all instances, sent whenever no keys are given.
     */
    private static final List<String> EMPTY_CONFIG_KEYS = new ArrayList<>();
    private final Map<String, Object> configParams;

    public RemoteConfigFetcher(TabConfigData tabConfigData, TabDependInjector tabDependInjector, ConfigDataContext configDataContext) {
        super(tabConfigData, tabDependInjector, configDataContext);
        this.configParams = tabConfigData.getUserParams();
    }

    /**
     * Before encoding, the version is clamped to at least 0 and a null or empty key list is
     * replaced with EMPTY_CONFIG_KEYS. For example, version -3 is sent as 0. The remaining fields
     * come from the settings and the get* helpers.
     */
    private byte[] createRequestParams(long version, List<String> configKeys) {
        GetTabRemoteConfigRequest build = new GetTabRemoteConfigRequest.Builder().platform(DeviceType.DEVICE_TYPE_ANDROID).sdk_version("3.1.0.7").language(TabLocaleUtil.getLanguage()).app_id(setting.getAppId()).app_key(setting.getAppKey()).guid(setting.getGuid()).scene_ids(getSceneIds()).profiles(getProfiles()).model_server_params(getModelServerParams()).extra_params(getExtraParams()).config_version(normalizeVersion(version)).config_keys(normalizeConfigKeys(configKeys)).build();
        log("createRequestParams tabRemoteConfigRequest=" + build);
        return build.encode();
    }

    /**
     * Only DEVELOP selects the development endpoint; a null environment and every other value use
     * the same default endpoint.
     */
    private String getRequestUrl() {
        TabEnvironment environment = setting.getEnvironment();
        if (environment == null) {
            return "https://remote.example/tab/GetTabRemoteConfig";
        }
        switch (environment) {
            case DEVELOP:
                return "https://remote-dev.example/tab/GetTabRemoteConfig";
            default:
                return "https://remote.example/tab/GetTabRemoteConfig";
        }
    }

    private long normalizeVersion(long version) {
        return Math.max(version, 0L);
    }

    private List<String> normalizeConfigKeys(List<String> configKeys) {
        if (configKeys == null || configKeys.isEmpty()) {
            return EMPTY_CONFIG_KEYS;
        }
        return configKeys;
    }

    @Override
    public boolean isValidResponse(Object obj) {
        // Valid only when the bytes decode and the status is RES_STATUS_SUCCESS; a decode failure
        // counts as invalid rather than throwing.
        GetTabRemoteConfigResponse parseResponse = ConfigResponseParser.parseResponse(obj);
        return parseResponse != null && parseResponse.status == ServerResponseStatus.RES_STATUS_SUCCESS;
    }

    @Override
    public ConcurrentHashMap<String, TabConfigInfo> parseConfigMap(Object obj) {
        return ConfigResponseParser.parseConfigs(ConfigResponseParser.parseResponse(obj), this.configParams);
    }

    @Override
    public long getVersion(Object obj) {
        return ConfigResponseParser.extractVersion(ConfigResponseParser.parseResponse(obj));
    }

    @Override
    public TabConfigControlInfo getControlData(Object obj) {
        return ConfigResponseParser.extractControlData(ConfigResponseParser.parseResponse(obj));
    }

    @Override
    public String getName() {
        return "TabConfigDataFetcher";
    }

    public void fetch(long version, List<String> configKeys, ITabNetworkBytesListener listener) {
        // When not in use, the method logs and returns without sending, so the listener is never
        // called.
        if (!isUsing()) {
            log("fetch-----return by is not using");
            return;
        }
        // One timeout value from the settings is applied to connect, read and write alike.
        int timeout = setting.getTimeout();
        TabNetworkBytesRequest build = new TabNetworkBytesRequest.Builder().method(TabNetworkMethod.POST).url(getRequestUrl()).data(createRequestParams(version, configKeys)).connTimeOut(timeout).readTimeOut(timeout).writeTimeOut(timeout).build();
        log(TextUtil.appendLong("fetch-----configVersion = ", version));
        sendRequest(build, listener);
    }
}
