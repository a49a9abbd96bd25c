/*
 * Declares POST endpoints for comments: add, delete, fetch one, list, and list the replies under a
 * comment, each sending a caller-built RequestBody and getting a Resp back.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.CommentBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

/**
 * Add, list and child-list each exist twice: once as LiveData and once as Observable, so callers can pick
 * the form they chain on.
 */
public interface CommentService {

    /**
     * Add returns Resp wrapping a raw ResponseBody, so any payload is read by the caller rather
     * than parsed into a bean.
     */
    @POST("comment/add")
    LiveData<Resp<ResponseBody>> commentAdd(@Body RequestBody body);

    @POST("comment/add")
    Observable<Resp<ResponseBody>> commentAddUseObservable(@Body RequestBody body);

    @POST("comment/delete")
    LiveData<Resp<Object>> commentDelete(@Body RequestBody body);

    /**
     * Get and delete declare Resp<Object>, leaving the payload type open.
     */
    @POST("comment/get")
    LiveData<Resp<Object>> commentGet(@Body RequestBody body);

    @POST("comment/list")
    LiveData<Resp<List<CommentBean>>> commentList(@Body RequestBody body);

    @POST("comment/list")
    Observable<Resp<List<CommentBean>>> commentListUseObservable(@Body RequestBody body);

    /**
     * Replies come from comment/relation/list but use the same CommentBean element type as the
     * top-level list.
     */
    @POST("comment/relation/list")
    LiveData<Resp<List<CommentBean>>> commentListChild(@Body RequestBody body);

    @POST("comment/relation/list")
    Observable<Resp<List<CommentBean>>> commentListChildObservable(@Body RequestBody body);
}
