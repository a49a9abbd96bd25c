/*
 * Builds an OkGo POST request from a map of form parameters and can attach a custom OkHttp client
 * to it. DataInterface is the callback pair for a parsed bean or an error.
 */
package com.meldara.isentral.base

import com.drabetro.zett.base.BaseBean
import com.lzy.okgo.OkGo
import okhttp3.Call
import okhttp3.OkHttpClient

class BaseService {
    fun serverPostMap(
        url: String,
        map: Map<String, String>?,
        baseBean: BaseBean,
        builder: OkHttpClient.Builder?,
        dataInterface: BaseService.DataInterface
    ) {
        // 得到请求参数
        var params = ""
        if (map != null) {
            for ((key, value) in map) {
                // A map {a=1, b=2} yields "/a/1/b/2".
                params += "/" + key + "/" + value
            }
        }
        val request = OkGo.post<Any>(url).params(map as Map<String?, String>?)
        // The client is only replaced when a builder is passed.
        builder?.let { request.client(it.build()) }
    }

    interface DataInterface {
        fun returnBean(bean: BaseBean?, result: String, message: String)
        fun returnError(call: Call, e: java.lang.Exception, id: Int)
    }
}
