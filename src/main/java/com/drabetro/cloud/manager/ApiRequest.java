package com.drabetro.cloud.manager;

import com.alibaba.fastjson.JSON;
import com.drabetro.ctmediacloud.OpenCmsClient;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The translation service, at the address of the system property cloud.translate.url (localhost by
 * default, like the generation's other hosts): signs the text with the app id, salt and key, and parses
 * the answer.
 */
public class ApiRequest {
    /**
     * Read once, at class load; changing the property later has no effect.
     */
    private static final String TRANSLATE_URL = System.getProperty("cloud.translate.url", "http://localhost/translate");
    private static final ApiRequest instance = new ApiRequest();
    private final OkHttpClient client = new OkHttpClient();

    public static ApiRequest getInstance() {
        return instance;
    }

    public <T> OpenCmsClient requestTranslate(final String text, final String from, final String to, final String appId, final int salt,
                                            final String key, final Class<T> entityClass, Subscriber<? super T> subscriber) {
        // The call runs on an io thread when subscribed and delivers on the main thread. A thrown
        // exception reaches the subscriber's onError.
        return new OpenCmsClient(Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // MD5 of appId, text, salt and key joined in that order, e.g. "a", "hi", 7, "k" →
                // md5("ahi7k"). The key itself is sent only inside this sign.
                String sign = md5(appId + text + salt + key);
                // The property must be a parseable http(s) address, since parse gives null
                // otherwise. The builder encodes the query values, so any text can be sent.
                HttpUrl url = HttpUrl.parse(TRANSLATE_URL).newBuilder().addQueryParameter("q", text).addQueryParameter("from", from)
                        .addQueryParameter("to", to).addQueryParameter("appid", appId).addQueryParameter("salt", String.valueOf(salt))
                        .addQueryParameter("sign", sign).build();
                // The response, body included, is closed even if parsing throws.
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    return JSON.parseObject(response.body().string(), entityClass);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the number positive and %032x pads with leading zeros, so the hash is
        // always 32 lower-case hex characters.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
