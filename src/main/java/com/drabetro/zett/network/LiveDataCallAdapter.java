/*
 * Retrofit adapter that wraps each Call in a CallLiveData and supplies the error Resp used when a
 * request fails or returns no body.
 */
package com.drabetro.zett.network;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class LiveDataCallAdapter<T> implements CallAdapter<T, LiveData<T>> {

    private final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<T> adapt(Call<T> call) {
        return new CallLiveData(call, this);
    }

    T errorResp(String errorMsg) {
        // Unchecked cast: only correct when T is Resp or a supertype. A null message becomes "",
        // and the list is empty.
        return (T) new Resp(-1, null, false, errorMsg == null ? "" : errorMsg, -1, new ArrayList());
    }

}
