/*
 * Wraps a gRPC NameResolver to time name resolution: start notes the clock, and the first
 * successful result reports the elapsed time and resolved socket addresses to
 * GrpcInterceptorHelper.recordDnsTiming, together with an object read by reflection from the
 * caller's listener. refresh and shutdown go straight to the wrapped resolver, and every result or
 * error is still passed on to the original listener. The per-instance resolved flag limits timing
 * to the first result, and the static dnsHooked flag turns timing off for every instance once any
 * attempt throws.
 */
package com.tencent.qapmsdk;

import cn.peldevo.commons.ThrowableMessages;

import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.impl.instrumentation.grpc.GrpcInterceptorHelper;

import io.grpc.EquivalentAddressGroup;
import io.grpc.NameResolver;
import io.grpc.Status;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

public class DnsMonitoringNameResolver extends NameResolver {
    public final NameResolver delegate;
    public final String serviceAuthority;
    /**
     * Set after the first onResult, so later results, such as those after refresh, are forwarded
     * without timing.
     */
    public boolean resolved = false;
    /**
     * Shared by all instances; once set true after a failure, it disables timing everywhere.
     */
    public static volatile boolean dnsHooked = false;

    public DnsMonitoringNameResolver(NameResolver delegate, String serviceAuthority) {
        this.delegate = delegate;
        this.serviceAuthority = serviceAuthority;
    }

    @Override
    public String getServiceAuthority() {
        return serviceAuthority;
    }

    @Override
    public void refresh() {
        delegate.refresh();
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    /**
     * Reads the address list by reflection: first getAddressesOrError().getValue(), then
     * getAddresses() if that gave null or threw. Returns null when both fail; each failure is
     * logged, not thrown.
     */
    public final List<EquivalentAddressGroup> fetchAddresses(final NameResolver.ResolutionResult result) {
        List<EquivalentAddressGroup> serverList = null;
        try {
            Method getAddressesOrErrorMethod = ReflectionHelper.of(result.getClass()).getMethod("getAddressesOrError", new Class[0]);
            Object statusOrResult = getAddressesOrErrorMethod.invoke(result);
            // Any exception here, including a null statusOrResult, is caught, and the getAddresses
            // fallback below runs.
            Method getValueMethod = ReflectionHelper.of(statusOrResult.getClass()).getMethod("getValue", new Class[0]);
            serverList = (List<EquivalentAddressGroup>)getValueMethod.invoke(statusOrResult);
        } catch (Throwable throwable) {
            Logger.INSTANCE.w("QAPM_grpc_DnsMonitoringNameResolver",
                    "grpc getAddressesOrError fail, may be grpc ver less than 1.68.1, try 1.68.1 way now");
        }

        // 低版本的grpc的ResolutionResult有getAddresses方法
        if (serverList == null) {
            try {
                serverList = (List<EquivalentAddressGroup>) ReflectionHelper.of(result.getClass()).getMethod("getAddresses", new Class[0]).invoke(result);
            } catch (Throwable throwable) {
                Logger.INSTANCE.e("QAPM_grpc_DnsMonitoringNameResolver",
                        ThrowableMessages.append(throwable, new StringBuilder("grpc getAddresses fail, may be grpc is obfuscation: ")));
            }
        }
        return serverList;
    }

    @Override
    public void start(final NameResolver.Listener2 listener) {
        // Captured once, before the delegate starts, so the reported time runs from this call
        // until the first result arrives.
        final long startTime = System.currentTimeMillis();
        NameResolver.Listener2 wrappedListener = new NameResolver.Listener2() {
            @Override
            public void onResult(final NameResolver.ResolutionResult result) {
                // Skips timing after the first result or after any earlier failure, but the result
                // is still forwarded below.
                if (!resolved && !isDnsHooked()) {
                    try {
                        Object delegateObject = null;
                        try {
                            // Reads listener.delegateListener, then that object's this$0, the
                            // enclosing-instance field of an inner class, to reach the object that
                            // is passed to recordDnsTiming.
                            Field delegateListenerRef = ReflectionHelper.of(listener.getClass()).getField("delegateListener");
                            delegateObject = delegateListenerRef.get(listener);
                            Field delegateRef = ReflectionHelper.of(delegateObject.getClass()).getField("this$0");
                            delegateObject = delegateRef.get(delegateObject);
                        } catch (Throwable throwable) {
                            Logger.INSTANCE.w("QAPM_grpc_DnsMonitoringNameResolver",
                                    "grpc get delegateListener fail, may be grpc ver less than 1.57.0, try 1.57.0 way now");
                            // Fallback that reads the enclosing instance straight from the
                            // listener; if this also throws, the outer catch disables timing.
                            Field delegateRef = ReflectionHelper.of(listener.getClass()).getField("this$0");
                            delegateObject = delegateRef.get(listener);
                        }

                        // A null address list still records the timing, just with an empty list of
                        // addresses.
                        List<EquivalentAddressGroup> equivalentAddressGroupList = fetchAddresses(result);
                        ArrayList<SocketAddress> addressList = new ArrayList<SocketAddress>();
                        if (equivalentAddressGroupList != null) {
                            for (EquivalentAddressGroup grp : equivalentAddressGroupList) {
                                addressList.addAll(grp.getAddresses());
                            }
                        }
                        GrpcInterceptorHelper.recordDnsTiming(delegateObject, addressList, startTime, System.currentTimeMillis());
                    } catch (Throwable throwable) {
                        // One failure switches timing off for every instance, so the reflection is
                        // not retried on later results.
                        setDnsHooked(true);
                        Logger.INSTANCE.e("QAPM_grpc_DnsMonitoringNameResolver",
                                ThrowableMessages.append(throwable, new StringBuilder("grpc addDnsTimestamp error: ")));
                    }

                }

                // Marked resolved even when timing was skipped or failed, and before the result is
                // forwarded.
                setResolved(DnsMonitoringNameResolver.this, true);
                listener.onResult(result);
            }

            @Override
            public void onError(Status status) {
                // Errors are forwarded without setting resolved, so the first later successful
                // result is still timed.
                listener.onError(status);
            }
        };

        // The delegate only ever sees the wrapper, so each result goes through the timing logic
        // first.
        delegate.start(wrappedListener);
    }

    /**
     * Static accessors for the fields; each setter returns the value it stored.
     */
    public static boolean setResolved(DnsMonitoringNameResolver dnsMonitoringNameResolver, boolean b) {
        dnsMonitoringNameResolver.resolved = b;
        return b;
    }

    public static boolean isDnsHooked() {
        return dnsHooked;
    }

    public static boolean setDnsHooked(boolean b) {
        dnsHooked = b;
        return b;
    }

    /**
     * Forwards to fetchAddresses and returns its possibly null list without a type argument.
     */
    public static List fetchAddressesFor(DnsMonitoringNameResolver dnsMonitoringNameResolver, NameResolver.ResolutionResult resolutionResult) {
        return dnsMonitoringNameResolver.fetchAddresses(resolutionResult);
    }

    public static boolean isResolved(DnsMonitoringNameResolver dnsMonitoringNameResolver) {
        return dnsMonitoringNameResolver.resolved;
    }
}
