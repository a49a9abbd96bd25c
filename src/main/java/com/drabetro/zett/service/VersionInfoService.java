/*
 * Fetches version info by a POST with no body; the leading slash resolves the path from the host
 * root.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.bean.VersionInfoBean;

import retrofit2.http.POST;

public interface VersionInfoService {

    @POST("/version")
    LiveData<Resp<VersionInfoBean>> getVersionInfo();
}
