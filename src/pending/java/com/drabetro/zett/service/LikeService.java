package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import vc.j_2;

/**
 * Add and delete each have a LiveData form and a j_2 form against the same path.
 */
public interface LikeService {


    @POST("like/add")
    LiveData<Resp<Object>> likeAdd(@Body RequestBody body);

    /**
     * Use this form where the result is chained with other j_2 calls.
     */
    @POST("like/add")
    j_2<Resp<Object>> likeAddUseObservable(@Body RequestBody body);

    @POST("like/delete")
    LiveData<Resp<Object>> likeDelete(@Body RequestBody body);

    @POST("like/delete")
    j_2<Resp<Object>> likeDeleteUseObservable(@Body RequestBody body);


}
