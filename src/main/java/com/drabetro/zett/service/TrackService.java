/*
 * Declares POST endpoints at detail/view and detail/add for reporting activity; each returns a
 * Call that sends nothing until executed or enqueued.
 */
package com.drabetro.zett.service;

import com.drabetro.zett.base.Resp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import retrofit2.Call;

public interface TrackService {

    @POST("detail/view")
    Call<Resp<Object>> reportView(@Body RequestBody body);

    @POST("detail/add")
    Call<Resp<Object>> reportShare(@Body RequestBody body);


}
