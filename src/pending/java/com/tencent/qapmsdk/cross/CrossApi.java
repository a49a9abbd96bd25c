/*
 * Entry points a cross-platform layer calls into the native SDK: it registers a platform's version
 * info and starts the native SDK by reflection, forwards breadcrumb events and page or scene
 * changes to trackers, and turns a CrossExceptionMeta into a crash report uploaded at once.
 * CrossRegistry is the shared state: a platform must be registered through initNativeSdk before
 * crashReport or onSceneChange can find its CrossInfo, otherwise the version fields come out null.
 */
package com.tencent.qapmsdk.cross;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.qapmsdk.CrossRegistry;
import com.tencent.qapmsdk.PageTracker;
import com.tencent.qapmsdk.ReflectionHelper;
import com.tencent.qapmsdk.ReportClient;
import com.tencent.qapmsdk.ReportData;
import com.tencent.qapmsdk.TrackEvent;
import com.tencent.qapmsdk.athena.BreadCrumb;
import com.tencent.qapmsdk.athena.trackrecord.core.RecordManager;
import com.tencent.qapmsdk.base.cross.listener.ICrossSdkLaunchListener;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

import jg.JsonArray;
import jg.JsonObject;

@Keep
public final class CrossApi {
    private static final java.lang.String TAG = "QAPM_cross_CrossApi";
    /**
     * Package-private so LaunchCallback can set it; once true, later React Native launch callbacks
     * no longer schedule a launch report.
     */
    static boolean isRnLaunch;
    public static final CrossApi INSTANCE = new CrossApi();
    /**
     * Overwritten by each notifyNativeCrashed call, so only the last id is kept.
     */
    private static String rnCrashId = "";

    private CrossApi() {
    }

    @Keep
    public final void initNativeSdk(@NonNull CrossPlatform platform, @NonNull CrossInfo info, long mask, @NonNull ICrossSdkLaunchListener launchListener) {
        try {
            // Registration runs first, so the platform's info stays registered even if the
            // reflective lookup or init below throws.
            CrossRegistry.INSTANCE.register(platform, info);
            ReflectionHelper magnifier = ReflectionHelper.forName("com.tencent.qapmsdk.Magnifier");
            Method methodFile = magnifier.getMethod("init", long.class, boolean.class, ICrossSdkLaunchListener.class);
            // A null receiver means init is called as a static method; the caller's listener is
            // wrapped so launch results pass through LaunchCallback before reaching it.
            methodFile.invoke(null, mask, Boolean.FALSE, new LaunchCallback(platform, launchListener, info));
        } catch (Throwable th) {
            Logger.INSTANCE.w(TAG, "failed to init native sdk, " + th);
        }
    }

    @Keep
    public final void addEvent(TrackEvent event) {
        // A null event throws NullPointerException here, even when breadcrumbs are disabled.
        Objects.requireNonNull(event);
        if (BreadCrumb.getInstance().isEnable()) {
            RecordManager.getInstance().record(event, true, false);
        }
    }

    @Keep
    public final void crashReport(CrossExceptionMeta meta) {
        if (meta == null) {
            return;
        }
        try {
            CrossRegistry registry = CrossRegistry.INSTANCE;
            CrossInfo crossInfo = registry.getCrossInfo(meta.getPlatform());
            JsonObject userObj = new JsonObject();
            userObj.put("platform", registry.getPlatformName(meta.getPlatform()));
            String str = null;
            // With no CrossInfo registered for the platform, sdk_ver and the two version fields
            // below are written as null.
            userObj.put("sdk_ver", crossInfo != null ? crossInfo.getSdkVersion() : null);
            userObj.put("plugin", registry.getPluginName(meta.getPlatform()));
            JsonObject errorObj = new JsonObject();
            errorObj.put("error_type", meta.getErrorType());
            Throwable error = meta.getError();
            if (error != null) {
                str = error.getMessage();
            }
            errorObj.put("error_msg", str);
            errorObj.put("cross_version", crossInfo != null ? crossInfo.getCrossVersion() : null);
            errorObj.put("cross_library_version", crossInfo != null ? crossInfo.getCrossLibraryVersion() : null);
            errorObj.put("stack", registry.getStackTrace(meta.getError()));
            Map<String, Object> extraInfoMap = meta.getExtraInfoMap();
            if (extraInfoMap != null) {
                for (Map.Entry<String, Object> entry : extraInfoMap.entrySet()) {
                    errorObj.put(entry.getKey(), entry.getValue());
                }
            }
            JsonArray dataArr = new JsonArray();
            JsonObject dataObj = new JsonObject();
            // The error object is nested as a serialized string, giving a payload shaped like
            // {meta: {...}, data: [{service_data: "{...}", time, ...}]}.
            dataObj.put("service_data", errorObj.toString());
            dataObj.put("time", meta.getTime());
            // Empty strings, which are the CrossExceptionMeta defaults, mean absent, so page_id
            // and id are left out rather than sent empty.
            if (!TextUtils.isEmpty(meta.getPageId())) {
                dataObj.put("page_id", meta.getPageId());
            }
            if (!TextUtils.isEmpty(meta.getUuid())) {
                dataObj.put("id", meta.getUuid());
            }
            dataArr.put(dataObj);
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("meta", userObj);
            jsonObject.put("data", dataArr);
            ReportData reportData = new ReportData(0, meta.getPlatform() + " Crash", true, 1L, 1L, jsonObject, true, true, BaseInfo.userMeta.userId);
            reportData.setReportNow(true);
            // A ReportCallback is attached only when the meta carries a listener, so upload
            // results reach it keyed by the meta's uuid.
            ReportClient.INSTANCE.upload(reportData, meta.getListener() != null ? new ReportCallback(meta) : null, false);
        } catch (Throwable th) {
            // Failures are logged, not rethrown; a null platform prints as "null" in the message.
            Logger.INSTANCE.w(TAG, "failed to upload " + meta.getPlatform() + " exception, th: " + th.getMessage());
        }
    }

    @Keep
    public final void notifyNativeCrashed(@NotNull String rnNotifyCrashId) {
        rnCrashId = rnNotifyCrashId;
    }

    @Keep
    public final void onPageStart(@NotNull CrossPlatform platform, @NotNull String scene, @NotNull String pageId, @NotNull String pageName, @NotNull String routePath, @NotNull String originPath) {
        PageTracker.INSTANCE.trackPageStart(platform, scene, pageId, pageName, routePath, originPath);
    }

    @Keep
    public final void onSceneChange(@NotNull String scene) {
        // Scene changes are always attributed to the Cocos entry; if Cocos was never registered
        // the tracker receives null.
        CrossInfo crossInfo = CrossRegistry.INSTANCE.getCrossInfo(CrossPlatform.Cocos);
        PageTracker.INSTANCE.trackSceneChange(crossInfo, scene);
    }
}
