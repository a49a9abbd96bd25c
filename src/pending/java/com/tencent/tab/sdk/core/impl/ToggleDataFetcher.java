/*
 * Builds and sends the network request for toggle data and decodes its reply. fetch returns early
 * unless the fetcher is in use. Otherwise it posts an encoded protobuf GetTabToggleRequest to an
 * endpoint chosen by the configured environment, using the configured network timeout for connect,
 * read and write. The reply object is handed to the parse and success overrides, and each of them
 * decodes it again through ToggleProtoConverter. So a reply that is not a TabNetworkBytesResponse,
 * or that fails to decode, yields null, zero or false.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkMethod;
import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBytesListener;
import com.tencent.tab.sdk.core.export.injector.network.request.TabNetworkBytesRequest;
import com.tencent.tab.sdk.pbdata.DeviceType;
import com.tencent.tab.sdk.pbdata.GetTabToggleRequest;
import com.tencent.tab.sdk.pbdata.GetTabToggleResponse;
import com.tencent.tab.sdk.pbdata.ServerResponseStatus;
import util.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

final class ToggleDataFetcher extends DataFetcher<TabConfigSnapshot, TabDependInjector, ToggleComponentContext,
        TabToggleEventType, ToggleEventManager,
        TabToggleDataType, String,
        TabToggleInfo, TabToggleControlInfo> {

    public ToggleDataFetcher(TabConfigSnapshot setting, TabDependInjector dependInjector, ToggleComponentContext componentContext) {
        super(setting, dependInjector, componentContext);
    }

    /**
     * Encodes the request body. A negative version is sent as 0 and a null or empty key list as an
     * empty list, while the app id, key and guid come from the setting and the scene, profile and
     * parameter fields come from the base class.
     */
    private byte[] createRequestBytes(long toggleVersion, List<String> toggleKeys) {
        GetTabToggleRequest tabToggleRequest = new GetTabToggleRequest.Builder()
                .platform(DeviceType.DEVICE_TYPE_ANDROID)
                .sdk_version("3.1.0.7")
                .language(ObjectUtils.getLanguage())
                .app_id(setting.getAppId())
                .app_key(setting.getAppKey())
                .guid(setting.getGuid())
                .scene_ids(getSceneIds())
                .profiles(getProfiles())
                .model_server_params(getModelServerParams())
                .extra_params(getExtraParams())
                .toggle_version(clampVersion(toggleVersion))
                .toggle_keys(nonEmptyKeys(toggleKeys))
                .build();
        logInfo("createRequestParams tabToggleRequest=" + tabToggleRequest);
        return tabToggleRequest.encode();
    }

    /**
     * Picks the endpoint from the environment: DEVELOP gets its own host, while null, RELEASE and
     * any other value all fall back to the release host.
     */
    private String getServerUrl() {
        TabEnvironment environment = setting.getEnvironment();
        if (environment == null) {
            return "https://config.tab.example/tab/GetTabToggle";
        }
        switch (environment) {
            case DEVELOP: {
                return "https://tconfig.tab.example/tab/GetTabToggle";
            }
            case RELEASE:
            default: {
                return "https://config.tab.example/tab/GetTabToggle";
            }
        }
    }

    @Override
    public ConcurrentHashMap<String, TabToggleInfo> parseToggles(Object data) {
        return ToggleProtoConverter.toToggleMap(ToggleProtoConverter.toResponse(data));
    }

    @Override
    public long parseVersion(Object data) {
        return ToggleProtoConverter.getVersion(ToggleProtoConverter.toResponse(data));
    }

    @Override
    public TabToggleControlInfo parseControlData(Object data) {
        return ToggleProtoConverter.toControlData(ToggleProtoConverter.toResponse(data));
    }

    @Override
    public String getTypeName() {
        return "TabToggleDataFetcher";
    }

    public void fetch(long toggleVersion, List<String> toggleKeys, ITabNetworkBytesListener callback) {
        // When the fetcher is not in use, nothing is sent and the callback is never invoked, so a
        // caller waiting on it gets no result.
        if (!isUsing()) {
            logInfo("fetch-----return by is not using");
            return;
        }

        // A single timeout value from the setting applies to connecting, reading and writing
        // alike.
        int timeoutMillis = setting.getNetworkTimeout();
        TabNetworkBytesRequest request = new TabNetworkBytesRequest.Builder()
                .method(TabNetworkMethod.POST)
                .url(getServerUrl())
                .data(createRequestBytes(toggleVersion, toggleKeys))
                .connTimeOut(timeoutMillis)
                .readTimeOut(timeoutMillis)
                .writeTimeOut(timeoutMillis)
                .build();

        logInfo(TextUtil.appendLong("fetch-----toggleVersion = ", toggleVersion));
        sendRequest(request, callback);
    }

    /**
     * Example: a version of -5 becomes 0, while 42 passes through unchanged.
     */
    private long clampVersion(long toggleVersion) {
        return Math.max(toggleVersion, 0);
    }

    /**
     * Returns the caller's list itself when it has items; otherwise returns the one static empty
     * list shared by every call.
     */
    private List<String> nonEmptyKeys(List<String> toggleKeys) {
        return toggleKeys == null || toggleKeys.isEmpty() ? emptyKeys : toggleKeys;
    }

    private static final List<String> emptyKeys = new ArrayList<>();

    /**
     * True only when the reply decodes and its status equals RES_STATUS_SUCCESS; a missing status
     * or an undecodable reply counts as failure.
     */
    @Override
    public boolean isSuccess(Object data) {
        GetTabToggleResponse response = ToggleProtoConverter.toResponse(data);
        if (response != null) {
            ServerResponseStatus responseStatus = response.status;
            return responseStatus != null && responseStatus == ServerResponseStatus.RES_STATUS_SUCCESS;
        }
        return false;
    }
}
