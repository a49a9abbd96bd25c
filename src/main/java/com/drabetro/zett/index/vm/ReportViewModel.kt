/*
 * Files a report about a resource. reportAdd puts resId, resType and reason on a private trigger,
 * and switchMap sends each new value as a JSON body to SystemService.reportAdd, exposing the
 * result through reportAddLiveData while that LiveData is observed.
 */
package com.drabetro.zett.index.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.drabetro.zett.base.Resp
import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.SystemService
import com.drabetro.zett.utils.GsonUtils

class ReportViewModel : ViewModel() {
    private val TAG = this::class.java.simpleName
    private val systemService = ServiceCreator.getInstance().create(SystemService::class.java)

    private val _reportAddLiveData = MutableLiveData<Map<String, Any>>()
    val reportAddLiveData: LiveData<Resp<Any>> = _reportAddLiveData.switchMap {
        systemService.reportAdd(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }

    fun reportAdd(resId: Int, resType: String, reason: String) {
        // Each call sets a new value, so repeating identical arguments sends another report.
        _reportAddLiveData.value = mapOf("resId" to resId, "resType" to resType, "reason" to reason)
    }
}
