/*
 * Declares one POST endpoint that searches content and returns the matches as a list of ResBean
 * observed through LiveData.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.ResBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface SearchService {

    /**
     * 搜索内容
     */
    @POST("search/content")
    LiveData<Resp<List<ResBean>>> searchContent(@Body RequestBody body);


}
