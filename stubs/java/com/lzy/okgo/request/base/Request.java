// Stand-in for OkGo (com.lzy.net:okgo, not served by Maven Central): a request built by chained calls
// and run on OkHttp's threads; the callback hears of it on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected OkHttpClient client;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        this.params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value, boolean... isReplace) {
        this.params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        this.params.put(key, file);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    protected abstract okhttp3.Request build();

    public void execute(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        (client != null ? client : OkGo.client()).newCall(build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    callback.onError(Response.error(-1, e));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                // Any non-2xx status ends in onError here; OkGo fails only on 404 and 5xx and
                // converts the body of other codes.
                try (okhttp3.Response r = response) {
                    result = r.isSuccessful() ? Response.success(callback.convertResponse(r), r.code())
                            : Response.error(r.code(), new IOException("HTTP " + r.code()));
                } catch (Throwable t) {
                    result = Response.error(response.code(), t);
                }
                Response<T> delivered = result;
                main.post(() -> {
                    if (delivered.isSuccessful()) callback.onSuccess(delivered);
                    else callback.onError(delivered);
                    callback.onFinish();
                });
            }
        });
    }
}
