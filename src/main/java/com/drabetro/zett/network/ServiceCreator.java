/*
 * Builds two Retrofit instances once, when the class loads. They share the base URL, main-thread
 * callbacks, Gson conversion, timeouts and interceptor chain, but differ in call adapter: LiveData
 * for create and RxJava 2 for createUseRxJava. Each gets its own OkHttpClient from
 * getOkHttpClient.
 */
package com.drabetro.zett.network;

import android.os.Handler;
import android.os.Looper;

import com.drabetro.zett.network.interceptor.LogInterceptor;
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor;
import com.drabetro.zett.network.interceptor.ResponseInterceptor;
import com.google.gson.Gson;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@QAPMInstrumented
public class ServiceCreator {

    public static final String BASE_URL = "https://api.portal.example/";

    private static final ServiceCreator serviceCreator = new ServiceCreator();
    private static Retrofit retrofit;

    // Callbacks run on the main thread, as Retrofit does by itself only where it detects Android's VM.
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    static {
        Retrofit.Builder tmpRetrofit = new Retrofit.Builder().callbackExecutor(MAIN_THREAD);
        // When the zett.api.url system property is set it replaces BASE_URL; Retrofit rejects a
        // base URL whose path does not end in "/".
        tmpRetrofit.baseUrl(System.getProperty("zett.api.url", BASE_URL));
        OkHttpClient okHttpClient = getOkHttpClient();
        tmpRetrofit.client(okHttpClient);
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        tmpRetrofit.addConverterFactory(converterFactory);
        // Lets service methods declared to return LiveData be adapted through CallLiveData.
        tmpRetrofit.addCallAdapterFactory(new LiveDataCallAdapterFactory());
        retrofit = tmpRetrofit.build();
    }


    private static Retrofit rxJavaRetrofit;

    static {
        Retrofit.Builder tmpRetrofit = new Retrofit.Builder().callbackExecutor(MAIN_THREAD);
        tmpRetrofit.baseUrl(System.getProperty("zett.api.url", BASE_URL));
        OkHttpClient okHttpClient = getOkHttpClient();
        tmpRetrofit.client(okHttpClient);
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        tmpRetrofit.addConverterFactory(converterFactory);
        // Lets service methods return RxJava 2 types instead of LiveData.
        tmpRetrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        rxJavaRetrofit = tmpRetrofit.build();
    }


    private ServiceCreator() {
    }

    public static ServiceCreator getInstance() {
        return serviceCreator;
    }

    private static OkHttpClient getOkHttpClient() {
        // Connect may take up to 30 s and each read up to 10 s. Requests pass the interceptors in
        // the order added: header, log, then response; responses come back in reverse.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new RequestHeaderInterceptor())
                .addInterceptor(new LogInterceptor())
                .addInterceptor(new ResponseInterceptor());

        // The QAPM helper builds the client from the configured builder.
        return QAPMOkHttp3Instrumentation.builderInit(builder);
    }


    /**
     * Interface methods must return a type the LiveData factory or Retrofit's built-in Call
     * support can handle.
     */
    public <T> T create(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public <T> T createUseRxJava(Class<T> serviceClass) {
        return rxJavaRetrofit.create(serviceClass);
    }
}
