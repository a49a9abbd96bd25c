/*
 * Supplies Tencent Cloud COS with short-lived session credentials: whenever the base provider asks
 * for new ones, it blocks the calling thread on the app's upload-token request and wraps the
 * returned id, key, token and validity window in session credentials.
 */
package com.drabetro.zett.cos

import android.util.Log
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import kotlinx.coroutines.runBlocking

class SessionCredentialProvider : BasicLifecycleCredentialProvider() {
    private val tag: String = SessionCredentialProvider::class.java.simpleName
    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        // 首先从您的临时密钥服务器获取包含了密钥信息的响应
        var startTime = 0L
        var expiredTime = 0L
        var token: String = ""
        var secretKey: String = ""
        var secretId: String = ""
        // Blocks until the temporary credentials have been requested
        runBlocking {
            val response = CmsApp.getInstance().getAPIService().uploadToken()
            val data = response?.body()
            if (data != null) {
                startTime = data.startTime
                expiredTime = data.expiredTime
                // The !! throws if the body has no credentials object, so fetching fails instead
                // of returning defaults.
                secretId = data.credentials!!.tmpSecretId
                secretKey = data.credentials.tmpSecretKey
                token = data.credentials.sessionToken
                Log.i(tag, "fetchNewCredentials: 获取腾讯云临时访问密钥成功" + System.currentTimeMillis())
            }
        }

        return SessionQCloudCredentials(secretId, secretKey, token, startTime, expiredTime)
    }
}
