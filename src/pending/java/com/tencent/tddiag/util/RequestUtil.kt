/*
 * Posts JSON bodies to a host chosen by build flavor, builds signed request headers, and
 * serializes with one shared snake_case Gson instance. It also checks whether the device is
 * connected and whether the active network is metered. A server clock is kept as an offset from
 * elapsed realtime: setServerTime corrects it once, and getServerTime keeps counting steadily even
 * if the wall clock changes. Request sequence numbers come from one atomic counter shared by all
 * callers.
 */
package com.tencent.tddiag.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object RequestUtil {

    /**
     * Starts at 1, and getAndIncrement hands out distinct numbers across threads.
     */
    private val requestSequence = AtomicInteger(1)
    /**
     * A field fooBar is written as foo_bar, and characters such as < and = are left unescaped.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .disableHtmlEscaping()
            .create()
    }
    /**
     * UNKNOWN and TEST flavors use the test host and every other flavor uses the production host;
     * the value is fixed on first use.
     */
    private val cgiHost: String by lazy {
        when (Plat.instance.flavor) {
            Plat.Flavor.UNKNOWN, Plat.Flavor.TEST -> "https://sdktest.diag-service.example"
            else -> "https://sdk.diag-service.example"
        }
    }
    /** offset (seconds) added to the elapsed realtime to get the server time */
    private var serverTimeOffset = System.currentTimeMillis() / 1000 - SystemClock.elapsedRealtime() / 1000

    fun setServerTime(serverTimeInSecond: Long) {
        // A gap over 1800 seconds between server and local time is reported with its signed
        // difference; the offset is updated either way.
        if (abs(serverTimeInSecond - System.currentTimeMillis() / 1000) > 1800) {
            ReportUtil.reportAsync(
                769, mapOf(
                    "extra1" to serverTimeInSecond - System.currentTimeMillis() / 1000
                )
            )
        }
        // Example: server time 1_000_000 at elapsed 300 s gives offset 999_700, so 60 s later
        // getServerTime returns 1_000_060.
        serverTimeOffset = serverTimeInSecond - SystemClock.elapsedRealtime() / 1000
    }

    fun getServerTime(): Long = SystemClock.elapsedRealtime() / 1000 + serverTimeOffset

    fun nextSequence(): Long {
        return requestSequence.getAndIncrement().toLong()
    }

    fun Any.toJson(): String = gson.toJson(this)

    @Throws(JsonSyntaxException::class)
    fun <T> String.fromJson(classOfT: Class<T>): T = gson.fromJson(this, classOfT)
        ?: throw JsonSyntaxException("empty")

    /**
     * Cuts the string so that its UTF-8 encoding fits into [limit] bytes;
     * a cut multi-byte character becomes a replacement character.
     */
    @JvmStatic
    fun String.cutTo(limit: Int): String {
        check(limit >= 4) { "expect limit >= 4, but $limit" }
        // A UTF-16 char takes at most 3 UTF-8 bytes (a surrogate pair takes 4 for two chars), so a
        // length up to limit/4 always fits.
        if (length <= limit / 4) {
            return this
        }
        // Every char needs at least one byte, so chars past limit can never fit.
        val cut = if (length > limit) substring(0, limit) else this
        val bytes = cut.toByteArray(Charsets.UTF_8)
        // Example: limit 10 and five 3-byte chars give 15 bytes; the first 7 bytes decode to two
        // chars plus one replacement character.
        return if (bytes.size > limit) String(bytes, 0, limit - 4 + 1, Charsets.UTF_8) else cut
    }

    @Throws(IOException::class)
    fun signHeaders(appId: String, appKey: String, content: String) = mapOf(
        "AppId" to appId,
        "Signature" to SignatureUtil.encode(SignatureUtil.sign(content, appKey))
    )

    fun isMeteredNetwork(context: Context): Boolean {
        // No connection counts as metered, and so does a missing ConnectivityManager.
        if (!isNetworkConnected(context)) {
            return true
        }
        val conn = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return conn?.isActiveNetworkMetered ?: true
    }

    @Throws(IOException::class)
    fun postJson(
        url: String, headers: Map<String, String>, content: String, retryCount: Int
    ): String {
        val contentTypeJson = "application/json; charset=utf-8"
        val body = RequestBody.create(MediaType.get(contentTypeJson), content)
        val request = Request.Builder()
            .url(cgiHost + url).post(body).also { builder ->
                headers.forEach { (k, v) -> builder.addHeader(k, v) }
            }
            .build()
        // A retryCount above 1 adds RetryInterceptor, while 1 or less sends the request once; a
        // new client is built on every call.
        val httpClient = OkHttpClient.Builder().let {
            if (retryCount > 1) {
                it.addInterceptor(RetryInterceptor(retryCount))
            } else {
                it
            }
        }.let { QAPMOkHttp3Instrumentation.builderInit(it) }
        // use closes both the response and its body, and a missing body becomes an IOException.
        QAPMOkHttp3Instrumentation.newCall(httpClient, request).execute().use { response ->
            return response.body()?.use { resBody ->
                resBody.string()
            }
                ?: throw IOException("response.body() is null")
        }
    }

    fun isNetworkConnected(context: Context): Boolean {
        var result = false
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // From Android Q a network counts only when it is validated; earlier versions accept any
        // connected active network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            if (networkCapabilities != null) {
                result = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        } else {
            @Suppress("DEPRECATION")
            val activeNetworkInfo = cm.activeNetworkInfo
            if (activeNetworkInfo != null) {
                @Suppress("DEPRECATION")
                result = activeNetworkInfo.isConnected
            }
        }
        return result
    }
}
