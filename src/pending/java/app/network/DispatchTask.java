package app.network;

import util.CallbackHolder;
import util.DeliveryTask;
import app.dlna.AppUtils;
import app.playerevents.PlayerEventReporter;
import app.tasks.PendingTask;
import app.transport.TransportClient;
import api.ApiRequest;
import async.AsyncJob;
import async.CompletionSource;
import async.TaskCallback;
import async.TaskSupplier;
import http.RawResponse;
import listeners.ReplyListener;
import logging.Logger2;
import model.ErrorInfo;
import support.CacheFallback;
import support.ExecutorHolder;
import support.RpcClient;
import support.RpcRequest;
import taskutil.TaskFactory;
import worker.ResultCallable;
import worker.ResultConsumer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.f_2;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.l1_2;
import androidx.core.view.q1_2;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.lanvenex.tencent.volley.ConnectError;
import com.lanvenex.tencent.volley.NoConnectionError;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.ProtocolError;
import com.lanvenex.tencent.volley.SSLError;
import com.lanvenex.tencent.volley.SocketError;
import com.lanvenex.tencent.volley.TimeoutError;
import com.lanvenex.tencent.volley.UnknownHostError;
import com.lanvenex.tencent.volley.UnknownServiceError;
import com.lanvenex.tencent.volley.VolleyError;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.tencent.qqlive.modules.vb.playerplugin.impl.report.event.OnPlayerReportEvent;
import com.tencent.qqlive.tvkplayer.api.ITVKReportEventListener;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;

/* Runnable whose work is selected by taskType; the three slots hold that task's arguments. */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); each branch casts target, payload and extra to its own types,
     * so a mismatched constructor call fails with ClassCastException at run time.
     */
    public final int taskType;
    public Object target;
    public Object payload;
    public Object extra;

    /**
     * Always builds task type 1. The insets argument is not stored, so that branch never sees it.
     */
    public DispatchTask(View view, q1_2 insets, Logger2 logger2, ValueAnimator valueAnimator) {
        this.taskType = 1;
        this.target = view;
        this.payload = logger2;
        this.extra = valueAnimator;
    }

    /**
     * The transport client goes into extra, not target. Branches 2 and 3 read it from there, and
     * swapping the order breaks their casts.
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
     * Leaves all three slots null, so it suits only a task type whose branch reads none of them,
     * or one whose slots are set afterwards.
     */
    public DispatchTask(int taskType) {
        this.taskType = taskType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Copies the fields into locals once, so each branch works on one consistent set of
        // arguments even if the public fields are reassigned while it runs.
        Object payload = this.payload;
        Object target = this.target;
        Object extra = this.extra;
        switch (this.taskType) {
            case 0:
                BaseRequest request = (BaseRequest) target;
                Response2 response = (Response2) payload;
                VolleyError volleyError = response.error;
                String url = request.url;
                // The label lets a successful cache fallback jump past the error mapping below.
                // markDelivered, finish and the follow-up runnable still run after the jump.
                deliver:
                if (volleyError == null) {
                    f_2.w("requestUrl=%s is success!", url);
                    request.deliverResponse(response.result, response.intermediate);
                } else {
                    f_2.w("requestUrl=%s is failed!", url);
                    VolleyError failure = response.error;
                    CallbackHolder holder = request.listener;
                    if (holder != null) {
                        AppUtils appUtils = (AppUtils) holder.callback;
                        CacheFallback fallback = (CacheFallback) holder.fallback;
                        f_2.t("AppEngine", failure.getClass().getName() + ":" + ((String) holder.key) + ":" + failure.toString());
                        ApiRequest apiRequest = (ApiRequest) holder.request;
                        // The stored fallback is used only when cacheMode is 4 and state is not 3.
                        // Otherwise, or when the entry is missing or empty, the network error is
                        // reported.
                        if (apiRequest.cacheMode == 4 && apiRequest.state != 3) {
                            ((Handler) fallback.handler).removeCallbacks((DispatchTask) fallback.timeoutTask);
                            RequestQueue requestQueue = (RequestQueue) fallback.requestQueue;
                            CacheEntry entry = requestQueue.cache.get(apiRequest.url);
                            if (entry != null) {
                                byte[] data = entry.data;
                                if (data != null && data.length > 0) {
                                    // Flags the request as served from cache before parsing, so
                                    // later callers see that a response was already handed out.
                                    apiRequest.cacheDelivered = true;
                                    apiRequest.markDelivered();
                                    Response2 cached = apiRequest.parseNetworkResponse(new RawResponse(entry.data, (Map) entry.responseHeaders));
                                    Throwable error = cached.error;
                                    if (error == null) {
                                        appUtils.dispatchValue(cached.result, true);
                                    } else {
                                        ErrorInfo cacheError = new ErrorInfo();
                                        cacheError.requestName = apiRequest.requestName;
                                        cacheError.url = apiRequest.url;
                                        cacheError.message = error.getMessage();
                                        appUtils.attachListener(cacheError);
                                    }
                                    break deliver;
                                }
                            }
                        }
                        // Maps the failure to a numeric code plus a suffix on the message. A
                        // status code from the server takes priority over the exception class, so
                        // an HTTP error is never reported as, say, a timeout.
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.requestName = apiRequest.requestName;
                        String key = (String) holder.key;
                        errorInfo.url = key;
                        String message = failure.getMessage();
                        errorInfo.message = message;
                        if (failure.networkResponse != null) {
                            f_2.t("AppEngine", "error.networkResponse=" + failure.networkResponse.a);
                            errorInfo.code = failure.networkResponse.a;
                            // With a server status of 404, for example, the message becomes the
                            // original text joined with "StatusCode 404".
                            errorInfo.message = CacheFallback.joinMessage((String) errorInfo.message, "StatusCode " + errorInfo.code);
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
                            errorInfo.message = apiRequest.parseErrorMessage;
                            errorInfo.message = CacheFallback.joinMessage((String) errorInfo.message, "Parse Error");
                        } else {
                            f_2.t("AppEngine", "error is Unknown");
                            errorInfo.code = 1;
                            errorInfo.message = CacheFallback.joinMessage((String) errorInfo.message, "Unknown Error");
                        }
                        appUtils.attachListener(errorInfo);
                    }
                }
                // For an intermediate response, the request is flagged as delivered before finish
                // is called.
                if (response.intermediate) {
                    request.markDelivered();
                }
                request.finish("done");
                // The optional follow-up runs last, after the request has finished. A null value
                // simply skips it.
                Runnable runnable = (Runnable) extra;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 1:
                l1_2.h((View) target, (Logger2) payload);
                ((ValueAnimator) extra).start();
                return;
            case 2:
                TransportClient transportClient = (TransportClient) extra;
                CallbackHolder messageQueue = transportClient.messageQueue;
                DeviceInfo deviceInfo = (DeviceInfo) target;
                TmMessage tmMessage = (TmMessage) payload;
                // Encodes with the client's message queue, then passes both the encoded form and
                // the original objects to sendMessage.
                transportClient.sendMessage(messageQueue.encode(deviceInfo, tmMessage), deviceInfo, tmMessage);
                return;
            case 3:
                // Every registered listener receives the same reply, with null as the third
                // argument.
                Iterator iterator = ((TransportClient) extra).devices.values().iterator();
                while (iterator.hasNext()) {
                    ReplyListener replyListener = (ReplyListener) iterator.next();
                    replyListener.onReply((DeviceInfo) target, (TmReplyMessage) payload, null);
                }
                return;
            case 4:
                ((PlayerEventReporter) target).pluginHost.sendEvent(new OnPlayerReportEvent((ITVKReportEventListener.ReportEvent) payload, (ITVKReportEventListener.ReportEventParams) extra));
                return;
            case 5:
                Object result = null;
                // A failing callable is swallowed. The consumer is still posted to the handler,
                // receiving null as its result.
                try {
                    result = ((ResultCallable) target).call();
                } catch (Exception ignored) {
                }
                ((Handler) extra).post(new DeliveryTask(8, (ResultConsumer) payload, result));
                return;
            case 6:
                CompletionSource completion = (CompletionSource) target;
                // Outcomes map as follows: normal return sets a null result, CancellationException
                // cancels, and any other exception becomes the completion's error.
                try {
                    ((TaskCallback) payload).then((AsyncJob) extra);
                    completion.setResult(null);
                    return;
                } catch (CancellationException ignored) {
                    completion.setCancelled();
                    return;
                } catch (Exception e) {
                    completion.setError(e);
                    return;
                }
            case 7:
                CompletionSource chainedCompletion = (CompletionSource) target;
                try {
                    // When the supplier returns another job, this same task is attached to it as a
                    // callback. Completion then waits for that job instead of finishing here, and
                    // a null job finishes at once with a null result.
                    AsyncJob nextJob = (AsyncJob) ((TaskSupplier) payload).then((AsyncJob) extra);
                    if (nextJob == null) {
                        chainedCompletion.setResult(null);
                        return;
                    } else {
                        nextJob.addCallback(new TaskCallback(this));
                        return;
                    }
                } catch (CancellationException ignored) {
                    chainedCompletion.setCancelled();
                    return;
                } catch (Exception e) {
                    chainedCompletion.setError(e);
                    return;
                }
            case 8:
                CloudMessage cloudMessage = (CloudMessage) payload;
                Intent intent = cloudMessage.b;
                // Reads "google.message_id" first and falls back to "message_id".
                String messageId = intent.getStringExtra("google.message_id");
                if (messageId == null) {
                    messageId = intent.getStringExtra("message_id");
                }
                PendingTask pendingTask;
                // With no message id there is nothing to acknowledge, so a task already resolved
                // to null is used instead of an RPC.
                if (TextUtils.isEmpty(messageId)) {
                    pendingTask = TaskFactory.forValue(null);
                } else {
                    Bundle bundle = new Bundle();
                    Intent messageIntent = cloudMessage.b;
                    String bundleMessageId = messageIntent.getStringExtra("google.message_id");
                    bundle.putString("google.message_id", bundleMessageId == null ? messageIntent.getStringExtra("message_id") : bundleMessageId);
                    Integer productId = null;
                    if (messageIntent.hasExtra("google.product_id")) {
                        // The product id is added only when the intent carries that extra. The
                        // default of 0 is never written for an absent key.
                        productId = messageIntent.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId);
                    }
                    bundle.putBoolean("supports_message_handled", true);
                    RpcClient rpcClient = RpcClient.getInstance((Context) target);
                    int requestId;
                    // Request ids come from a shared counter. Incrementing under the client's lock
                    // keeps concurrent sends from reusing an id.
                    synchronized (rpcClient) {
                        requestId = rpcClient.nextRequestId++;
                    }
                    pendingTask = rpcClient.send(new RpcRequest(requestId, 2, bundle, 0));
                }
                CountDownLatch countDownLatch = (CountDownLatch) extra;
                // The latch is handed to a completion listener run on a direct executor. Whoever
                // waits on the latch is released once the task completes, whether or not the RPC
                // ran.
                pendingTask.addCompleteListener(ExecutorHolder.direct, new MultiRoleHandler(countDownLatch, 27));
                return;
            // Each unlisted type value ends up here.
            default:
                // Serves the request from the cache, if a non-empty entry is stored for its url.
                CacheEntry cacheEntry = ((RequestQueue) extra).cache.get(((ApiRequest) target).url);
                if (cacheEntry != null) {
                    byte[] cachedData = cacheEntry.data;
                    if (cachedData != null && cachedData.length != 0) {
                        BaseRequest pendingRequest = (ApiRequest) target;
                        // Clears the waiting flag before delivering, so the request is no longer
                        // treated as awaiting a network answer.
                        pendingRequest.awaitingResponse = false;
                        MultiRoleHandler multiRoleHandler = MultiRoleHandler.getInstance();
                        String responseKey = ((ApiRequest) target).url;
                        // Drops any in-memory response for this url under the handler's lock, so
                        // the cached copy is the one delivered.
                        synchronized (multiRoleHandler) {
                            Response2 removed = multiRoleHandler.removeMemoryResponse(responseKey);
                            if (removed != null && removed.cacheEntry != null) {
                                f_2.w("MemoryHttpResponseMng removeMemoryResponse key=%s", responseKey);
                            }
                        }
                        ApiRequest cachedRequest = (ApiRequest) target;
                        // Clears the last response and the listener before dispatch, so the
                        // network-error path cannot also report to this request.
                        cachedRequest.lastResponse = null;
                        cachedRequest.listener = null;
                        cachedRequest.cacheDelivered = true;
                        cachedRequest.markDelivered();
                        Response2 cachedResponse = ((ApiRequest) target).parseNetworkResponse(new RawResponse(cacheEntry.data, (Map) cacheEntry.responseHeaders));
                        Throwable cachedError = cachedResponse.error;
                        if (cachedError == null) {
                            ((AppUtils) payload).dispatchValue(cachedResponse.result, true);
                            return;
                        }
                        ErrorInfo cachedErrorInfo = new ErrorInfo();
                        ApiRequest failedRequest = (ApiRequest) target;
                        cachedErrorInfo.requestName = failedRequest.requestName;
                        cachedErrorInfo.url = failedRequest.url;
                        cachedErrorInfo.message = cachedError.getMessage();
                        ((AppUtils) payload).attachListener(cachedErrorInfo);
                        return;
                    }
                    // A missing or empty cache entry changes nothing: no flags are set and no
                    // listener is called.
                    return;
                }
                return;
        }
    }
}
