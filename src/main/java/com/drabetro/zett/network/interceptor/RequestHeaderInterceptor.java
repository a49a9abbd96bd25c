/*
 * Rewrites each outgoing request before it is sent. It may move the URL to the Russian host,
 * encrypts the bodies of POST, PUT and PATCH into a {"data": base64} JSON wrapper, adds common
 * client headers, and signs the request through TigerTallyAPI. The signed bytes are the encrypted
 * JSON for body methods and the final URL for GET and DELETE. Signing waits on
 * TitanApp.waitForInit and afterwards releases TitanApp.initMutex if this thread holds it. Any
 * exception, including a network failure in chain.proceed, yields a synthetic 200 response whose
 * JSON body is only code -1.
 */
package com.drabetro.zett.network.interceptor;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.aliyun.TigerTally.TigerTallyAPI;
import com.drabetro.zett.app.LANGUAGE;
import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.network.NativeKeys;
import com.drabetro.zett.utils.LanguageUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import org.xxtea.XXTEA;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.mmkv.MMKV;
import com.tencent.qapmsdk.impl.httpOprate.InterceptorCallMap;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求拦截
 */
@QAPMInstrumented
public class RequestHeaderInterceptor implements Interceptor {

    /** The app host (setting zett.api-app.url, the code's placeholder by default). */
    public static String appHost() {
        // Both hosts are read from system properties on every call, so a changed setting takes
        // effect on the next request.
        return System.getProperty("zett.api-app.url", "https://api-app.portal.example/");
    }

    /** The app host for Russian readers (setting zett.api-ru-app.url). */
    public static String ruAppHost() {
        return System.getProperty("zett.api-ru-app.url", "https://api-ru-app.portal.example/");
    }

    //返回该请求需要使用的签名算法类型
    private static boolean isBodySignMethod(String method) {
        // The check ignores case. These methods sign their encrypted body, while GET and DELETE
        // sign the URL and any other method signs nothing.
        return method.equalsIgnoreCase("POST") || method.equalsIgnoreCase("PUT")
                || method.equalsIgnoreCase("PATCH");
    }

    //返回对应的请求类型
    public static TigerTallyAPI.RequestType requestTypeOf(String method) {
        if (method.equalsIgnoreCase("POST")) return TigerTallyAPI.RequestType.POST;
        if (method.equalsIgnoreCase("PUT")) return TigerTallyAPI.RequestType.PUT;
        if (method.equalsIgnoreCase("PATCH")) return TigerTallyAPI.RequestType.PATCH;
        if (method.equalsIgnoreCase("DELETE")) return TigerTallyAPI.RequestType.DELETE;
        // Any other method, such as HEAD or OPTIONS, maps to GET.
        return TigerTallyAPI.RequestType.GET;
    }

    /**
     * Shared token sent as Server-Token. It is loaded lazily from CacheStore while empty, and
     * ResponseInterceptor overwrites it when it retries with a cached token.
     */
    public static String TOKEN = "";

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        InterceptorCallMap.addInterceptorStartTime(chain.call(), getClass().getName());
        // Only an empty token is reloaded, so once set it is not refreshed from the cache here.
        if (TextUtils.isEmpty(TOKEN)) {
            TOKEN = CacheStore.getInstance().getToken();
        }
        Request originalRequest = chain.request();
        Request.Builder builder;
        URL origin_data;
        String method;
        RequestBody requestBody;
        try {
            builder = originalRequest.newBuilder();
            method = originalRequest.method();
            requestBody = originalRequest.body();
            origin_data = originalRequest.url().url();
            String url = origin_data.toString();
            String appHost = appHost();
            if (url.contains(appHost)) {
                String language = LanguageUtils.getCurrentLanguage();
                if (TextUtils.equals(language, LanguageUtils.RUSSIAN_LANGUAGE)) {
                    // Example: appHost() + "user/info" becomes ruAppHost() + "user/info". The
                    // swapped URL is used both for signing and as the final request URL.
                    String replaceUrl = url.replace(appHost, ruAppHost());
                    origin_data = new URL(replaceUrl);
                }
            }
            //如果是 POST、PATCH、PUT请求 body签名 否者url签名
            byte[] data;
            if (isBodySignMethod(method)) {
                if (originalRequest.body() != null) {
                    Buffer buffer = new Buffer();
                    originalRequest.body().writeTo(buffer);
                    // The whole original body is encrypted, whatever its content type. The same
                    // JSON string becomes both the signed bytes and the new body, so the signature
                    // matches what is sent.
                    String encrypted = XXTEA.encryptToBase64String(buffer.readByteArray(), NativeKeys.xxteaKey());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("data", encrypted);
                    String json = jsonObject.toString();
                    data = json.getBytes(StandardCharsets.UTF_8);
                    requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                } else {
                    // Without a body there is nothing to hash, so no ali_sign_whash header is set,
                    // though wToken is still generated.
                    data = null;
                }
            } else if (method.equalsIgnoreCase("GET") || method.equalsIgnoreCase("DELETE")) {
                // clear the body when method is GET
                if (method.equalsIgnoreCase("GET")) {
                    // DELETE keeps its body but, like GET, is signed over the URL string, which
                    // may have been rewritten above.
                    requestBody = null;
                }
                data = origin_data.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                data = null;
            }

            String system = Build.VERSION.RELEASE;
            String model = Build.MODEL;
            String userAgent = "TitanApp/4.1.17 (" + "Android" + " " + system + "; " + model + ")";

            //添加公共参数
            Headers.Builder headerBuilder = originalRequest.headers().newBuilder()
                    .set("User-Agent", userAgent)
                    .set("Server-Token", TOKEN)
                    .set("Client-Type", "ANDROID");

            String deviceId = MMKV.defaultMMKV().decodeString("Device_Id");
            // The id is generated once and stored in MMKV, so the same id is sent on later
            // requests and after relaunch.
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                MMKV.defaultMMKV().encode("Device_Id", deviceId);
            }

            LANGUAGE language;
            // Only the Chinese tag maps to zh; every other language, not just Russian, sends ru.
            if (LanguageUtils.CHINESE_TAG.equals(LanguageUtils.getCurrentLanguage())) {
                language = LANGUAGE.zh;
            } else {
                language = LANGUAGE.ru;
            }
            headerBuilder.set("Device-Id", deviceId)
                    .set("App-Version", String.valueOf(430))
                    .set("Token", TextUtils.isEmpty(XGPushConfig.getToken(TitanApp.instance.getApplicationContext())) ? "" : XGPushConfig.getToken(TitanApp.instance.getApplicationContext()))
                    .set("Latitude", "")
                    .set("Longitude", "")
                    .set("Language", language.name())
                    .set("Device", Build.BRAND + "-" + model + "-Android" + system);
            // Wait for app initialisation before signing; the lock is released afterwards
            TitanApp.waitForInit();

            try {
                TigerTallyAPI.RequestType reqtype = requestTypeOf(method);
                // An empty or absent payload gives no hash, and signValue then falls back to empty
                // bytes.
                String signKey = data != null && data.length > 0 ? TigerTallyAPI.vmpHash(reqtype, data) : null;
                // 生成wToken，无论data是否为null都需要参与运算
                byte[] signValue = signKey != null ? signKey.getBytes(StandardCharsets.UTF_8) : "".getBytes(StandardCharsets.UTF_8);

                headerBuilder.set("wToken", TigerTallyAPI.vmpSign(1, signValue));
                if (signKey != null) {
                    headerBuilder.set("ali_sign_whash", signKey);
                }
            } finally {
                // The finally releases the lock even if hashing or signing throws. The guard skips
                // unlocking when this thread does not hold the lock.
                if (TitanApp.initMutex.isHeldByCurrentThread()) {
                    TitanApp.initMutex.unlock();
                }
            }
            //创建新的Request 对象
            Response response = chain.proceed(builder.url(origin_data).headers(headerBuilder.build()).method(method, requestBody).build());
            InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject res_obj = new JSONObject();

            try {
                res_obj.put("code", -1);
            } catch (JSONException ee) {
            }
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            // The HTTP message carries the exception text, and the body holds only code -1,
            // without the success and message fields the other interceptors add.
            Response response = new Response.Builder().request(originalRequest)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message(e.getMessage() != null ? e.getMessage() : "Internal Error")
                    .body(ResponseBody.create(mediaType, res_obj.toString()))
                    .build();
            InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
            return response;
        }
    }
}
