package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import io.reactivex.Observable;

/**
 * Add and delete each have a LiveData form and a Observable form against the same path.
 */
public interface LikeService {


    @POST("like/add")
    LiveData<Resp<Object>> likeAdd(@Body RequestBody body);

    /**
     * Use this form where the result is chained with other Observable calls.
     */
    @POST("like/add")
    Observable<Resp<Object>> likeAddUseObservable(@Body RequestBody body);

    @POST("like/delete")
    LiveData<Resp<Object>> likeDelete(@Body RequestBody body);

    @POST("like/delete")
    Observable<Resp<Object>> likeDeleteUseObservable(@Body RequestBody body);


}
