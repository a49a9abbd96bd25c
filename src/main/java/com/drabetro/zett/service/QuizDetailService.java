/*
 * Declares POST endpoints that load a quiz detail and a quiz session detail, each parsed into
 * ResBean from a caller-built body and observed through LiveData.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.ResBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface QuizDetailService {


    /**
     * 竞猜详情接口
     */
    @POST("detail/quiz")
    LiveData<Resp<ResBean>> detailQuiz(@Body RequestBody body);

    /**
     * 竞猜session详情接口
     */
    @POST("quiz/session/detail")
    LiveData<Resp<ResBean>> detailQuizSession(@Body RequestBody body);

}
