/*
 * Static settings front for the SDK. It keeps the instance id in a static field and hands
 * credential handling to a shared credentials manager. Logging, host environment and
 * report-strategy settings are forwarded to their own modules. The instance id must be set before
 * TRecManager.init, which reads it back through getInstanceId and refuses to start while it is
 * empty. Methods taking a Context return an empty string or do nothing when it is null.
 */
package com.tencent.trec;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.trec.cloud.Credentials;
import com.tencent.trec.cloud.CloudManager;
import com.tencent.trec.cloud.CredentialsManager;
import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.common.storage.SPBase;
import com.tencent.trec.net.HostEnvSwitcher;
import com.tencent.trec.net.HttpConstants;
import com.tencent.trec.net.RequestSender;

public class TRecConfig {

    /**
     * Stays empty until setInstanceId gets a non-empty value; being static, one value is shared by
     * all callers in the process.
     */
    private static String instanceId = "";
    private static String secondaryId = "";
    private static String tertiaryId = "";

    public static void setInstanceId(final Context context, final String instanceId) {
        if (context == null) {
            return;
        }
        // A null or empty id is ignored, so any id set earlier stays in effect and SPBase.init
        // runs only for a non-empty id.
        if (!TextUtils.isEmpty(instanceId)) {
            TRecConfig.instanceId = instanceId;
            SPBase.init(instanceId);//初始化sp
        }
    }

    public static String getInstanceId(final Context context) {
        if (context == null) {
            return "";
        }
        // The Context is only checked for null; the returned id does not depend on which Context
        // is passed.
        return TRecConfig.instanceId;
    }

    public static String getGuid(final Context context) {
        if (context == null) {
            return "";
        }
        // May be empty before cloud init has produced a guid; TRecManager treats an empty guid as
        // a device that has not completed init.
        return CloudManager.getInstance(context).getGuid();
    }

    /**
     * 设置刷新credentials的监听
     *
     * @param onRefreshCredentialsListener 监听
     */
    public static void setOnRefreshCredentialsListener(
        final Credentials.OnRefreshCredentialsListener onRefreshCredentialsListener) {
        CredentialsManager.getInstance().setOnRefreshCredentialsListener(onRefreshCredentialsListener);
    }

    /**
     * 更新Credentials
     *
     * @param credentials credentials
     */
    public static void updateCredentials(Credentials credentials) {
        CredentialsManager.getInstance().updateCredentials(credentials);
    }

    /**
     * 获取credential
     */
    public static Credentials getCredentials() {
        return CredentialsManager.getInstance().getCredentials();
    }

    /**
     * 设置是否启用调试级别日志
     *
     * @param enable 是否启用
     */
    public static void enableDebug(final Context context, boolean enable) {
        TLogger.enableDebug(context, enable);
    }

    /**
     * 设置环境
     */
    public static void setEnvironment(HttpConstants.HostEnv env) {
        HostEnvSwitcher.setEnvironment(env);
    }

    /**
     * 设置上报策略
     */
    public static void setReportStrategy(int strategyType, int mode) {
        RequestSender.setReportStrategy(strategyType, mode);
    }
}
