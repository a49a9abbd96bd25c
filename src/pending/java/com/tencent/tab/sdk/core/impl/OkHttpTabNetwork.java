/*
 * Implements the SDK network interface with OkHttp, wrapped by QAPM instrumentation. Each request
 * becomes a POST sent through a client built for that request with its timeouts, and its listener
 * is parked in pendingCalls, keyed by the Call. A RequestTask then runs the call synchronously on
 * a worker thread from ITabThread, takes the listener back out, and reports a TabNetworkError
 * together with a byte response. The caller learns the result only through that listener.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation;
import com.tencent.tab.sdk.core.export.injector.network.ITabNetwork;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBaseListener;
import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBytesListener;
import com.tencent.tab.sdk.core.export.injector.network.request.TabNetworkBytesRequest;
import com.tencent.tab.sdk.core.export.injector.network.response.TabNetworkBytesResponse;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@QAPMInstrumented
final class OkHttpTabNetwork implements ITabNetwork {

    private final ITabThread thread;

    /**
     * Weak keys behind a synchronized wrapper: the worker thread removes entries while callers add
     * them. RequestTask holds the Call strongly, so an entry stays until its task takes it out.
     */
    private final Map<Call, ITabNetworkBytesListener> pendingCalls = Collections
            .synchronizedMap(new WeakHashMap<Call, ITabNetworkBytesListener>());

    private final OkHttpClient httpClient;

    public OkHttpTabNetwork(ITabThread thread) {

        this.thread = thread;

        httpClient = QAPMOkHttp3Instrumentation.builderInit(new OkHttpClient.Builder());
    }

    /**
     * -1 stands for no response at all, for example when execute threw.
     */
    private static int getStatusCode(Response response) {
        if (response == null) {
            return -1;
        }
        return response.code();
    }

    private static boolean isSuccess(Response response) {
        return getStatusCode(response) == 200;
    }

    /**
     * Only HTTP 200 counts as success, giving resultCode 1. Anything else gives resultCode -1 with
     * errorCode set to the status, so a 404 yields errorCode 404 and a missing response yields -1.
     */
    private static TabNetworkError buildNetworkError(Response response) {
        TabNetworkError error;
        if (isSuccess(response)) {
            error = new TabNetworkError.Builder().resultCode(1)
                    .resultMessage("请求成功").build();
        } else {
            error = new TabNetworkError.Builder().resultCode(-1).resultMessage("请求失败")
                    .errorCode(getStatusCode(response)).errorMessage("unknown").build();
        }
        return error;
    }

    public static TabNetworkError toNetworkError(Response response) {
        return buildNetworkError(response);
    }

    /**
     * A null response gives a null result. If the body cannot be read, the response is still
     * built, with null data.
     */
    private static TabNetworkBytesResponse buildBytesResponse(Response response) {
        if (response == null) {
            return null;
        }
        byte[] data = null;
        try {
            data = response.body().bytes();
        } catch (Exception e) {
        }
        return new TabNetworkBytesResponse.Builder().data(data).build();
    }

    public static TabNetworkBytesResponse toBytesResponse(Response response) {
        return buildBytesResponse(response);
    }

    @Override
    public long sendBytesRequestWithBytesResponse(TabNetworkBytesRequest request,
            ITabNetworkBytesListener listener) {
        if (request == null) {
            return -1L;
        }
        // Missing fields fall back through LogFormatter: an empty URL, an empty body, and 15
        // seconds for each timeout.
        String url = LogFormatter.getStringOrDefault(request.getUrl(), "");
        byte[] data = LogFormatter.getBytesOrDefault(request.getData(), new byte[0]);
        int connTimeOut = LogFormatter.getIntOrDefault(request.getConnTimeOut(), 15);
        int readTimeOut = LogFormatter.getIntOrDefault(request.getReadTimeOut(), 15);
        int writeTimeOut = LogFormatter.getIntOrDefault(request.getWriteTimeOut(), 15);

        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/proto"), data);
        Request okRequest = new Request.Builder().url(url).post(requestBody).build();

        // newBuilder derives a client from the shared one, so these timeouts leave httpClient
        // unchanged while OkHttp's connection pool and dispatcher stay shared.
        OkHttpClient.Builder builder = httpClient.newBuilder()
                .connectTimeout(connTimeOut, TimeUnit.SECONDS)
                .readTimeout(readTimeOut, TimeUnit.SECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.SECONDS);
        OkHttpClient client;
        if (builder == null) {
            client = builder.build();
        } else {
            client = QAPMOkHttp3Instrumentation.builderInit(builder);
        }

        Call call;
        if (client == null) {
            call = client.newCall(okRequest);
        } else {
            call = QAPMOkHttp3Instrumentation.newCall(client, okRequest);
        }
        // The listener is stored before the task is queued, so the worker can find it when the
        // call finishes.
        pendingCalls.put(call, listener);
        WeakRefRunnable task = new RequestTask(this, call);
        thread.execWorkTask(task);

        return -1L;
    }

    private static Map getPendingCalls(OkHttpTabNetwork network) {
        return network.pendingCalls;
    }

    /**
     * Holds the network weakly, so a queued task does not keep it alive. If the network has been
     * collected before run, the call is never executed and the listener is not notified.
     */
    public static class RequestTask extends WeakRefRunnable<OkHttpTabNetwork> {

        private final Call call;

        private RequestTask(OkHttpTabNetwork referent, Call call) {
            super(referent);
            this.call = call;
        }

        @Override
        public void run() {
            OkHttpTabNetwork referent = (OkHttpTabNetwork) getReferent();
            if (referent != null) {
                Response response = null;
                try {
                    response = call.execute();
                } catch (Exception e) {
                }
                // remove both fetches and clears the entry, so each call reports at most once. If
                // execute threw, response is null and the listener gets the failure error with a
                // null bytes response.
                ITabNetworkBaseListener listener = (ITabNetworkBaseListener) OkHttpTabNetwork
                        .getPendingCalls(referent).remove(call);
                ITabNetworkBytesListener bytesListener;
                if (listener == null) {
                    bytesListener = null;
                } else {
                    bytesListener = (ITabNetworkBytesListener) listener;
                }
                // The callback runs on the worker thread that ran this task, not on the caller's
                // thread.
                if (bytesListener != null) {
                    bytesListener.onRequestFinish(OkHttpTabNetwork.toNetworkError(response),
                            OkHttpTabNetwork.toBytesResponse(response));
                }
            }
        }
    }
}
