/*
 * Retrofit callback that always posts one value into its CallLiveData. A non-null body is posted
 * as it is. A null body or a network failure is replaced by the adapter's error Resp, so observers
 * get a value in every case.
 */
package com.drabetro.zett.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallCallback implements Callback {

    final CallLiveData liveData;
    final LiveDataCallAdapter adapter;

    public CallCallback(CallLiveData liveData, LiveDataCallAdapter adapter) {
        this.liveData = liveData;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object body = response.body();
        if (body != null) {
            liveData.postValue(body);
            return;
        }

        // A null body covers non-2xx responses and empty bodies; the error message is then empty.
        body = adapter.errorResp(null);
        liveData.postValue(body);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The failure's message goes into the error Resp.
        Object body = adapter.errorResp(t.getMessage());
        liveData.postValue(body);
    }

}
