/*
 * Post-processes every response. It runs the TigerTally captcha check on the Set-Cookie headers
 * and body, decrypts the body's XXTEA "data" field into plaintext JSON, and shows a toast for each
 * scoreList entry. A captcha interception blocks the thread on CaptchaCoordinator and, if
 * verified, resends once. A 555 code on a request sent without a token resends once with the
 * cached token. The two boolean flags carried through the recursive handle calls cap each kind of
 * retry at one. Failures become synthetic 200 responses whose JSON code is -1 for network, HTTP or
 * other errors and -2 for a failed captcha.
 */
package com.drabetro.zett.network.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.aliyun.TigerTally.TigerTallyAPI;
import com.drabetro.zett.R;
import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.bean.ScoreBean;
import com.drabetro.zett.network.BaseViewModel;
import com.drabetro.zett.network.CaptchaCoordinator;
import com.drabetro.zett.network.NativeKeys;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import org.xxtea.XXTEA;
import com.tencent.qapmsdk.impl.httpOprate.InterceptorCallMap;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;
import java.util.ArrayList;

import app.callbacks.ErrorLogger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@QAPMInstrumented
public class ResponseInterceptor implements Interceptor {
    private static final String TAG = "ResponseInterceptor";
    /**
     * Every body this class builds is labelled JSON UTF-8, whatever the server sent.
     */
    private final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    private static final int CODE_LOGIN_REQUIRED = 555;

    public static int parseCode(String body) {
        try {
            // Example: {"code":555} gives 555, while a body with no code, or one that is not JSON
            // such as "", gives -1.
            return new JSONObject(body).optInt("code", -1);
        } catch (Exception ignored) {
            return -1;
        }
    }

    public static String parseMessage(String body) {
        try {
            return new JSONObject(body).optString("message", null);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Example: code 555 with a null or empty Server-Token and tokenRetried false gives true. Once
     * tokenRetried is true, the result is always false.
     */
    public static boolean shouldRetryWithoutToken(int code, String requestToken, boolean tokenRetried) {
        return code == CODE_LOGIN_REQUIRED
                && !tokenRetried
                && (requestToken == null || requestToken.isEmpty());
    }

    private Response handle(Chain chain, boolean captchaRetried, boolean tokenRetried, Request overrideRequest) {
        try {
            // overrideRequest carries the modified request of the token retry; null means the
            // chain's own request.
            Request request = overrideRequest != null ? overrideRequest : chain.request();
            // data
            String dataString;

            // 处理返回的 Response
            Response response = chain.proceed(request);

            if (response.body() == null) dataString = "";
            else {
                // string() consumes the body, so the response returned below is rebuilt around
                // dataString.
                dataString = response.body().string();// 获取 response 中的 data
            }

            StringBuilder allCookies = new StringBuilder();
            for (String cookie : response.headers("Set-Cookie")) {
                // Each cookie is followed by ";", e.g. "a=1;b=2;".
                allCookies.append(cookie).append(";");
            }

            int checkResult = TigerTallyAPI.cptCheck(allCookies.toString(), dataString);
            Log.d(TAG, "captcha check result: " + checkResult + ", captchaRetried=" + captchaRetried);

            if (checkResult != 0) { // Intercepted. Stop processing
                if (!captchaRetried) {
                    // 拉起弹窗（CAPTCHA）并阻塞该后台线程，直到验证结果返回
                    if (CaptchaCoordinator.get().awaitVerify()) {
                        // The retry passes no override, so it resends chain.request() and keeps
                        // the current tokenRetried value.
                        return handle(chain, true, tokenRetried);
                    }
                }
                // Reached when the captcha was already retried once or verification did not
                // succeed.
                return SlidingHandling(chain);      // 验证未通过
            } else {
                if (response.code() >= 400) {
                    // Any status from 400 up discards the body and returns the generic code -1
                    // response.
                    return ExceptionHandling(chain);      // HTTP 4xx/5xx错误
                }
                int code = parseCode(dataString);
                // 555 without a token: retry once with the cached token before prompting a fresh login.
                if (shouldRetryWithoutToken(code, request.header("Server-Token"), tokenRetried)) {
                    String cachedToken = CacheStore.getInstance().getToken();
                    if (!TextUtils.isEmpty(cachedToken)) {
                        // Updating the shared token also makes later requests carry it through
                        // RequestHeaderInterceptor.
                        RequestHeaderInterceptor.TOKEN = cachedToken;
                        Request retried = request.newBuilder()
                                .header("Server-Token", cachedToken)
                                .build();
                        return handle(chain, captchaRetried, true, retried);
                    }
                }
                // Login required: let BaseViewModel show the shared prompt.
                if (code == CODE_LOGIN_REQUIRED) {
                    // Reached for 555 when no retry was possible or when the retried request still
                    // returned 555.
                    BaseViewModel.handleLoginExpired(null, parseMessage(dataString));
                }
                try {
                    String encrypted = new JSONObject(dataString).getString("data");
                    String decrypt = XXTEA.decryptBase64StringToString(encrypted, NativeKeys.xxteaKey());
                    if (decrypt == null) throw new JSONException("data could not be decrypted");
                    // dataString is replaced before parsing, so a later parse failure still leaves
                    // the plaintext as the body. If "data" is missing or cannot be decrypted, the
                    // raw body is kept.
                    dataString = decrypt;
                    // 序列化为 json
                    JSONObject jsonObject = new JSONObject(decrypt);

                    if (jsonObject.has("scoreList")) {
                        ArrayList<ScoreBean> scoreBeans = CommonUtils.fromJsonArray(ScoreBean.class, jsonObject.getString("scoreList"));
                        for (ScoreBean scoreBean : scoreBeans) {
                            // One toast per score entry, formatted with its name and score.
                            ToastUtils.showToast(String.format(TitanApp.instance.getApplicationContext().getResources().getString(R.string.radar_title),
                                    scoreBean.getName(), scoreBean.getScore()));
                        }
                    }
                } catch (JSONException | RuntimeException e) {
                    e.printStackTrace();
                }

                // 得到新的 ResponseBody 对象
                ResponseBody newResponseBody =
                        ResponseBody.create(mediaType, dataString);
                // 返回新的  Response
                return response.newBuilder()
                        .body(newResponseBody)
                        .build();
            }
        } catch (Exception e) {
            // Exceptions from proceed, from reading the body or from the captcha wait all map to
            // the code -1 response.
            return ExceptionHandling(chain);      // IO异常/网络异常
        }
    }

    private Response handle(Chain chain, boolean captchaRetried, boolean tokenRetried) {
        return handle(chain, captchaRetried, tokenRetried, null);
    }

    /**
     * HTTP 4xx/5xx错误
     */
    public Response ExceptionHandling(Chain chain) {
        //没有网络或者非正常错误
        JSONObject res_json = new JSONObject();
        try {
            res_json.put("code", -1);
            res_json.put("success", false);
            res_json.put("message", TitanApp.instance.getApplicationContext().getResources().getString(R.string.network_error_toast));
            return new Response.Builder().request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("")
                    .body(ResponseBody.create(mediaType, res_json.toString()))
                    .build();
        } catch (JSONException e) {
            ErrorLogger.report(e.toString());
            return null;
        }
    }

    /**
     * 滑动，验证码失败
     */
    public Response SlidingHandling(Chain chain) {
        JSONObject res_json = new JSONObject();
        try {
            // Code -2 tells callers the captcha failed, which keeps it apart from the -1 network
            // error.
            res_json.put("code", -2);
            return new Response.Builder().request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("")
                    .body(ResponseBody.create(mediaType, res_json.toString()))
                    .build();
        } catch (JSONException e) {
            ErrorLogger.report(e.toString());
            return null;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The timing covers every retry and any captcha wait inside handle.
        InterceptorCallMap.addInterceptorStartTime(chain.call(), getClass().getName());
        Response response = handle(chain, false, false);
        InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
        return response;
    }
}
