/*
 * Builds payment telemetry events and hands them to a lazily created ReportSink, linking the
 * events of one payment through a per-thread PaySession. reportSendReq opens the session on the
 * calling thread and emits pay_start. reportStep, reportLaunchSuccess and
 * reportLaunchFail/reportLaunchEvent then add pay_launch events to that session, and the last two
 * end it. reportBeforePayLaunch saves the session through PayStore under its prepay id, so
 * reportPayResp, which may run later and on any thread, can recover the trace id and start time.
 * Launch and step calls have effect only on the thread that called reportSendReq, because the
 * session lives in a ThreadLocal.
 */
package com.tencent.mm.opensdk.payreport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import json.JsonObject;

/**
 * Internal helper that assembles pay report events and emits them through the
 * lazily created report sink.
 */
public final class PayReport {

    private static final String TAG = "MicroMsg.SDK.PayReport";

    /** Holds transaction-scoped information shared by all events. */
    public static final class PaySession {
        String transactionId;
        String appId;
        String prepayId;
        String partnerId;
        String payType;     // pay / jointpay
        /**
         * Wall-clock start time; it is persisted by PayStore and later subtracted from the
         * response event's timestamp to give the end-to-end cost.
         */
        long startTimeMillis;
        /**
         * Monotonic start time from SystemClock, used only for launch costs within this process
         * through elapsedSinceStart.
         */
        long startElapsedMs;
        /**
         * Set by appendEvent the first time it emits for this session, so the synthetic pay_launch
         * start event goes out once per session.
         */
        boolean launchReported;

        private PaySession() {
        }
    }

    /**
     * Each thread sees only its own session, so a session started on one thread is invisible to
     * the others; the response path relies on PayStore instead of this field.
     */
    private static final ThreadLocal<PaySession> currentSession = new ThreadLocal<PaySession>();

    private static final Object lock = new Object();
    /**
     * Created on first use by getSink; volatile so the double-checked read outside the lock sees a
     * fully published instance.
     */
    private static volatile ReportSink sink;
    /**
     * When false, getSink returns null so nothing is emitted or flushed, and the entry points that
     * check it return at once.
     */
    private static volatile boolean enabled = true;

    private static volatile String appVersion;
    private static volatile String sdkVersionName;
    private static volatile String osVersion;
    /**
     * Zero means not yet read; getSdkInt fills it on first use.
     */
    private static volatile int sdkInt;

    /** Starts a session for pay and jointpay requests and reports pay_start. */
    public static void reportSendReq(Context context, String appId, BaseReq req) {
        try {
            if (!enabled) {
                return;
            }
            String payType = null;
            if (req == null) {
                return;
            }
            int type = req.getType();
            // Request type 5 becomes "pay" and 27 becomes "jointpay"; any other type removes this
            // thread's session, so later step or launch calls on the thread do nothing.
            if (type == 5) {
                payType = "pay";
            } else if (type == 27) {
                payType = "jointpay";
            }
            if (payType == null) {
                // not pay related, clear any stale session
                currentSession.remove();
                return;
            }

            cacheAppVersion(context);

            // The new session replaces any earlier one on this thread, so a repeated send gets a
            // fresh trace id and launchReported starts false again.
            PaySession session = new PaySession();
            session.transactionId = UUID.randomUUID().toString();
            session.appId = appId;
            session.payType = payType;
            session.startTimeMillis = System.currentTimeMillis();
            session.startElapsedMs = SystemClock.elapsedRealtime();
            // Prepay and partner ids come only from PayReq; for other request classes prepayId
            // stays null, and reportBeforePayLaunch then saves nothing.
            if (req instanceof PayReq) {
                PayReq pr = (PayReq) req;
                session.prepayId = pr.prepayId;
                session.partnerId = pr.partnerId;
            }
            currentSession.set(session);

            ReportEvent start = newEventFromSession(session);
            start.event = "pay_start";
            start.step = "start";
            start.outcome = "start";
            List<ReportEvent> batch = new ArrayList<ReportEvent>(1);
            batch.add(start);
            // This is the only emit in the class that passes true for payloadOnly; every other
            // call passes false.
            emitEvents(batch, true);
        } catch (Throwable e) {
            Log.w(TAG, "onSendReqEnter ex: " + e.getMessage());
        }
    }

    /** Saves the current session under its prepay id and flushes the sink. */
    public static void reportBeforePayLaunch(Context context) {
        try {
            // Returns quietly when reportSendReq did not run on this thread or the session has
            // already been ended.
            PaySession session = currentSession.get();
            if (session == null) {
                return;
            }
            // Without a prepay id nothing is saved, so the later response is reported under a new
            // random trace id.
            if (session.prepayId != null && session.prepayId.length() > 0) {
                PayStore.savePending(context, session.prepayId,
                        session.transactionId, session.startTimeMillis, session.partnerId);
            }
            flushSink();
        } catch (Throwable e) {
            Log.w(TAG, "onBeforePayLaunch ex: " + e.getMessage());
        }
    }

    /** Resolves the saved session for the prepay id, then reports the pay result. */
    public static void reportPayResp(final Context context, final String appId, final String payType,
            final String prepayId, final int errCode, final String errStr) {
        try {
            if (!enabled) {
                return;
            }
            // The lookup runs on PayStore's worker thread, so reportPayRespAsync normally runs
            // there too; it runs inline on the caller if the task cannot be submitted. The enabled
            // flag is checked only here.
            PayStore.resolvePending(context, prepayId, new PayStore.ResolveCallback() {
                @Override
                public void onResolved(PayStore.PendingPayInfo pendingInfo) {
                    reportPayRespAsync(context, appId, payType, prepayId, errCode, errStr, pendingInfo);
                }
            });
        } catch (Throwable e) {
            Log.w(TAG, "onPayResp ex: " + e.getMessage());
        }
    }

    /**
     * Emits two pay_resp events sharing one trace id: a start event, then a resp_received event
     * whose outcome comes from errCode. ERR_OK gives success, ERR_USER_CANCEL gives cancel with
     * reason user_cancel, and any other code gives fail with reason resp_fail and category
     * callback_rejected.
     */
    public static void reportPayRespAsync(Context context, String appId, String payType, String prepayId,
            int errCode, String errStr, PayStore.PendingPayInfo pendingInfo) {
        try {
            cacheAppVersion(context);
            String transactionId = pendingInfo != null ? pendingInfo.transactionId : null;
            long startTimeMillis = pendingInfo != null ? pendingInfo.startTimeMillis : 0L;
            // No saved mapping exists when there was no prepay id, the entry expired or was
            // already resolved, or the lookup failed; the events then get a random trace id that
            // does not match the pay_start event.
            if (transactionId == null || transactionId.length() <= 0) {
                transactionId = UUID.randomUUID().toString();
            }

            ReportEvent startEvent = newEvent(appId, payType,
                    prepayId, transactionId);
            startEvent.partnerId = pendingInfo != null ? pendingInfo.partnerId : null;
            startEvent.event = "pay_resp";
            startEvent.step = "start";
            startEvent.outcome = "start";

            ReportEvent respEvent = newEvent(appId, payType,
                    prepayId, transactionId);
            respEvent.partnerId = pendingInfo != null ? pendingInfo.partnerId : null;
            respEvent.event = "pay_resp";
            respEvent.step = "resp_received";
            respEvent.errCode = errCode;

            if (errCode == BaseResp.ErrCode.ERR_OK) {
                respEvent.outcome = "success";
                respEvent.result = "success";
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                respEvent.outcome = "cancel";
                respEvent.result = "cancel";
                respEvent.reason = "user_cancel";
            } else {
                respEvent.outcome = "fail";
                respEvent.result = "fail";
                respEvent.reason = "resp_fail";
                respEvent.reasonCategory = "callback_rejected";
            }

            // Example: a saved start of 1000 and an event timestamp of 4500 give costMs 3500
            // tagged e2e. The cost is skipped when no start time was saved (0) or when the wall
            // clock moved backwards and the difference is negative.
            if (startTimeMillis > 0) {
                long costMs = respEvent.elapsedMs - startTimeMillis;
                if (costMs >= 0) {
                    respEvent.costMs = costMs;
                    respEvent.costType = "e2e";
                }
            }
            if (errStr != null && errStr.length() > 0) {
                // Only the first 128 characters are kept; a 300-character message is cut to 128.
                Object payload = errStr.length() > 128
                        ? errStr.substring(0, 128) : errStr;
                JsonObject extra = new JsonObject();
                extra.putOpt("err_str", payload);
                respEvent.extraJson = extra;
            }

            List<ReportEvent> batch = new ArrayList<ReportEvent>(2);
            batch.add(startEvent);
            batch.add(respEvent);
            emitEvents(batch, false);
            flushSink();
        } catch (Throwable e) {
            Log.w(TAG, "buildAndEmitPayResp ex: " + e.getMessage());
        }
    }

    /** Reports a failed launch, drops the saved pending entry and ends the session. */
    public static void reportLaunchFail(Context context, String channel, String conn,
            String reason, String category) {
        // Passes removePending true, so the saved entry is dropped after the event is flushed.
        reportLaunchFailDetail(context, channel, conn, reason, category, true);
    }

    /** Reports a failed launch without touching the saved pending entry. */
    public static void reportLaunchEvent(String channel, String reason,
            String category) {
        // No context and no pending removal, but the finally block still ends this thread's
        // session.
        reportLaunchFailDetail(null, channel, null, reason, category, false);
    }

    private static void reportLaunchFailDetail(Context context, String channel, String conn,
            String reason, String category, boolean removePending) {
        try {
            PaySession session = currentSession.get();
            if (session == null) {
                return;
            }
            ReportEvent ev = newEventFromSession(session);
            ev.event = "pay_launch";
            ev.step = channel;
            ev.outcome = "fail";
            ev.channel = conn;
            ev.reason = reason;
            ev.reasonCategory = category;
            // Launch cost uses the monotonic clock, so wall-clock changes during the launch do not
            // affect it.
            ev.costMs = elapsedSinceStart(session);
            ev.costType = "launch";
            appendEvent(session, ev);
            flushSink();
            // Removal runs after the flush; RemovePendingTask deletes the entry only if it still
            // holds this session's transaction id.
            if (removePending && session.prepayId != null && session.prepayId.length() > 0) {
                PayStore.removePending(context, session.prepayId, session.transactionId);
            }
        } catch (Throwable e) {
            Log.w(TAG, "onLaunchFail ex: " + e.getMessage());
        } finally {
            // The session is removed even when it was already null or the report threw, so one
            // failed launch never leaks into the next request on this thread.
            currentSession.remove();
        }
    }

    /** Success path uses the specific launch channel and finishes the current session. */
    public static void reportLaunchSuccess(String channel, String conn) {
        try {
            PaySession session = currentSession.get();
            if (session == null) {
                return;
            }
            ReportEvent ev = newEventFromSession(session);
            ev.event = "pay_launch";
            ev.step = channel;
            ev.outcome = "success";
            ev.channel = conn;
            ev.costMs = elapsedSinceStart(session);
            ev.costType = "launch";
            appendEvent(session, ev);
            flushSink();
        } catch (Throwable e) {
            Log.w(TAG, "onLaunchSuccess ex: " + e.getMessage());
        } finally {
            // As on the failure path, the session ends whether or not the report succeeded.
            currentSession.remove();
        }
    }

    public static void reportStep(String step) {
        // The result "pass" is classified as info by classifyStep.
        reportStep(step, "pass", null);
    }

    /**
     * Steps neither end the session nor flush the sink; they rely on a later launch, resp or
     * before-launch call to flush.
     */
    public static void reportStep(String step, String result, JsonObject extra) {
        try {
            PaySession session = currentSession.get();
            if (session == null) {
                return;
            }
            ReportEvent ev = newEventFromSession(session);
            ev.event = "pay_launch";
            ev.step = step;
            ev.outcome = classifyStep(result);
            if (extra != null) {
                ev.extraJson = extra;
            }
            appendEvent(session, ev);
        } catch (Throwable e) {
            Log.w(TAG, "onStep ex: " + e.getMessage());
        }
    }

    public static void clear() {
        currentSession.remove();
    }

    // ---------------- helpers ----------------

    private static String classifyStep(String result) {
        // Only "fail" and "degrade" keep their own outcome; anything else, including null and
        // "pass", becomes "info".
        if ("fail".equals(result)) {
            return "fail";
        }
        if ("degrade".equals(result)) {
            return "degrade";
        }
        return "info";
    }

    private static long elapsedSinceStart(PaySession session) {
        // Clamped at zero so the reported launch cost is never negative.
        long cost = SystemClock.elapsedRealtime() - session.startElapsedMs;
        return cost >= 0 ? cost : 0L;
    }

    /**
     * The first launch-related event of a session is preceded by a synthetic pay_launch start
     * event in the same batch. For example, reportStep followed by reportLaunchSuccess sends
     * [start, step] and then [success].
     */
    private static void appendEvent(PaySession session, ReportEvent ev) {
        List<ReportEvent> batch = new ArrayList<ReportEvent>(2);
        if (!session.launchReported) {
            session.launchReported = true;
            ReportEvent start = newEventFromSession(session);
            start.event = "pay_launch";
            start.step = "start";
            start.outcome = "start";
            batch.add(start);
        }
        batch.add(ev);
        emitEvents(batch, false);
    }

    /**
     * Double-checked locking: the volatile field is read once into a local, and the lock is taken
     * only while no sink exists yet. Returns null while reporting is disabled.
     */
    private static ReportSink getSink() {
        if (!enabled) {
            return null;
        }
        ReportSink local = sink;
        if (local == null) {
            synchronized (lock) {
                local = sink;
                if (local == null) {
                    local = new PayReporter();
                    sink = local;
                }
            }
        }
        return local;
    }

    private static void emitEvents(List<ReportEvent> events, boolean payloadOnly) {
        ReportSink local = getSink();
        // An empty batch is not forwarded, and exceptions thrown by the sink are only logged.
        if (local == null || events.isEmpty()) {
            return;
        }
        try {
            local.report(events, payloadOnly);
        } catch (Throwable e) {
            Log.w(TAG, "emit ex: " + e.getMessage());
        }
    }

    private static void flushSink() {
        ReportSink local = getSink();
        if (local == null) {
            return;
        }
        try {
            local.flush();
        } catch (Throwable e) {
            Log.w(TAG, "flush ex: " + e.getMessage());
        }
    }

    /**
     * Used on the response path, where there is no session; callers set partnerId themselves.
     * elapsedMs holds wall-clock milliseconds, which the e2e cost relies on.
     */
    private static ReportEvent newEvent(String appId, String payType,
            String prepayId, String transactionId) {
        ReportEvent payload = new ReportEvent();
        payload.platform = "android";
        payload.sdkName = "opensdk";
        payload.traceId = transactionId;
        payload.appId = appId;
        payload.prepayId = prepayId;
        payload.command = payType;
        payload.elapsedMs = System.currentTimeMillis();
        payload.deviceModel = getSdkVersionName();
        payload.wechatVersion = appVersion;
        payload.bundleId = getOsVersion();
        payload.osApi = getSdkInt();
        return payload;
    }

    /**
     * Copies the session's ids, so every event of one session shares traceId, appId, prepayId,
     * partnerId and command.
     */
    private static ReportEvent newEventFromSession(PaySession session) {
        ReportEvent payload = new ReportEvent();
        payload.platform = "android";
        payload.sdkName = "opensdk";
        payload.traceId = session.transactionId;
        payload.appId = session.appId;
        payload.prepayId = session.prepayId;
        payload.partnerId = session.partnerId;
        payload.command = session.payType;
        payload.elapsedMs = System.currentTimeMillis();
        payload.deviceModel = getSdkVersionName();
        payload.wechatVersion = appVersion;
        payload.bundleId = getOsVersion();
        payload.osApi = getSdkInt();
        return payload;
    }

    /**
     * The first call with a context caches the result. A missing package or any error caches an
     * empty string that is never retried, while a null context leaves the cache unset so a later
     * call tries again.
     */
    private static void cacheAppVersion(Context context) {
        if (appVersion == null && context != null) {
            String version = "";
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    PackageInfo info = packageManager.getPackageInfo("com.tencent.mm", 0);
                    if (info != null && info.versionName != null) {
                        version = info.versionName;
                    }
                }
            } catch (Throwable ignored) {
            }
            appVersion = version;
        }
    }

    private static int getSdkInt() {
        int current = sdkInt;
        // A failed read caches -1, so the lookup is attempted only once.
        if (current == 0) {
            current = -1;
            try {
                current = Build.VERSION.SDK_INT;
            } catch (Throwable ignored) {
            }
            sdkInt = current;
        }
        return current;
    }

    private static String getSdkVersionName() {
        String version = sdkVersionName;
        if (version == null) {
            // A fixed string, cached on first use.
            version = "android 6.8.40";
            sdkVersionName = version;
        }
        return version;
    }

    private static String getOsVersion() {
        String version = osVersion;
        if (version == null) {
            String release = "";
            try {
                // Falls back to an empty string if reading the release name throws.
                release = Build.VERSION.RELEASE;
            } catch (Throwable ignored) {
            }
            version = release;
            osVersion = version;
        }
        return version;
    }

}
