/*
 * Wraps each outgoing gRPC client call so that the call is timed, its messages are sized and it is
 * reported as a network transaction. Static maps shared by all calls tie connection events to a
 * call. recordDnsTiming stores a transaction under a channel key and under each resolved address's
 * hash, and the TCP hooks find it by address. The constructor adopts the channel's transaction
 * while that transaction still has no URL. A call then runs start, request and sendMessage, then
 * the response listener's onHeaders and onMessage, and finally onClose, which reports the
 * transaction and clears its map entries.
 */
package com.tencent.qapmsdk.impl.instrumentation.grpc;

import util.TextUtil;

import android.text.TextUtils;

import androidx.annotation.Keep;

import cn.peldevo.commons.BaseUploadTask;

import com.tencent.qapmsdk.BreadCrumbListenerHolder;
import com.tencent.qapmsdk.CallState;
import com.tencent.qapmsdk.ProtocolType;
import com.tencent.qapmsdk.ReflectionHelper;
import com.tencent.qapmsdk.SocketInfo;
import com.tencent.qapmsdk.SocketReporter;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.socket.TrafficMonitor;
import com.tencent.qapmsdk.socket.custom.QAPMNetworkTransaction;

import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ForwardingClientCall;
import io.grpc.ForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import helper.ViewFinder;

/**
 * One instance exists per call. The constructor sets transaction and channelKey, and every later
 * callback reads them, so the constructor must finish before start runs.
 */
public class GrpcInterceptorHelper<ReqT, RespT> extends ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT> {
    /**
     * Header for the W3C trace context. injectTraceHeaders adds it only when the caller has not
     * already set it.
     */
    public static final Metadata.Key<String> traceParentKey =
            Metadata.Key.of("traceparent", Metadata.ASCII_STRING_MARSHALLER);

    /**
     * Second trace header, handled like traceparent but processed first, so traceparent's trace id
     * wins when both values contain a '-'.
     */
    public static final Metadata.Key<String> sw8Key =
            Metadata.Key.of("sw8", Metadata.ASCII_STRING_MARSHALLER);

    /* Transactions keyed by the underlying channel object */
    public static final ConcurrentHashMap<Object, QAPMNetworkTransaction> transactionsByKey
            = new ConcurrentHashMap<>();

    /**
     * Maps the hashCode of a resolved InetAddress to the transaction from recordDnsTiming, so
     * socket hooks that only know an address can find the call. The TCP-end hooks and
     * removeCallTransactions drop these entries.
     */
    public static final ConcurrentHashMap<Integer, QAPMNetworkTransaction> transactionsByAddressHash
            = new ConcurrentHashMap<>();

    /**
     * Last trace id seen for each channel key. cacheTraceId writes it, and finishCall reads it for
     * calls that have no trace id of their own.
     */
    public static final ConcurrentHashMap<Object, String> traceIdCache = new ConcurrentHashMap<>();

    /**
     * Result of findUnderlyingChannel, or null when the reflective walk fails; with null, this
     * call neither reuses nor publishes a transaction, and nothing is cached per channel.
     */
    public final Object channelKey;

    public final MethodDescriptor<ReqT, RespT> methodDescriptor;
    /**
     * Set in the constructor and never null afterwards; every callback writes into it.
     */
    public QAPMNetworkTransaction transaction;

    /**
     * Builds the call's transaction while holding the transactionsByKey lock, the same lock
     * recordDnsTiming takes, so a DNS record and the reuse check cannot interleave.
     */
    public GrpcInterceptorHelper(MethodDescriptor<ReqT, RespT> method,
                                 Channel next, ClientCall<ReqT, RespT> delegate) {
        super(delegate);
        synchronized (transactionsByKey) {
            methodDescriptor = method;
            // Follows at most six nested 'channel' links.
            channelKey = findUnderlyingChannel(next, 6);

            boolean cached = false;
            if (channelKey != null) {
                final QAPMNetworkTransaction tempTransaction = transactionsByKey.get(channelKey);
                // Reuse the transaction already recorded for this channel while it has no URL yet
                if (tempTransaction != null && TextUtils.isEmpty(tempTransaction.getSocketInfo().url)) {
                    // A transaction found here can come from recordDnsTiming, which never calls
                    // initWithUrl, so reusing it keeps DNS times recorded before the call existed.
                    transaction = tempTransaction;

                    cached = true;
                }
            }

            if (transaction == null) {
                // No reusable transaction: start a new one
                transaction = new QAPMNetworkTransaction();
                transaction.start();
            }
            transaction.initWithUrl("grpc://" + next.authority() + "/" + method.getServiceName()
                    + "/" + resolveBareMethod(method));
            // Stores the call kind, such as UNARY or SERVER_STREAMING, as the method string.
            transaction.setMethod(method.getType().name());
            transaction.getSocketInfo().protocol = ProtocolType.GRPC;


            // A reused transaction is already in the map. A new one is published so that later DNS
            // records for this channel land on it.
            if (!cached && channelKey != null) {
                transactionsByKey.put(channelKey, transaction);
            }
        }
    }

    /**
     * Forgets the trace id cached for that channel key, so later calls on that channel no longer
     * borrow it in finishCall.
     */
    public static void removeTraceId(Object key) {
        traceIdCache.remove(key);
    }

    /**
     * Ends the TCP span of a proxied connect. Removing the mapping means later events for the same
     * address find nothing. A target with no resolved address is skipped.
     */
    @Keep
    public static void tcpEndWithProxy(InetSocketAddress realAddress, InetSocketAddress proxy) {
        QAPMNetworkTransaction transactionCandidate = realAddress.getAddress() == null
                ? null : transactionsByAddressHash.remove(realAddress.getAddress().hashCode());
        if (transactionCandidate != null) {
            transactionCandidate.setTcpEnd(System.currentTimeMillis());
        }
    }

    /**
     * Marks the start of a proxied TCP connect. tcpEnd is reset to 0 so an earlier end cannot pair
     * with this start, the transaction is flagged as proxied, and its IP becomes the proxy's. The
     * mapping stays so that tcpEndWithProxy can find it.
     */
    @Keep
    public static void tcpStartWithProxy(InetSocketAddress realAddress, InetSocketAddress proxy) {
        QAPMNetworkTransaction transactionCandidate = realAddress.getAddress() == null
                ? null : transactionsByAddressHash.get(realAddress.getAddress().hashCode());
        if (transactionCandidate != null) {
            transactionCandidate.setTcpStart(System.currentTimeMillis());
            transactionCandidate.setTcpEnd(0);
            transactionCandidate.setProxy(true);
            if (proxy != null && proxy.getAddress() != null) {
                transactionCandidate.setIp(proxy.getAddress().getHostAddress());
            }
        }
    }

    /**
     * Adds trace headers only when traceSwitch is not the exact string false and the call's URL is
     * monitored. Values the caller already set are kept and only parsed.
     */
    public final void injectTraceHeaders(Metadata headers) {
        if ("false".equals(BaseInfo.config.traceSwitch)
                || !TrafficMonitor.config().isUrlMonitored(transaction.getSocketInfo().url)) {
            return;
        }
        if (!headers.containsKey(sw8Key)) {
            headers.put(sw8Key,
                    transaction.generateTraceIdWithSw8());
        }
        String sw8 = headers.get(sw8Key);
        // The trace id is the second '-'-separated field. A value without '-' leaves traceId
        // unchanged.
        if (sw8 != null && sw8.contains("-")) {
            transaction.getSocketInfo().traceId = sw8.split("-")[1];
        }


        if (!headers.containsKey(traceParentKey)) {
            headers.put(traceParentKey,
                    transaction.generateTraceIdWithTraceParent());
        }
        String traceParent = headers.get(traceParentKey);
        // For traceparent 00-abc-def-01, the split gives abc, the trace-id field. This overwrites
        // any id taken from sw8.
        if (traceParent != null && traceParent.contains("-")) {
            transaction.getSocketInfo().traceId = traceParent.split("-")[1];
        }
    }
    /**
     * Adds each response's serialized size to the transaction by re-serializing it through the
     * response marshaller and reading the stream to the end. A read failure is logged and the
     * stream is still closed. Failures in the marshaller or in close hit the outer catch, so
     * sizing never breaks the call.
     */
    public final void handleResponseMessage(RespT message) {
        try {
            if(methodDescriptor != null) {
                MethodDescriptor.Marshaller<RespT> marshaller = methodDescriptor.getResponseMarshaller();
                if (marshaller != null) {
                    InputStream inputStream = marshaller.stream(message);
                    if (inputStream != null) {
                        try {
                            byte[] streamData = ViewFinder.readStream(inputStream);
                            transaction.addResponseBodySize(streamData.length);
                        } catch (Exception e) {
                            Logger.INSTANCE.w("QAPM_grpc_GrpcInterceptorHelper", "fail to read resp bytes");//ignore
                        } finally {
                            inputStream.close();
                        }
                    }
                }
            }

        } catch (Exception io) {
            Logger.INSTANCE.w("QAPM_grpc_GrpcInterceptorHelper", BaseUploadTask.appendThrowable(io,
                    new StringBuilder("failed to calculate resp body size, ")));//ignore
        }

        // The meta exists only if a listener was present when start ran. It keeps every response
        // message, so onMessage sees the full list so far.
        QAPMGrpcRequestMeta meta = transaction.getSocketInfo().getGrpcMeta();
        if (BreadCrumbListenerHolder.listener instanceof IGrpcListener && meta != null) {
            meta.addResponseBody(message);
            ((IGrpcListener) BreadCrumbListenerHolder.listener).onMessage(meta);
        }
    }

    @Override
    public void cancel(String message, Throwable cause) {
        super.cancel(message, cause);
    }

    @Override
    public void halfClose() {
        super.halfClose();
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void request(int numMessages) {
        // The listener is told before the flow-control request is forwarded.
        QAPMGrpcRequestMeta meta = transaction.getSocketInfo().getGrpcMeta();
        if (BreadCrumbListenerHolder.listener instanceof IGrpcListener && meta != null) {
            ((IGrpcListener) BreadCrumbListenerHolder.listener).onRequest(meta);
        }
        super.request(numMessages);
    }

    @Override
    public void sendMessage(ReqT message) {
        // Sizing and the listener run before forwarding, so both see the message as the app passed
        // it.
        recordRequestBodySize(message);
        QAPMGrpcRequestMeta meta = transaction.getSocketInfo().getGrpcMeta();
        if (BreadCrumbListenerHolder.listener instanceof IGrpcListener && meta != null) {
            meta.addRequestBody(message);
            ((IGrpcListener) BreadCrumbListenerHolder.listener).sendMessage(meta);
        }
        super.sendMessage(message);
    }


    @Override
    public void start(ClientCall.Listener<RespT> responseListener, Metadata headers) {
        // Trace headers are injected before the headers are recorded, so the recorded request
        // headers include them.
        injectTraceHeaders(headers);
        recordHeaders(false, headers);

        // The meta is created only when a listener is present now. A listener installed later gets
        // no callbacks for this call, because every other hook skips when the meta is null.
        if (BreadCrumbListenerHolder.listener instanceof IGrpcListener) {
            QAPMGrpcRequestMeta meta = new QAPMGrpcRequestMeta();
            meta.bareMethod = resolveBareMethod(methodDescriptor);
            meta.serviceName = methodDescriptor.getServiceName();
            meta.methodType = methodDescriptor.getType();
            meta.requestHeaders =
                    transaction.getSocketInfo().requestHeaders;
            transaction.getSocketInfo().setGrpcMeta(meta);
            ((IGrpcListener) BreadCrumbListenerHolder.listener).onStart(meta);
        }

        // A null listener is replaced by a no-op one, so the forwarding wrapper always has a
        // delegate.
        final ClientCall.Listener<RespT> delegateListener = responseListener == null
                ? new ClientCall.Listener<RespT>() {}
                : responseListener;
        super.start(new ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(delegateListener) {
            @Override
            public void onClose(Status status, Metadata trailers) {
                // Order matters here: the listener sees the status first, then finishCall reports
                // the call and clears the maps, and only then does the app's listener get onClose.
                QAPMGrpcRequestMeta meta = transaction.getSocketInfo().getGrpcMeta();
                if (BreadCrumbListenerHolder.listener instanceof IGrpcListener && meta != null) {
                    meta.status = status;
                    ((IGrpcListener) BreadCrumbListenerHolder.listener).onClose(meta);
                }
                finishCall(status, trailers);
                super.onClose(status, trailers);
            }

            @Override
            public void onHeaders(Metadata headers) {
                // Response headers are recorded first so the meta can point at the filled
                // responseHeaders map.
                recordHeaders(true, headers);
                QAPMGrpcRequestMeta meta = transaction.getSocketInfo().getGrpcMeta();
                if (meta != null) {
                    meta.responseHeaders = transaction.getSocketInfo().responseHeaders;
                }
                super.onHeaders(headers);
            }

            @Override
            public void onMessage(RespT message) {
                handleResponseMessage(message);
                super.onMessage(message);
            }
        }, headers);
    }

    /**
     * Marks the TCP start and the IP only while the transaction is not yet connected, so a connect
     * on a connected transaction changes nothing. The mapping stays for recordTcpEnd.
     */
    public static void recordConnectAddress(InetAddress address) {
        QAPMNetworkTransaction transactionCandidate
                = transactionsByAddressHash.get(address.hashCode());
        if (transactionCandidate != null) {
            if (!transactionCandidate.getSocketInfo().connected) {
                transactionCandidate.setTcpStart(System.currentTimeMillis());
                transactionCandidate.setTcpEnd(0);
                transactionCandidate.setIp(address.getHostAddress());
            }
        }
    }

    /**
     * Publishes this call's trace id under its channel so later calls on that channel can borrow
     * it. An empty id or a null channel key is skipped.
     */
    public final void cacheTraceId() {
        SocketInfo info = transaction.getSocketInfo();

        if (!TextUtils.isEmpty(info.cachedTraceId) && channelKey != null) {
            traceIdCache.put(channelKey, info.cachedTraceId);
        }
    }

    /**
     * Records a DNS lookup for a channel key and maps every resolved address to the same
     * transaction, creating and starting one if the key has none yet.
     */
    public static void recordDnsTiming(Object key, List<SocketAddress> addresses, long start, long end) {
        synchronized (transactionsByKey) {
            QAPMNetworkTransaction transactionCandidate = transactionsByKey.get(key);

            if (transactionCandidate == null) {
                // No transaction for this key yet: start a new one
                transactionCandidate = new QAPMNetworkTransaction();
                transactionCandidate.start();
            }

            transactionCandidate.setDnsStart(start);
            transactionCandidate.setDnsEnd(end);
            // Across repeated lookups for one key, the earliest start is kept: a stored 150 with
            // start 100 becomes 100.
            if (transactionCandidate.getSocketInfo().dnsStartTime > start) {
                transactionCandidate.getSocketInfo().dnsStartTime = start;
            }
            transactionsByKey.put(key, transactionCandidate);
            for (SocketAddress address : addresses) {
                if (address instanceof InetSocketAddress) {
                    // Keyed by the address's hashCode, so socket hooks that see only an
                    // InetAddress can find the transaction.
                    transactionsByAddressHash.put(((InetSocketAddress) address).getAddress().hashCode(),
                            transactionCandidate);
                }
            }

        }

    }

    /**
     * The mapping is removed even when the transaction is already connected, so only the first end
     * per address can set tcpEnd.
     */
    public static void recordTcpEnd(InetAddress address) {
        // Take the transaction mapped to this address out of the lookup table
        QAPMNetworkTransaction transactionCandidate =
                transactionsByAddressHash.remove(address.hashCode());
        if (transactionCandidate != null) {
            if (!transactionCandidate.getSocketInfo().connected) {
                transactionCandidate.setTcpEnd(System.currentTimeMillis());
            }
        }
    }

    /**
     * Mirrors handleResponseMessage for requests: the size of the re-serialized message is added,
     * and any failure is logged while the call goes on.
     */
    public final void recordRequestBodySize(ReqT requestMsg) {
        try {
            if(methodDescriptor != null) {
                MethodDescriptor.Marshaller<ReqT> marshaller = methodDescriptor.getRequestMarshaller();
                if (marshaller != null) {
                    InputStream inputStream = marshaller.stream(requestMsg);
                    if (inputStream != null) {
                        try {
                            byte[] streamData = ViewFinder.readStream(inputStream);
                            transaction.addRequestBodySize(streamData.length);
                        } catch (Exception e) {
                            Logger.INSTANCE.w("QAPM_grpc_GrpcInterceptorHelper", "fail to read req bytes");//ignore
                        } finally {
                            inputStream.close();
                        }
                    }
                }
            }

        } catch (Exception io) {
            Logger.INSTANCE.w("QAPM_grpc_GrpcInterceptorHelper", BaseUploadTask.appendThrowable(io,
                    new StringBuilder("failed to calculate request body size, ")));//ignore
        }

    }

    /**
     * Copies text headers into the transaction. Keys ending in -bin are skipped because gRPC
     * refuses an ASCII key for such names. For a key sent more than once, Metadata.get returns the
     * last value, so only that value is stored.
     */
    public final void recordHeaders(boolean isResponse, Metadata headers) {
        for (String key : headers.keys()) {
            if (key.endsWith(Metadata.BINARY_HEADER_SUFFIX)) {
                continue;
            }
            if (isResponse) {
                transaction.setResponseHeader(key, headers.get(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER)));
            } else {
                transaction.setRequestHeader(key, headers.get(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER)));
            }
        }
    }

    /**
     * Uses the gRPC status code value as the code (0 for OK, -1 if the code is null), sets the end
     * time and the COMPLETE state, keeps the cause for non-OK statuses, then reports and flushes.
     */
    public final void finishCall(Status status, Metadata trailers) {
        Status.Code code = status.getCode();
        transaction.setCode(code == null ? -1 : code.value());
        SocketInfo socketInfo = transaction.getSocketInfo();
        // A call without its own trace id borrows the last one cached for its channel.
        if(TextUtils.isEmpty(socketInfo.cachedTraceId) && channelKey != null) {
            if(traceIdCache.containsKey(channelKey)) {
                socketInfo.cachedTraceId = traceIdCache.get(channelKey);
            }
        }
        socketInfo.endTime = System.currentTimeMillis();
        socketInfo.state = CallState.COMPLETE;
        if(!status.isOk()) {
            socketInfo.failureCause = status.getCause();
        }
        SocketReporter.instance().report(socketInfo);
        SocketReporter.instance().flush();
        Logger.INSTANCE.i("QAPM_grpc_GrpcInterceptorHelper",
                TextUtil.append(new StringBuilder("collect "), socketInfo.url, " from grpc"));

        // The data has been collected: cache the trace id and drop this call's transactions
        cacheTraceId();
        // Clearing the channel's entries makes the next call on this channel start a fresh
        // transaction.
        removeCallTransactions();
    }

    /**
     * An older gRPC without getBareMethodName throws an Error, not an Exception, hence the catch
     * of Throwable. The fallback keeps the text after the last slash, so pkg.Greeter/SayHello
     * gives SayHello, and a name with no slash gives unknownMethodName.
     */
    public final String resolveBareMethod(MethodDescriptor<ReqT, RespT> method) {
        String bareMethod;
        try {
            bareMethod = method.getBareMethodName();
        } catch (Throwable t) {
            Logger.INSTANCE.w("QAPM_grpc_GrpcInterceptorHelper",
                    "failed to get bare method name, " +
                            "because grpc ver less than 1.33.0, " +
                            "try to use fullName to get it");
            String methodFullName = method.getFullMethodName();
            int slashIndex = methodFullName.lastIndexOf('/');
            if (slashIndex == -1) {
                bareMethod = "unknownMethodName";
            } else {
                bareMethod = methodFullName.substring(slashIndex+1);
            }
        }

        return bareMethod;
    }

    /**
     * Removes the channel's transaction, then every address entry pointing to that same instance,
     * compared by identity. ConcurrentHashMap allows removing entries while iterating its key set.
     */
    public final void removeCallTransactions() {
        if (channelKey != null) {
            QAPMNetworkTransaction transactionCandidate = transactionsByKey.remove(channelKey);
            for (Integer hashcode : transactionsByAddressHash.keySet()) {
                QAPMNetworkTransaction candidateTransaction = transactionsByAddressHash.get(hashcode);
                if (candidateTransaction == transactionCandidate) {
                    transactionsByAddressHash.remove(hashcode);
                }
            }
        }
    }

    // Follows nested "channel" fields, at most level deep, to reach the underlying channel object
    public final Object findUnderlyingChannel(Object channel,int level) {
        // level counts the remaining unwrap steps; when it reaches zero, the walk ends with null.
        if(level <= 0) {
            return null;
        }

        try {
            // An inner class's synthetic this$0 field holds its enclosing instance, and that
            // instance becomes the channel key.
            if (channel.getClass().getName().endsWith("RealChannel")) {
                return ReflectionHelper.forClass(channel.getClass()).field("this$0").get(channel);
            }
        } catch (Throwable ignore) {
        }

        try {
            // Any other object is unwrapped through its 'channel' field. A missing field, or a
            // null reached on the way, ends the walk with null.
            Object managedChannel = ReflectionHelper.forClass(channel.getClass()).field("channel").get(channel);
            return findUnderlyingChannel(managedChannel, level-1);
        } catch (Throwable ex) {
            Logger.INSTANCE.w("QAPM_grpc_GrpcInterceptorHelper", BaseUploadTask.appendThrowableTrace(ex,
                    new StringBuilder("failed to get channelImpl less than 1.32.1, ")));//ignore
            return null;
        }
    }

}
