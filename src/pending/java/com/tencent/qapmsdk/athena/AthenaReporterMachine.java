/*
 * Sets up and starts the Athena event pipeline from the breadcrumb plugin config. A lazily created
 * singleton's start() first turns the config into upload mode, interval and encryption settings in
 * BreadCrumbConfig statics. It then initializes EventCon with an anonymous provider and config,
 * pushes strategy, periods and any cached channels as fields, and starts it. Only the first
 * start() call does any work, and any Throwable along the way is logged rather than thrown.
 */
package com.tencent.qapmsdk.athena;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.qapmsdk.ConfigKey;
import com.tencent.qapmsdk.EventProvider;
import com.tencent.qapmsdk.AthenaConfig;
import com.tencent.qapmsdk.PluginRegistry;
import com.tencent.qapmsdk.MonitorConfig.BreadCrumbPluginConfig;
import com.tencent.qapmsdk.UploadFormat;
import com.tencent.qapmsdk.athena.eventcon.core.EventCon;
import com.tencent.qapmsdk.base.config.SDKConfig;
import com.tencent.qapmsdk.common.logger.Logger;

@Keep
public class AthenaReporterMachine {

    private static final String TAG = "QAPM_athena_AthenaReporterMachine";
    private static volatile AthenaReporterMachine reporterMachine;
    /**
     * Starts true only outside private mode and is ANDed with the plugin's encryptEnabled in
     * applyConfig, so either side can turn encryption off.
     */
    private boolean canEncrypt;
    private boolean isStart;

    private AthenaReporterMachine() {
        /*
          是否需要加密传输
         */
        canEncrypt = !SDKConfig.IS_PRIVATE_MODE;
        isStart = false;
    }

    private void applyConfig() {
        BreadCrumbPluginConfig config = (BreadCrumbPluginConfig) PluginRegistry.breadCrumbConfig;
        if (config.uploadFormat == UploadFormat.JSON) {
            // JSON format selects mode 2, anything else mode 1; EventCon.start schedules realtime
            // upload for 2 and cron upload for 1.
            BreadCrumbConfig.UPLOAD_MODE = 2;
        } else {
            BreadCrumbConfig.UPLOAD_MODE = 1;
        }
        //ms转分钟
        BreadCrumbConfig.UPLOAD_MIN_INTERVAL = config.uploadInterval / 60 / 1000;
        if (BreadCrumbConfig.UPLOAD_MIN_INTERVAL < 1) {
            BreadCrumbConfig.UPLOAD_MIN_INTERVAL = 1;
        }
        // Non-short-circuit & on two booleans; the result is the same as &&, and the config flag
        // is read either way.
        canEncrypt = canEncrypt & config.encryptEnabled;
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static AthenaReporterMachine getInstance() {
        if (null == reporterMachine) {
            synchronized (AthenaReporterMachine.class) {
                if (null == reporterMachine) {
                    reporterMachine = new AthenaReporterMachine();
                }
            }
        }
        return reporterMachine;
    }

    public void start() {
        if (isStart) {
            return;
        }
        // Set before the work runs, so if anything below throws, a later start() still returns
        // early and nothing is retried.
        isStart = true;
        try {
            applyConfig();

            // init must come before EventCon.start, which logs and returns while not initialized;
            // if BaseInfo.context is null, init returns early and the start call below does
            // nothing.
            EventCon.getInstance().init(new EventProvider() {
                @Override
                public String getIdentifier() {
                    return null;
                }
            }, new AthenaConfig() {
                @Override
                public boolean isLocalLogEnabled() {
                    return false;
                }

                @Override
                public int getMaxRetryCount() {
                    return 0;
                }

                @Override
                public String getServerAddress() {
                    return null;
                }

                @Override
                public boolean isDebugMode() {
                    return false;
                }

                @Override
                public boolean isEncryptEnabled() {
                    // Read each time it is called, so it reflects the value applyConfig produced.
                    return canEncrypt;
                }

                @Override
                public boolean isUploadEnabled() {
                    return true;
                }
            });

            // The explicit byte cast boxes a Byte, which EventCon.setField needs because it casts
            // the Object back to byte; a boxed Integer there would throw ClassCastException.
            EventCon.getInstance().setField(ConfigKey.UPLOAD_STRATEGY, (byte)BreadCrumbConfig.UPLOAD_MODE);
            //实时上报的最小周期(秒)
            EventCon.getInstance().setField(ConfigKey.UPLOAD_REALTIME_PERIOD, BreadCrumbConfig.UPLOAD_MIN_INTERVAL * 60);
            //定时上报的周期(分钟)
            EventCon.getInstance().setField(ConfigKey.UPLOAD_CRON_PERIOD, BreadCrumbConfig.UPLOAD_MIN_INTERVAL);
            // Empty channels are skipped, so an unset static never overwrites a channel already
            // held in EventConMeta.
            if (!TextUtils.isEmpty(BreadCrumbConfig.INSTALL_CHANNEL)) {
                EventCon.getInstance().setField(ConfigKey.APP_CHANNEL_INSTALL, BreadCrumbConfig.INSTALL_CHANNEL);
            }
            if (!TextUtils.isEmpty(BreadCrumbConfig.OPEN_CHANNEL)) {
                EventCon.getInstance().setField(ConfigKey.APP_CHANNEL_OPEN, BreadCrumbConfig.OPEN_CHANNEL);
            }
            if (!TextUtils.isEmpty(BreadCrumbConfig.INSTALL_CHANNEL)) {
                EventCon.getInstance().setField(ConfigKey.APP_CHANNEL_INSTALL, BreadCrumbConfig.INSTALL_CHANNEL);
            }
            if (!TextUtils.isEmpty(BreadCrumbConfig.OPEN_CHANNEL)) {
                EventCon.getInstance().setField(ConfigKey.APP_CHANNEL_OPEN, BreadCrumbConfig.OPEN_CHANNEL);
            }
            // Starts the cron or realtime schedule that matches the strategy set above.
            EventCon.getInstance().start();
        } catch (Throwable throwable) {
            // Also catches a ClassCastException if breadCrumbConfig is not a
            // BreadCrumbPluginConfig.
            Logger.INSTANCE.w(TAG, "start athena reporter failed, ", throwable.getMessage());
        }
    }
}
