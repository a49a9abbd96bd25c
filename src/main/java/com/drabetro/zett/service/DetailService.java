/*
 * Declares POST endpoints for an article page: the article itself as one ResBean, recommended
 * articles as a ResBean list, and related subject entries as ResDetail items, each from a
 * caller-built body.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.bean.ResDetail;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface DetailService {

    @POST("detail/article")
    LiveData<Resp<ResBean>> detailArticle(@Body RequestBody body);

    @POST("recommend/detail/article")
    LiveData<Resp<List<ResBean>>> recommendDetailArticle(@Body RequestBody body);

    @POST("detail/subject/relation")
    LiveData<Resp<List<ResDetail>>> detailSubjectRelation(@Body RequestBody body);

}
