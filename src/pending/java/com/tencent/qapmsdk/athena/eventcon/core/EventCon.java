/*
 * Holds upload settings and routes tracked events to UploadScheduler as Android Messages. Callers
 * set fields, then call init with a provider and config, then start. start schedules cron upload
 * for strategy 1 or realtime upload for 2 or 3, and does so only once. reportEvent works only
 * after start and sends each event as a realtime message (what 1004) or a queued cron message
 * (what 1003). Other methods post a flush (1007) or trigger uploads when the breadcrumb config
 * enables problem hits. The initialized and started flags are plain fields with no locking.
 */
package com.tencent.qapmsdk.athena.eventcon.core;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.qapmsdk.AthenaConfig;
import com.tencent.qapmsdk.BucketList;
import com.tencent.qapmsdk.CronUploadScheduler;
import com.tencent.qapmsdk.EventProvider;
import com.tencent.qapmsdk.EventStore;
import com.tencent.qapmsdk.MonitorConfig.BreadCrumbPluginConfig;
import com.tencent.qapmsdk.ConfigKey;
import com.tencent.qapmsdk.PluginRegistry;
import com.tencent.qapmsdk.SessionManager;
import com.tencent.qapmsdk.TrackEvent;
import com.tencent.qapmsdk.UploadPolicy;
import com.tencent.qapmsdk.UploadScheduler;
import com.tencent.qapmsdk.athena.eventcon.enums.UploadStrategy;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.common.util.ProcessUtil;

import java.util.HashMap;
import java.util.Map;

public class EventCon {

    public static volatile EventCon instance;

    /**
     * 1 means cron and 2 or 3 mean realtime, as start() reads them; defaults apply until setField
     * changes them.
     */
    public byte uploadStrategy = 1;
    /**
     * Set by AthenaReporterMachine in seconds; uploadCronPeriod is set in minutes.
     */
    public int uploadRealtimePeriod = 60;
    public int uploadCronPeriod = 60;
    public boolean initialized = false;
    public boolean started = false;
    /**
     * Merged into every reported event; nothing shown here fills it.
     */
    public Map<String, String> attributes;

    public Context context;

    public static EventCon getInstance() {
        if (null == instance) {
            synchronized (EventCon.class) {
                if (null == instance) {
                    instance = new EventCon();
                }
            }
        }
        return instance;
    }

    public EventCon() {
        attributes = new HashMap<>();
        // context is captured only if BaseInfo.context exists when the singleton is built, and
        // otherwise stays null.
        if (null != BaseInfo.context) {
            context = BaseInfo.context.getApplicationContext();
        }
    }

    public void setField(ConfigKey field, Object value) {

        // Any non-String value becomes "unknown", so a non-String channel is stored as "unknown";
        // the map forms are null unless the value is a map, and EventConMeta's label and flag
        // setters return on null.
        String val = value instanceof String ? (String) value : "unknown";
        HashMap hashMapVal = value instanceof HashMap ? (HashMap) value : null;
        Map mapVal = value instanceof Map ? (Map) value : null;

        switch (field) {
            case UPLOAD_STRATEGY:
                // Casting the Object to byte needs a boxed Byte; an Integer throws
                // ClassCastException.
                uploadStrategy = (byte) value;
                break;
            case UPLOAD_REALTIME_PERIOD:
                // A non-Integer value falls back to 60, e.g. a Long 120L gives 60.
                uploadRealtimePeriod = value instanceof Integer ? (int) value : 60;
                Logger.INSTANCE.d("QAPM_athena_EventCon", "uploadRealtimePeriod is " + uploadRealtimePeriod);
                break;
            case UPLOAD_CRON_PERIOD:
                uploadCronPeriod = value instanceof Integer ? (int) value : 60;
                Logger.INSTANCE.d("QAPM_athena_EventCon", "uploadCronFilePeriod is " + uploadCronPeriod);
                break;
            case APP_CHANNEL_INSTALL:
                EventConMeta.getInstance().setInstallChannel(val);
                break;
            case APP_CHANNEL_OPEN:
                EventConMeta.getInstance().setOpenChannel(val);
                break;
            case LABEL:
                EventConMeta.getInstance().setLabel(hashMapVal);
                break;
            case FLAG:
                EventConMeta.getInstance().setFlag(hashMapVal);
                break;
            case APP:
                EventConMeta.getInstance().addAppAttributes(mapVal);
                break;
            // Other ConfigKey values are logged and ignored.
            default:
                Logger.INSTANCE.w("QAPM_athena_EventCon", "EventCon can not found the Field：" + field);
                break;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void clearMeta() {
        EventConMeta.getInstance().clearBuckets();
    }

    public String getBucketKeys() {
        BucketList map = EventConMeta.getInstance().getBuckets();
        if (map == null) {
            return "";
        }
        // E.g. keys {"bucket:a", "bucket:b"} give "bucket:a;bucket:b" in the key set's order; an
        // empty set gives "".
        String result = TextUtils.join(";", map.keySet());
        return result;
    }

    public int getUploadCronPeriod() {
        return uploadCronPeriod;
    }

    public int getUploadRealtimePeriod() {
        return uploadRealtimePeriod;
    }

    public void init(EventProvider implement, AthenaConfig config) {
        // Only the first successful init counts; later calls with a different provider or config
        // are ignored.
        if (initialized) {
            return;
        }
        Logger.INSTANCE.i("QAPM_athena_EventCon", "EventCon init!");

        // Returns without setting initialized, so init can be called again once a context exists.
        if (null == BaseInfo.context) {
            Logger.INSTANCE.e("QAPM_athena_EventCon", "EventCon init failed app context is null!");
            return;
        }

        EventStore.setEventProvider(implement);
        UploadPolicy.setConfig(config);

        // Reads the strategy as it stands when init runs; setting UPLOAD_STRATEGY later does not
        // revisit this choice. A null config disables local logging.
        if (uploadStrategy != 2) {
            SessionManager.getInstance().setLocalLogEnabled(null != config && config.isLocalLogEnabled());
        }
        initialized = true;
    }

    public void start() {

        if (!initialized) {
            Logger.INSTANCE.e("QAPM_athena_EventCon", "EventCon is not init!");
            return;
        }

        Logger.INSTANCE.i("QAPM_athena_EventCon", "EventCon start!");

        // The started guard ensures the schedule is set up only once per instance.
        if (!started) {

            started = true;

            if (1 == uploadStrategy) {
                //初始化定时上报，首次设定时长
                scheduleCronUpload(context, UploadPolicy.getCronPeriodMinutes() * 60);
            } else if (2 == uploadStrategy ||
                3 == uploadStrategy) {
                // Any other strategy value schedules nothing, but started stays true.
                scheduleRealtimeUpload(uploadRealtimePeriod);
            }
        }
    }

    //发送事件到实时上报模块，并检查是否满足阈值条件
    public void reportEvent(final TrackEvent evt, boolean thresholdFlag, boolean checkLog) {

        if (!started) {
            Logger.INSTANCE.e("QAPM_athena_EventCon", "EventCon is not start!");
            return;
        }

        // Shared attributes are added to the event before it is dispatched.
        if (attributes != null && attributes.size() > 0) {
            evt.putAttributes(attributes);
        }

        // checkLog sends the event through the realtime path whatever the strategy, as does a
        // realtime strategy for every event. Otherwise, under cron, the event is queued.
        if (checkLog || !UploadStrategy.isCronUpload(uploadStrategy)) {
            sendRealtimeEvent(evt);
            //满足阈值，立即唤起上报
            if (thresholdFlag) {
                Message msg = Message.obtain();
                msg.what = 1002;
                msg.arg1 = 0;
                UploadScheduler.getInstance().sendMessage(msg);
            }
        } else if (UploadStrategy.isCronUpload(uploadStrategy)) {
            // The cron path carries the threshold in the message itself, as arg1 1 or 0.
            sendEventMessage(evt, thresholdFlag);
        }
    }

    public void flush() {
        Message msg = Message.obtain();
        msg.what = 1007;
        UploadScheduler.getInstance().sendMessage(msg);
    }

    @Keep
    public void onJsError() {

        boolean isOpeningProblem = ((BreadCrumbPluginConfig) PluginRegistry.breadCrumbConfig).isHitProblem();
        if (isOpeningProblem) {
            // Uploads only when problem hits are enabled in the breadcrumb config.
            UploadScheduler.getInstance().triggerUpload(true);
        }
    }

    @Keep
    public void onLagHappend() {

        BreadCrumbPluginConfig config = (BreadCrumbPluginConfig) PluginRegistry.breadCrumbConfig;
        boolean isOpeningProblem = config.isHitProblem();
        boolean isHitLag = config.isLagHit();
        // Both problem hits and lag hits must be enabled.
        if (isOpeningProblem && isHitLag) {
            UploadScheduler.getInstance().triggerUpload(true);
        }
    }

    public void uploadIfNeeded() {
        if (UploadStrategy.isCronUpload(uploadStrategy)) {
            boolean isOpeningProblem = ((BreadCrumbPluginConfig) PluginRegistry.breadCrumbConfig).isHitProblem();
            // Does nothing unless the strategy is cron; passes the inverse of the problem-hit
            // setting to triggerUpload.
            UploadScheduler.getInstance().triggerUpload(!isOpeningProblem);
        }
    }

    public void addBucket(String bucket) {
        EventConMeta.getInstance().addBucket(bucket);
    }

    public void removeBucket(String bucket) {
        EventConMeta.getInstance().removeBucket(bucket);
    }

    public final void scheduleCronUpload(Context context, int repeatPeriod) {
        // The cron schedule is set up only in the main process.
        if (ProcessUtil.isMainProcess(context)) {
            CronUploadScheduler.getInstance().scheduleCron(repeatPeriod);
        }
    }

    public final void scheduleRealtimeUpload(int period) {
        CronUploadScheduler.getInstance().scheduleRealtime(period);
    }

    public void sendRealtimeEvent(TrackEvent evt) {

        Message msg = Message.obtain();
        msg.what = 1004;
        msg.obj = evt;
        UploadScheduler.getInstance().sendMessage(msg);
    }

    public void sendEventMessage(TrackEvent evt, boolean thresholdFlag) {

        Message msg = Message.obtain();
        msg.what = 1003;
        msg.obj = evt;
        msg.arg1 = thresholdFlag ? 1 : 0;

        UploadScheduler.getInstance().sendMessage(msg);
    }
}
