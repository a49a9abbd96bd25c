/*
 * Fetches temporary session credentials for the Tencent Cloud COS SDK from the app's own server.
 * The SDK calls fetchNewCredentials, which blocks the calling thread with runBlocking until the
 * suspend request returns, then wraps the values in SessionQCloudCredentials.
 */
package com.drabetro.zett.cos

import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.mine.bean.CosBean
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.SystemService
import com.drabetro.zett.utils.GsonUtils
import com.drabetro.zett.utils.TLog
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import kotlinx.coroutines.runBlocking

/**
 *从您的业务服务器申请临时密钥，并且这个过程需要同步到您的代码里面
 */
class MySessionCredentialProvider : BasicLifecycleCredentialProvider() {

    val TAG = javaClass.simpleName

    override fun fetchNewCredentials(): QCloudLifecycleCredentials? {
        // These defaults are returned as-is when the response code is not 0 or data is null; an
        // exception thrown by the request instead propagates out of runBlocking.
        var tmpSecretId = ""
        var tmpSecretKey = ""
        var sessionToken = ""
        var expiredTime = 0L
        var startTime = 0L
        // runBlocking turns the suspend call into the synchronous result this override must
        // return.
        runBlocking {
            //01 获取secretId等信息
            val service = ServiceCreator.getInstance().create(SystemService::class.java)
            val jsonMap = mapOf("fileName" to "runBlocking")
            val jsonStr = GsonUtils.toJsonFromMap(jsonMap).toRequestBodyJSON()
            val credentialDeferred = service.getCredentialBySuspend(jsonStr)
            if (credentialDeferred.code == 0) {
                val cosBean: CosBean? = credentialDeferred.data
                cosBean?.let {
                    tmpSecretId = it.stsresponse.credentials.tmpSecretId
                    tmpSecretKey = it.stsresponse.credentials.tmpSecretKey
                    sessionToken = it.stsresponse.credentials.sessionToken
                    expiredTime = it.stsresponse.expiredTime
                    startTime = it.stsresponse.startTime
                    TLog.i(TAG,"refresh credential success")
                }
            }

        }

        // Start and expiry times are passed through unchanged from the server response, in the
        // order the constructor takes them.
        val myCredentials = SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken,
                startTime, expiredTime)
        return myCredentials;
    }
}
