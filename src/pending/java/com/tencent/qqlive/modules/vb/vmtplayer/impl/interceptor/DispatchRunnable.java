/*
 * One Runnable class that carries four untyped arguments and an integer selector, and runs one of
 * three tasks when executed: resuming an intent interceptor chain from its first entry, forwarding
 * a render-surface-destroyed notification, or opening a connection to one resolved address. The
 * field types expected in each branch must match the selector, because every branch casts without
 * checks.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.interceptor;

import android.view.Surface;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.tvkplayer.api.TVKSurfaceDestroyedInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.postprocessor.video.TVKThreadSwitchRenderSurfaceCallback;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;

import happyeyeballs.ConnectCallback;
import happyeyeballs.HappyEyeballsConnection;
import rendersurface.RenderSurfaceInfo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Address;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Route;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;

/**
 * Runnable shared by several call sites; {@code kind} selects which task runs.
 */
public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * 0 runs the interceptor chain, 1 forwards the surface-destroyed notification, and any other
     * value opens the connection.
     */
    public final int kind;

    public DispatchRunnable(Object object, Object object2, Object object3, Object object4, int n) {
        this.kind = n;
        this.first = object;
        this.second = object2;
        this.third = object3;
        this.fourth = object4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Arguments are manager, interceptor list, event and callback, in that order.
                InterceptorManager.dispatchFromFirst((InterceptorManager)((Object)this.first), (List)((Object)this.second), (IVMTIntentEvent)this.third, (IVMTIntentInterceptorCallback)this.fourth);
                return;
            }
            case 1: {
                // Arguments are the callback owner, surface info, surface and destroyed info, in
                // that order.
                TVKThreadSwitchRenderSurfaceCallback.handleSurfaceDestroyed(
                    (TVKThreadSwitchRenderSurfaceCallback)((Object)this.first), 
                    (RenderSurfaceInfo)this.second, 
                    (Surface)this.third, 
                    (TVKSurfaceDestroyedInfo)this.fourth
                );
                return;
            }
            default: {
                // Arguments are connection owner, URL, target address and call, in that order.
                HappyEyeballsConnection happyEyeballs = (HappyEyeballsConnection)((Object)this.first);
                HttpUrl url = (HttpUrl)this.second;
                InetAddress address = (InetAddress)this.third;
                RealCall call = (RealCall)this.fourth;
                TVKLog.i("TVKHappyEyeballsV2Connection", "start establishConnection, host=" + url.host() + ", ip=" + address);
                // The socket address pairs the chosen IP with the URL's port, so this attempt goes
                // to that one IP rather than through DNS.
                InetSocketAddress inetSocketAddress = new InetSocketAddress(address, url.port());
                OkHttpClient okHttpClient = happyEyeballs.client;
                // The TLS socket factory, hostname verifier and certificate pinner are set only
                // for https URLs and are null for plain http. Everything else is taken from the
                // owner's OkHttp client.
                Address address2 = new Address(url.host(), url.port(), okHttpClient.dns(), okHttpClient.socketFactory(), url.isHttps() ? okHttpClient.sslSocketFactory() : null, url.isHttps() ? okHttpClient.hostnameVerifier() : null, url.isHttps() ? okHttpClient.certificatePinner() : null, okHttpClient.authenticator(), okHttpClient.proxy(), okHttpClient.protocols(), okHttpClient.connectionSpecs(), okHttpClient.proxySelector());
                // The route uses Proxy.NO_PROXY, so this attempt connects directly even though the
                // Address carries the client's proxy settings.
                Route route = new Route(address2, Proxy.NO_PROXY, inetSocketAddress);
                RealConnection realConnection = new RealConnection(happyEyeballs.connectionPool, route);
                try {
                    ConnectCallback connectCallback = new ConnectCallback(happyEyeballs, url, address, realConnection);
                    realConnection.connect(1000, 250, 250, 0, false, call, connectCallback);
                }
                catch (Exception e) {
                    TVKLog.e("TVKHappyEyeballsV2Connection", e);
                }
            }
        }
    }
}
