package com.drabetro.zett.cos

import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.mine.bean.Stsresponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.POST

/**
 * The older app's CMS server as its COS credential provider calls it: temporary upload keys.
 */
class CmsApp private constructor() {

    interface APIService {
        /** Temporary COS keys with their validity window. */
        @POST("tencent/sts/getCredential")
        suspend fun uploadToken(): Response<Stsresponse>?
    }

    /**
     * Built once, reading IPConfig.defaultIP at that moment. The trailing slash is required:
     * Retrofit rejects a base URL whose path does not end in "/".
     */
    private val apiService: APIService = Retrofit.Builder()
        .baseUrl(IPConfig.defaultIP + "/cri-cms-api/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(APIService::class.java)

    fun getAPIService(): APIService = apiService

    companion object {
        /**
         * By lazy synchronizes by default, so concurrent first calls still share one client.
         */
        private val cmsApp by lazy { CmsApp() }

        @JvmStatic
        fun getInstance(): CmsApp = cmsApp
    }
}
