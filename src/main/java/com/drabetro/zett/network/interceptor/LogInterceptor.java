/*
 * Times each call down the chain and logs the request, its parameters and, for JSON responses, the
 * response body. When a POST carries a JSON body, its "data" field is XXTEA-decrypted with
 * NativeKeys.xxteaKey(), so the log shows plaintext parameters. Reading a response body consumes
 * it, so JSON responses are rebuilt around the buffered string before they are returned. Any
 * exception, from the network or from parsing, is caught and replaced by a synthetic JSON error
 * response. Every exit records the end time in InterceptorCallMap to pair with the start time.
 */
package com.drabetro.zett.network.interceptor;

import androidx.annotation.NonNull;

import com.drabetro.zett.R;
import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.network.NativeKeys;
import com.drabetro.zett.utils.LogUtils;
import com.drabetro.zett.utils.TLog;
import org.xxtea.XXTEA;
import com.tencent.qapmsdk.impl.httpOprate.InterceptorCallMap;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import okhttp3.FormBody;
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

@QAPMInstrumented
public final class LogInterceptor implements Interceptor {

    private final String TAG = "LogInterceptor";

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) {
        InterceptorCallMap.addInterceptorStartTime(chain.call(), LogInterceptor.class.getName());
        Request request = chain.request();
        try {
            // The measured duration covers only chain.proceed, that is the later interceptors and
            // the network, not the logging work below.
            long startTime = System.currentTimeMillis();
            Response response = chain.proceed(chain.request());
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            MediaType requestMediaType = null;
            if (request.body() != null) {
                //请求体
                requestMediaType = request.body().contentType();
            }
            MediaType mediaType = null;
            if (response.body() != null) {
                //返回体
                mediaType = response.body().contentType();
            }
            StringBuilder sb = new StringBuilder();
            // String.valueOf turns a missing content type into "null", so bodiless requests skip
            // this block. The match needs the semicolon, as in "application/json; charset=utf-8".
            if (String.valueOf(requestMediaType).contains("application/json;") && "POST".equals(request.method())) {
                if (request.body() instanceof FormBody) {
                    //post
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                    }
                    // Drops the comma left after the last name=value pair.
                    sb.delete(sb.length() - 1, sb.length());
                } else {
                    //post 自定义body
                    RequestBody requestBody = request.body();
                    if (null != requestBody) {
                        Buffer buffer = new Buffer();
                        // Serializes the body into an in-memory buffer so its bytes can be logged
                        // as UTF-8 text.
                        requestBody.writeTo(buffer);
                        sb.append(buffer.readByteString(buffer.size()).utf8());
                    }
                }
            }
            if (String.valueOf(mediaType).contains("application/json")) {
                ResponseBody responseBody = response.body();
                String body = null;
                if (responseBody != null) {
                    // string() reads the whole stream and closes it, which is why a new response
                    // with a fresh body is built below.
                    body = responseBody.string();
                }
                // A null body becomes the text "null", so the log and the rebuilt body never see
                // null.
                body = String.valueOf(body);
                // 请求参数中的加密 data
                String encrypted = sb.length() == 0 ? null : new JSONObject(sb.toString()).getString("data");
                String decrypt = encrypted == null ? "" : XXTEA.decryptBase64StringToString(encrypted, NativeKeys.xxteaKey());

                LogUtils.log(TLog.Level.I, TAG, ">>>>>>>>>>>>>>>>>>>\n" +
                        "---------Start----------------\n" +
                        "| Request:" + request +
                        "\n| RequestParams:{" + decrypt + "}" +
                        "\n| Response:" + body +
                        "\n" + "----------End:" + duration + " ms----------");

                Response rebuilt = response.newBuilder()
                        .body(ResponseBody.Companion.create(mediaType, body))
                        .build();
                InterceptorCallMap.addInterceptorEndTime(chain.call(), LogInterceptor.class.getName());
                return rebuilt;
            } else {
                // Non-JSON responses are logged without their body and without decryption, and are
                // returned untouched with the body unread.
                LogUtils.log(TLog.Level.I, TAG, ">>>>>>>>>>>>>>>>>>>\n" +
                        "---------Start----------------\n" +
                        "| Request:" + request +
                        "\n| RequestParams:{" + sb + "}" +
                        "\n" + "----------End:" + duration + " ms----------");
                InterceptorCallMap.addInterceptorEndTime(chain.call(), LogInterceptor.class.getName());
                return response;
            }
        } catch (Exception e) {
            //无网络或请求错误时返回
            JSONObject res_obj = new JSONObject();
            try {
                res_obj.put("code", -1);
                res_obj.put("success", false);
                res_obj.put("message", TitanApp.instance.getApplicationContext().getResources().getString(R.string.network_error_toast));
            } catch (JSONException ee) {
                // The end time is recorded before rethrowing so the timing pair still closes.
                InterceptorCallMap.addInterceptorEndTime(chain.call(), LogInterceptor.class.getName());
                throw new RuntimeException(ee);
            }
            MediaType jsonType = MediaType.Companion.parse("application/json; charset=utf-8");
            // The status is 200, so the failure is signalled only by code -1, success false and
            // the localized network error message in the JSON body.
            Response errorResponse = new Response.Builder().request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("")
                    .body(ResponseBody.Companion.create(jsonType, res_obj.toString()))
                    .build();

            InterceptorCallMap.addInterceptorEndTime(chain.call(), LogInterceptor.class.getName());
            return errorResponse;
        }
    }
}
