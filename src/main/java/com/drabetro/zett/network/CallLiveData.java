/*
 * LiveData that starts its Retrofit call lazily, the first time it gains an active observer, and
 * holds the single result that CallCallback posts.
 */
package com.drabetro.zett.network;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

public final class CallLiveData extends LiveData {

    final Call call;
    final LiveDataCallAdapter adapter;
    private final AtomicBoolean started = new AtomicBoolean(false);

    public CallLiveData(Call call, LiveDataCallAdapter adapter) {
        this.call = call;
        this.adapter = adapter;
    }

    @Override
    public void onActive() {
        super.onActive();
        // compareAndSet lets only the first activation enqueue the call. Later reactivations get
        // the cached value and never send the request again.
        if (started.compareAndSet(false, true)) {
            call.enqueue(new CallCallback(this, adapter));
        }
    }

    // Lets the call callback post results.
    @Override
    public void postValue(Object value) {
        super.postValue(value);
    }

}
