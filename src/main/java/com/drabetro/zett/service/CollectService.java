/*
 * Declares Retrofit endpoints that add or remove a favorite by POSTing a caller-built body; each
 * path has a LiveData form and a Call form.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import retrofit2.Call;

public interface CollectService {
    @POST("favorite/add")
    LiveData<Resp<Object>> favoriteAdd(@Body RequestBody body);

    /**
     * The Call form sends nothing until the caller executes or enqueues it, unlike the LiveData
     * form, which is observed.
     */
    @POST("favorite/add")
    Call<Resp<Object>> favoriteAddCall(@Body RequestBody body);

    @POST("favorite/delete")
    LiveData<Resp<Object>> favoriteDelete(@Body RequestBody body);

    @POST("favorite/delete")
    Call<Resp<Object>> favoriteDeleteCall(@Body RequestBody body);
}
