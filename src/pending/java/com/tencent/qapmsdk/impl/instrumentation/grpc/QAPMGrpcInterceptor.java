/*
 * Wraps each new client call in GrpcInterceptorHelper when traffic monitoring is enabled.
 * Otherwise it returns the call created on the next channel unchanged.
 */
package com.tencent.qapmsdk.impl.instrumentation.grpc;

import androidx.annotation.Keep;

import com.tencent.qapmsdk.socket.TrafficMonitor;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.MethodDescriptor;

@Keep
public class QAPMGrpcInterceptor implements ClientInterceptor {
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {
        ClientCall<ReqT, RespT> delegate = next.newCall(method, callOptions);

        // The check runs for each call, so toggling monitoring affects only calls created
        // afterwards.
        if (!TrafficMonitor.config().isEnabled()) {
            return delegate;
        }

        return new GrpcInterceptorHelper<>(method, next, delegate);
    }
}
