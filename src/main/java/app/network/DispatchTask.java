/*
 * Runs one of several deferred jobs chosen by an integer task type, with the job's inputs carried
 * in three untyped slots that each case casts to its own types. Type 0 finishes a network request
 * on delivery: it passes the parsed result on, or turns the failure into an ErrorInfo, optionally
 * serving a cached copy first. The default case serves a request straight from the cache. Types 2
 * and 3 send a LAN message or pass a reply to every registered listener, type 4 forwards a player
 * report event, type 5 runs a Callable and posts its result to a Handler, and type 8 acknowledges
 * a cloud message. The caller must fill the slots with the types the chosen case casts to, since a
 * non-null value of the wrong type makes run throw ClassCastException.
 */
package app.network;

import api.ApiRequest;
import app.dlna.AppUtils;
import app.playerevents.PlayerEventReporter;
import app.transport.TransportClient;
import connection.LanMessageListener;
import model.ErrorInfo;
import support.CacheFallback;
import util.CallbackHolder;
import util.DeliveryTask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.zzv;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lanvenex.tencent.volley.ConnectError;
import com.lanvenex.tencent.volley.ProtocolError;
import com.lanvenex.tencent.volley.SSLError;
import com.lanvenex.tencent.volley.SocketError;
import com.lanvenex.tencent.volley.UnknownHostError;
import com.lanvenex.tencent.volley.UnknownServiceError;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.tencent.qqlive.modules.vb.playerplugin.impl.report.event.OnPlayerReportEvent;
import com.tencent.qqlive.tvkplayer.api.ITVKReportEventListener;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/* Runnable whose work is selected by taskType; the three slots hold that task's arguments. */
public final class DispatchTask implements Runnable {
    /**
     * Any value other than 0, 2, 3, 4, 5 or 8 selects the default cache-serving case, which casts
     * target to ApiRequest, payload to AppUtils and extra to RequestQueue.
     */
    public final int taskType;
    /**
     * The meaning of each slot differs per case; for example, case 0 reads target as the request,
     * payload as its Response2 and extra as an optional follow-up Runnable.
     */
    public Object target;
    public Object payload;
    public Object extra;


    /**
     * Fills the slots in the layout that cases 2 and 3 expect: the client goes to extra, the
     * device to target and the message to payload, which differs from the parameter order.
     */
    public DispatchTask(TransportClient transportClient, DeviceInfo deviceInfo, Object message, int taskType) {
        this.taskType = taskType;
        this.extra = transportClient;
        this.target = deviceInfo;
        this.payload = message;
    }

    public DispatchTask(int taskType, Object target, Object payload, Object extra) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Leaves all three slots null, and every case dereferences at least one slot, so the fields
     * must be assigned before run is called.
     */
    public DispatchTask(int taskType) {
        this.taskType = taskType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The slots are read once into locals, so the whole run works on the values present when
        // it started.
        Object payload = this.payload;
        Object target = this.target;
        Object extra = this.extra;
        switch (this.taskType) {
            case 0:
                NetworkRequest request = (NetworkRequest) target;
                Response2 response = (Response2) payload;
                VolleyError volleyError = response.error;
                String url = request.url;
                // The label lets the cache fallback below leave this block with break once cached
                // data has been delivered, skipping the error report.
                deliver:
                if (volleyError == null) {
                    VolleyLog.d("requestUrl=%s is success!", url);
                    // On success the result and the intermediate flag go to the request's own
                    // delivery method.
                    request.deliverResponse(response.result, response.intermediate);
                } else {
                    VolleyLog.d("requestUrl=%s is failed!", url);
                    VolleyError failure = response.error;
                    CallbackHolder holder = request.listener;
                    // With no listener holder, the failure is only logged through VolleyLog, and
                    // the request is still finished below.
                    if (holder != null) {
                        AppUtils appUtils = holder.callback;
                        CacheFallback fallback = holder.fallback;
                        AppUtils.logError("AppEngine", failure.getClass().getName() + ":" + holder.key + ":" + failure.toString());
                        ApiRequest apiRequest = holder.request;
                        // The cache fallback applies only for cache mode 4 and a state other than
                        // 3. The pending timeout task is cancelled before the cache lookup, so it
                        // is cancelled even when no usable entry is found and the error path runs
                        // instead.
                        if (apiRequest.cacheMode == 4 && apiRequest.state != 3) {
                            fallback.handler.removeCallbacks(fallback.timeoutTask);
                            Cache.Entry entry = fallback.requestQueue.getCache().get(apiRequest.url);
                            if (entry != null) {
                                byte[] data = entry.data;
                                if (data != null && data.length > 0) {
                                    apiRequest.cacheDelivered = true;
                                    apiRequest.markDelivered();
                                    // The stored bytes and headers are parsed as if they had come
                                    // from the network; a parse failure is reported as an
                                    // ErrorInfo carrying the request url rather than the holder
                                    // key used on the error path.
                                    Response2 cached = apiRequest.parseNetworkResponse(new NetworkResponse(entry.data, (Map) entry.responseHeaders));
                                    Throwable error = cached.error;
                                    if (error == null) {
                                        appUtils.handle(cached.result, true);
                                    } else {
                                        ErrorInfo cacheError = new ErrorInfo();
                                        cacheError.requestName = apiRequest.requestName;
                                        cacheError.url = apiRequest.url;
                                        cacheError.message = error.getMessage();
                                        appUtils.attach(cacheError);
                                    }
                                    break deliver;
                                }
                            }
                        }
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.requestName = apiRequest.requestName;
                        String key = holder.key;
                        errorInfo.url = key;
                        String message = failure.getMessage();
                        errorInfo.message = message;
                        // A received HTTP response takes precedence over the error type: for
                        // example, a failure carrying status 503 gets code 503 and its message
                        // joined with "StatusCode 503", whatever its class. Otherwise the type
                        // checks run in order, and the first match sets the code, from 2 for a
                        // timeout to 11 for a parse error.
                        if (failure.networkResponse != null) {
                            AppUtils.logError("AppEngine", "error.networkResponse=" + failure.networkResponse.statusCode);
                            errorInfo.code = failure.networkResponse.statusCode;
                            errorInfo.message = CacheFallback.joinMessage(errorInfo.message, "StatusCode " + errorInfo.code);
                        } else if (failure instanceof TimeoutError) {
                            errorInfo.code = 2;
                            errorInfo.message = CacheFallback.joinMessage(message, "Timeout");
                        } else if (failure instanceof UnknownHostError) {
                            errorInfo.code = 5;
                            errorInfo.message = CacheFallback.joinMessage(message, "Unknown Host");
                        } else if (failure instanceof NoConnectionError) {
                            errorInfo.code = 3;
                            errorInfo.message = CacheFallback.joinMessage(message, "No Connection");
                        } else if (failure instanceof ConnectError) {
                            errorInfo.code = 7;
                            errorInfo.message = CacheFallback.joinMessage(message, "Connect Error");
                        } else if (failure instanceof SocketError) {
                            errorInfo.code = 6;
                            errorInfo.message = CacheFallback.joinMessage(message, "Socket Error");
                        } else if (failure instanceof UnknownServiceError) {
                            errorInfo.code = 8;
                            errorInfo.message = CacheFallback.joinMessage(message, "Unknown Service");
                        } else if (failure instanceof ProtocolError) {
                            errorInfo.code = 9;
                            errorInfo.message = CacheFallback.joinMessage(message, "Protocol Error");
                        } else if (failure instanceof SSLError) {
                            errorInfo.code = 10;
                            errorInfo.message = CacheFallback.joinMessage(message, "SSL Error");
                        } else if (failure instanceof ParseError) {
                            errorInfo.code = 11;
                            // For a parse failure, the request's own parse message replaces the
                            // failure's message before the label is appended.
                            errorInfo.message = apiRequest.parseErrorMessage;
                            errorInfo.message = CacheFallback.joinMessage(errorInfo.message, "Parse Error");
                        } else {
                            // Any error class not matched above gets code 1.
                            AppUtils.logError("AppEngine", "error is Unknown");
                            errorInfo.code = 1;
                            errorInfo.message = CacheFallback.joinMessage(errorInfo.message, "Unknown Error");
                        }
                        // Every error branch ends by attaching the ErrorInfo to the holder's
                        // callback.
                        appUtils.attach(errorInfo);
                    }
                }
                // For an intermediate response, the request is flagged as delivered and left
                // unfinished, since a later response is still to come.
                if (response.intermediate) {
                    request.markDelivered();
                } else {
                    request.finish("done");
                }
                // The optional follow-up runs last, after the response has been handled. A null
                // value simply skips it.
                Runnable runnable = (Runnable) extra;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 2:
                // Sends the message to the TV on the client's link; the result comes back as a send status.
                ((TransportClient) extra).messageQueue.send((DeviceInfo) target, (TmMessage) payload);
                return;
            case 3:
                // Every listener in the client's map receives the same device and reply, with null
                // as the third argument; a client with no listeners makes this a no-op.
                Iterator iterator = ((TransportClient) extra).messageListeners.values().iterator();
                while (iterator.hasNext()) {
                    LanMessageListener replyListener = (LanMessageListener) iterator.next();
                    replyListener.onMessage((DeviceInfo) target, (TmReplyMessage) payload, null);
                }
                return;
            // Wraps the report event and its parameters into one OnPlayerReportEvent and hands it
            // to the reporter in target.
            case 4:
                ((PlayerEventReporter) target).sendEvent(new OnPlayerReportEvent((ITVKReportEventListener.ReportEvent) payload, (ITVKReportEventListener.ReportEventParams) extra));
                return;
            case 5:
                // The outcome is posted to the handler in extra as a DeliveryTask of type 8
                // carrying the consumer and the result, so it runs on that handler's thread.
                Object result = null;
                try {
                    // Any Exception from the callable is swallowed and result stays null, so the
                    // consumer is still posted a null result rather than nothing.
                    result = ((Callable) target).call();
                } catch (Exception ignored) {
                }
                ((Handler) extra).post(new DeliveryTask(8, (Consumer) payload, result));
                return;
            case 8:
                CloudMessage cloudMessage = (CloudMessage) payload;
                Intent intent = cloudMessage.getIntent();
                // The id is looked up under "google.message_id" first and under "message_id"
                // second.
                String messageId = intent.getStringExtra("google.message_id");
                if (messageId == null) {
                    messageId = intent.getStringExtra("message_id");
                }
                Task pendingTask;
                // Without an id, no request is sent; an already completed task with a null result
                // is used instead, so the listener below still runs.
                if (TextUtils.isEmpty(messageId)) {
                    pendingTask = Tasks.forResult(null);
                } else {
                    Bundle bundle = new Bundle();
                    Intent messageIntent = cloudMessage.getIntent();
                    String bundleMessageId = messageIntent.getStringExtra("google.message_id");
                    bundle.putString("google.message_id", bundleMessageId == null ? messageIntent.getStringExtra("message_id") : bundleMessageId);
                    Integer productId = null;
                    // The product id is copied only when the intent carries it, so the 0 default
                    // of getIntExtra never reaches the bundle.
                    if (messageIntent.hasExtra("google.product_id")) {
                        productId = messageIntent.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId);
                    }
                    bundle.putBoolean("supports_message_handled", true);
                    zzv rpcClient = zzv.zzb((Context) target);
                    // The client takes the request id from its shared counter under its own lock,
                    // so concurrent sends never reuse an id, and sends the request of kind 2.
                    pendingTask = rpcClient.zzc(2, bundle);
                }
                CountDownLatch countDownLatch = (CountDownLatch) extra;
                // The direct executor runs the completion listener on whichever thread completes
                // the task, or at once if the task has already completed, as in the no-id case.
                Executor direct = Runnable::run;
                pendingTask.addOnCompleteListener(direct, new MultiRoleHandler(countDownLatch, 27)::onComplete);
                return;
            default:
                // Serves the request from the cache, if a non-empty entry is stored for its url.
                Cache.Entry cacheEntry = ((RequestQueue) extra).getCache().get(((ApiRequest) target).url);
                // A missing entry or empty data returns without anything being delivered to the
                // AppUtils in payload.
                if (cacheEntry != null) {
                    byte[] cachedData = cacheEntry.data;
                    if (cachedData != null && cachedData.length != 0) {
                        NetworkRequest pendingRequest = (ApiRequest) target;
                        pendingRequest.awaitingResponse = false;
                        MultiRoleHandler multiRoleHandler = MultiRoleHandler.getInstance();
                        String responseKey = ((ApiRequest) target).url;
                        // Any memory response stored for this url is removed while holding the
                        // singleton's lock; the log line appears only when the removed response
                        // had a cache entry.
                        synchronized (multiRoleHandler) {
                            Response2 removed = multiRoleHandler.removeCallback(responseKey);
                            if (removed != null && removed.cacheEntry != null) {
                                VolleyLog.d("MemoryHttpResponseMng removeMemoryResponse key=%s", responseKey);
                            }
                        }
                        ApiRequest cachedRequest = (ApiRequest) target;
                        // The request's last response and listener are cleared, and it is marked
                        // as delivered from cache before the cached bytes are parsed.
                        cachedRequest.lastResponse = null;
                        cachedRequest.listener = null;
                        cachedRequest.cacheDelivered = true;
                        cachedRequest.markDelivered();
                        Response2 cachedResponse = ((ApiRequest) target).parseNetworkResponse(new NetworkResponse(cacheEntry.data, (Map) cacheEntry.responseHeaders));
                        Throwable cachedError = cachedResponse.error;
                        // On success the parsed result goes to payload with the flag true; on
                        // failure an ErrorInfo built from the request name, url and parse error
                        // message is attached instead.
                        if (cachedError == null) {
                            ((AppUtils) payload).handle(cachedResponse.result, true);
                            return;
                        }
                        ErrorInfo cachedErrorInfo = new ErrorInfo();
                        ApiRequest failedRequest = (ApiRequest) target;
                        cachedErrorInfo.requestName = failedRequest.requestName;
                        cachedErrorInfo.url = failedRequest.url;
                        cachedErrorInfo.message = cachedError.getMessage();
                        ((AppUtils) payload).attach(cachedErrorInfo);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
