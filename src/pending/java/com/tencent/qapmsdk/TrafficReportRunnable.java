/*
 * Drains the HTTP and socket record queues held by SocketReporter into one JSON payload and sends
 * it through ReportClient. It also uploads payloads cached on disk under an "http" folder, one
 * file at a time. run() first starts a cached upload if SocketReporter flags a cache and none is
 * in flight, then reports pending records, then clears SocketReporter.running. A failed live send
 * writes its payload into the cache folder, and a successful one starts a cached upload, so the
 * two paths feed each other. One process-wide instance is shared through getInstance, and its
 * reporting flag marks a cached upload in flight.
 */
package com.tencent.qapmsdk;

import android.text.TextUtils;

import com.tencent.qapmsdk.Json.JsonArray;
import com.tencent.qapmsdk.Json.JsonObject;
import com.tencent.qapmsdk.base.config.SDKConfig;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.impl.instrumentation.grpc.QAPMGrpcRequestMeta;
import com.tencent.qapmsdk.socket.model.HttpEvent;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import org.json.JSONException;

public class TrafficReportRunnable implements Runnable {

    /**
     * Volatile so that the double-checked creation in getInstance(String) publishes a fully built
     * object to other threads.
     */
    public static volatile TrafficReportRunnable instance;

    /**
     * True while a cached file upload is in flight; it is cleared when that upload ends, fails or
     * finds nothing to send. run() and the live-send success callback start no new cached upload
     * while it is set.
     */
    public boolean reporting = false;

    /**
     * Set only by the first getInstance(String) call that finds it null; keys passed by later
     * calls are ignored.
     */
    public String reportKey = null;

    /**
     * Keys the instance by the current process name when the app context is known, otherwise by
     * "default".
     */
    public static TrafficReportRunnable getInstance() {
        if (BaseInfo.app != null) {
            String processName = ProcessNameResolver.resolve(BaseInfo.app);
            return getInstance(processName);
        } else {
            return getInstance("default");
        }
    }

    /**
     * Creates the instance under a class lock, with a second null check, so concurrent first calls
     * build only one object.
     */
    public static TrafficReportRunnable getInstance(String key) {
        if (instance == null) {
            synchronized (TrafficReportRunnable.class) {
                if (instance == null) {
                    instance = new TrafficReportRunnable();
                }
            }
        }
        if (instance.reportKey == null) {
            instance.reportKey = key;
        }
        return instance;
    }

    /**
     * Folder for payloads that could not be sent live; it stays null when the cache root is empty.
     */
    public String cacheDir;
    public File cacheDirFile;

    public TrafficReportRunnable() {
        // Returns early without a cache folder when StreamUtils gives no cache root, leaving
        // cacheDir and cacheDirFile null.
        if (TextUtils.isEmpty(StreamUtils.getCacheRoot())) {
            return;
        }
        // For a cache root r this gives r/http on Android.
        cacheDir = StreamUtils.getCacheRoot() + File.separator + "http";
        cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists()) {
            // mkdirs also creates any missing parent folders; its result is not checked.
            cacheDirFile.mkdirs();
        }
    }

    @Override
    public void run() {
        // Clears hasCache before uploading so the flag is consumed once. While reporting is true,
        // a cached upload is already in flight and the flag stays set for a later run.
        if (SocketReporter.hasCache && !reporting) {
            SocketReporter.hasCache = false;
            uploadCachedFiles();
        }
        reportPendingRecords();
        // Cleared after both steps have returned; sends they started may still be waiting on their
        // callbacks.
        SocketReporter.running = false;
    }

    /**
     * An HTTP record needs a non-empty host that is not in the ignored-host set; null records are
     * dropped.
     */
    public final boolean isHttpRecordValid(SocketInfo socketInfo) {
        return socketInfo != null &&
                !TextUtils.isEmpty(socketInfo.host) &&
                !IgnoredHostRegistry.ignoredHosts.contains(socketInfo.host);
    }

    /**
     * A socket record needs a URL and a protocol name. Unlike an HTTP record, its host may be
     * empty, but it still must not be in the ignored-host set.
     */
    public final boolean isSocketRecordValid(SocketInfo socketInfo) {
        return socketInfo != null &&
                !TextUtils.isEmpty(socketInfo.url) &&
                !TextUtils.isEmpty(socketInfo.protocolName) &&
                !IgnoredHostRegistry.ignoredHosts.contains(socketInfo.host);
    }

    /**
     * Sends only the first file listed in the cache folder. Later files wait for another trigger,
     * such as a later run() or a successful live send.
     */
    public final void uploadCachedFiles() {
        if (!cacheDirFile.exists() || !cacheDirFile.isDirectory()) {
            reporting = false;
            return;
        }
        // listFiles gives null on an I/O error and returns files in no guaranteed order, so the
        // file taken first is not necessarily the oldest.
        File[] files = cacheDirFile.listFiles();
        if (files != null && files.length != 0) {
            reporting = true;
            final File file = files[0];
            // Files that ReportFileHelper rejects are deleted, and the method recurses onto the
            // next listed file. For example, with a rejected file a and a valid file b, a is
            // deleted and b is sent in the same call.
            if (!ReportFileHelper.isFileValid(file)) {
                file.delete();
                uploadCachedFiles();
                Logger.INSTANCE.w("QAPM_Impl_TrafficReportRunnable", "report ", file.getName() + " more time but all failed, delete it");
                return;
            }
            try {
                String content = StreamUtils.readFile(file.getAbsolutePath());
                JsonObject jsonObject = new JsonObject(content);
                // Wraps the file's JSON unchanged in the same report shape used for live sends,
                // under the current user id.
                ReportData reportData = new ReportData(0, "Http", true, 1, 1, jsonObject, true, false, BaseInfo.userMeta.userId);
                reportData.setCompressed(false);
                reportData.setImmediate(true);
                // The file is deleted only in the success callback; on failure it is handed to
                // ReportFileHelper.keepForRetry instead.
                ReportClient.client.send(reportData, new NetworkCallbacks.Listener() {

                    @Override
                    public void onSuccess(int idc, int code) {
                        file.delete();
                        reporting = false;
                        // reporting is cleared before this call, so by the time
                        // SocketReporter.flushPending runs, the flag already shows no upload in
                        // flight.
                        SocketReporter.getInstance().flushPending();
                    }

                    @Override
                    public void onFailure(int idc, String errMsg, int code) {
                        // reporting is cleared after a failure, so a later run() or live-report
                        // success can start another cached upload.
                        ReportFileHelper.keepForRetry(file);
                        reporting = false;
                    }
                });
            } catch (JSONException e) {
                // Content that does not parse as JSON can never be sent, so the file is deleted
                // rather than kept.
                file.delete();
                reporting = false;
            } catch (Throwable e) {
                // Any other error leaves the file on disk and only clears the flag and logs.
                reporting = false;
                Logger.INSTANCE.exception("QAPM_Impl_TrafficReportRunnable", e);
            }
            // Returns after handing one file to the client; the flag stays true until a callback
            // clears it.
            return;
        }
        reporting = false;
    }

    /**
     * Empties both queues into a single payload, HTTP records first and then socket records, and
     * either sends it or writes it to the cache folder.
     */
    public final void reportPendingRecords() {
        if (SocketReporter.getInstance().getHttpQueue().isEmpty() &&
                SocketReporter.getInstance().getSocketQueue().isEmpty()) {
            return;
        }
        // When the SDK is not running or the plugin for the monitor config type is disabled,
        // queued records are discarded rather than kept for later.
        if (!SDKConfig.IS_SDK_RUNNING || !PluginSwitchManager.instance.isPluginEnabled(PluginRegistry.monitorConfig.type)) {
            SocketReporter.getInstance().getSocketQueue().clear();
            SocketReporter.getInstance().getHttpQueue().clear();
            return;
        }
        SocketInfo socketInfo;
        // The failure callback writes this same payload to disk after this method has returned.
        JsonObject payload = new JsonObject();
        try {
            JsonObject metaData = new JsonObject();
            metaData.put("plugin", PluginRegistry.monitorConfig.type);
            payload.put("meta", metaData);
            JsonArray dataArray = new JsonArray();
            // Casts the shared monitor config to its HTTP form. Its two flags decide whether
            // failed requests carry stacks and whether per-request events are attached.
            boolean includeStack = ((MonitorConfig.HttpConfig) PluginRegistry.monitorConfig).needErrorStack;
            boolean includeHttpEvent = ((MonitorConfig.HttpConfig) PluginRegistry.monitorConfig).needOkhttpEvents;
            // The loop checks isEmpty on every pass, so records added while it runs are also taken
            // into this payload.
            while (!SocketReporter.getInstance().getHttpQueue().isEmpty()) {
                socketInfo = (SocketInfo) SocketReporter.getInstance().getHttpQueue().poll();
                if (!isHttpRecordValid(socketInfo)) {
                    continue;
                }
                JsonObject record = new JsonObject();
                record.put("time", socketInfo.time);
                record.put("net_type", socketInfo.netType);
                record.put("page_id", socketInfo.pageId);
                JsonObject details = new JsonObject();
                // Any protocol name other than "grpc", including null, is reported as "http".
                String protocolName = "grpc".equals(socketInfo.protocolName) ? "grpc" : "http";
                details.put("protocol", protocolName);
                details.put("host_ip", socketInfo.hostIp);
                details.put("url", socketInfo.url);
                details.put("method", socketInfo.method);
                details.put("status_code", socketInfo.statusCode);
                details.put("bytes_sent", socketInfo.bytesSent);
                details.put("bytes_received", socketInfo.bytesReceived);
                details.put("dns_start", socketInfo.dnsStart);
                details.put("dns_end", socketInfo.dnsEnd);
                details.put("redirect_start", socketInfo.redirectStart);
                details.put("redirect_end", socketInfo.redirectEnd);
                details.put("conn_start", socketInfo.connStart);
                details.put("conn_end", socketInfo.connEnd);
                details.put("ssl_conn_start", socketInfo.sslConnStart);
                details.put("ssl_conn_end", socketInfo.sslConnEnd);
                details.put("req_start", socketInfo.reqStart);
                details.put("req_end", socketInfo.reqEnd);
                // resp_start is raised to at least req_end. For example, respStart 0 with reqEnd
                // 120 reports 120, so the response never appears to start before the request
                // ended.
                details.put("resp_start", Math.max(socketInfo.respStart, socketInfo.reqEnd));
                details.put("resp_end", socketInfo.respEnd);
                // start_time repeats the record-level time inside the service data.
                details.put("start_time", socketInfo.time);
                details.put("interceptor_start_time", socketInfo.interceptorStartTime);
                details.put("interceptor_end_time", socketInfo.interceptorEndTime);
                details.put("net_signal_strength", socketInfo.netSignalStrength);
                // end_time takes the later of respEnd and eventEndTime; for example, 300 and 350
                // give 350.
                details.put("end_time", Math.max(socketInfo.respEnd, socketInfo.eventEndTime));
                details.put("req_headers", new JsonObject(socketInfo.requestHeaders));
                details.put("resp_headers", new JsonObject(socketInfo.responseHeaders));
                details.put("tapm_trace_id", socketInfo.tapmTraceId);
                details.put("eo_log_uuid", socketInfo.eoLogUuid);
                details.put("net_delay", socketInfo.netDelay);
                details.put("net_change_time", socketInfo.netChangeTime);
                details.put("dns_dial_task", socketInfo.dnsDialTask);
                details.put("req_dial_task", socketInfo.reqDialTask);
                details.put("http_ver", socketInfo.httpVer);
                details.put("library", socketInfo.protocol.getLibraryName());
                // gRPC custom fields are added only when the record carries gRPC metadata.
                if (socketInfo.getGrpcMeta() != null) {
                    fillGrpcCustomData(socketInfo.getGrpcMeta(), details);
                }
                if (socketInfo.localDnsService != null) {
                    details.put("local_dns_service", socketInfo.localDnsService);
                }
                // Both helpers return null when their part does not apply, and the key is then
                // left out entirely.
                JsonObject stack = buildExceptionStack(socketInfo, includeStack);
                if (stack != null) {
                    details.put("stack", stack);
                }
                JsonArray events = buildEvents(socketInfo, includeHttpEvent);
                if (events != null) {
                    details.put("events", events);
                }
                // service_data is stored as a JSON string, not a nested object, so it appears as
                // an escaped string inside the record.
                record.put("service_data", details.toString());
                dataArray.put(record);
            }
            // Socket records carry only address, timing, delay and error fields, with protocol
            // fixed to "socket".
            while (!SocketReporter.getInstance().getSocketQueue().isEmpty()) {
                socketInfo = (SocketInfo) SocketReporter.getInstance().getSocketQueue().poll();
                if (!isSocketRecordValid(socketInfo)) {
                    continue;
                }
                JsonObject record = new JsonObject();
                record.put("time", socketInfo.time);
                record.put("net_type", socketInfo.netType);
                record.put("page_id", socketInfo.pageId);
                JsonObject details = new JsonObject();
                details.put("protocol", "socket");
                details.put("url", socketInfo.url);
                details.put("host_ip", socketInfo.hostIp);
                details.put("dns_start", socketInfo.dnsStart);
                details.put("dns_end", socketInfo.dnsEnd);
                details.put("conn_start", socketInfo.connStart);
                details.put("conn_end", socketInfo.connEnd);
                details.put("error_code", socketInfo.errorCode);
                details.put("net_delay", socketInfo.netDelay);
                record.put("service_data", details.toString());
                dataArray.put(record);
            }
            // If every polled record was invalid, nothing is sent or cached.
            if (dataArray.length() == 0) {
                return;
            }
            payload.put("data", dataArray);
            // When reporting is not allowed, the payload goes straight to the cache folder for a
            // later uploadCachedFiles.
            if (SDKConfig.IS_SDK_CAN_REPORT) {
                ReportData reportData = new ReportData(0,
                        "Http", true, 1, 1, payload, true, false, BaseInfo.userMeta.userId);
                reportData.setCompressed(false);
                reportData.setImmediate(true);
                ReportClient.client.send(reportData, new NetworkCallbacks.Listener() {
                    @Override
                    public void onSuccess(int idc, int code) {
                        // A successful live send starts a cached upload only when none is in
                        // flight, so each success can drain one cached file.
                        if (!reporting) {
                            uploadCachedFiles();
                        }
                    }

                    @Override
                    public void onFailure(int idc, String errMsg, int code) {
                        try {
                            // Names the cache file by the current time in milliseconds plus a
                            // fixed suffix, for example 12345_http$ready$0.
                            File socketFile = new File(cacheDir + "/" + System.
                                    currentTimeMillis() + "_http$ready$0");
                            // try-with-resources closes the writer even when the write throws; any
                            // failure drops the payload silently.
                            try (BufferedWriter writer = new BufferedWriter(new FileWriter(socketFile))) {
                                StreamUtils.write(writer, payload);
                            }
                        } catch (Throwable e) {
                            return;
                        }
                    }
                });
            } else {
                File socketFile = new File(cacheDir + "/" + System.
                        currentTimeMillis() + "_http$ready$0");
                try (BufferedWriter writer = new BufferedWriter(new FileWriter(socketFile))) {
                    StreamUtils.write(writer, payload);
                } catch (Throwable e) {
                    return;
                }
            }
        } catch (Exception e) {
            // Errors while building the payload are logged; records already polled are not put
            // back into the queues.
            Logger.INSTANCE.exception("QAPM_Impl_TrafficReportRunnable", e);
        }
    }

    /**
     * Copies the ten uv and five ud custom fields into the same details object. A failure partway
     * leaves the fields written so far and is only logged.
     */
    public final void fillGrpcCustomData(QAPMGrpcRequestMeta<?, ?> requestMeta, JsonObject payload) {
        try {
            payload.put("uv1", requestMeta.customFieldUv1);
            payload.put("uv2", requestMeta.customFieldUv2);
            payload.put("uv3", requestMeta.customFieldUv3);
            payload.put("uv4", requestMeta.customFieldUv4);
            payload.put("uv5", requestMeta.customFieldUv5);
            payload.put("uv6", requestMeta.customFieldUv6);
            payload.put("uv7", requestMeta.customFieldUv7);
            payload.put("uv8", requestMeta.customFieldUv8);
            payload.put("uv9", requestMeta.customFieldUv9);
            payload.put("uv10", requestMeta.customFieldUv10);
            payload.put("ud1", requestMeta.customFieldUd1);
            payload.put("ud2", requestMeta.customFieldUd2);
            payload.put("ud3", requestMeta.customFieldUd3);
            payload.put("ud4", requestMeta.customFieldUd4);
            payload.put("ud5", requestMeta.customFieldUd5);
        } catch (Throwable t) {
            Logger.INSTANCE.e("QAPM_Impl_TrafficReportRunnable", "generate grpc custom data exception failed, " + t);
        }
    }

    /**
     * Returns null when events are not wanted or the record has none, so the caller omits the key.
     * Otherwise each event is added as its toJson form, in list order.
     */
    public final JsonArray buildEvents(SocketInfo socketInfo, boolean includeHttpEvent) {
        if (!includeHttpEvent) {
            return null;
        }
        if (socketInfo.httpEvents != null) {
            JsonArray eventsJson = new JsonArray();
            for (HttpEvent e : socketInfo.httpEvents) {
                eventsJson.put(e.toJson());
            }
            return eventsJson;
        }
        return null;
    }

    /**
     * Returns null unless the record has an exception, stacks are wanted and the status marks a
     * failure. For example, an HTTP record with status 404 and an exception still gets no stack.
     */
    public final JsonObject buildExceptionStack(SocketInfo socketInfo, boolean includeStack) {
        // Only failed requests: a non-zero gRPC status, or an HTTP status outside 1..599
        if (socketInfo.exception != null && includeStack && (socketInfo.protocol != ProtocolType.GRPC
                ? (socketInfo.statusCode <= 0 || socketInfo.statusCode >= 600)
                : socketInfo.statusCode != 0)) {
            JsonArray stackArr, threadsArr;
            JsonArray timeSlicesArr = new JsonArray();
            Throwable e = socketInfo.exception;
            JsonObject result = new JsonObject();
            // depth runs from 0 to 3, so the exception and at most three of its causes are
            // recorded, four slices in all.
            int depth = 0;
            try {
                while (e != null && depth <= 3) {
                    ArrayList list = new ArrayList();
                    JsonObject timeSliceJson = new JsonObject();
                    timeSliceJson.put("duration", 0);
                    timeSliceJson.put("exp_name", e.getClass().getName());
                    timeSliceJson.put("exp_reason", e.getMessage());
                    StackTraceElement[] stes = e.getStackTrace();
                    // Keeps the top five frames and appends "..." when more were cut. For example,
                    // 8 frames give 5 entries plus "...", and 3 frames give 3 entries.
                    for (int index = 0; index < Math.min(stes.length, 5); index++) {
                        StackTraceElement str = stes[index];
                        list.add(str.toString());
                    }
                    if (stes.length > 5) {
                        list.add("...");
                    }
                    stackArr = new JsonArray(list);
                    threadsArr = new JsonArray();
                    // Every slice reuses the request's recorded thread id, name and state, not
                    // anything taken from the throwable.
                    threadsArr.put(buildThread(String.valueOf(socketInfo.threadId), socketInfo.threadName, socketInfo.threadState.name(), stackArr));
                    timeSliceJson.put("threads", threadsArr);
                    timeSlicesArr.put(timeSliceJson);
                    // getCause returns null at the root of the chain, which ends the loop before
                    // the depth limit.
                    e = e.getCause();
                    depth++;
                }
                result.put("time_slices", timeSlicesArr);
            } catch (Throwable t) {
                // A failure partway returns result without time_slices, so the caller still gets a
                // non-null object that may be empty.
                Logger.INSTANCE.e("QAPM_Impl_TrafficReportRunnable", "generate network exception failed, " + t);
            }
            return result;
        }
        return null;
    }

    /**
     * Builds one thread entry, with the stack lines nested under frame.calls.
     */
    public static JsonObject buildThread(String tid, String name, String state, JsonArray stack) {
        JsonObject threadJson = new JsonObject();
        threadJson.put("id", tid);
        threadJson.put("name", name);
        threadJson.put("state", state);
        JsonObject frameJson = new JsonObject();
        frameJson.put("calls", stack);
        threadJson.put("frame", frameJson);
        return threadJson;
    }
}
