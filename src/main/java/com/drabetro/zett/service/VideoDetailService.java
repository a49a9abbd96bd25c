/*
 * Declares POST endpoints for video and news-flash detail pages and their recommendation lists,
 * plus bullet-comment templates. Details and recommendations are observed as LiveData. The
 * templates come as an Observable, so they can be chained with other RxJava calls.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.bean.BulletBean;
import com.drabetro.zett.index.bean.ResBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public interface VideoDetailService {


    /**
     * 视频详情接口
     */
    @POST("detail/video")
    LiveData<Resp<ResBean>> getVideoDetail(@Body RequestBody body);

    /**
     * 快讯详情接口
     */
    @POST("detail/stream")
    LiveData<Resp<ResBean>> getStreamDetail(@Body RequestBody body);

    /**
     * 弹幕选择数据
     */
    @POST("bullet/template")
    Observable<Resp<List<BulletBean>>> getBulletTemplate(@Body RequestBody body);

    /**
     * Video recommendations return ResBean lists, unlike RecommendService's feeds, which return
     * ResDetail.
     */
    @POST("recommend/detail/video")
    LiveData<Resp<List<ResBean>>> recommendDetailVideo(@Body RequestBody body);

    /**
     * aggregate 智库咨询资讯的聚合
     */
    @POST("recommend/detail/stream")
    LiveData<Resp<List<ResBean>>> recommendDetailStream(@Body RequestBody body);


}
