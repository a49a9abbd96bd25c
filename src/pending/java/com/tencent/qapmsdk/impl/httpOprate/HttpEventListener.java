/*
 * Records per-call timing, traffic, header and error data for OkHttp requests by handling each
 * OkHttp EventListener callback, and passes every callback on to an optional wrapped listener.
 * callStart reads the monitor and event-trace switches and creates a SocketInfo in the static
 * socketInfos map, keyed by the Call. Each later hook looks up that entry and fills in timestamps,
 * byte counts, addresses and HttpEvent records; calls with no entry are skipped. When a response
 * is a redirect, responseBodyEnd replaces the entry with a copy that links back through previous.
 * callEnd or callFailed then calls reportCall, which merges the redirect chain, fills missing
 * timestamps, adds interceptor timings, hands the entry to SocketReporter and drops it from the
 * map.
 */
package com.tencent.qapmsdk.impl.httpOprate;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.SocketInfoCollector;
import com.tencent.qapmsdk.TraceIdProvider;
import com.tencent.qapmsdk.SocketReporter;
import com.tencent.qapmsdk.TimeSource;
import com.tencent.qapmsdk.NetworkInfoProvider;
import com.tencent.qapmsdk.ReflectionHelper;
import com.tencent.qapmsdk.ProtocolType;
import com.tencent.qapmsdk.SocketInfo;
import com.tencent.qapmsdk.socket.TrafficMonitor;
import com.tencent.qapmsdk.socket.model.HttpEvent;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The two switches are instance fields refreshed in callStart, so every later hook relies on
 * callStart having run first on this same instance. The per-call data lives in static maps that
 * all instances share, and the static helpers use those maps to reach a call's entry from outside
 * the listener.
 */
public class HttpEventListener extends EventListener {

    /**
     * Holds the live record for each call still in flight. An entry is added in callStart and
     * removed at the end of reportCall. A redirect swaps in a new SocketInfo under the same Call
     * key, so only the newest link of a redirect chain is stored here.
     */
    public static final ConcurrentHashMap<Call, SocketInfo> socketInfos;

    /**
     * Copied from the TrafficMonitor config in callStart. When false, every other hook skips
     * recording and only forwards to the delegate.
     */
    public boolean monitorEnabled = false;

    /**
     * Also set in callStart. It decides only whether HttpEvent entries are appended; timing and
     * byte fields are recorded whenever monitorEnabled is true.
     */
    public boolean eventsEnabled = false;

    /**
     * Optional listener that receives each callback as well; null means nothing is forwarded.
     */
    public EventListener delegate;

    static {
        socketInfos = new ConcurrentHashMap<>();
    }

    /**
     * Static hook that stamps the response-header start time without reading monitorEnabled. It
     * adds an event only if the events list already has entries, which happens when callStart ran
     * with eventsEnabled true, so the list being non-empty takes the place of the instance flag.
     * responseHeadersStart writes the same field, and whichever runs last wins.
     */
    public static void realResponseHeaderStart(Call call) {
        SocketInfo socketInfo = getSocketInfo(call, false);

        if (socketInfo != null) {
            socketInfo.responseHeaderStartTime = System.currentTimeMillis();
            if (!socketInfo.events.isEmpty()) {
                HttpEvent httpEvent = new HttpEvent("realResponseHeaderStart", socketInfo.responseHeaderStartTime);
                socketInfo.events.add(httpEvent);
            }
        }
    }

    /**
     * Marks a response served from cache and copies the status code and both header sets through
     * the allow-list in copyHeaders. Calls with no entry are ignored. Any failure, such as a null
     * response, is logged instead of thrown.
     */
    public static void updateWhenCacheHit(Call call, Response response) {
        SocketInfo socketInfo = getSocketInfo(call, false);

        if (socketInfo != null) {
            try {
                socketInfo.cacheHit = true;
                socketInfo.statusCode = response.code();
                copyHeaders(response.headers(), socketInfo.responseHeaders);
                copyHeaders(call.request().headers(), socketInfo.requestHeaders);
                if (!socketInfo.events.isEmpty()) {
                    HttpEvent httpEvent = new HttpEvent("cacheHit", System.currentTimeMillis());
                    socketInfo.events.add(httpEvent);
                }
            } catch (Throwable e) {
                Logger.INSTANCE.w("QAPM_impl_HttpEventListener", "updateWhenCacheHit may be failed, " + e);
            }
        }
    }

    @Keep
    public static void putSocketObj(Call call, Socket socket) {
        SocketInfo socketInfo = getSocketInfo(call, false);

        if (socketInfo != null) {
            socketInfo.socket = socket;
        }
    }

    /**
     * Wraps another listener so that both see each OkHttp callback.
     */
    public HttpEventListener(EventListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Leaves delegate null, so callbacks are recorded but not forwarded.
     */
    public HttpEventListener() {
    }

    /**
     * Takes an int it never reads and leaves delegate null, just like the no-argument form.
     */
    public HttpEventListener(int ignored) {
    }

    /**
     * Copies port, IP and host name from a socket address. For an unresolved address, getAddress()
     * is null, so nothing is written and any earlier values stay. getHostName can do a reverse
     * lookup when no name is cached, and any exception is only logged.
     */
    public static void fillAddressInfo(InetSocketAddress inetAddress, SocketInfo socketInfo) {
        try {
            if (inetAddress.getAddress() != null) {
                socketInfo.port = inetAddress.getPort();
                socketInfo.ip = inetAddress.getAddress().getHostAddress();
                socketInfo.host = inetAddress.getHostName();
            }
        } catch (Throwable e) {
            Logger.INSTANCE.w("QAPM_impl_HttpEventListener", "get inetSocket info failed, " + e);
        }
    }

    /**
     * Runs only when BaseInfo.settings.traceSwitch is the string "true"; otherwise traceId is left
     * unchanged. It prefers the traceparent header, then sw8, and keeps the second dash-separated
     * field: "00-4bf9-00f0-01" yields "4bf9". With neither header, or with a value that has no
     * dash, traceId becomes "unavailable".
     */
    public static void fillTraceInfo(Request request, SocketInfo socketInfo) {
        if ("true".equals(BaseInfo.settings.traceSwitch)) {
            String traceId = request.headers().get("traceparent");
            if (traceId == null) {
                traceId = request.headers().get("sw8");
            }
            if (traceId != null && traceId.contains("-")) {
                socketInfo.traceId = traceId.split("-")[1];
            } else {
                socketInfo.traceId = "unavailable";
            }
        }
    }

    /**
     * Sets eoLogUuid from the EO-LOG-UUID response header, or to "unavailable" when that header is
     * absent.
     */
    public static void fillResponseId(Response response, SocketInfo socketInfo) {
        if (response.headers().get("EO-LOG-UUID") != null) {
            socketInfo.eoLogUuid = response.headers().get("EO-LOG-UUID");
        } else {
            socketInfo.eoLogUuid = "unavailable";
        }
    }

    /**
     * Looks up the call's entry. With createIfNotExist true, a missing entry is created and
     * stored. Only callStart passes true, so every other caller gets null for calls that callStart
     * did not register, and each caller checks for null before writing.
     */
    public static SocketInfo getSocketInfo(Call call, boolean createIfNotExist) {
        SocketInfo socketInfo = socketInfos.get(call);
        if (createIfNotExist && socketInfo == null) {
            socketInfo = new SocketInfo();
            socketInfos.put(call, socketInfo);
        }
        return socketInfo;
    }

    /**
     * Lowercases each header name and keeps it only if the TrafficMonitor allow-list accepts it.
     * OkHttp's Headers.get matches names without regard to case, so the lowercased key still finds
     * its value; for a repeated header it returns the last value. A null Headers leaves the map
     * untouched, and existing keys are overwritten.
     */
    public static void copyHeaders(Headers headers, Map<String, String> headMap) {
        if (headers != null) {
            for (String key : headers.names()) {
                key = key.toLowerCase();
                if (TrafficMonitor.config().isHeaderAllowed(key)) {
                    headMap.put(key, headers.get(key));
                }
            }
        }
    }

    /**
     * Fills defaults just before reporting. Each time field is set only if it is still zero or
     * null, so values recorded by the hooks win; a call whose startTime was never set gets it from
     * getTimestamp(). The thread id and concurrentCount are always overwritten, with the current
     * thread and the collector's current count.
     */
    public final void prepareSocketInfo(SocketInfo socketInfo, Call call) {
        socketInfo.threadId = Thread.currentThread().getId();
        if (socketInfo.endTime == 0L) {
            socketInfo.endTime = System.currentTimeMillis();
        }
        if (socketInfo.startTime == 0L) {
            socketInfo.startTime = socketInfo.getTimestamp();
        }
        // Host parsing runs only when the host is still empty but a URL is known, for example a
        // call that never reached connectStart or connectionAcquired.
        if (TextUtils.isEmpty(socketInfo.host) && !TextUtils.isEmpty(socketInfo.url)) {
            fillSocket(socketInfo, call);
        }
        if (socketInfo.timeInfo == null) {
            socketInfo.timeInfo = TimeSource.INSTANCE.getTimeInfo();
        }
        if (socketInfo.timeOffset == 0L) {
            socketInfo.timeOffset = TimeSource.INSTANCE.getTimeOffset();
        }
        socketInfo.concurrentCount = SocketInfoCollector.getInstance().getConcurrentCount();
    }

    public final void fillSocket(SocketInfo socketInfo, Call call) {
        try {
            URL url = new URL(socketInfo.url);
            socketInfo.host = url.getHost();
            socketInfo.port = url.getPort();
        } catch (Throwable e) {
            Logger.INSTANCE.w("QAPM_impl_HttpEventListener", "fill socket has failed, ", e.getMessage());
            if (call != null) {
                try {
                    socketInfo.host = call.request().url().host();
                    socketInfo.url = call.request().url().toString();
                    socketInfo.port = call.request().url().port();
                } catch (Throwable e2) {
                    Logger.INSTANCE.w("QAPM_impl_HttpEventListener",  "retry to fill socket has failed, ", e2.getMessage());
                }
            }
        }
    }

    /**
     * Walks back along the previous links from the final entry. Each step copies redirectStartTime
     * and startTime, so after the loop both hold the oldest entry's values: for a chain C→B→A with
     * startTime 300, 200 and 100, C ends with 100. redirectEndTime takes the nearest earlier
     * non-zero value only if it was still zero. Each earlier entry also gets the prepareSocketInfo
     * defaults.
     */
    public final void mergeRedirects(SocketInfo socketInfo, Call call) {
        SocketInfo socketInfoNext = socketInfo.previous;
        while (socketInfoNext != null) { //合并redirect
            if (socketInfo.redirectEndTime == 0) {
                socketInfo.redirectEndTime = socketInfoNext.redirectEndTime;
            }
            socketInfo.redirectStartTime = socketInfoNext.redirectStartTime;
            socketInfo.startTime = socketInfoNext.startTime;
            prepareSocketInfo(socketInfoNext, call);
            socketInfoNext = socketInfoNext.previous;
        } //合并redirect
    }

    /**
     * Back-fills body phases from header phases. Body start becomes header start when it is zero
     * or later than header start: with header start 100, a body start of 0 or 120 becomes 100,
     * while 90 stays. Body end becomes header end only when it is zero, so a request without a
     * body ends its body phase when its headers end.
     */
    public final void fillTimestamps(SocketInfo socketInfo) {
        if (socketInfo.requestBodyStartTime == 0 || socketInfo.requestHeaderStartTime < socketInfo.requestBodyStartTime) {
            socketInfo.requestBodyStartTime = socketInfo.requestHeaderStartTime;
        }
        if (socketInfo.requestBodyEndTime == 0) {
            socketInfo.requestBodyEndTime = socketInfo.requestHeaderEndTime;
        }
        if (socketInfo.responseBodyStartTime == 0 || socketInfo.responseHeaderStartTime < socketInfo.responseBodyStartTime) {
            socketInfo.responseBodyStartTime = socketInfo.responseHeaderStartTime;
        }
        if (socketInfo.responseBodyEndTime == 0) {
            socketInfo.responseBodyEndTime = socketInfo.responseHeaderEndTime;
        }
    }

    /**
     * Registers the client that issued the call so callStart can attach dispatcher queue data.
     * callStart removes the entry, so each registration is used at most once.
     */
    public static void putClient(Call call, OkHttpClient client) {
        clientsByCall.put(call, client);
    }

    /**
     * Client per call, filled by putClient and emptied by callStart.
     */
    public static final ConcurrentHashMap<Call, OkHttpClient> clientsByCall = new ConcurrentHashMap<>();

    /**
     * When non-null, request headers are parsed only if the User-Agent contains this text or there
     * is no User-Agent; null means every request is parsed.
     */
    public static String userAgentFilter = null;

    /**
     * 获取请求的排队情况
     * @param call
     */
    public static void addDispatcherInfo(Call call, OkHttpClient client, HttpEvent httpEvent) {
        // Adds the dispatcher limits and queue counts to the event. A null client, which callStart
        // passes when nothing was registered, adds nothing. Any failure is logged, and whatever
        // extras were already added stay on the event.
        if (client != null) {
            try {
                httpEvent.addExtraInfo("max_request", client.dispatcher().getMaxRequests());
                httpEvent.addExtraInfo("max_request_per_host", client.dispatcher().getMaxRequestsPerHost());
                List<Call> queuedCalls = client.dispatcher().queuedCalls();
                int queueSameHost = 0;
                // Counts queued calls whose host equals this call's host, e.g. two queued requests
                // to the same host give 2.
                for (Call queuedCall : queuedCalls) {
                    if (call.request().url().host().equals(queuedCall.request().url().host())) {
                        queueSameHost++;
                    }
                }
                int runningAsyncSameHost = 0;
                ArrayDeque<?> runningAsync = null;
                // Reads the dispatcher's runningAsyncCalls field by reflection and clones the
                // deque, so the loop walks a copy while the dispatcher may change the original.
                // For each element it tries getHost and falls back to host if that throws. On
                // failure, runningAsync may stay null, making the counts 0, or the same-host count
                // may cover only the elements checked before the error.
                try {
                    runningAsync = (ArrayDeque) ReflectionHelper
                            .of(client.dispatcher().getClass())
                            .field("runningAsyncCalls").get(client.dispatcher());
                    runningAsync = runningAsync.clone();
                    for (Object runningCall : runningAsync) {
                        String host;
                        try {
                            host = (String) ReflectionHelper.of(runningCall.getClass())
                                    .method("getHost", new Class[0]).invoke(runningCall);
                        } catch (Throwable getHostError) {
                            host = (String) ReflectionHelper.of(runningCall.getClass())
                                    .method("host", new Class[0]).invoke(runningCall);
                        }
                        if (call.request().url().host().equals(host)) {
                            runningAsyncSameHost++;
                        }
                    }
                } catch (Throwable e) {
                    Logger.INSTANCE.w("QAPM_impl_HttpEventListener", "get runningAsyncCalls failed, " + e.getMessage());
                }
                // OkHttp's runningCalls() lists both running sync and running async calls, so
                // subtracting the async count leaves the sync ones: 5 running with 3 async gives
                // running_sync_calls = 2.
                List<Call> runningSync = client.dispatcher().runningCalls();

                httpEvent.addExtraInfo("queued_calls", queuedCalls.size());
                httpEvent.addExtraInfo("running_async_calls", runningAsync == null ? 0 : runningAsync.size());
                httpEvent.addExtraInfo("queue_same_host_count", queueSameHost);
                httpEvent.addExtraInfo("running_async_same_host_count", runningAsyncSameHost);
                httpEvent.addExtraInfo("running_sync_calls", runningSync.size() - (runningAsync != null ? runningAsync.size() : 0));

            } catch (Throwable throwable) {
                Logger.INSTANCE.w("QAPM_impl_HttpEventListener", "parseClient failed, " + throwable);
            }
        }
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // The switches are read again for each call, so a config change affects calls started
        // afterwards, and every hook of this call uses the values read here.
        monitorEnabled = TrafficMonitor.config().isMonitorEnabled();
        eventsEnabled = TrafficMonitor.config().isEventTraceEnabled();
        // Removed before the monitor check so that a registered client does not stay in the map
        // even when monitoring is off.
        OkHttpClient client = clientsByCall.remove(call);

        if (monitorEnabled) {
            try {
                // For a host that is not allowed, no entry is created, so every later hook skips
                // the call; only the delegate is notified.
                String host = call.request().url().host();
                // A call whose host is not allowed gets no entry, so every later hook skips it;
                // the delegate is still called for it before this return leaves the method.
                if (!TrafficMonitor.config().isHostAllowed(host)) {
                    if (delegate != null) {
                        delegate.callStart(call);
                    }
                    return;
                }
                // Creates the entry every later hook depends on, then stores both a wall-clock
                // start and an elapsed-clock start together with the request's method, URL and
                // scheme.
                SocketInfo socketInfo = getSocketInfo(call, true);
                socketInfo.elapsedStartTime = TimeSource.INSTANCE.getClock().elapsedRealtime();
                socketInfo.requestId = TraceIdProvider.newId();
                socketInfo.startTime = System.currentTimeMillis();
                socketInfo.method = call.request().method();
                socketInfo.url = call.request().url().toString();
                socketInfo.scheme =call.request().url().url().getProtocol();
                socketInfo.isHttps = call.request().isHttps();
                socketInfo.networkType = NetworkInfoProvider.INSTANCE.getNetworkType();
                socketInfo.timeInfo = TimeSource.INSTANCE.getTimeInfo();
                socketInfo.timeOffset = TimeSource.INSTANCE.getTimeOffset();
                socketInfo.protocolType = ProtocolType.OkHttp;
                // Adds the entry to the collector whose count prepareSocketInfo reads as
                // concurrentCount; reportCall removes it again.
                SocketInfoCollector.getInstance().add(socketInfo);

                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("callStart", socketInfo.startTime);
                    httpEvent.addExtraInfo("url", socketInfo.url);
                    httpEvent.addExtraInfo("method", socketInfo.method);
                    // The client was taken out of the map at the start of callStart, so each stored
                    // client is used once; when nothing was stored, null skips the dispatcher info.
                    addDispatcherInfo(call, client, httpEvent);
                    socketInfo.events.add(httpEvent);
                }
            } catch (Throwable throwable) {
                Logger.INSTANCE.w("QAPM_impl_HttpEventListener", "callStart failed, " + throwable);
            }

        }

        if (delegate != null) {
            delegate.callStart(call);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);

        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                socketInfo.onPhaseStart(true);
                // A non-zero dnsStartTime later tells connectionAcquired that this connection is
                // new rather than reused.
                socketInfo.dnsStartTime = System.currentTimeMillis();

                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("dnsStart", socketInfo.dnsStartTime);
                    httpEvent.addExtraInfo("host", domainName);
                    socketInfo.events.add(httpEvent);
                }
            }
        }

        if (delegate != null) {
            delegate.dnsStart(call, domainName);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);

        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                socketInfo.dnsEndTime = System.currentTimeMillis();

                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("dnsEnd", socketInfo.dnsEndTime);
                    httpEvent.addExtraInfo("host", domainName);
                    // Stores the resolved address list object itself as the extra value.
                    httpEvent.addExtraInfo("ip_list", inetAddressList);
                    socketInfo.events.add(httpEvent);
                }
            }
        }

        if (delegate != null) {
            delegate.dnsEnd(call, domainName, inetAddressList);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                // Marks the start of the connect phase; the address from this attempt is copied
                // into the entry below.
                socketInfo.onPhaseStart(false);
                socketInfo.connectStartTime = System.currentTimeMillis();

                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("connectStart", System.currentTimeMillis());
                    httpEvent.addExtraInfo("address", inetSocketAddress);
                    // Proxy.NO_PROXY has a null address, so a direct connection records is_proxy
                    // as "false".
                    httpEvent.addExtraInfo("is_proxy", String.valueOf(proxy.address() != null));
                    socketInfo.events.add(httpEvent);
                }

                // Records the target address of this attempt; connectionAcquired later overwrites
                // it with the route of the connection actually used.
                fillAddressInfo(inetSocketAddress, socketInfo);
            }
        }

        if (delegate != null) {
            delegate.connectStart(call, inetSocketAddress, proxy);
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                socketInfo.secureConnectStartTime = System.currentTimeMillis();
                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("secureConnectStart", System.currentTimeMillis());
                    socketInfo.events.add(httpEvent);
                }
            }
        }

        if (delegate != null) {
            delegate.secureConnectStart(call);
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                socketInfo.secureConnectEndTime = System.currentTimeMillis();
                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("secureConnectEnd", System.currentTimeMillis());
                    socketInfo.events.add(httpEvent);
                }
            }
        }

        if (delegate != null) {
            delegate.secureConnectEnd(call, handshake);
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                socketInfo.connectEndTime = System.currentTimeMillis();
                // useProxy follows the same rule as is_proxy: true only when the proxy has an
                // address.
                socketInfo.useProxy = proxy.address() != null;

                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("connectEnd", socketInfo.connectEndTime);
                    httpEvent.addExtraInfo("protocol", protocol != null ? protocol.toString() : "nothing to get");
                    httpEvent.addExtraInfo("is_proxy", String.valueOf(proxy.address() != null));
                    socketInfo.events.add(httpEvent);
                }
            }
        }

        if (delegate != null) {
            delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
        }

    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException e) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, e);
        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                // Closes only the phases that had started, so a failure before TLS leaves
                // secureConnectEndTime at zero. OkHttp can try another route after this callback,
                // so a later connectEnd may overwrite these end times.
                if (socketInfo.secureConnectStartTime != 0L) {
                    socketInfo.secureConnectEndTime = System.currentTimeMillis();
                }
                if (socketInfo.connectStartTime != 0L) {
                    socketInfo.connectEndTime = System.currentTimeMillis();
                }
                recordException(e, socketInfo);
                // reportCall skips entries still flagged as redirects, so clearing the flag keeps
                // a failed call reportable.
                socketInfo.redirect = false;

                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("connectFailed", System.currentTimeMillis());
                    httpEvent.addExtraInfo("protocol", protocol != null ? protocol.toString() : "nothing to get");
                    httpEvent.addExtraInfo("address", inetSocketAddress);
                    httpEvent.addExtraInfo("exception", e.getMessage());
                    socketInfo.events.add(httpEvent);
                }
            }
        }

        if (delegate != null) {
            delegate.connectFailed(call, inetSocketAddress, proxy, protocol, e);
        }

    }


    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);

        // Unlike most hooks, the delegate is notified before recording here.
        if (delegate != null) {
            delegate.connectionAcquired(call, connection);
        }

        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                socketInfo.socket = connection.socket();
                // A pooled connection skips DNS, so dnsStartTime stays zero and the connection is
                // flagged as reused; a call that ran dnsStart is flagged as new.
                socketInfo.reusedConnection = socketInfo.dnsStartTime == 0;
                if (connection.route() != null) {
                    fillAddressInfo(connection.route().socketAddress(), socketInfo);
                }
                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("connectionAcquired", System.currentTimeMillis());
                    if (connection.route() != null) {
                        httpEvent.addExtraInfo("address", connection.route().socketAddress());
                    }
                    socketInfo.events.add(httpEvent);
                }
            }
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        // Only forwards the callback; nothing is recorded on release.
        super.connectionReleased(call, connection);
        if (delegate != null) {
            delegate.connectionReleased(call, connection);
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);

        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                socketInfo.requestHeaderStartTime = System.currentTimeMillis();
                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("requestHeadersStart", socketInfo.requestHeaderStartTime);
                    socketInfo.events.add(httpEvent);
                }
            }
        }

        if (delegate != null) {
            delegate.requestHeadersStart(call);
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        // The delegate is notified before recording.
        if (delegate != null) {
            delegate.requestHeadersEnd(call, request);
        }

        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                // The end time and event are recorded whatever the User-Agent filter decides.
                socketInfo.requestHeaderEndTime = System.currentTimeMillis();
                String userAgent = request.header("User-Agent");
                String filter = HttpEventListener.userAgentFilter;
                // With filter "okhttp", a User-Agent of "okhttp/4.9" is parsed but "Mozilla/5.0"
                // is skipped, leaving sentBytes, url and the copied headers unchanged for this
                // request.
                if (filter == null ||
                        userAgent == null ||
                        userAgent.contains(filter)) {
                    try {
                        // Header bytes are added here and requestBodyEnd adds the body bytes, so
                        // sentBytes ends up as the total.
                        socketInfo.sentBytes += request.headers().byteCount();
                        socketInfo.url = request.url().toString();
                        copyHeaders(request.headers(), socketInfo.requestHeaders);
                        fillTraceInfo(request, socketInfo);

                        // gzip and chunked are read from the copied map, so they are detected only
                        // if the allow-list admitted these header names.
                        if (socketInfo.requestHeaders.containsKey("content-encoding") && "gzip".equalsIgnoreCase(socketInfo.requestHeaders.get("content-encoding"))) {
                            socketInfo.gzip = true;
                        }

                        if (socketInfo.requestHeaders.containsKey("transfer-encoding") && "chunked".equalsIgnoreCase(socketInfo.requestHeaders.get("transfer-encoding"))) {
                            socketInfo.chunked = true;
                        }
                    } catch (Throwable e) {
                        Logger.INSTANCE.w("QAPM_impl_HttpEventListener", "parse header failed, " + e);
                    }
                }

                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("requestHeadersEnd", socketInfo.requestHeaderEndTime);
                    httpEvent.addExtraInfo("send", String.valueOf(socketInfo.sentBytes));
                    socketInfo.events.add(httpEvent);
                }
            }
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                socketInfo.requestBodyStartTime = System.currentTimeMillis();
                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("requestBodyStart", socketInfo.requestBodyStartTime);
                    socketInfo.events.add(httpEvent);
                }
            }
        }

        if (delegate != null) {
            delegate.requestBodyStart(call);
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                socketInfo.requestBodyEndTime = System.currentTimeMillis();
                // Accumulates on top of the header bytes counted in requestHeadersEnd.
                socketInfo.sentBytes += byteCount;
                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("requestBodyEnd", socketInfo.requestBodyEndTime);
                    httpEvent.addExtraInfo("send", String.valueOf(byteCount));
                    socketInfo.events.add(httpEvent);
                }
            }
        }

        if (delegate != null) {
            delegate.requestBodyEnd(call, byteCount);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);

        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                // Also written by realResponseHeaderStart; whichever call comes last sets the
                // final value.
                socketInfo.responseHeaderStartTime = System.currentTimeMillis();
                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("responseHeadersStart", socketInfo.responseHeaderStartTime);
                    socketInfo.events.add(httpEvent);
                }
            }
        }

        if (delegate != null) {
            delegate.responseHeadersStart(call);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        if (monitorEnabled) {
            try {
                SocketInfo socketInfo = getSocketInfo(call, false);
                if (socketInfo != null) {
                    socketInfo.responseHeaderEndTime = System.currentTimeMillis();
                    socketInfo.location = response.headers().get("Location");
                    // A redirect needs both OkHttp's isRedirect status and a non-empty Location.
                    // This is recomputed for every response, so a final non-redirect response
                    // clears a flag set by an earlier hop. redirectStartTime is set only while it
                    // is still zero.
                    socketInfo.redirect = response.isRedirect() && !TextUtils.isEmpty(socketInfo.location);
                    socketInfo.httpVersion = response.protocol().toString();
                    if (socketInfo.redirect && socketInfo.redirectStartTime == 0) {
                        socketInfo.redirectStartTime = socketInfo.getTimestamp();
                    }
                    socketInfo.statusCode = response.code();
                    // Header bytes come first; responseBodyEnd adds the body bytes.
                    socketInfo.receivedBytes += response.headers().byteCount();
                    copyHeaders(response.headers(), socketInfo.responseHeaders);
                    fillResponseId(response, socketInfo);

                    if (eventsEnabled) {
                        HttpEvent httpEvent = new HttpEvent("responseHeadersEnd", socketInfo.responseHeaderEndTime);
                        httpEvent.addExtraInfo("is_redirect", String.valueOf(socketInfo.redirect));
                        if (socketInfo.redirect) {
                            httpEvent.addExtraInfo("redirect_url", socketInfo.location);
                        }
                        Handshake handshake = response.handshake();
                        // handshake() is null for plain HTTP, so the TLS extras appear only on
                        // HTTPS responses.
                        if (handshake != null) {
                            httpEvent.addExtraInfo("tls_version", handshake.tlsVersion().toString());
                            httpEvent.addExtraInfo("ssl_algo", handshake.cipherSuite().toString());
                        }
                        httpEvent.addExtraInfo("http_version", response.protocol() != null ? response.protocol().toString() : "unavailable");
                        httpEvent.addExtraInfo("status_code", String.valueOf(socketInfo.statusCode));
                        httpEvent.addExtraInfo("received", String.valueOf(socketInfo.receivedBytes));
                        socketInfo.events.add(httpEvent);
                    }
                }
            } catch (Throwable e) {
                Logger.INSTANCE.w("QAPM_impl_HttpEventListener", "responseHeadersEnd may be failed, " + e);
            }
        }

        if (delegate != null) {
            delegate.responseHeadersEnd(call, response);
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        // The delegate is notified before recording.
        if (delegate != null) {
            delegate.responseBodyStart(call);
        }

        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                socketInfo.responseBodyStartTime = System.currentTimeMillis();
                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("responseBodyStart", socketInfo.responseBodyStartTime);
                    socketInfo.events.add(httpEvent);
                }
            }
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);

        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);

            if (socketInfo != null) {
                socketInfo.receivedBytes += byteCount;
                socketInfo.responseBodyEndTime = System.currentTimeMillis();

                // For a redirect, this hop is closed and an entry is started for the next one. The
                // copy links back through previous and replaces this entry in socketInfos, so
                // later hooks for the same Call fill the copy, while this hop's responseBodyEnd
                // event still goes to the old entry below. A 302 to "/login" gives a copy with url
                // "/login" and the old IP.
                if (socketInfo.redirect && socketInfo.redirectStartTime != 0L) {
                    socketInfo.redirectEndTime = socketInfo.responseBodyEndTime;
                    socketInfo.endTime = socketInfo.responseBodyEndTime;

                    if (socketInfo.startTime == 0) {
                        socketInfo.startTime = socketInfo.getTimestamp();
                    }

                    SocketInfo socketInfoRedirect = socketInfo.copy();
                    socketInfoRedirect.previous = socketInfo;

                    if (!TextUtils.isEmpty(socketInfo.location)) {
                        // 相对地址的重定向沿用原请求的IP
                        socketInfoRedirect.url = socketInfo.location;
                        if (socketInfoRedirect.url.startsWith("/")) {
                            socketInfoRedirect.ip = socketInfo.ip;
                        }
                    }

                    socketInfos.put(call, socketInfoRedirect);
                }

                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("responseBodyEnd", socketInfo.responseBodyEndTime);
                    httpEvent.addExtraInfo("received", String.valueOf(byteCount));
                    socketInfo.events.add(httpEvent);
                }
            }
        }

        if (delegate != null) {
            delegate.responseBodyEnd(call, byteCount);
        }

    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);

        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                // finished and succeeded mark the normal end before reportCall builds the report.
                socketInfo.finished = true;
                socketInfo.succeeded = true;
                socketInfo.endTime = System.currentTimeMillis();

                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("callEnd", socketInfo.endTime);
                    socketInfo.events.add(httpEvent);
                }

                // reportCall reads the same entry and reports it unless it is still a pending
                // redirect.
                reportCall(call);
            }
        }

        if (delegate != null) {
            delegate.callEnd(call);
        }
    }

    @Override
    public void callFailed(Call call, IOException e) {
        super.callFailed(call, e);

        if (monitorEnabled) {
            SocketInfo socketInfo = getSocketInfo(call, false);
            if (socketInfo != null) {
                recordException(e, socketInfo);
                // Clearing redirect makes sure a call that failed mid-redirect is still reported.
                socketInfo.redirect = false;
                socketInfo.endTime = System.currentTimeMillis();
                if (eventsEnabled) {
                    HttpEvent httpEvent = new HttpEvent("callFailed", socketInfo.endTime);
                    httpEvent.addExtraInfo("exception", e.getMessage());
                    socketInfo.events.add(httpEvent);
                }

                reportCall(call);
            }
        }

        if (delegate != null) {
            delegate.callFailed(call, e);
        }
    }

    public final void reportCall(Call call) {
        if (monitorEnabled) {
            try {
                SocketInfo socketInfo = getSocketInfo(call, false);

                if (socketInfo != null) {
                    // Removed from the collector before the redirect check, so the entry leaves
                    // the in-flight count even when it is not reported.
                    SocketInfoCollector.getInstance().remove(socketInfo);
                    // An entry still flagged as a redirect is not reported and stays in
                    // socketInfos; the flag is cleared, so a second reportCall for this call would
                    // report it.
                    if (socketInfo.redirect) {
                        socketInfo.redirect = false;
                        return;
                    }
                    Logger.INSTANCE.i("QAPM_impl_HttpEventListener", "collect url: " + socketInfo.url, " from okhttp3");
                    // Merging comes first so startTime holds the first hop's value;
                    // prepareSocketInfo fills startTime only when it is zero and so keeps it.
                    // fillTimestamps runs before prepareSocketInfo, which does not touch phase
                    // times.
                    mergeRedirects(socketInfo, call);
                    fillTimestamps(socketInfo);
                    prepareSocketInfo(socketInfo, call);
                    fillInterceptorEvents(socketInfo, call);


                    // add queues the finished entry and report is asked to send right away.
                    SocketReporter.getInstance().add(socketInfo);
                    SocketReporter.getInstance().report();
                    // The interceptor times were copied into the entry by fillInterceptorEvents,
                    // so the per-call map entry is no longer needed.
                    InterceptorCallMap.remove(call);

                    //清理该请求的记录
                    socketInfos.remove(call);
                }
            } catch (Throwable e) {
                Logger.INSTANCE.w("QAPM_impl_HttpEventListener", "doReport failed " + e);
            }
        }
    }

    /**
     * Runs only if no interceptor start time is set yet. Across all recorded methods, the start
     * becomes the earliest start and the end the latest end, and each method adds an
     * "interceptor:" event: ranges (10,20) and (5,15) give start 5 and end 20. A call with no map
     * entry gets nothing.
     */
    public static void fillInterceptorEvents(SocketInfo socketInfo, Call call) {
        if (socketInfo.interceptorStartTime == 0) {
            ConcurrentHashMap<String, InterceptorCallMap.TimeRange> interceptorCall = InterceptorCallMap.get(call);
            if (interceptorCall != null) {
                for (String methodName : interceptorCall.keySet()) {
                    InterceptorCallMap.TimeRange timeRange = interceptorCall.get(methodName);
                    if (timeRange != null) {
                        if (socketInfo.interceptorStartTime == 0 || socketInfo.interceptorStartTime > timeRange.start) {
                            socketInfo.interceptorStartTime = timeRange.start;
                        }
                        if (socketInfo.interceptorEndTime < timeRange.end) {
                            socketInfo.interceptorEndTime = timeRange.end;
                        }
                        HttpEvent blockEvent = new HttpEvent("interceptor:" + methodName, timeRange.start);
                        blockEvent.addExtraInfo("end", timeRange.end);
                        socketInfo.events.add(blockEvent);
                    }
                }
            }
        }
    }

    public final boolean isConnectionReset(Exception e) {
        try {
            // Matches only a SocketException whose message contains the recvfrom ECONNRESET text.
            // A null message throws inside the try, which is logged, and the method returns false.
            if (e != null && e instanceof SocketException
                    && e.getMessage().contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                return true;
            }
        } catch (Throwable throwable) {
            Logger.INSTANCE.exception("QAPM_impl_HttpEventListener", "isSocketECONNRESET error", throwable);
        }
        return false;
    }

    //okhttp 内部抛出的异常
    public final void recordException(Exception e, SocketInfo socketInfo) {
        // Stores the exception and sets errorCode and statusCode to the same code, replacing any
        // HTTP status recorded in responseHeadersEnd. Checks run in order and the first match
        // returns, so the message tests on any IOException beat the type tests: a
        // SocketTimeoutException with message "Canceled" gets 905, not 903.
        socketInfo.exception = e;
        if (e instanceof IOException) {
            if (isConnectionReset(e)) {
                socketInfo.errorCode = 911;
                socketInfo.statusCode = 911;
                return;
            }
            String message = e.getMessage();
            // Only a message containing this exact ftruncate text maps to 917; a null message
            // skips both message tests.
            if (message != null && message.contains("ftruncate failed: ENOENT (No such file or directory)")) {
                //No such file or directory
                socketInfo.errorCode = 917;
                socketInfo.statusCode = 917;
                return;
            }
            // The match is case-sensitive on three spellings, so "Socket closed" does not match
            // and falls through to the type checks.
            if (message != null && (message.contains("Canceled") || message.contains("CANCEL") || message.contains("cancel"))) {
                //request是被取消的
                socketInfo.errorCode = 905;
                socketInfo.statusCode = 905;
                return;
            }
        }
        // None of these exception types extends another, so their order does not change the
        // result; only the message checks above take priority.
        if (e instanceof UnknownHostException) {
            socketInfo.errorCode = 901;
            socketInfo.statusCode = 901;
            return;
        }
        if (e instanceof SocketTimeoutException) {
            socketInfo.errorCode = 903;
            socketInfo.statusCode = 903;
            return;
        }
        if (e instanceof ConnectException) {
            socketInfo.errorCode = 902;
            socketInfo.statusCode = 902;
            return;
        }
        if (e instanceof MalformedURLException) {
            socketInfo.errorCode = 900;
            socketInfo.statusCode = 900;
            return;
        }
        if (e instanceof SSLException) {
            socketInfo.errorCode = 908;
            socketInfo.statusCode = 908;
            return;
        }
        // Any other exception, e.g. a plain IOException with message "unexpected end of stream",
        // gets -1.
        socketInfo.errorCode = -1;
        socketInfo.statusCode = -1;
    }


}
