/*
 * Declares POST endpoints for recommendation feeds: recommended subjects and an aggregated stream
 * as ResDetail lists, and a hot list as HotListBean items, each from a caller-built body.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.bean.HotListBean;
import com.drabetro.zett.index.bean.ResDetail;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface RecommendService {

    /**
     * 专题推荐
     */
    @POST("recommend/subject")
    LiveData<Resp<List<ResDetail>>> getRecommendSubject(@Body RequestBody body);

    /**
     * aggregate 智库咨询资讯的聚合
     */
    @POST("recommend/stream")
    LiveData<Resp<List<ResDetail>>> getRecommendStream(@Body RequestBody body);


    @POST("recommend/hot-list")
    LiveData<Resp<List<HotListBean>>> getRecommendHotList(@Body RequestBody body);

}
