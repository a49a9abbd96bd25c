/*
 * Replaces the building of an OkHttp gRPC channel. builderInit puts a single QAPMGrpcInterceptor
 * into the builder, wraps its socket factory in MonitoredSocketFactory, builds the channel and
 * wraps the result in MonitoredChannel. The interceptor list is reached by reflection, first
 * through the builder's delegate and then on the builder itself. The public intercept method is
 * the fallback when neither path works.
 */
package com.tencent.qapmsdk.impl.instrumentation.grpc;

import androidx.annotation.Keep;

import com.tencent.qapmsdk.MonitoredChannel;
import com.tencent.qapmsdk.MonitoredSocketFactory;
import com.tencent.qapmsdk.ReflectionHelper;
import com.tencent.qapmsdk.common.logger.Logger;

import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannel;
import io.grpc.okhttp.OkHttpChannelBuilder;

import java.util.List;

import javax.net.SocketFactory;

@Keep
public class QAPMGrpcInstrumentation {
    private static final String TAG = "QAPM_grpc_QAPMGrpcInstrumentation";

    public static ManagedChannel builderInit(OkHttpChannelBuilder builder) {
        List<ClientInterceptor> interceptors = getInterceptors(builder);

        // An earlier QAPMGrpcInterceptor is removed so repeated builderInit calls leave only one,
        // at index 0. break leaves the loop right after the removal, which keeps the for-each
        // iterator from throwing.
        if(interceptors != null) {
            for(ClientInterceptor interceptor : interceptors) {
                if(interceptor instanceof QAPMGrpcInterceptor) {
                    interceptors.remove(interceptor);
                    break;
                }
            }
            interceptors.add(0, new QAPMGrpcInterceptor());
        } else {
            builder.intercept(new QAPMGrpcInterceptor());
        }


        SocketFactory socketFactory;
        try {
            Object socketFactoryObj = ReflectionHelper.forClass(builder.getClass())
                    .field("socketFactory")
                    .get(builder);

            // A null field means no custom factory was set, so the platform default is wrapped
            // instead. The default is also used when the field can't be read.
            socketFactory = socketFactoryObj == null ? SocketFactory.getDefault() : (SocketFactory) socketFactoryObj;
        } catch (Throwable t) {
            Logger.INSTANCE.w(TAG, "grpc get socket factory may be failed, ", t.getMessage());
            socketFactory = SocketFactory.getDefault();
        }
        builder.socketFactory(new MonitoredSocketFactory(socketFactory));

        return new MonitoredChannel(builder.build());
    }

    /**
     * Returns the builder's own interceptor list, so builderInit's edits change the builder.
     * Returns null when both reflective paths fail.
     */
    private static List<ClientInterceptor> getInterceptors(OkHttpChannelBuilder builder) {
        List<ClientInterceptor> interceptors = null;

        try {
            Object delegate = ReflectionHelper.forClass(builder.getClass())
                    .method("delegate", new Class[0])
                    .invoke(builder, (Object[])null);
            interceptors = (List<ClientInterceptor>) ReflectionHelper.forClass(delegate.getClass())
                    .field("interceptors")
                    .get(delegate);

        } catch (Throwable e) {
            Logger.INSTANCE.w(TAG, "removeInterceptor get delegate failed, try to get interceptors now",e.getMessage());
            try {
                interceptors = (List<ClientInterceptor>) ReflectionHelper.forClass(builder.getClass())
                        .field("interceptors")
                        .get(builder);
            } catch (Throwable e1) {
                Logger.INSTANCE.w(TAG, "removeInterceptor less than 1.32.1 may be failed, may be grpc monitor unavailable",e1.getMessage());
            }
        }

        return interceptors;
    }
}
