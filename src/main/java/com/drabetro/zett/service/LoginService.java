/*
 * Declares POST endpoints for phone login: sending a verification code, logging in with it, and
 * looking up country calling codes, each from a caller-built body.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.login.bean.AreaBean;
import com.drabetro.zett.login.bean.LoginBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The send-code call returns a raw ResponseBody; only login and area lookup return parsed beans.
 */
public interface LoginService {


    /**
     * 发送验证码
     */
    @POST("login/send/code")
    LiveData<Resp<ResponseBody>> sendPhoneCode(@Body RequestBody jsonBody);

    /**
     * 登录
     */
    @POST("login/phone")
    LiveData<Resp<LoginBean>> login(@Body RequestBody jsonBody);

    /**
     * 查询电话区号
     */
    @POST("login/country/code")
    LiveData<Resp<AreaBean>> getArea(@Body RequestBody jsonBody);

}
