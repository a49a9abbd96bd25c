/*
 * Declares POST endpoints that load a Q&A item and a Q&A session, each parsed into ResBean and
 * observed through LiveData.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.ResBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface QaDetailService {


    /**
     * 问答详情接口
     */
    @POST("detail/qa")
    LiveData<Resp<ResBean>> detailQa(@Body RequestBody jsonBody);

    /**
     * 问答session详情接口
     */
    @POST("qa/session/detail")
    LiveData<Resp<ResBean>> detailQaSession(@Body RequestBody jsonBody);

}
