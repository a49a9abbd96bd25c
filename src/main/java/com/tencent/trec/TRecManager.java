/*
 * Lifecycle gate and facade for the SDK. init wires up crash info, core setup, cloud init and the
 * request sender, and each request method first passes checkInitStatus. State lives in two static
 * flags: initialized, changed through setInitStatus, and stopped, loaded from cached storage on
 * the first getTrecStatus call and written back by setStopStatus, so a stop persists. Stopped
 * outranks initialized, so once stopped, checked requests fail with code 100000001 until
 * setStopStatus(false) clears the flag. Request methods given no callback substitute a logging one
 * or pass the null on.
 */
package com.tencent.trec;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.trec.core.SdkInitializer;
import com.tencent.trec.core.StopHandler;
import com.tencent.trec.report.DeviceRegistrar;
import com.tencent.trec.behavior.BehaviorEntity;
import com.tencent.trec.bugly.BuglyHelper;
import com.tencent.trec.cloud.CloudManager;
import com.tencent.trec.cloud.CloudResponseEntity;
import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.common.storage.CacheHelper;
import com.tencent.trec.common.storage.SPBase;
import com.tencent.trec.net.RequestSender;
import com.tencent.trec.net.ResponseEntity;
import com.tencent.trec.recommend.RecRequestEntity;
import com.tencent.trec.recommend.RecResponseEntity;
import com.tencent.trec.recommend.RecommendRequester;
import com.tencent.trec.recommend.StopResponseEntity;
import com.tencent.trec.recommend.VideoPlayInfoRequest;
import com.tencent.trec.userid.UserIdRequest;

import java.util.concurrent.atomic.AtomicBoolean;

public class TRecManager {

    /**
     * init reads this to skip repeat calls, and setStopStatus clears it when stopping.
     */
    private static volatile AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Tri-state: null means not yet read from storage; after the first getTrecStatus it holds the
     * cached value, which setStopStatus keeps in step with storage.
     */
    private static volatile Boolean stopped = null;//只在首次为null时读取sp

    /**
     * Stopped is tested before initialized, so a stopped SDK reports -1 even while the init flag
     * is still true; otherwise it reports 1 when initialized and 0 when not.
     */
    public static int getTrecStatus(final Context context) {
        if (stopped == null) {
            stopped = CacheHelper.get(context, SPBase.KeyTRecStatus());
        }
        if (stopped) {
            return TRecConstants.TREC_STATUS_STOPPED;
        }
        return initialized.get() ? TRecConstants.TREC_STATUS_INIT : TRecConstants.TREC_STATUS_DEFAULT;
    }

    /**
     * Returns true only for status INIT. Failures go to the callback as -1 for a null Context, or
     * 100000001 for both stopped and not-initialized, where only the message differs.
     */
    public static boolean checkInitStatus(final Context context, TRecIOperateCallback callback) {
        if (context == null) {
            TLogger.w("TRecManager", "Context null!");
            if (callback != null) {
                callback.onFailure(-1, "context null");
            }
            return false;
        }
        int status = getTrecStatus(context);
        if (status == TRecConstants.TREC_STATUS_STOPPED) {
            TLogger.w("TRecManager", "TRec stopped, do not send request");
            if (callback != null) {
                callback.onFailure(100000001, "TRec stopped, do not send request");
            }
            return false;
        }
        if (status == TRecConstants.TREC_STATUS_DEFAULT) {
            TLogger.w("TRecManager", "Not init. Please call TrecManager.init() first.");
            if (callback != null) {
                callback.onFailure(100000001, "Not init. Please call TrecManager.init() first.");
            }
            return false;
        }
        return true;
    }

    public static void setInitStatus(boolean initFlag) {
        // Writes only when the value differs from the current one.
        if (TRecManager.initialized.get() != initFlag) {
            TRecManager.initialized.set(initFlag);
        }
    }

    public static void setStopStatus(final Context context, boolean stopFlag) {
        // Expects stopped to be loaded already by getTrecStatus, since it is unboxed here; storage
        // is written only when the flag changes.
        if (TRecManager.stopped.booleanValue() != stopFlag) {
            TRecManager.stopped = stopFlag;
            CacheHelper.set(context, SPBase.KeyTRecStatus().set(stopFlag));//粘滞式
        }
        // Stopping also clears the init flag, so a later init runs the full setup again rather
        // than short-circuiting, and the device registrar and stop handler are told to halt.
        if (stopFlag) {
            setInitStatus(false);
            //通知各个模块内部停止
            DeviceRegistrar.stop();
            StopHandler.stop();
        }
    }

    /**
     * 初始化
     */
    public static void init(final Context context, final TRecIOperateCallback callback) {
        if (context == null) {
            TLogger.w("TRecManager", "Context null!");
            if (callback != null) {
                callback.onFailure(-1, "context null");
            }
            return;
        }
        // Later steps use the application Context when there is one, falling back to the passed
        // Context if getApplicationContext returns null.
        Context appContext = context;
        if (context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }

        // A repeat call reports success with the current guid instead of failing, so init can be
        // called more than once.
        if (initialized.get()) {
            TLogger.w("TRecManager", "Already init, do not init for multiple times.");
            if (callback != null) {
                callback.onSuccess(new CloudResponseEntity(TRecConfig.getGuid(appContext)));
            }
            return;
        }

        // The id must have been set through TRecConfig.setInstanceId; without it, init returns
        // before any module is touched.
        String instanceId = TRecConfig.getInstanceId(appContext);
        if (TextUtils.isEmpty(instanceId)) {
            TLogger.w("TRecManager", "Empty TREC instanceId. Please get instanceId from cloud platform and set it by TrecConfig.setInstanceId() first.");
            if (callback != null) {
                callback.onFailure(-1, "Empty TREC instanceId. Please get instanceId from cloud platform and set it by TrecConfig.setInstanceId() first.");
            }
            return;
        }

        // Order of steps: crash info, SDK core, then cloud init with the caller's callback, then
        // the sender with the instance id. Any throw is logged and reported to the callback as a
        // failure.
        try {
            BuglyHelper.initBuglyInfo(appContext);
            SdkInitializer.init(appContext);

            // On the normal path, success or failure is reported to the caller by cloud init
            // rather than by this method.
            CloudManager.getInstance(appContext).init(callback);

            RequestSender.getInstance(appContext).setInstanceId(instanceId);//初始化sender

            RequestSender.start(appContext, 100, false);

            // With a guid already stored, device registration starts at once; with none, this
            // method skips it.
            if (!TextUtils.isEmpty(TRecConfig.getGuid(appContext))) {
                //已有guid时直接启动
                DeviceRegistrar.start(appContext);
            }
        } catch (Throwable e) {
            TLogger.e("TRecManager", "init error: ", e);
            if (callback != null) {
                callback.onFailure(-1, "init error: " + e.toString());
            }
        }
    }

    /**
     * 停止TRec服务
     *
     * @param context 上下文
     * @param callback 回调
     */
    public static void stop(final Context context, TRecIOperateCallback callback) {
        // Delegates with an empty module and modType 0.
        stop(context, "", 0, callback);
    }

    /**
     * 停止TRec服务
     *
     * @param context 上下文
     * @param module 模块值
     * @param modType 模板类型
     * @param callback 回调
     */
    public static void stop(final Context context, final String module, final int modType, TRecIOperateCallback callback) {
        if (context == null) {
            TLogger.w("TRecManager", "Context null!");
            if (callback != null) {
                callback.onFailure(-1, "context null");
            }
            return;
        }

        // Stop needs an instance id too, and reports its absence with code 100001003 rather than
        // the -1 that init uses.
        if (TextUtils.isEmpty(TRecConfig.getInstanceId(context))) {
            TLogger.w("TRecManager", "Empty TREC instanceId. Please get instanceId from cloud platform and set it by TrecConfig.setInstanceId() first.");
            if (callback != null) {
                callback.onFailure(100001003, "Empty TREC instanceId. Please get instanceId from cloud platform and set it by TrecConfig.setInstanceId() first.");
            }
            return;
        }

        // An already-stopped SDK and, below, a device with no guid both count as success with a
        // StopResponseEntity holding null, so a repeated stop still reports success.
        if (getTrecStatus(context) == TRecConstants.TREC_STATUS_STOPPED) {
            TLogger.w("TRecManager", "Already stop, do not stop for multiple times.");
            if (callback != null) {
                callback.onSuccess(new StopResponseEntity(null));
            }
            return;
        }

        // An empty guid means this device never got one from cloud init, so no stop request is
        // sent.
        if (TextUtils.isEmpty(TRecConfig.getGuid(context))) {
            TLogger.w("TRecManager", "New device not init, no need to stop");
            if (callback != null) {
                callback.onSuccess(new StopResponseEntity(null));
            }
            return;
        }

        // Unlike the other requests, stop does not require INIT status; it needs only an instance
        // id and a guid.
        RecommendRequester.stop(context, module, modType, callback);
    }

    /**
     * 请拉取资讯类或短视频类的资料
     */
    public static void pullMaterial(final Context context, final RecRequestEntity request, TRecIOperateCallback callback) {
        if (!checkInitStatus(context, callback)) {
            return;
        }
        // A null callback is replaced by one that logs the data size after casting to
        // RecResponseEntity, or logs the failure; errors in that logging are caught.
        RecommendRequester.requestRecommend(context, request, false, callback == null ? new TRecIOperateCallback() {
            @Override
            public void onSuccess(ResponseEntity entity) {
                try {
                    TLogger.w("TRecManager", "recommend data size: " + ((RecResponseEntity) entity).getData().size());
                } catch (Throwable e) {
                    TLogger.w("TRecManager", "handle recommend data error: " + e.toString());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                TLogger.w("TRecManager", "requestRecommend failed, code: " + code + ", msg: " + msg);
            }
        } : callback);
    }

    /**
     * 获取短视频播放地址
     *
     * @param context 上下文
     * @param videoId 视频ID
     * @param iOperateCallback 回调
     */
    public static void getVideoPlayInfo(final Context context, final String videoId, TRecIOperateCallback iOperateCallback) {
        if (!checkInitStatus(context, iOperateCallback)) {
            return;
        }

        // A null callback first goes through the status check without notice, then ends here,
        // since the play info would have nowhere to go.
        if (iOperateCallback == null) {
            TLogger.w("TRecManager", "getVideoPlayInfo invalid callback");
            return;
        }

        VideoPlayInfoRequest request = new VideoPlayInfoRequest(context);
        request.videoId = videoId;
        RecommendRequester.getVideoPlayInfo(context, request, iOperateCallback);
    }

    /**
     * 上报行为信息
     */
    public static void behaviorReport(final Context context, BehaviorEntity behaviorEntity) {
        // With no callback, a failed status check is only logged and the behavior report is
        // dropped.
        if (!checkInitStatus(context, null)) {
            return;
        }
        RequestSender.sendBehavior(context, behaviorEntity);
    }

    /**
     * 多种用户ID绑定
     *
     * @param context 上下文
     * @param request 用户ID绑定请求
     */
    public static void bindUserId(final Context context, UserIdRequest request, TRecIOperateCallback callback) {
        if (!checkInitStatus(context, callback)) {
            return;
        }
        // The callback is passed on as given, possibly null; no logging substitute is made here.
        RecommendRequester.bindUserId(context, request, callback);
    }
}
