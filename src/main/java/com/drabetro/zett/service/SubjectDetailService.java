package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.ResBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

/**
 * A single ResBean comes back for the subject id sent in the body.
 */
public interface SubjectDetailService {


    /**
     * 专题详情接口
     */
    @POST("detail/subject")
    LiveData<Resp<ResBean>> getSubjectDetail(@Body RequestBody body);

}
