/*
 * Declares app-level endpoints. The about, privacy policy and user agreement pages are fetched by
 * GET as raw ResponseBody. Help, settings, feedback, reports and Tencent STS credential calls use
 * POST. Settings and credentials each come in both a LiveData form and a Kotlin suspend form.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.mine.bean.CosBean;
import com.drabetro.zett.mine.bean.HelpBean;
import com.drabetro.zett.mine.bean.SettingBean;
import com.drabetro.zett.mine.bean.Stsresponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

public interface SystemService {


    @GET("about")
    LiveData<Resp<ResponseBody>> about();

    @GET("privacy/policy")
    LiveData<Resp<ResponseBody>> policy();


    @POST("help")
    LiveData<Resp<List<HelpBean>>> help();


    @GET("user/agreement")
    LiveData<Resp<ResponseBody>> contract();

    @POST("setting")
    LiveData<Resp<SettingBean>> setting();

    /**
     * The trailing Continuation makes this a Kotlin suspend function on the same path as
     * setting(), awaited from a coroutine instead of observed.
     */
    @POST("setting")
    Object settingBySuspend(Continuation<? super Resp<SettingBean>> continuation);



    @POST("feedback")
    LiveData<Resp<Object>> feedback(@Body RequestBody body);

    @POST("report/add")
    LiveData<Resp<Object>> reportAdd(@Body RequestBody body);

    @POST("tencent/sts/getCredential")
    LiveData<Resp<CosBean>> getCredential(@Body RequestBody body);

    /**
     * The body comes first and the Continuation last, the shape Kotlin gives a suspend function
     * with one parameter.
     */
    @POST("tencent/sts/getCredential")
    Object getCredentialBySuspend(@Body RequestBody body,Continuation<? super Resp<CosBean>> continuation);

    /**
     * Despite its name, this returns Observable, not a suspend result, and sends no body.
     */
    @POST("tencent/sts/getFederationToken")
    Observable<Resp<Stsresponse>> getTokenBySuspend();

}
