/*
 * Declares one POST endpoint at detail/view-coral that sends a caller-built body and returns an
 * untyped Resp observed as LiveData.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface ViewCoralService {

    @POST("detail/view-coral")
    LiveData<Resp<Object>> viewCoral(@Body RequestBody body);


}
