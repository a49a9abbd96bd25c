/*
 * Sends a NetworkRequest through an HTTP client and returns the result as an Apache HttpResponse.
 * The constructor builds a shared client with a TLS socket factory from AppUtils and Apache's
 * strict hostname verifier. Each performRequest derives a per-request client from it with the
 * request's timeout, builds the request and runs the call. It then copies remote address and
 * timings onto the NetworkRequest and converts protocol, status, body and headers. On an
 * IOException it logs the request headers, masking cookie values, and rethrows. Every throwable
 * leaves unchecked through rethrow.
 */
package com.lanvenex.tencent.volley.toolbox;

import android.support.v4.media.session.CastSdkHelper;
import android.text.TextUtils;

import com.lanvenex.tencent.okhttp3.Protocol;
import com.lanvenex.tencent.okhttp3.k_2;
import com.lanvenex.tencent.okhttp3.m_2;
import com.lanvenex.tencent.okhttp3.o;
import com.lanvenex.tencent.okhttp3.p_2;
import com.lanvenex.tencent.okhttp3.q_2;
import com.lanvenex.tencent.okhttp3.r_2;
import com.lanvenex.tencent.okhttp3.s_2;
import com.lanvenex.tencent.okhttp3.u_2;
import com.tencent.ktsdkqmsp.sdk.b.c_2;
import com.tencent.qqlive.constants.APPCacheType;
import com.umeng.analytics.pro.a0_2;

import common.Preconditions;
import app.task.ContentBody;
import app.callbacks.ErrorLogger;
import app.network.NetworkRequest;
import app.dlna.AppUtils;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public final class OkHttpStack implements HttpStack {
    public final p_2 client;

    public OkHttpStack(p_2 baseClient) {
        SSLSocketFactory createTlsSocketFactory;
        o builder = new o(baseClient);

        createTlsSocketFactory = AppUtils.createTlsSocketFactory();

        // throw null raises a NullPointerException, so construction fails right after the error is
        // logged. The same holds for the hostname verifier check.
        if (createTlsSocketFactory == null) {
            ErrorLogger.logError("sslSocketFactory == null");
            throw null;
        } else {
            builder.j = createTlsSocketFactory;
            final X509HostnameVerifier x509HostnameVerifier = org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
            if (x509HostnameVerifier == null) {
                ErrorLogger.logError("hostnameVerifier == null");
                throw null;
            }
            builder.k = x509HostnameVerifier;
            this.client = new p_2(builder);
        }
    }

    /**
     * Returns null when the timeout is out of range or the method code is unknown.
     */
    public final HttpResponse performRequest(NetworkRequest request, HashMap additionalHeaders) {
        try {
            int method = request.method;
            int timeoutMs = request.retryPolicy.timeoutMs;
            o builder = new o(this.client);
            long timeout = timeoutMs;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            builder.a(timeout, unit);
            builder.b(timeout, unit);
            // A negative timeout, or one above Integer.MAX_VALUE, logs a message and falls through
            // to return null. A value in range is stored as an int in builder.v.
            if (timeout >= 0L) {
                if (timeout <= 2147483647L) {
                    if (timeout != 0L || timeout <= 0L) {
                        builder.v = (int) timeout;
                        APPCacheType imagesType = APPCacheType.IMAGES;
                        // builder.s is true only for requests whose cache type is IMAGES.
                        if (imagesType != request.getCacheType()) {
                            builder.s = false;
                        } else {
                            builder.s = true;
                        }
                        p_2 httpClient = new p_2(builder);
                        r_2 requestBuilder = new r_2();
                        String url = request.url;
                        // Only a non-image URL that already contains "&" is rebuilt with
                        // "&timeforhj=" and the current time in milliseconds. A URL with a single
                        // query parameter is left unchanged.
                        if (url != null && url.indexOf("&") >= 0 && imagesType != request.getCacheType()) {
                            url = a0_2.u(url, "&timeforhj=").append(System.currentTimeMillis()).toString();
                            CastSdkHelper.w("performRequest oUrl=%s", url);
                        }
                        requestBuilder.d(url);
                        // The request's own headers go on first, then additionalHeaders, then a
                        // non-empty cookie.
                        Map headers = request.getHeaders();
                        for (String name : (Set<String>) headers.keySet()) {
                            String value = (String) headers.get(name);
                            requestBuilder.c.s(name, value);
                        }
                        for (String name : (Set<String>) additionalHeaders.keySet()) {
                            requestBuilder.e(name, (String) additionalHeaders.get(name));
                        }
                        String cookie = request.cookie;
                        if (!TextUtils.isEmpty(cookie)) {
                            requestBuilder.c.s("cookie", cookie);
                        }
                        // Codes 0 to 3 map to GET, POST, PUT and DELETE, and -1 leaves the method
                        // unset. Any other code is reported and makes the method return null.
                        if (method != -1) {
                            if (method == 0) {
                                requestBuilder.c("GET", null);
                            } else if (method == 1) {
                                ContentBody body = null;
                                // A null POST body becomes an empty array. The body carries the
                                // request's content type and the array's full length from offset
                                // 0.
                                byte[] content = request.getBody();
                                if (content == null && method == 1) {
                                    content = "".getBytes();
                                }
                                if (content != null) {
                                    m_2 mediaType = m_2.a(request.getBodyContentType());
                                    int length = content.length;
                                    Preconditions.checkOffsetAndCount(content.length, 0, length);
                                    body = new ContentBody(mediaType, length, content, 1);
                                }
                                requestBuilder.c("POST", body);
                            } else if (method == 2) {
                                ContentBody body = null;
                                byte[] content = request.getBody();
                                // A PUT with no body is sent with an empty body instead of none.
                                if (content == null && method == 2) {
                                    content = "".getBytes();
                                }
                                if (content != null) {
                                    m_2 mediaType = m_2.a(request.getBodyContentType());
                                    int length = content.length;
                                    Preconditions.checkOffsetAndCount(content.length, 0, length);
                                    body = new ContentBody(mediaType, length, content, 1);
                                }
                                requestBuilder.c("PUT", body);
                            } else if (method == 3) {
                                // DELETE always sends an empty body with no media type and ignores
                                // request.getBody().
                                byte[] content = new byte[0];
                                long zero = 0;
                                Preconditions.checkOffsetAndCount(zero, zero, zero);
                                requestBuilder.c("DELETE", new ContentBody(null, 0, content, 1));
                            } else {
                                ErrorLogger.reportError("Unknown method type.");
                                return null;
                            }
                        }
                        // Credentials are attached only when authEnabled is set, and come from
                        // authName and authValue.
                        if (request.authEnabled) {
                            String authName = request.authName;
                            String authValue = request.authValue;
                            k_2 credential = new k_2();
                            credential.a = authName;
                            credential.b = authValue;
                            requestBuilder.f = credential;
                        }
                        s_2 okRequest = requestBuilder.a();
                        q_2 call = new q_2(httpClient, okRequest);
                        u_2 response;
                        try {
                            response = call.b();
                            // The remote address is copied only when non-empty, both here and on
                            // the failure path.
                            androidx.profileinstaller.b_2 connectionInfo = call.d.b;
                            if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.b)) {
                                request.remoteAddress = connectionInfo.b;
                            }
                            // Connect and transfer times are read from the built request after the
                            // call, so they reflect this attempt.
                            request.connectTime = okRequest.g;
                            request.transferTime = okRequest.h;
                            CastSdkHelper.q("OkHttpStack connecttime=%d,transfertime=%d", request.connectTime, request.transferTime);
                        } catch (IOException e) {
                            androidx.profileinstaller.b_2 connectionInfo = call.d.b;
                            if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.b)) {
                                request.remoteAddress = connectionInfo.b;
                            }
                            c_2 requestHeaders = okRequest.c;
                            // A case-insensitive TreeSet logs header names sorted and logs names
                            // that differ only in case once.
                            TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
                            int size = requestHeaders.y();
                            for (int i = 0; i < size; i++) {
                                names.add(requestHeaders.m(i));
                            }
                            for (String name : Collections.unmodifiableSet(names)) {
                                if (!TextUtils.isEmpty(name)) {
                                    if (!TextUtils.isEmpty(requestHeaders.o(name))) {
                                        // cookie values carry session credentials and are not logged
                                        CastSdkHelper.w("OkHttpStack IOException header=%s,value=%s",
                                                name, "cookie".equalsIgnoreCase(name) ? "***" : requestHeaders.o(name));
                                        continue;
                                    }
                                    CastSdkHelper.w("OkHttpStack IOException header=%s,value is empty", name);
                                    continue;
                                }
                                // Reached only for an empty header name.
                                CastSdkHelper.logVolley("OkHttpStack IOException header is empty");
                            }
                            // Timings are still recorded before the exception propagates, so the
                            // caller sees them on failure too.
                            request.connectTime = okRequest.g;
                            request.transferTime = okRequest.h;
                            throw e;
                        }
                        Protocol protocol = response.c;
                        ProtocolVersion version;
                        // SPDY_3 is reported as SPDY 3.1. Any other protocol throws a
                        // ProtocolException, which the outer catch rethrows.
                        switch (protocol) {
                            case HTTP_1_0:
                                version = new ProtocolVersion("HTTP", 1, 0);
                                break;
                            case HTTP_1_1:
                                version = new ProtocolVersion("HTTP", 1, 1);
                                break;
                            case SPDY_3:
                                version = new ProtocolVersion("SPDY", 3, 1);
                                break;
                            case HTTP_2:
                                version = new ProtocolVersion("HTTP", 2, 0);
                                break;
                            default:
                                throw new ProtocolException("Unknown protocol: " + protocol);
                        }
                        // BasicStatusLine takes the status code from response.d and the reason
                        // phrase from response.e.
                        BasicStatusLine statusLine = new BasicStatusLine(version, response.d, response.e);
                        BasicHttpResponse httpResponse = new BasicHttpResponse(statusLine);
                        BasicHttpEntity entity = new BasicHttpEntity();
                        coil.decode.p_2 responseBody = response.h;
                        // The entity gets the body's stream, length and Content-Encoding header. A
                        // content type is set only when the body reports one.
                        entity.setContent(responseBody.c().Z());
                        entity.setContentLength(responseBody.a());
                        entity.setContentEncoding(response.a("Content-Encoding"));
                        if (responseBody.b() != null) {
                            entity.setContentType(responseBody.b().b);
                        }
                        httpResponse.setEntity(entity);
                        c_2 responseHeaders = response.g;
                        int count = responseHeaders.y();
                        // Response headers are copied in order and ones with a null name are
                        // skipped. A repeated name becomes separate BasicHeader entries.
                        for (int i = 0; i < count; i++) {
                            String name = responseHeaders.m(i);
                            String value = responseHeaders.w(i);
                            if (name != null) {
                                httpResponse.addHeader(new BasicHeader(name, value));
                            }
                        }
                        return httpResponse;
                    }
                    androidx.core.view.h_2.i("Timeout too small.");
                } else {
                    androidx.core.view.h_2.i("Timeout too large.");
                }
            } else {
                androidx.core.view.h_2.i("timeout < 0");
            }
            // Reached only when the timeout failed one of the range checks.
            return null;
        } catch (Throwable thrown) {
            // Any throwable, including a checked IOException, leaves this method unchanged in type
            // even though no throws clause is declared.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original object is thrown. The
        // RuntimeException return type lets callers write throw rethrow(...), but the method never
        // returns.
        throw (T) thrown;
    }
}
