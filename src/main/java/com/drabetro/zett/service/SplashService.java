/*
 * Fetches splash-screen data as a Kotlin suspend call, awaited from a coroutine.
 */
package com.drabetro.zett.service;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.login.bean.SplashBean;

import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface SplashService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @POST("/splash")
    Object getSplash(Continuation<? super Resp<SplashBean>> continuation);
}
