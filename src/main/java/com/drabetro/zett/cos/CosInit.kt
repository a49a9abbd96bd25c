@file:JvmName("CosInit")

package com.drabetro.zett.cos

import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.service.SystemService
import com.drabetro.zett.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** CosUtils.initCos's coroutine: fetches the bucket, region and upload folder and keeps them in CosUtils. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun launchInitCos(service: SystemService) = GlobalScope.launch(Dispatchers.IO) {
    try {
        val resp = service.getCredentialBySuspend(GsonUtils.toJsonFromMap(mapOf("fileName" to "initCos")).toRequestBodyJSON())
        // Only code 0 with data updates CosUtils. Otherwise the earlier values stay.
        if (resp.code == 0) resp.data?.let {
            CosUtils.region = it.region
            CosUtils.bucket = it.bucket
            CosUtils.folderPath = it.uploadDir
        }
    } catch (e: Exception) {
        // A failure is only logged. CosUtils keeps what it had, and nothing retries.
        e.printStackTrace()
    }
}
