/*
 * Declares POST endpoints for text and image translation, each taking a caller-built body and
 * returning a String inside Resp.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface TranslateService {

    @POST("translate/text")
    LiveData<Resp<String>> translateText(@Body RequestBody jsonBody);

    @POST("translate/image")
    LiveData<Resp<String>> translateImage(@Body RequestBody jsonBody);
}
