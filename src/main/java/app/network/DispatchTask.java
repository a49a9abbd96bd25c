package app.network;

import app.dlna.AppUtils;
import app.playerevents.PlayerEventReporter;
import app.transport.TransportClient;
import app.httpbase.HttpRequest;
import connection.LanMessageListener;
import network.RequestError;
import request.ResponseCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Consumer;

import util.DeliveryTask;


import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.zzv;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.tencent.qqlive.modules.vb.playerplugin.impl.report.event.OnPlayerReportEvent;
import com.tencent.qqlive.tvkplayer.api.ITVKReportEventListener;

import java.util.Iterator;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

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
            case 2:
                // Sends the message to the TV on the client's link; the result comes back as a send status.
                ((TransportClient) extra).messageQueue.send((DeviceInfo) target, (TmMessage) payload);
                return;
            case 3:
                // Every registered listener receives the same reply, with null as the third
                // argument.
                Iterator iterator = ((TransportClient) extra).messageListeners.values().iterator();
                while (iterator.hasNext()) {
                    LanMessageListener replyListener = (LanMessageListener) iterator.next();
                    replyListener.onMessage((DeviceInfo) target, (TmReplyMessage) payload, null);
                }
                return;
            case 4:
                ((PlayerEventReporter) target).sendEvent(new OnPlayerReportEvent((ITVKReportEventListener.ReportEvent) payload, (ITVKReportEventListener.ReportEventParams) extra));
                return;
            case 5:
                Object result = null;
                // A failing callable is swallowed. The consumer is still posted to the handler,
                // receiving null as its result.
                try {
                    result = ((Callable) target).call();
                } catch (Exception ignored) {
                }
                ((Handler) extra).post(new DeliveryTask(8, (Consumer) payload, result));
                return;
            case 8:
                CloudMessage cloudMessage = (CloudMessage) payload;
                Intent intent = cloudMessage.getIntent();
                // Reads "google.message_id" first and falls back to "message_id".
                String messageId = intent.getStringExtra("google.message_id");
                if (messageId == null) {
                    messageId = intent.getStringExtra("message_id");
                }
                Task pendingTask;
                // With no message id there is nothing to acknowledge, so a task already resolved
                // to null is used instead of an RPC.
                if (TextUtils.isEmpty(messageId)) {
                    pendingTask = Tasks.forResult(null);
                } else {
                    Bundle bundle = new Bundle();
                    Intent messageIntent = cloudMessage.getIntent();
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
                    zzv rpcClient = zzv.zzb((Context) target);
                    // The client takes the request id from its shared counter under its own lock,
                    // so concurrent sends never reuse an id, and sends the request of kind 2.
                    pendingTask = rpcClient.zzc(2, bundle);
                }
                CountDownLatch countDownLatch = (CountDownLatch) extra;
                // The latch is handed to a completion listener run on a direct executor. Whoever
                // waits on the latch is released once the task completes, whether or not the RPC
                // ran.
                Executor direct = Runnable::run;
                pendingTask.addOnCompleteListener(direct, new MultiRoleHandler(countDownLatch, 27)::onComplete);
                return;
            default:
                // Serves the request from the cache (extra: the stored answers by url), if a
                // non-empty entry is stored for its url.
                byte[] cacheEntry = ((Map<String, byte[]>) extra).get(((HttpRequest) target).url);
                if (cacheEntry != null) {
                    byte[] cachedData = cacheEntry;
                    if (cachedData != null && cachedData.length != 0) {
                        MultiRoleHandler multiRoleHandler = MultiRoleHandler.getInstance();
                        String responseKey = ((HttpRequest) target).url;
                        // Drops any in-memory response for this url under the handler's lock, so
                        // the cached copy is the one delivered.
                        synchronized (multiRoleHandler) {
                            Object removed = multiRoleHandler.removeCallback(responseKey);
                            if (removed != null) {
                                Log.w("MemoryHttpResponseMng", String.format("removeMemoryResponse key=%s", responseKey));
                            }
                        }
                        HttpRequest cachedRequest = (HttpRequest) target;
                        Object cachedResult;
                        try {
                            cachedResult = cachedRequest.parse(new String(cachedData, StandardCharsets.UTF_8));
                        } catch (Exception cachedError) {
                            ((ResponseCallback) payload).onRequestFailure(new RequestError(cachedRequest.url, 3, 0, String.valueOf(cachedError.getMessage())));
                            return;
                        }
                        ((ResponseCallback) payload).onRequestSuccess(cachedResult, true);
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
