/*
 * Lists the configuration keys as plain enum constants; nothing shown here attaches values or
 * behavior to them.
 */
package com.tencent.qapmsdk;

public enum ConfigKey {

    APP_ID,
    USER_ID,
    VERSION,
    BUILD_ID,

    ATHENA_HOST,
    APP,

    FLAG,
    LABEL,
    APP_CHANNEL_OPEN,
    APP_CHANNEL_INSTALL,
    UPLOAD_STRATEGY,
    UPLOAD_REALTIME_PERIOD,
    UPLOAD_CRON_PERIOD
}
